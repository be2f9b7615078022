package com.sinocare.multicriteriasdk;

import android.app.Application;

import com.sinocare.multicriteriasdk.entity.AuthStatus;
import com.sinocare.multicriteriasdk.entity.SNDevice;

import java.util.List;

/**
 * Stand-in for a glucose-meter maker's SDK entry point, which is tied to its devices and its
 * licence server. The licence check always refuses (there is no server to ask), so the meter
 * path stops there; scanning and connecting find and report nothing.
 */
public final class MulticriteriaSDKManager {

    private static final String AUTH_REFUSED = "SDK鉴权失败：无法连接授权服务器";

    private MulticriteriaSDKManager() {
    }

    /** Always refuses, calling back from a background thread as the real check would. */
    public static void initAndAuthentication(Application application, AuthStatusListener listener) {
        new Thread(() -> listener.onAuthStatus(new AuthStatus(AUTH_REFUSED))).start();
    }

    public static void scanDevice(Application application, String filter, boolean ble, int timeout,
                                  ScanCallBack callBack) {
    }

    public static void stopScan() {
    }

    public static void finishAll() {
    }

    public static void startConnect(List<SNDevice> devices, SnCallBack callBack) {
    }

    public static void disConectDevice(List<SNDevice> devices) {
    }

    public static void onResume() {
    }
}
