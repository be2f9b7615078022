/*
 * Shows the rental packages of one rent type that belong to the chosen hospital, and lets the user
 * order one. The package list and the user profile load in parallel when the screen is created.
 * Tapping a package is refused until the profile has arrived. After a confirmation dialog,
 * submitDeviceOrder builds the order from the profile and the tapped package. Its response
 * supplies the order code that the payment dialog hands to WeChat Pay.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.atapter.FetalDeviceListAdapter;
import com.lanmerix.bluetoothmeasure.customView.ConfirmDialog;
import com.lanmerix.bluetoothmeasure.customView.PayDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivityFetalDeviceListBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.FetalDeviceListModel;
import com.lanmerix.bluetoothmeasure.model.FetalDeviceSubmitOrderModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.WeChatPayUtil;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetalDeviceListActivity extends BaseActivity<ActivityFetalDeviceListBinding> {
    private List<FetalDeviceListModel.DataList> list = new ArrayList<>();
    /**
     * The last package tapped; it is set before the confirmation dialog and read by
     * submitDeviceOrder and by its response callback.
     */
    private FetalDeviceListModel.DataList deviceInfo;
    /**
     * Null until getUserInfo succeeds; submitDeviceOrder reads it without a check, which is why
     * the click handler tests it first.
     */
    private ApiParamModel2 userInfo;

    @Override
    protected ActivityFetalDeviceListBinding getViewBinding() {
        return ActivityFetalDeviceListBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setView() {
        setTitleBar("设备租赁套餐");
        // The two requests run concurrently and can finish in either order, so a click may come
        // before the profile is loaded.
        getFetalDeviceList();
        getUserInfo();

        activityBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            if (userInfo == null) {
                XToast.warning(this, "未获取到用户信息", Toast.LENGTH_SHORT).show();
                return;
            }
            deviceInfo = list.get(position);
            new ConfirmDialog.Builder(this).setTitle("是否购买套餐：" + deviceInfo.getPackageName()).setOnClickAction(this::submitDeviceOrder).create().show();
        });
    }

    /**
     * 获取套餐
     */
    private void getFetalDeviceList() {
        ProgressDialogUtil.showProgressDialog(this);

        // Page 1 with 100 entries per page is requested in one call. rentTypeId is the incoming
        // deviceID extra, which the first page sends as an empty string.
        OKHttp3Model.getInstance().get("/ftPackageController.do?queryList&pageIndex=1&everyPage=100&first=false&app=1&rentTypeId=" + getIntent().getStringExtra("deviceID"), this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.d("getFetalDeviceList", responseBody);
                FetalDeviceListModel data = JsonUtil.fromJson(responseBody, FetalDeviceListModel.class);
                for (FetalDeviceListModel.DataList item : data.getData()) {
                    //只显示所选医院的套餐，非所有套餐
                    if (getIntent().getStringExtra("hospitalID").equals(item.getHospitalId())) {
                        list.add(item);
                    }
                }
                // A new adapter is set on each successful load over the filtered list; the empty
                // image is only ever shown here, never hidden again.
                FetalDeviceListAdapter adapter = new FetalDeviceListAdapter(FetalDeviceListActivity.this, list);
                activityBinding.listView.setAdapter(adapter);
                if (list.size() == 0) {
                    activityBinding.imgEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", storage.getCustomerId());
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/info", params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 model2) {
                // On a failed response, userInfo stays null, so every later package tap shows the
                // "no user info" warning.
                if (!model2.isOk()) {
                    XToast.error(FetalDeviceListActivity.this, model2.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                userInfo = model2;
            }
        });
    }

    private void submitDeviceOrder() {
        ProgressDialogUtil.showProgressDialog(this, "正在提交...");

        Map<String, Object> params = new HashMap<>();
        params.put("address", userInfo.getData().getAddress());
        // Area, city and province are sent empty; only the free-text address from the profile is
        // included.
        params.put("area", "");
        params.put("city", "");
        params.put("province", "");
        params.put("emergencyMobile", userInfo.getData().getUrgentPhone());
        params.put("emergencyName", userInfo.getData().getUrgentName());
        // Only the first ten characters of the stored pregnancy value are sent, or an empty string
        // when it is null.
        params.put("expectedDateOfConfinement", userInfo.getData().getPregnancy() != null ? userInfo.getData().getPregnancy().substring(0, 10) : "");
        params.put("hospitalId", deviceInfo.getHospitalId());
        params.put("isHighPregnant", userInfo.getData().getIsHighrisk());
        params.put("leasepkgId", deviceInfo.getId());
        params.put("medicalHistory", userInfo.getData().getMedicalHistory());
        params.put("mobile", userInfo.getData().getPhone());
        params.put("name", userInfo.getData().getName());
        params.put("numberDelivery", userInfo.getData().getPregnancyOut());
        params.put("numberPregnant", userInfo.getData().getPregnancyIn());
        params.put("totalAmount", deviceInfo.getTotal());
        params.put("devmodelSn", deviceInfo.getPackageName());
        params.put("leaseDays", deviceInfo.getTenancy());

        OKHttp3Model.getInstance().post("/ftRentOrderController.do?saveOrUpdateOrder&app=1", params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String responseBody) {
                FetalDeviceSubmitOrderModel data = JsonUtil.fromJson(responseBody, FetalDeviceSubmitOrderModel.class);

                // The package total is divided by 100 for display, so a total of 12800 is shown as
                // 128.0.
                PayDialog payDialog = new PayDialog(FetalDeviceListActivity.this, (double) deviceInfo.getTotal() / 100.0);
                payDialog.setConfirm(price -> {
                    // Payment starts only when the dialog reports 1; any other value closes it
                    // without paying, and the order stays submitted.
                    if (price == 1) {
                        WeChatPayUtil.pay(FetalDeviceListActivity.this, data.getOrderCode(), "BuyDevicePay");
                    }
                });
                payDialog.show();
            }
        });
    }
}
