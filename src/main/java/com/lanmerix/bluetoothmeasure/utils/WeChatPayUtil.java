package com.lanmerix.bluetoothmeasure.utils;

import android.app.Activity;
import android.widget.Toast;

import com.xuexiang.xui.widget.toast.XToast;

/**
 * Payment service (billing) stand-in. This build has no payment provider: pay() takes no money and
 * marks nothing paid. It only tells the user that payment is not available, so the order stays
 * unpaid (status "待支付") on the server.
 */
public class WeChatPayUtil {

    /**
     * @param orderCode the order to pay; left unpaid
     * @param tag       the calling screen ("BuyDevicePay" or "OrderListPay"); not used
     */
    public static void pay(Activity activity, String orderCode, String tag) {
        XToast.warning(activity, "暂不支持在线支付，订单未支付", Toast.LENGTH_SHORT).show();
    }
}
