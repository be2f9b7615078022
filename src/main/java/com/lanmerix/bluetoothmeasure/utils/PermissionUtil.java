/*
 * Checks and requests runtime permissions, turning a denied result into a toast and closing the
 * shared ProgressDialogUtil dialog. The two checkPermission overloads differ only in whether the
 * rationale query goes through a fragment or through the activity. The Bluetooth helpers check,
 * request and evaluate a fixed group of three permissions; the request carries
 * BLUETOOTH_REQUEST_CODE, and its answer arrives in the caller's permission-result callback with
 * that code.
 */
package com.lanmerix.bluetoothmeasure.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.xuexiang.xui.widget.toast.XToast;

public class PermissionUtil {
    /**
     * Request code sent with the Bluetooth request, for the caller to match in its result
     * callback.
     */
    public static final int BLUETOOTH_REQUEST_CODE = 120;
    private static final String[] android12BluetoothPermission = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
    };

    /**
     * Returns true only if no entry in grantResults is denied, so an empty array returns true. It
     * stops at the first denial, and permissions must line up index by index with grantResults
     * because the denied index is used to look up the permission name.
     */
    public static boolean checkPermission(Activity activity, Fragment fragment, String[] permissions, int[] grantResults, String message) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // Below API 23 there is no rationale query, so only a short failure toast is
                // shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // True means the user denied but may still be asked again, so a warning with
                    // the caller's message is shown; false means the system will not ask again, so
                    // the user is told to grant it in settings.
                    if (fragment.shouldShowRequestPermissionRationale(permissions[i])) {
                        XToast.warning(activity, message, Toast.LENGTH_LONG).show();
                    } else {
                        XToast.error(activity, "授权失败！请到设置中手动授权！" + message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    XToast.error(activity, "授权失败！", Toast.LENGTH_SHORT).show();
                }
                // Closes any loading dialog left open while waiting for the answer.
                ProgressDialogUtil.dismiss();
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Activity activity, String[] permissions, int[] grantResults, String message) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        XToast.warning(activity, message, Toast.LENGTH_LONG).show();
                    } else {
                        XToast.error(activity, "授权失败！请到设置中手动授权！" + message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    XToast.error(activity, "授权失败！", Toast.LENGTH_SHORT).show();
                }
                ProgressDialogUtil.dismiss();
                return false;
            }
        }
        return true;
    }

    public static boolean android12BluetoothHavePermission(Context context) {
        // True only when all three permissions are granted; a single missing one gives false.
        if (ContextCompat.checkSelfPermission(context, android12BluetoothPermission[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android12BluetoothPermission[1]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android12BluetoothPermission[2]) == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    public static boolean android12BluetoothGetPermission(Activity activity, int[] grantResults, String message) {
        for (int grantResult : grantResults) {
            // -1 is the value of PackageManager.PERMISSION_DENIED.
            if (grantResult == -1) {
                XToast.warning(activity, message, Toast.LENGTH_LONG).show();
                ProgressDialogUtil.dismiss();
                return false;
            }
        }
        return true;
    }

    public static void android12BluetoothPermissionRequest(Activity activity) {
        activity.requestPermissions(android12BluetoothPermission, BLUETOOTH_REQUEST_CODE);
    }
}
