/*
 * Builds a two-button confirmation dialog. The Builder gathers a title, colours, a message, the
 * confirm label and a ClickAction; create inflates the layout, sizes it and wires both buttons.
 * Each button calls into the ClickAction, if one is set, and then dismisses the dialog held in the
 * Builder's dialog field. updateTitle only has an effect after create, because the title view is
 * looked up there.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;

import java.util.Objects;

public class ConfirmDialog extends Dialog {
    private ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public static class Builder {

        private final Context context;
        private String title;
        /**
         * Assigned in create only when a title was set, so updateTitle does nothing before create
         * or for a dialog without a title.
         */
        private TextView titleTv;
        /**
         * Drawable resource id for the title bar background, whereas conFirmTextColor below is a
         * colour resource id resolved with ContextCompat.getColor.
         */
        private int titleColor = R.drawable.table_blue_top;
        private int conFirmTextColor = R.color.main_color;
        private Boolean showTitle = true;
        private String confirmText = "确定";
        /**
         * Empty by default; create makes the message view visible only when this is not the empty
         * string.
         */
        private String message = "";
        private ClickAction clickAction;
        /**
         * Holds the last dialog from create; both button handlers dismiss whatever it holds when
         * tapped.
         */
        protected ConfirmDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setTitle(int titleId) {
            this.title = (String) context.getText(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor, int conFirmTextColor) {
            this.titleColor = titleColor;
            this.conFirmTextColor = conFirmTextColor;
            return this;
        }

        public Builder showTitle(Boolean showTitle) {
            this.showTitle = showTitle;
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

        public Builder setOnClickAction(ClickAction clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        public void updateTitle(String title) {
            if (titleTv != null) {
                titleTv.setText(title);
            }
        }

        public ConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ConfirmDialog(context);
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.layout_confirm_dialog, null);
            ScreenUtils screenUtils = new ScreenUtils(context);
            // The width is 70% of the screen width reported by ScreenUtils, truncated to an int:
            // 1080 px gives 756 px. The height wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (screenUtils.dm.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));


            // 设置标题
            if (title != null) {
                titleTv = layout.findViewById(R.id.choice_dialog_title);
                titleTv.setText(title);
            }

            // 设置titleview的颜色
            RelativeLayout titleView = layout.findViewById(R.id.title_view);
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            titleView.setBackground(ContextCompat.getDrawable(context, titleColor));

            // 设置按钮样式
            AppCompatTextView confirmButton = layout.findViewById(R.id.btn_confirm);
            confirmButton.setText(confirmText);
            confirmButton.setTextColor(ContextCompat.getColor(context, conFirmTextColor));
            if(!message.equals("")){
                AppCompatTextView tv_message = layout.findViewById(R.id.tv_message);
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText(message);
            }
            // set the confirm button
            confirmButton.setOnClickListener(v -> {
                // The action runs before dismiss; with no ClickAction the button only closes the
                // dialog.
                if (clickAction != null) {
                    clickAction.confirm();
                }
                dialog.dismiss();
            });
            // set the cancel button
            layout.findViewById(R.id.btn_cancel).setOnClickListener(cancel);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(null);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimations);
            return dialog;
        }

        /**
         * A field initialiser created together with the Builder. It reads clickAction and dialog
         * only when tapped, so a setOnClickAction call made after create still takes effect.
         */
        private final View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAction != null) {
                    clickAction.cancel();
                }
                dialog.dismiss();
            }
        };
    }


    /**
     * Callers must implement confirm. cancel has an empty default, so without an override the
     * cancel button only dismisses the dialog.
     */
    public interface ClickAction {
        void confirm();

        default void cancel() {
        }
    }

}
