/*
 * A MaterialHeader with setProgressColor, which resolves a color resource id through the stored
 * context, applies the color to the spinner and hides the circle view behind it.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.header.MaterialHeader;

public class MyRefreshHeader extends MaterialHeader {
    private final Context context;

    public MyRefreshHeader(Context context) {
        super(context);
        this.context = context;
    }

    public void setProgressColor(int color) {
        mProgress.setColorSchemeColors(ContextCompat.getColor(context, color));
        mCircleView.setVisibility(INVISIBLE);
    }

}
