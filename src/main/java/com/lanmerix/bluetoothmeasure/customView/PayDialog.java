/*
 * Shows a payment dialog with the amount rounded to two decimals and a choice between two payment
 * rows, then reports the chosen type to a ConfirmOnclick and closes. payType starts as WECHAT_PAY,
 * and only the WeChat row assigns it. The Alipay row shows a warning toast and leaves payType
 * unchanged, so confirm receives WECHAT_PAY (1). setConfirm must be called before OK is tapped.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class PayDialog extends Dialog {
    private final Context context;
    private ConfirmOnclick confirmOnclick;
    public final int ALIPAY = 2;
    public final int WECHAT_PAY = 1;
    private int payType = WECHAT_PAY;
    private final double money;

    public PayDialog(Context context, double money) {
        super(context);
        this.context = context;
        this.money = money;
    }

    public void setConfirm(ConfirmOnclick confirmOnclick) {
        this.confirmOnclick = confirmOnclick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_dialog);
        AppCompatTextView company = findViewById(R.id.tv_company);
        AppCompatTextView moneyLogo = findViewById(R.id.tv_money_logo);
        AppCompatTextView money = findViewById(R.id.tv_money);
        AppCompatButton ok = findViewById(R.id.ok);
        LinearLayoutCompat llWechatPay = findViewById(R.id.ll_wechat_pay);
        LinearLayoutCompat llAliPay = findViewById(R.id.ll_alipay);
        AppCompatImageView imgWeChatPay = findViewById(R.id.img_wechat_pay);
        AppCompatImageView imgAliPay = findViewById(R.id.img_alipay);
        llWechatPay.setOnClickListener(v -> {
            imgWeChatPay.setVisibility(View.VISIBLE);
            imgAliPay.setVisibility(View.INVISIBLE);
            payType = WECHAT_PAY;
        });
        llAliPay.setOnClickListener(v -> {
            XToast.warning(context, "暂不支持支付宝付款", Toast.LENGTH_SHORT).show();
        });
        TextUtil.setBoldText(moneyLogo, money, company);
        // this.money is needed because the local TextView shadows the field. new
        // BigDecimal(double) keeps the exact binary value before rounding HALF_UP, so 9.5 shows as
        // 9.50, and 2.675, stored just below 2.675, shows as 2.67.
        money.setText(new BigDecimal(this.money).setScale(2, RoundingMode.HALF_UP).toString());
        ok.setOnClickListener(v -> {
            confirmOnclick.confirm(payType);
            dismiss();
        });
        Objects.requireNonNull(Objects.requireNonNull(getWindow())).setBackgroundDrawable(null);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.DialogAnimations);
    }


    //对于对话框内点击确认按钮的事件回调
    public interface ConfirmOnclick {
        void confirm(int payType);
    }
}
