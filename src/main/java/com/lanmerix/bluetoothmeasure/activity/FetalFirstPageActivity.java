/*
 * Fetal-monitoring home page, with an ad banner and three entries: device rental, measurement and
 * reports. getHospital loads the customer's bound hospital when the screen is set up. The device
 * entry then opens the package list for that hospital, or the hospital chooser if none is known
 * yet. The measurement entry passes through the Android 12 Bluetooth permission check and a prompt
 * to turn on Bluetooth before opening the fetal device search. The permission result callback
 * resumes that same chain.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.FetalFirstPageAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityFetalFirstPageBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataObjectModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.PermissionUtil;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetalFirstPageActivity extends BaseActivity<ActivityFetalFirstPageBinding> {
    /**
     * Stays null until getHospital returns a bound hospital, so a tap on the device entry before
     * then, or with no hospital bound, goes to the chooser.
     */
    private String hospitalId;//医院ID，在getHospital里赋值
    private final BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter(); // 获取BluetoothAdapter对象
    //弹出开启蓝牙
    private final ActivityResultLauncher<Integer> openBluetoothResultLauncher = registerForActivityResult(new SearchSinocareAndBeneCheckActivity.OpenBluetoothContract(), result -> {
        if (result) {
            XToast.success(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
            toIHealthyActivity();
        } else {
            XToast.warning(this, "请打开蓝牙", Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    protected ActivityFetalFirstPageBinding getViewBinding() {
        return ActivityFetalFirstPageBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("胎心监护");
        TextUtil.setBoldText(activityBinding.tvDevice, activityBinding.tvMeasure, activityBinding.tvReport, activityBinding.tvHospital);
        setView();
    }

    /**
     * 设置主界面
     */
    private void setView() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.fetal_ad);
        FetalFirstPageAdapter adapter = new FetalFirstPageAdapter(this, list, new ScreenUtils(this));
        activityBinding.listView.setAdapter(adapter);
        activityBinding.llDevice.setOnClickListener(v -> {
            // The packages of the bound hospital, of every rent type (empty deviceID); without a
            // bound hospital the user picks one first.
            Intent intent = new Intent(FetalFirstPageActivity.this, hospitalId == null ? ChooseHospitalActivity.class : FetalDeviceListActivity.class);
            // An empty deviceID is sent as the rent type, so the package query is not limited to
            // one rent type.
            intent.putExtra("deviceID", "");
            intent.putExtra("hospitalID", hospitalId);
            startActivity(intent);
        });
        activityBinding.llMeasure.setOnClickListener(v -> checkAndroid12BluetoothPermission());
        activityBinding.llReport.setOnClickListener(v -> {
            Intent intent = new Intent(this, TaixinHistoryActivity.class);
            startActivity(intent);
        });
        getHospital();
    }

    /**
     * 获取已绑定的医院
     */
    private void getHospital() {
        ProgressDialogUtil.showProgressDialog(this, "请稍后...", true);
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", storage.getCustomerId());
        OKHttp3Model.getInstance().post("/rest/ftHospitalController/findHospitalByCustomerId", params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 model2) {
                // Code 0 means no hospital is bound; the label then prompts the user to rent a
                // device, and hospitalId stays null.
                if (model2.getCode() == 0) {
                    activityBinding.tvHospital.setText("请先租赁设备");
                } else {
                    DataObjectModel data = model2.getData();
                    activityBinding.tvHospital.setText(data.getHospitalName());
                    hospitalId = data.getId();
                }
            }
        });
    }

    private void checkAndroid12BluetoothPermission() {
        // From Android 12, the runtime Bluetooth permissions must be granted before the adapter is
        // used. Older versions go straight to the search screen without checking whether Bluetooth
        // is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtil.android12BluetoothHavePermission(this)) {
                openBlueTooth();
            } else {
                PermissionUtil.android12BluetoothPermissionRequest(this);
            }
        } else {
            toIHealthyActivity();
        }
    }

    /**
     * 打开蓝牙
     */
    private void openBlueTooth() {
        if (!_bluetooth.isEnabled()) {
            // The launcher shows the system prompt to enable Bluetooth; its callback continues to
            // the search screen only if the user agrees.
            openBluetoothResultLauncher.launch(250);
        } else {
            toIHealthyActivity();
        }
    }


    private void toIHealthyActivity() {
        Intent intent = new Intent(this, SearchFetalActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Only request code 120 is handled, so the Bluetooth permission request must use that
            // code for the flow to continue here.
            if (requestCode == 120) {
                // Once permission is granted, the flow goes on to the Bluetooth-enabled check,
                // just as if the permission had already been held.
                if (PermissionUtil.android12BluetoothGetPermission(this, grantResults, "请允许app使用蓝牙！")) {
                    openBlueTooth();
                }
            }
        }
    }
}
