/*
 * Closes the user's account: the button opens a red-styled confirmation dialog, and confirming
 * sends a GET request carrying the stored customer id. On success the stored user data is wiped
 * and a shared static flag is raised; on failure the server's message is shown.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.ConfirmDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivityZxCountBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.RequestModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.xuexiang.xui.widget.toast.XToast;

public class ZxActivity extends BaseActivity<ActivityZxCountBinding> {
    @Override
    protected ActivityZxCountBinding getViewBinding() {
        return ActivityZxCountBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("注销账号");
        setView();
    }

    private void setView(){
        activityBinding.zxBtn.setOnClickListener(v -> {
            //注销账号
            new ConfirmDialog.Builder(ZxActivity.this)
                    .setTitle("当前操作不可恢复，是否确定注销账号？")
                    .setTitleColor(R.drawable.table_red_top,R.color.red_un_normal)
                    .setOnClickAction(() ->{
                        // The id goes straight into the query string, so the request uses whatever
                        // customer id storage holds at the moment of confirmation.
                        OKHttp3Model.getInstance().get("/ftCustomerController.do?cancellation&app=1&id="+storage.getCustomerId(), ZxActivity.this, new NetworkRequestCallBack() {
                            @Override
                            public void onSuccess(String json) {
                                RequestModel responseModel=JsonUtil.fromJson(json, RequestModel.class);
                                // Only a successful response clears local data, so on a server
                                // refusal the user stays logged in and sees the returned message.
                                if(responseModel.isSuccess()){
                                    //清除所有信息
                                    storage.clearAllUserInfo();
                                    // Set after the stored data is cleared, so code that reads
                                    // this shared flag finds the user info already removed.
                                    StaticParams.userInfoChanged =true;
                                    XToast.success(ZxActivity.this,"注销成功!",Toast.LENGTH_SHORT).show();
                                }else{
                                    XToast.error(ZxActivity.this,responseModel.getMsg()).show();
                                }
                            }
                        });
                    })
                    .create()
                    .show();
        });
    }
}
