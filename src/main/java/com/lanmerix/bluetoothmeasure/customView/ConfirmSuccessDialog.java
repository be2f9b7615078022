/*
 * Builds a one-button confirmation dialog through a fluent Builder. The setters store a title,
 * message, button text, confirm callback and cancel listener, and create() inflates the layout,
 * applies them and returns a dialog that the caller still has to show. The constructors are
 * private, so create() is the only way to get an instance. Clicking the confirm button runs the
 * optional callback and then dismisses the dialog.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;

import java.util.Objects;

public class ConfirmSuccessDialog extends Dialog {
  
  private ConfirmSuccessDialog(Context context, int themeResId) {
    super(context, themeResId);
  }
  
  private ConfirmSuccessDialog(Context context) {
    super(context);
  }
  
  @Override
  public void setCanceledOnTouchOutside(boolean cancel) {
    super.setCanceledOnTouchOutside(true);
  }
  
  public static class Builder {
    private final Context context;
    private String title;
    private Boolean showTitle = true;
    private ConfirmOnclick confirm;
    /**
     * When the setters are not used, the button keeps this literal text and the message stays
     * empty, which create() treats as no message.
     */
    private String confirmText = "确定";
    private String message = "";
    /**
     * Holds the dialog made by the latest create(), and each call replaces it with a new instance;
     * the confirm click handler reads this field when it runs.
     */
    protected ConfirmSuccessDialog dialog;
    private DialogInterface.OnCancelListener onCancelListener;
    
    public Builder(Context context) {
      this.context = context;
    }
    
    public Builder setTitle(int title) {
      // Resolves the string resource through the context, and the cast expects the resource text
      // to be a plain String.
      this.title = (String) context.getText(title);
      return this;
    }
    
    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    
    public Builder showTitle(Boolean show) {
      this.showTitle = show;
      return this;
    }
    
    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }
    
    public Builder setConfirmText(String confirmText) {
      this.confirmText = confirmText;
      return this;
    }
    
    public Builder setConfirm(ConfirmOnclick confirm) {
      this.confirm = confirm;
      return this;
    }
    
    public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
      this.onCancelListener = onCancelListener;
      return this;
    }
    
    /**
     * Title, message, button text and cancel listener are read only during this call, so set them
     * before calling it. The confirm callback is read later, when the button is clicked.
     */
    public ConfirmSuccessDialog create() {
      LayoutInflater inflater = (LayoutInflater) context
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      dialog = new ConfirmSuccessDialog(context);
      View view = inflater.inflate(R.layout.layout_confirm_success_dialog, null);
      ScreenUtils screenUtils = new ScreenUtils(context);
      // The width is 70% of the screen width from ScreenUtils, truncated to an int, so a
      // 1080-pixel-wide screen gives 756 pixels. The height wraps the content.
      dialog.addContentView(view, new android.view.ViewGroup.LayoutParams((int) (screenUtils.dm.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));
      // 为TextView对象加上标题
      if (title != null) {
        // Reached only for a non-null title; otherwise the layout's own title text stays.
        TextView textView = view.findViewById(R.id.choice_dialog_title);
        textView.setText(title);
      }
      
      // 根据参数控制标题是否显示
      ((RelativeLayout) view.findViewById(R.id.title_view)).setVisibility(showTitle ? View.VISIBLE : View.GONE);
      ((AppCompatTextView) view.findViewById(R.id.btn_confirm)).setText(confirmText);
      
      // An empty message leaves tv_message as the layout defines it, and only a non-empty one is
      // made visible and filled.
      if (!message.equals("")) {
        // set the message text
        AppCompatTextView tvMessage = view.findViewById(R.id.tv_message);
        
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
      }
      
      
      //设置确定按钮的监听器
      view.findViewById(R.id.btn_confirm)
              .setOnClickListener(v -> {
                // The callback is optional, and the dialog is dismissed whether or not it is set,
                // after the callback has returned.
                if (confirm != null) {
                  confirm.confirm();
                }
                dialog.dismiss();
              });
      
      if (onCancelListener != null) {
        dialog.setOnCancelListener(onCancelListener);
      }
      
      
      // Clearing the window background leaves only the layout's own background visible.
      // requireNonNull throws if the dialog has no window.
      Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(null);
      Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.DialogAnimations);
      return dialog;
    }
  }
  
  public interface ConfirmOnclick {
    void confirm();
  }
  
  
}
