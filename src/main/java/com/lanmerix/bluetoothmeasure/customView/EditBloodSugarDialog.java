/*
 * Dialog for entering a blood-sugar value and choosing one of seven meal periods, both reported to
 * a BloodSugarEditCallBack on confirm. onCreate binds the views and gives each period button a
 * MyOnclickListener whose index matches that button's position in the buttons list. It then
 * preselects a period from the current hour. A click tags the chosen button "true" and the rest
 * "false" and updates the target-range text, and getSelectTime later reads those tags to find the
 * chosen period's label.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.interfaceJ.BloodSugarEditCallBack;
import com.green.hand.library.CompanyEdittext;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class EditBloodSugarDialog extends Dialog {
    private CompanyEdittext sugar;
    private TextView breakfastBefore, breakfastLater, launchBefore, launchLater, dinnerBefore, dinnerLater, sleepBefore, sugarController;
    private BloodSugarEditCallBack bloodSugarEditCallBack;
    /**
     * Period buttons in index order 0-6, so the add order in onCreate must match the indices
     * passed to MyOnclickListener.
     */
    private final List<TextView> buttons = new ArrayList<>();
    private final Context context;

    public EditBloodSugarDialog(Context context) {
        super(context);
        this.context = context;
    }

    public EditBloodSugarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_blood_sugar);
        sugar = findViewById(R.id.edit_sugar);
        Button button = findViewById(R.id.ok);
        breakfastBefore = findViewById(R.id.breakfast_before);
        breakfastLater = findViewById(R.id.breakfast_later);
        launchBefore = findViewById(R.id.launch_before);
        launchLater = findViewById(R.id.launch_later);
        dinnerBefore = findViewById(R.id.dinner_before);
        dinnerLater = findViewById(R.id.dinner_later);
        sleepBefore = findViewById(R.id.sleep_before);
        sugarController = findViewById(R.id.sugar_controller_tv);
        breakfastBefore.setOnClickListener(new MyOnclickListener(0));
        breakfastLater.setOnClickListener(new MyOnclickListener(1));
        launchBefore.setOnClickListener(new MyOnclickListener(2));
        launchLater.setOnClickListener(new MyOnclickListener(3));
        dinnerBefore.setOnClickListener(new MyOnclickListener(4));
        dinnerLater.setOnClickListener(new MyOnclickListener(5));
        sleepBefore.setOnClickListener(new MyOnclickListener(6));
        // Filled before autoSetTime runs, because the simulated click styles and tags only buttons
        // already in the list. With an empty list nothing would be selected, and getSelectTime
        // would return an empty string.
        buttons.add(breakfastBefore);
        buttons.add(breakfastLater);
        buttons.add(launchBefore);
        buttons.add(launchLater);
        buttons.add(dinnerBefore);
        buttons.add(dinnerLater);
        buttons.add(sleepBefore);
        autoSetTime();
        button.setOnClickListener(v -> {
            // An empty field and a field holding only the decimal point and unit are rejected with
            // different toasts.
            if (sugar.getText().toString().equals("")) {
                XToast.warning(context, "请输入血糖", Toast.LENGTH_SHORT).show();
            } else if (sugar.getText().toString().equals(".mmol/L")) {
                XToast.error(context, "请输入正确的血糖", Toast.LENGTH_SHORT).show();
            } else {
                // Strips the unit suffix at its last occurrence, so "6.1mmol/L" gives "6.1", and
                // pairs the value with the selected period's label. The callback must be set
                // before this click.
                bloodSugarEditCallBack.getBloodSugar(sugar.getText().toString().substring(0, sugar.getText().toString().lastIndexOf("mmol/L")), getSelectTime());
                dismiss();
            }
        });

        Objects.requireNonNull(getWindow()).setBackgroundDrawable(null);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.DialogAnimations);

    }

    public void setBloodSugarEditCallBack(BloodSugarEditCallBack bloodSugarEditCallBack) {
        this.bloodSugarEditCallBack = bloodSugarEditCallBack;
    }

    /**
     * Maps the current hour (0-23, device time zone) to a period: 0-8 gives index 0, 9 gives 1, 10
     * gives 2, 11-15 gives 3, 16 gives 4, 17-20 gives 5 and 21-23 gives 6. At 18:45 the hour is
     * 18, which first passes hour < 21, so dinnerLater is selected. performClick goes through
     * MyOnclickListener, so the tags and target text are set exactly as by a user tap.
     */
    private void autoSetTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        String format = simpleDateFormat.format(new Date());
        int hour = Integer.parseInt(format);
        if (hour <= 8) {
            breakfastBefore.performClick();
        } else if (hour < 10) {
            breakfastLater.performClick();
        } else if (hour < 11) {
            launchBefore.performClick();
        } else if (hour < 16) {
            launchLater.performClick();
        } else if (hour < 17) {
            dinnerBefore.performClick();
        } else if (hour < 21) {
            dinnerLater.performClick();
        } else {
            sleepBefore.performClick();
        }

    }

    /**
     * Returns the label of the first button tagged "true". A button with no tag parses as false,
     * and if none is selected the result is empty.
     */
    private String getSelectTime() {
        String strTime = "";
        for (TextView button : buttons) {
            Boolean buttonStatus = Boolean.parseBoolean(((String) button.getTag()));
            if (buttonStatus) {
                strTime = button.getText().toString();
                break;
            }
        }
        return strTime;
    }

    private class MyOnclickListener implements View.OnClickListener {
        private final int index;

        MyOnclickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Only the button at this listener's index becomes selected, and all others are reset,
            // so the choice stays exclusive.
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
            // Indices 0, 2 and 4 get the first target text, and 1, 3, 5 and 6 get the second, so
            // each of the seven indices updates the label.
            switch (index) {
                case 0:
                case 2:
                case 4:
                    sugarController.setText("控糖目标：3.9-7.2mmol/L");
                    break;
                case 1:
                case 3:
                case 5:
                case 6:
                    sugarController.setText("控糖目标：3.9-10.0mmol/L");
                    break;
            }


        }
    }

}
