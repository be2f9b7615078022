package com.xuexiang.xui;

import android.app.Activity;

/**
 * Stand-in for the UI library's entry point. The screens keep the app theme from the manifest,
 * so there is no library theme to apply.
 */
public final class XUI {

    private XUI() {
    }

    public static void initTheme(Activity activity) {
        // Nothing to apply: the activity already runs with the app theme.
    }
}
