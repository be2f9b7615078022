/*
 * Shows a dialog where the user types a reading and picks one of two meal-time tags, then passes
 * the numeric part and the chosen tag's text to a NiaoSuanEditCallBack. onCreate wires the views,
 * registers the two tag TextViews in buttons, and calls autoSetTime, which preselects a tag from
 * the current hour by simulating a click. MyOnclickListener marks the tapped tag with the string
 * tag "true" and every other one with "false". getSelectTime reads those tags back when OK is
 * pressed. setNiaoSuanEditCallBack must be called before the user taps OK.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.interfaceJ.NiaoSuanEditCallBack;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.green.hand.library.CompanyEdittext;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class EditNiaoSuanDialog extends Dialog {
    private final Context context;
    private TextView eatBefore;//空腹
    private TextView eatLater;//饭后
    /**
     * Holds the selectable tag views in index order, so MyOnclickListener indexes 0 and 1 refer to
     * positions in this list.
     */
    private final List<TextView> buttons = new ArrayList<>();
    private TextView niaoSuanController;//控制目标
    private CompanyEdittext bloodFat;//尿酸
    private NiaoSuanEditCallBack niaoSuanEditCallBack;

    public EditNiaoSuanDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public EditNiaoSuanDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_niao_suan);
        bloodFat = findViewById(R.id.edit_niao_suan);
        Button ok = findViewById(R.id.ok);
        eatBefore = findViewById(R.id.eat_before);
        eatLater = findViewById(R.id.eat_later);
        niaoSuanController = findViewById(R.id.niao_suan_controller_tv);
        eatBefore.setOnClickListener(new MyOnclickListener(0));
        eatLater.setOnClickListener(new MyOnclickListener(1));
        // The order of these adds fixes which index each listener selects: eatBefore is 0 and
        // eatLater is 1.
        buttons.add(eatBefore);
        buttons.add(eatLater);
        // Must run after the listeners and the buttons list are set up, because performClick goes
        // through MyOnclickListener to set the tags and colors; afterwards exactly one tag is
        // selected.
        autoSetTime();
        ok.setOnClickListener(v -> {
            if (bloodFat.getText().toString().equals("")) {
                XToast.warning(context, "请输入尿酸", Toast.LENGTH_SHORT).show();
                return;
            }
            String niaoSuan = bloodFat.getText().toString();
            // The text is expected to end with the unit string, and substring keeps what comes
            // before its last occurrence, so "350μmol/L" yields "350".
            int i = niaoSuan.lastIndexOf("μmol/L");
            niaoSuanEditCallBack.getNiaoSuan(niaoSuan.substring(0, i), getSelectTime());
            dismiss();
        });

        Objects.requireNonNull(Objects.requireNonNull(getWindow())).setBackgroundDrawable(null);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.DialogAnimations);
    }

    public void setNiaoSuanEditCallBack(NiaoSuanEditCallBack niaoSuanEditCallBack) {
        this.niaoSuanEditCallBack = niaoSuanEditCallBack;
    }

    private void autoSetTime() {
        //获取当前时间的小时
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        Date data = new Date();
        // The "HH" pattern gives the 24-hour hour as two digits, so parsing yields 0 to 23; for
        // example, 9 reaches the second branch and selects eatLater, while 16 selects eatBefore.
        int result = Integer.parseInt(simpleDateFormat.format(data));
        if (result <= 8) {//9点之前设为空腹
            eatBefore.performClick();
        } else if (result < 10) {//9点到10点设为餐后
            eatLater.performClick();
        } else if (result < 11) {//10点到11点设为空腹
            eatBefore.performClick();
        } else if (result < 16) {//11点到16点设为餐后
            eatLater.performClick();
        } else if (result < 17) {//16点到17点设为空腹
            eatBefore.performClick();
        } else {//17点以后设为餐后
            eatLater.performClick();
        }
    }

    /**
     * Returns the text of the first view whose tag string parses as true, or an empty string if no
     * tag has been selected; the String cast holds because MyOnclickListener sets the tags as
     * strings.
     */
    private String getSelectTime() {
        for (TextView textView : buttons) {
            if (Boolean.parseBoolean((String) textView.getTag())) {
                return textView.getText().toString();
            }
        }
        return "";
    }

    private class MyOnclickListener implements View.OnClickListener {
        private final int index;

        MyOnclickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < buttons.size(); i++) {
                if (index == i) {
                    buttons.get(i).setTag("true");
                    buttons.get(i).setTextColor(ContextCompat.getColor(context, R.color.white));
                    buttons.get(i).setBackgroundResource(R.drawable.table_fang_pink_full);
                } else {
                    buttons.get(i).setTag("false");
                    buttons.get(i).setTextColor(ContextCompat.getColor(context, R.color.common_content_text));
                    buttons.get(i).setBackgroundResource(R.drawable.table_fang_grey);
                }
            }
            // The target text depends only on StaticParams.sex, not on which tag was clicked: 1
            // shows the 200-420 range and any other value shows the 140-360 range.
            if (StaticParams.sex == 1) {
                niaoSuanController.setText("控制目标：200-420μmol/L");
            } else {
                niaoSuanController.setText("控制目标：140-360μmol/L");
            }
        }
    }
}
