/*
 * Collects registration details, checks them locally, and posts name, phone and password to the
 * registration endpoint. On a success code it hands phone and password back to the launching
 * activity as its result and closes; any other code shows the server's message and keeps the form
 * open.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.databinding.ActivityRegisterBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("注册");
        setView();
    }

    @Override
    protected ActivityRegisterBinding getViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    private void setView() {
        // Checks run in a fixed order and stop at the first failure with a warning toast:
        // agreement box, phone, name, password, repeated password, then whether the two passwords
        // match. The empty checks compare the raw text with an empty string, so input made only of
        // spaces passes them.
        activityBinding.registerButton.setOnClickListener(v->{
            if(!activityBinding.registerCheckbox.isChecked()){
                XToast.warning(RegisterActivity.this,"请同意用户协议",Toast.LENGTH_SHORT).show();
                return;
            }
            if(activityBinding.phone.getText().toString().equals("")){
                XToast.warning(RegisterActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();

                return;
            }
            if(activityBinding.name.getText().toString().equals("")){
                XToast.warning(RegisterActivity.this,"请输入姓名",Toast.LENGTH_SHORT).show();
                return;
            }
            if(activityBinding.password.getText().toString().equals("")){
                XToast.warning(RegisterActivity.this,"请输入密码",Toast.LENGTH_SHORT).show();
                return;
            }
            if(activityBinding.passwordCheck.getText().toString().equals("")){
                XToast.warning(RegisterActivity.this,"请再次输入密码",Toast.LENGTH_SHORT).show();
                return;
            }
            if(!activityBinding.password.getText().toString().equals(activityBinding.passwordCheck.getText().toString())){
                XToast.warning(RegisterActivity.this,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first password goes into the request; the repeated one is used solely for
            // the match check above.
            Map<String,Object> params=new HashMap<>();
            params.put("name",activityBinding.name.getText().toString());
            params.put("phone",activityBinding.phone.getText().toString());
            params.put("password",activityBinding.password.getText().toString());
            ProgressDialogUtil.showProgressDialog(this);
            OKHttp3Model.getInstance().post("/rest/ftCustomerController/register",params,this,new NetworkRequestCallBack(){
                @Override
                public void onSuccess(ApiParamModel param1, ApiParamModel2 param2) {
                    // A response code of "0" means success; phone and password are read from the
                    // fields again here and returned with RESULT_OK, so the launching activity
                    // receives them through its result callback.
                    if(param1.getRespCode().equals("0")){
                        XToast.success(RegisterActivity.this,"注册"+param1.getMessage()).show();
                        Intent intent=new Intent();
                        intent.putExtra("phone",activityBinding.phone.getText().toString());
                        intent.putExtra("pwd",activityBinding.password.getText().toString());
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        XToast.error(RegisterActivity.this,param1.getMessage()).show();
                    }

                }
            });
        });
    }

}
