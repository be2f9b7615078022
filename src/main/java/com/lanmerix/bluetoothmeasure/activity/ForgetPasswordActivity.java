/*
 * Shows the forgot-password screen: its layout is placed inside the base activity's container, and
 * the title bar is set when the activity is created.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.os.Bundle;

import com.lanmerix.bluetoothmeasure.databinding.ActivityForgetPwdBinding;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPwdBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("忘记密码");
    }

    @Override
    protected ActivityForgetPwdBinding getViewBinding() {
        return ActivityForgetPwdBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }
}
