/*
 * Splash screen that shows its layout for 1.5 s and then opens MainActivity, unless the stored app
 * version is lower than the installed versionName. In that case it stores the new version and
 * opens GuideActivity instead. The check runs in onApplyThemeResource, which Android calls while
 * applying the theme before onCreate, and onCreate relies on oldVersion and nowVersion already
 * being set there.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.Storage;
import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * 软件启动主界面
 */

public class StartActivity extends Activity {

    private String oldVersion;
    private String nowVersion;
    private Handler startTimeHandler;

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);

        // 状态栏颜色
        StatusBarUtils.initStatusBarStyle(this, false);

        // 判断是否需要跳转到引导页
        Storage storage = new Storage(getApplicationContext());
        oldVersion = storage.getAppVersion(); // 先前的版本号
        nowVersion = getVersion(); // 目前的版本号

        // Versions are compared as decimal numbers, e.g. stored "1.2" and installed "1.3" give 1.2
        // < 1.3, so the guide is shown once and the new version is saved.
        if (Double.parseDouble(oldVersion) < Double.parseDouble(nowVersion)) {

            storage.setAppVersion(nowVersion); // 本地存储目前的版本号

            startActivity(new Intent(StartActivity.this, GuideActivity.class));
            finish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Repeats the same test so that an activity already redirected to the guide skips its
        // layout and timer.
        if (Double.parseDouble(oldVersion) < Double.parseDouble(nowVersion)) {
            return;
        }
        setContentView(R.layout.activity_start);

        // 加载倒计时
        startTimeHandler = new Handler();
        // After 1500 ms the main screen opens and the splash is finished.
        startTimeHandler.postDelayed(() -> {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        }, 1500);

    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early; otherwise this drops the pending navigation if the
        // splash is destroyed before 1.5 s have passed.
        if (startTimeHandler != null) {
            startTimeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    // 禁止手机物理返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for Back without calling super keeps the splash from being closed by the
        // Back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getVersion() {
        try {

            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used when the package lookup fails; "0.0" parses as a double for the comparison.
        return "0.0";
    }

}
