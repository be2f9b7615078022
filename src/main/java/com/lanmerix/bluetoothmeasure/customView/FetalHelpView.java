package com.lanmerix.bluetoothmeasure.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmerix.bluetoothmeasure.databinding.LayoutFindFetalHelpBinding;

/**
 * 胎心仪使用帮助. A bottom-sheet dialog showing layout_find_fetal_help; the caller sets the window's
 * gravity, animation and size, and sizes help_img after show(). Back or a tap outside closes it.
 */
public class FetalHelpView extends Dialog {

    public FetalHelpView(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutFindFetalHelpBinding.inflate(getLayoutInflater()).getRoot());
    }
}
