package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the UI library's status bar helper: the screen is drawn under a see-through
 * status bar, or with the bar hidden when fullScreen is true.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void initStatusBarStyle(Activity activity, boolean fullScreen) {
        activity.getWindow().addFlags(fullScreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN
                : WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
