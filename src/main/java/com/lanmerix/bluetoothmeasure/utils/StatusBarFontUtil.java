/*
 * Paints an activity's status bar in a colour resource and, on Android 6.0 and later, switches its
 * icons between dark and light.
 */
package com.lanmerix.bluetoothmeasure.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon colour.
 */
public class StatusBarFontUtil {

    /**
     * Paints the status bar with colorRes; darkFont asks for dark icons (Android 6.0 and later).
     */
    public static void setStatusBarMode(Activity activity, boolean darkFont, int colorRes) {
        Window window = activity.getWindow();
        // The bar colour only shows when the window is not translucent and draws the system bar
        // backgrounds itself, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Only the light-status-bar bit is changed; any other system UI flags already set are
            // kept.
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
