/*
 * Logs a customer in with phone and password, and opens registration, the legal pages in
 * WebViewActivity, or password recovery. Logging in and registering both need the agreement
 * checkbox ticked. A successful login posts the credentials, stores the password, the returned
 * customer id and the phone, flags user info as changed and closes the screen. Registration runs
 * for a result, and returned credentials are logged in at once.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmerix.bluetoothmeasure.databinding.ActivityLoginBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("登录");
        setView();
    }

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    private void setView() {
        activityBinding.loginButton.setOnClickListener(v -> {
            // Checks run in order (agreement, phone, password), and the first failure shows a
            // warning and stops.
            if (!activityBinding.agreeCheckbox.isChecked()){
                XToast.warning(this,"请先同意用户服务协议、隐私政策及医疗免责声明").show();
                return;
            }
            // Only an empty field is rejected; the phone format is not checked here.
            if (activityBinding.loginPhone.getText().toString().equals("")) {
                XToast.warning(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (activityBinding.loginPwd.getText().toString().equals("")) {
                XToast.warning(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            login(activityBinding.loginPhone.getText().toString(), activityBinding.loginPwd.getText().toString());
        });
        activityBinding.loginTvAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://service.example/legal-statement.html");
            startActivity(intent);
        });
        activityBinding.yinsiBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://service.example/privacy-policy.html");
            startActivity(intent);
        });
        activityBinding.mianzeBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://service.example/disclaimer.html");
            startActivity(intent);
        });
    }

    private void login(String phone, String password) {
        ProgressDialogUtil.showProgressDialog(LoginActivity.this, "正在登录...");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/login", map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 model2) {
                if (model.isOk()) {
                    XToast.success(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    //标记使用者信息已改变
                    StaticParams.userInfoChanged = true;
                    //保存登录数据
                    storage.saveData("SavePassword", password);
                    // The response's data is stored as the customer id, which
                    // HeartRateListActivity later puts into its report query.
                    storage.setCustomerId(model.getData());
                    storage.setPhone(phone);
                    // Finishing returns to the screen that opened the login.
                    finish();
                } else {
                    // A failed login shows the server's message and stores nothing.
                    XToast.error(LoginActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void toRegister(View view) {
        // The same agreement check as the login button applies before registration.
        if (!activityBinding.agreeCheckbox.isChecked()){
            XToast.warning(this,"请先同意用户服务协议、隐私政策及医疗免责声明").show();
            return;
        }
        // goToRegister is set in a field initializer, so it is registered before the activity
        // starts, as registerForActivityResult requires; the input 100 is not used by
        // createIntent.
        goToRegister.launch(100);
    }

    //跳转到注册页面，获取注册页面回调
    private final ActivityResultLauncher<Integer> goToRegister = registerForActivityResult(new ActivityResultContract<Integer, Intent>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Integer o) {
            return new Intent(LoginActivity.this, RegisterActivity.class);
        }

        @Override
        public Intent parseResult(int i, @Nullable Intent intent) {
            // Any result other than RESULT_OK becomes null, which the callback ignores.
            return i == RESULT_OK ? intent : null;
        }
    }, result -> {
        if (result != null) {
            // The registration screen returns the new phone and pwd extras, and they are logged in
            // directly without the field checks.
            login(result.getStringExtra("phone"), result.getStringExtra("pwd"));
        }
    });


    public void forgetPassword(View view) {
        // Password recovery opens without needing the agreement checkbox.
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    public void notLogin(View view) {
        // Leaves without logging in and stores nothing.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only passes on to the superclass.
        super.onDestroy();
    }
}
