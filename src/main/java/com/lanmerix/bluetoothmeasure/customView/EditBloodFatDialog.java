/*
 * Dialog for entering a cholesterol value together with a before-meal or after-meal choice, and it
 * hands both to a BloodFatEditCallBack on confirm. onCreate binds the views and registers two
 * selector buttons in a list whose positions match the indices given to MyOnclickListener. It then
 * preselects one of them from the current hour. The selection lives in each button's tag as the
 * string "true" or "false", and getSelectTime reads it back when OK is pressed.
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
import com.lanmerix.bluetoothmeasure.interfaceJ.BloodFatEditCallBack;
import com.green.hand.library.CompanyEdittext;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class EditBloodFatDialog extends Dialog {
  private CompanyEdittext bloodFat;
  private TextView eatBefore, eatLater, fatController;
  private BloodFatEditCallBack bloodFatEditCallBack;
  /**
   * Selector buttons in index order, because MyOnclickListener uses its index as a position in
   * this list.
   */
  private final List<TextView> buttons = new ArrayList<>();
  private final Context context;
  
  public EditBloodFatDialog(Context context) {
    super(context);
    this.context = context;
  }
  
  public EditBloodFatDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_edit_blood_fat);
    bloodFat = findViewById(R.id.edit_blood_fat);
    Button button = findViewById(R.id.ok);
    eatBefore = findViewById(R.id.eat_before);
    eatLater = findViewById(R.id.eat_later);
    fatController = findViewById(R.id.fat_controller_tv);
    
    eatBefore.setOnClickListener(new MyOnclickListener(0));
    eatLater.setOnClickListener(new MyOnclickListener(1));
    
    // The buttons must be added before autoSetTime runs. Its performClick goes through
    // MyOnclickListener, which styles and tags only the buttons already in this list.
    buttons.add(eatBefore);
    buttons.add(eatLater);
    autoSetTime();
    button.setOnClickListener(v -> {
      // Rejects an empty field and a field holding only the decimal point before the unit; any
      // other text is passed on.
      if (bloodFat.getText().toString().equals("")) {
        XToast.warning(context, "请输入总胆固醇", Toast.LENGTH_SHORT).show();
      } else if (bloodFat.getText().toString().equals(".mmol/L")) {
        XToast.error(context, "请输入正确的总胆固醇", Toast.LENGTH_SHORT).show();
      } else {
        // The field text ends with the unit, so the value is everything before its last
        // occurrence: "4.6mmol/L" yields "4.6". The callback must have been set before this click.
        bloodFatEditCallBack.getBloodFat(bloodFat.getText().toString().substring(0, bloodFat.getText().toString().lastIndexOf("mmol/L")), getSelectTime());
        dismiss();
      }
    });
    
    Objects.requireNonNull(getWindow()).setBackgroundDrawable(null);
    Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.DialogAnimations);
    
  }
  
  public void setBloodFatEditCallBack(BloodFatEditCallBack bloodFatEditCallBack) {
    this.bloodFatEditCallBack = bloodFatEditCallBack;
  }
  
  /**
   * Picks the default period from the device's current hour (0-23, default time zone). Hours 0-8,
   * 10 and 16 choose before-meal, and hours 9, 11-15 and 17-23 choose after-meal. At 10:30 the
   * hour is 10, which fails hour < 10 and passes hour < 11, so eatBefore is selected.
   */
  private void autoSetTime() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
    String format = simpleDateFormat.format(new Date());
    int hour = Integer.parseInt(format);
    if (hour <= 8) {
      eatBefore.performClick();
    } else if (hour < 10) {
      eatLater.performClick();
    } else if (hour < 11) {
      eatBefore.performClick();
    } else if (hour < 16) {
      eatLater.performClick();
    } else if (hour < 17) {
      eatBefore.performClick();
    } else {
      eatLater.performClick();
    }
    
  }
  
  /**
   * Returns the text of the first button tagged "true", or an empty string if none is. A missing
   * tag parses as false.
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
      // Marks only the button at this listener's index as selected and resets every other one to
      // the unselected colour and background, so the choice stays exclusive.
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
      // Both indices set the same target text.
      switch (index) {
        case 0:
        case 1:
          fatController.setText("控制目标：2.83-5.20mmol/L");
          break;
      }
      
      
    }
  }
  
}
