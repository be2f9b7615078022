/*
 * Dialog that collects two pressure values and a heart rate and passes them as strings to a
 * BloodPressureEditCallBack when OK is pressed. The fields are checked in order, and only the
 * first empty one is reported. The dialog closes only after the callback has returned.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.interfaceJ.BloodPressureEditCallBack;
import com.green.hand.library.CompanyEdittext;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.Objects;

public class EditBloodPressureDialog extends Dialog {
  private CompanyEdittext gy, dy, xl;
  private final Context context;
  private BloodPressureEditCallBack bloodPressureEditCallBack;
  
  public EditBloodPressureDialog(Context context) {
    super(context);
    this.context = context;
  }
  
  public EditBloodPressureDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_edit_blood_pressure);
    gy = findViewById(R.id.edit_gy);
    dy = findViewById(R.id.edit_dy);
    xl = findViewById(R.id.edit_xl);
    Button button = findViewById(R.id.ok);
    
    
    // The OK handler is registered in onCreate, so the callback from setBloodPressureEditCallBack
    // must be in place before the user confirms.
    button.setOnClickListener(v -> {
      if (gy.getText().toString().equals("")) {
        XToast.warning(context, "请输入高压", Toast.LENGTH_SHORT).show();
      } else if (dy.getText().toString().equals("")) {
        XToast.warning(context, "请输入低压", Toast.LENGTH_SHORT).show();
      } else if (xl.getText().toString().equals("")) {
        XToast.warning(context, "请输入心率", Toast.LENGTH_SHORT).show();
      } else {
        // Each field's text ends with its unit, and the value is the part before the last
        // occurrence: "120mmHg" becomes "120" and "72bpm" becomes "72".
        bloodPressureEditCallBack.getBloodPressure(gy.getText().toString().substring(0, gy.getText().toString().lastIndexOf("mmHg")), dy.getText().toString().substring(0, dy.getText().toString().lastIndexOf("mmHg")), xl.getText().toString().substring(0, xl.getText().toString().lastIndexOf("bpm")));
        dismiss();
      }
    });
    
    // Drops the default window background and applies the shared dialog animation. requireNonNull
    // fails at once if no window exists.
    Objects.requireNonNull(getWindow()).setBackgroundDrawable(null);
    Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.DialogAnimations);
    
  }
  
  public void setBloodPressureEditCallBack(BloodPressureEditCallBack bloodPressureEditCallBack) {
    this.bloodPressureEditCallBack = bloodPressureEditCallBack;
  }
}
