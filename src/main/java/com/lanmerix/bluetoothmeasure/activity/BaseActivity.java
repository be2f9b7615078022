/*
 * Base for activities that share one title bar. onCreate sets TitleBarBinding as the content view
 * and then asks the subclass for its own binding through getViewBinding, which subclasses inflate
 * into baseBinding.child. The title bar's back and right buttons are switched on by the helper
 * methods. Resume, pause and destroy are forwarded to MobclickAgent. getResources forces the font
 * scale back to the default, so the system font-size setting does not resize text.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.TitleBarBinding;
import com.lanmerix.bluetoothmeasure.utils.StatusBarFontUtil;
import com.lanmerix.bluetoothmeasure.utils.Storage;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Created when the theme resource is applied and read by subclasses, for example for the
     * customer id in requests.
     */
    protected Storage storage;
    public TitleBarBinding baseBinding;
    /**
     * Child-layout binding returned by the subclass; it is null until onCreate has called
     * getViewBinding.
     */
    protected T activityBinding;

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
        StatusBarFontUtil.setStatusBarMode(this, true, R.color.white);
        storage = new Storage(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: baseBinding must be inflated and set before getViewBinding runs, because
        // subclasses inflate their layout into baseBinding.child.
        baseBinding = TitleBarBinding.inflate(getLayoutInflater());
        setContentView(baseBinding.getRoot());
        activityBinding = getViewBinding();
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //获取子布局
    protected abstract T getViewBinding();

    /**
     * Shows the back button, which simply finishes this activity, and sets the title text in bold.
     */
    protected void setTitleBar(String title) {
        baseBinding.btnBack.setVisibility(View.VISIBLE);
        baseBinding.btnBack.setOnClickListener(view -> finish());
        baseBinding.tittleBarTv.setText(title);
        TextUtil.setBoldText(baseBinding.tittleBarTv);
    }

    protected void setRightBtn(View.OnClickListener onClickListener) {
        // Uses a fixed default label for the right-hand button.
        setRightBtn("历史记录", onClickListener);
    }

    protected void setRightBtn(String text, View.OnClickListener onClickListener) {
        baseBinding.btnRight.setVisibility(View.VISIBLE);
        baseBinding.btnRight.setText(text);
        baseBinding.btnRight.setOnClickListener(onClickListener);
    }

    protected void hiddenTitleBar() {
        baseBinding.tittleBarTv.setVisibility(View.GONE);
    }

    protected View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the scale; its return value
        // is ignored.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // If the user's font scale is, say, 1.3, the resources' configuration is replaced with a
        // default one (scale 1.0), so text sizes are computed at the normal scale.
        if (res.getConfiguration().fontScale != 1) {
            //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy of any subclass, not only when the last activity closes.
        MobclickAgent.onKillProcess(this);
    }
}
