/*
 * Shows one app-wide loading dialog, held in a single static field so that a later show call
 * replaces it and dismiss can close it from anywhere. Every overload fills in defaults and passes
 * them to the six-argument method. Among the shorter overloads, only those taking an
 * OnCancelCallBack set isCancel, and only those taking a Call tie the button to cancelling that
 * request; either way the button stays hidden for five seconds.
 */
package com.lanmerix.bluetoothmeasure.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;

import okhttp3.Call;

public class ProgressDialogUtil {
    /**
     * The dialog this class currently owns, or null.
     */
    private static AlertDialog mAlertDialog;

    public static void showProgressDialog(Context mContext) {
        showProgressDialog(mContext, "加载中...", null, false, false, null);
    }

    public static void showProgressDialog(Context mContext, String msg, boolean isFetal) {
        showProgressDialog(mContext, msg, null, false, isFetal, null);
    }

    public static void showProgressDialog(Context mContext, Call okCall) {
        showProgressDialog(mContext, "加载中...", okCall, false, false, null);
    }

    public static void showProgressDialog(Context mContext, boolean isFetal) {
        showProgressDialog(mContext, "加载中...", null, false, isFetal, null);
    }

    public static void showProgressDialog(Context mContext, String msg) {
        showProgressDialog(mContext, msg, null, false, false, null);
    }

    public static void showProgressDialog(Context mContext, String msg, Call okCall) {
        showProgressDialog(mContext, msg, okCall, false, false, null);
    }

    public static void showProgressDialog(Context mContext, String msg, OnCancelCallBack cancelCallback) {
        showProgressDialog(mContext, msg, null, true, false, cancelCallback);
    }

    public static void showProgressDialog(Context mContext, String msg, boolean isFetal, OnCancelCallBack cancelCallback) {
        showProgressDialog(mContext, msg, null, true, isFetal, cancelCallback);
    }

    /**
     * isFetal picks the alternate layout and the button colour; a null context does nothing, and
     * an empty message becomes the default wait text.
     */
    public static void showProgressDialog(Context mContext, String msg, Call loginCall, boolean isCancel, boolean isFetal, OnCancelCallBack cancelCallback) {
        if (mContext == null) return;
        if (TextUtils.isEmpty(msg)) msg = "请稍后...";
        // Closing the old dialog first keeps only one on screen, since the field can reference
        // only one.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        mAlertDialog = new AlertDialog.Builder(mContext, R.style.CustomProgressDialog).create();
        View view;
        if (isFetal) view = LayoutInflater.from(mContext).inflate(R.layout.custom_progress_dialog_fetal_view, null);
        else view = LayoutInflater.from(mContext).inflate(R.layout.custom_progress_dialog_view, null);
        mAlertDialog.setView(view, 0, 0, 0, 0);
        // Back presses and outside touches cannot close it, so it goes away only through dismiss
        // or the delayed cancel button.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        TextView tvTip = view.findViewById(R.id.tvTip);
        tvTip.setText(msg);
        if (loginCall != null) {
            AppCompatButton btnCancle = view.findViewById(R.id.cancel_button);
            // new Handler() posts to the calling thread's looper, so this must run on a thread
            // that has one, normally the main thread. After 5000 ms the button appears and cancels
            // the request, then closes the dialog.
            new Handler().postDelayed(() -> {
                btnCancle.setVisibility(View.VISIBLE);
                btnCancle.setOnClickListener(v -> {
                    loginCall.cancel();
                    ProgressDialogUtil.dismiss();
                });
                return;
            }, 5000);
        }
        if (isCancel) {
            AppCompatButton btnCancle = view.findViewById(R.id.cancel_button);
            if (isFetal) btnCancle.setTextColor(ContextCompat.getColor(mContext,R.color.fetal_color));
            // If a Call is also given, this runnable is posted second and runs second, so its
            // listener replaces the one that cancels the request.
            new Handler().postDelayed(() -> {
                btnCancle.setVisibility(View.VISIBLE);
                btnCancle.setOnClickListener(v -> {
                    ProgressDialogUtil.dismiss();
                    if (cancelCallback != null) cancelCallback.onCancel();
                });
                return;
            }, 5000);
        }
        mAlertDialog.show();
    }

    public static boolean isShow() {
        if (mAlertDialog == null) return false;
        return mAlertDialog.isShowing();
    }

    public static void dismiss() {
        // A dialog that is no longer showing keeps its reference here until the next show call
        // replaces it.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    public interface OnCancelCallBack {
        void onCancel();
    }
}
