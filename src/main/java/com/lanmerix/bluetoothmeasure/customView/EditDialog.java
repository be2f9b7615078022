/*
 * General single-field input dialog: the caller supplies a hint and a unit suffix (ce), and on OK
 * the text before that suffix goes to an EditDialogCallBack. An optional scan button starts
 * barcode scanning through an ActivityResultLauncher owned by the caller, and the scan result is
 * handled outside this class. The view fields are bound in onCreate, so setInputType,
 * setInputText, setInputMaxLength and upCaseInput work only after the dialog has been created,
 * usually after show().
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.activity.ScanQrCodeActivity;
import com.lanmerix.bluetoothmeasure.interfaceJ.EditDialogCallBack;
import com.journeyapps.barcodescanner.ScanOptions;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.Objects;

public class EditDialog extends Dialog {
  private CompanyEditText editText;
  private EditDialogCallBack editDialogCallBack;
  private final Context context;
  private String ce;
  private String hint;
  private boolean showScanBtn  = false;
  private ActivityResultLauncher<ScanOptions> resultLauncher;
  
  
  /**
   * Leaves hint and ce null, and onCreate passes them to the edit text as they are.
   */
  public EditDialog(Context context) {
    super(context);
    this.context = context;
  }
  
  public EditDialog(Context context, String hint, String ce) {
    // Defaults to no scan button and no launcher.
    this(context, hint, ce, false, null);
  }
  
  public EditDialog(Context context, String hint, String ce, boolean showScanBtn, ActivityResultLauncher<ScanOptions> resultLauncher) {
    super(context);
    this.context = context;
    this.hint = hint;
    this.ce = ce;
    this.showScanBtn = showScanBtn;
    this.resultLauncher = resultLauncher;
    
  }
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_edit_dialog);
    editText = findViewById(R.id.edit_text);
    Button button = findViewById(R.id.ok);
    editText.setHint(hint);
    editText.setCeText(ce);
    button.setOnClickListener(v -> {
      if (editText.getText().toString().equals("")) {
        XToast.warning(context, hint, Toast.LENGTH_SHORT).show();
      } else if (editText.getText().toString().equals("." + ce)) {
        // Inserts a phrase after the first three characters of the hint, so the hint needs at
        // least three characters. For the hint 请输入血糖 the message becomes 请输入正确的血糖.
        XToast.error(context, hint.substring(0, 3) + "正确的" + hint.substring(3), Toast.LENGTH_SHORT).show();
      } else {
        // Keeps the part before the last occurrence of ce: with ce "kg", the text "65kg" gives
        // "65".
        editDialogCallBack.getText(editText.getText().toString().substring(0, editText.getText().toString().lastIndexOf(ce)));
        dismiss();
      }
    });
    
    if (showScanBtn) {
      ((AppCompatImageView) findViewById(R.id.scan_img)).setVisibility(View.VISIBLE);
      
      findViewById(R.id.scan_img).setOnClickListener(view -> {
        //启动扫码
        ScanOptions scanOptions = new ScanOptions();
        scanOptions.setDesiredBarcodeFormats();
        scanOptions.setCaptureActivity(ScanQrCodeActivity.class);
        scanOptions.setPrompt("请对准二维码");
        scanOptions.setCameraId(0);
        scanOptions.setBeepEnabled(true);
        scanOptions.setBarcodeImageEnabled(true);
        // Without a launcher the click builds the options but starts nothing.
        if (resultLauncher != null) {
          resultLauncher.launch(scanOptions);
        }
        
      });
    }
    
    
    Objects.requireNonNull(getWindow()).setBackgroundDrawable(null);
    Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.DialogAnimations);
  }
  
  
  public void setInputType(int inputType) {
    editText.setInputType(inputType);
  }
  
  public void setInputText(String s) {
    editText.setText(s);
  }
  
  
  public void setInputMaxLength(int count) {
    // Replaces any filters already on the field with a single length limit.
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
  }
  
  public void setEditDialogCallBack(EditDialogCallBack editDialogCallBack) {
    this.editDialogCallBack = editDialogCallBack;
  }
  
  public void upCaseInput() {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        String charAfter = s.toString();
        if (charAfter.length() == 0) {
          return;
        }
        // Only the last character is checked, so the conversion fires only when the most recent
        // character is an ASCII lowercase letter.
        char earser = charAfter.substring(charAfter.length() - 1).toCharArray()[0];
        if (earser >= 'a' && earser <= 'z') {
          // Runs 300 ms later on the looper of the calling thread and rewrites the text captured
          // at this moment in upper case, with the cursor placed at its end. The new text ends in
          // an upper-case letter, so the afterTextChanged call it causes does not post again.
          new Handler().postDelayed(() -> {
            editText.setText(charAfter.toUpperCase());
            editText.setSelection(charAfter.length());
          }, 300);
        }
      }
    });
  }
  
  
}
