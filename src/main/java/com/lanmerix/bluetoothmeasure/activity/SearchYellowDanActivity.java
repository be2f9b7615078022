/*
 * Finds a jaundice meter over Bluetooth LE and passes its address to the measuring screen, or lets
 * the user type a reading that is posted to the server. A tap on the search button calls
 * startScan. On Android 12 and up it checks the Bluetooth permissions; on older versions it checks
 * GPS and location permission instead, and onRequestPermissionsResult and onResume pick the flow
 * back up. Once permissions are granted, each path reaches openBlueTooth, which either asks to
 * turn the adapter on or starts the scan. The alreadyStartScan flag is shared by the button, the
 * scan callback, the 30 s timeout runnable and onPause, so each scan is acted on only once.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.ConfirmDialog;
import com.lanmerix.bluetoothmeasure.customView.EditDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivitySearchYellowDanBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.utils.GpsUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.PermissionUtil;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.sinocare.multicriteriasdk.MulticriteriaSDKManager;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 蓝牙的连接与获取测量结果部分
 */
public class SearchYellowDanActivity extends BaseActivity<ActivitySearchYellowDanBinding> {

    /**
     * Set only by checkGPSOpen when it sends the user to the GPS settings; onResume reads it once
     * and clears it, so returning from settings continues the search flow.
     */
    private boolean canResume = false; // 是否可以调用显示搜索设备的方法
    private static final long SCAN_PERIOD = 100000;
    int snDeviceType; // 需要搜索的设备类型
    private Handler mHandler; // 搜索设备handle
    protected boolean isEnable;

    // 蓝牙部分
    private final BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter(); // 蓝牙适配器
    /**
     * Fetched lazily on the first scan and reused afterwards, so it stays null until a scan has
     * been started.
     */
    private BluetoothLeScanner mBLEScanner; // BLE扫描器
    private static final int REQUEST_ENABLE_BT = 1; // 请求开启蓝牙的请求码

    /**
     * Lets onRequestPermissionsResult tell the location result apart from the Android 12 Bluetooth
     * result, which is checked as code 120.
     */
    private final int LOCATION_REQUEST_CODE = 0xfb;  // 请求位置权限请求码

    private final String TAG = getClass().getSimpleName();

    private final ActivityResultLauncher<Integer> openBluetoothResultLauncher;

    /**
     * Contract for the system "enable Bluetooth" request: the Integer input is ignored, and the
     * result is true only when the user accepted (RESULT_OK).
     */
    static class OpenBluetoothContract extends ActivityResultContract<Integer, Boolean> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Integer input) {
            return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == Activity.RESULT_OK;
        }
    }

    /**
     * Also checked in onScanResult, so results that arrive after a match or after the timeout are
     * ignored.
     */
    private boolean alreadyStartScan = false;
    /**
     * Formats createTime and updateTime for manual entries in the device's default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String today;

    /**
     * The launcher is registered in the constructor because AndroidX requires registration before
     * the activity is started. On success it calls startScan again, which re-checks permissions
     * and, with the adapter now on, begins scanning.
     */
    public SearchYellowDanActivity() {
        // 打开蓝牙
        openBluetoothResultLauncher =
                registerForActivityResult(new OpenBluetoothContract(), result -> {
                    if (result) {
                        XToast.success(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
                        startScan();
                    } else {
                        XToast.warning(this, "请打开蓝牙", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView().setBackgroundColor(ContextCompat.getColor(this, R.color.grey_background));
        initBtData();
        setView();
    }


    @Override
    protected ActivitySearchYellowDanBinding getViewBinding() {
        return ActivitySearchYellowDanBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (canResume) {
            if (GpsUtil.isOPen(this)) {  // 需要判断GPS是否已经打开了
                checkLocationPermission();
            } else {
                XToast.warning(this, "位置服务未打开！", Toast.LENGTH_LONG).show();
            }
            // Cleared so that later resumes, such as coming back from the measure screen, do not
            // request permissions again.
            canResume = false;
        }
    }

    // 关闭蓝牙扫描
    protected void stopScan() {

        // 判断权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and up, scan calls need the Bluetooth permissions, so without them
            // this returns early and nothing is cancelled, including the pending timeout.
            if (!PermissionUtil.android12BluetoothHavePermission(this)) {
                return;
            }
        }
        MulticriteriaSDKManager.stopScan();
        MulticriteriaSDKManager.finishAll();
        activityBinding.noteTvBeneCheck.setText("请开启设备，并点击图标开始搜索设备");

        // The scanner only exists once a scan has begun, and it is stopped only while the adapter
        // is on.
        if (mBLEScanner != null && _bluetooth.isEnabled()) {
            mBLEScanner.stopScan(mScanCallback);
        }
        // 取消BT设备搜索
        if (_bluetooth.isDiscovering()) {
            _bluetooth.cancelDiscovery();
        }
        // Removing the pending 30 s runnable prevents the "no device found" dialog from appearing
        // after a match or after onPause.
        if (mHandler != null)
            //handle取消线程
            mHandler.removeCallbacks(stopScanBeneCheck);
    }

    // 初始化蓝牙相关的数据
    private void initBtData() {
        snDeviceType = 8; // 初始显示设备类型
        // Created in onCreate, so this Handler posts the timeout onto the main thread.
        mHandler = new Handler();
    }


    ///////////////////////////////////////// UI相关 /////////////////////////////////////////////

    @SuppressLint("CheckResult")
    private void setView() {

        setRightBtn((view) -> startActivity(new Intent(SearchYellowDanActivity.this, YellowDanHistoryActivity.class)));
        setTitleBar("搜索黄疸设备");

        // 设置搜索按键的大小
        ScreenUtils utils = new ScreenUtils(this);
        // The square button's side is 1/7 of the usable height, e.g. (2340 − 130) / 7 ≈ 315 px.
        double bigSize = utils.dm.heightPixels - utils.getNavigationBarHeightIfRoom();
        utils.setViewParam(activityBinding.searchBluetoothIb, (int) (bigSize / 7), (int) (bigSize / 7));

        // 搜索按钮
        activityBinding.searchBluetoothIb.setOnClickListener((view) -> {

            // The flag is set only when a scan actually starts (openBlueTooth) and is cleared in
            // onPause and when the 30 s timeout ends the scan.
            if (alreadyStartScan) {
                XToast.warning(SearchYellowDanActivity.this, "正在搜索设备").show();
                return;
            }

            startScan();

        });
        // 输入黄疸
        activityBinding.editBloodPressure.setOnClickListener((view) -> {

            EditDialog dialog = new EditDialog(SearchYellowDanActivity.this, "请输入黄疸", "μmol/L");
            dialog.setEditDialogCallBack((data) -> {
                // Builds one record per manual entry; createTime and updateTime are both set to
                // the same moment.
                Map<String, Object> data_ = new HashMap<>();
                data_.put("customerId", storage.getCustomerId());
                data_.put("measuredValue", data);
                data_.put("remark", "");
                today = dateFormat.format(new Date());
                data_.put("createTime", today);
                data_.put("updateTime", today);

                // Sent as a multipart form. A toast appears only when the response text contains
                // the success message, so other replies give the user no feedback here.
                OKHttp3Model.getInstance().post("/ftCustomerJaundiceController.do?savejaundiceinfo&pageIndex=1&everyPage=100&first=false&app=1", data_, MultipartBody.FORM, this, new NetworkRequestCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        if (response.contains("\"message\":\"成功\"")) {
                            XToast.success(SearchYellowDanActivity.this, "保存成功").show();
                        }
                    }
                });
            });
            dialog.show();
            // The input limit of 11 characters is applied after the dialog is shown.
            dialog.setInputMaxLength(11);
        });

    }

    // 开始搜索任务
    private void startScan() {

        // android12以上判断蓝牙权限
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // 判断是否拥有蓝牙相关权限
            if (PermissionUtil.android12BluetoothHavePermission(this)) {
                // Android 12 and up skips the GPS and location checks entirely; a missing grant is
                // requested, and the answer is handled in onRequestPermissionsResult.
                openBlueTooth();
            } else {
                PermissionUtil.android12BluetoothPermissionRequest(this);
            }
            return;
        }

        // 判断GPS是否打开以及是否拥有位置权限
        checkGPSOpen();

    }

    // 判断蓝牙是否已经打开，若没有打开就请求打开蓝牙，若已打开就直接开始搜索设备
    private void openBlueTooth() {
        if (!_bluetooth.isEnabled()) {
            // The value 250 is ignored by OpenBluetoothContract; the user's answer goes to the
            // callback registered in the constructor.
            openBluetoothResultLauncher.launch(250);
        } else {
            ProgressDialogUtil.showProgressDialog(this, "正在搜索设备...");
            // Set before scanning starts so that onScanResult accepts the first match.
            alreadyStartScan = true;
            scanYellowDanDevice();
        }
    }

    // 判断GPS是否打开以及是否拥有位置权限
    private void checkGPSOpen() {

        if (!GpsUtil.isOPen(this)) {   // 需要判断GPS是否已经打开了
            GpsUtil.openGPSSettings(this);  // 打开GPS设置界面
            // GPS settings is a separate screen, so the flow resumes in onResume when the user
            // returns.
            canResume = true;  // 从GPS设置界面返回后，可以调用显示搜索设备的方法
        } else {
            checkLocationPermission();
        }
    }

    // 判断定位权限，并且开始搜索设备，无权限则申请权限
    private void checkLocationPermission() {
        // API level 23 and above request location here; lower levels go straight to
        // openBlueTooth. The request is sent even if already granted, and
        // onRequestPermissionsResult continues the flow.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0及以上，请求权限
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        } else {
            openBlueTooth();
        }
    }

    // 搜索黄疸设备
    private void scanYellowDanDevice() {

        activityBinding.noteTvBeneCheck.setText("正在搜索设备...");

        // 搜索BT设备
        if (mBLEScanner == null) {
            // Each scan posts its own 30 000 ms stop, and a match removes that stop through
            // stopScan.
            mBLEScanner = _bluetooth.getBluetoothLeScanner();
        }
        mBLEScanner.startScan(mScanCallback);
        // 延时关闭扫描
        mHandler.postDelayed(stopScanBeneCheck, 30000);

    }

    // 蓝牙扫描结果的处理
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            // Devices that advertise no name are skipped before the name match.
            if (device.getName() == null) {
                return;
            }
            // Any name containing either substring matches. The scan is stopped on the first
            // match, so only one measure activity is started.
            if (device.getName().contains("LCL") || device.getName().contains("OCTBABY")) {
                // Drops any further matches that arrive before the scanner has actually stopped.
                if (!alreadyStartScan) {
                    return;
                }
                // The flag is cleared before stopScan, which also removes the pending timeout, so
                // the match and the timeout can never both run.
                alreadyStartScan = false;
                stopScan();
                activityBinding.noteTvBeneCheck.setText("请开启设备，并点击图标开始搜索设备");
                Intent intent = new Intent(SearchYellowDanActivity.this, YellowDanOnMeasureActivity.class);
                // The measure activity receives the device's MAC address under the "BtAddress"
                // extra.
                intent.putExtra("BtAddress", device.getAddress());
                startActivity(intent);
                ProgressDialogUtil.dismiss();
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    // 关闭搜索任务(30秒后)
    private final Runnable stopScanBeneCheck = () -> {

        // Runs when 30 s pass without a match: it clears the flag, hides the progress dialog and
        // offers a retry. The retry calls openBlueTooth directly, without re-checking permissions.
        alreadyStartScan = false;
        ProgressDialogUtil.dismiss();

        new ConfirmDialog.Builder(this).setTitle("未搜索到设备，是否重新搜索？").setConfirmText("重新搜索").setOnClickAction(this::openBlueTooth).create().show();
        stopScan();
    };

    // 权限申请后结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 位置服务权限申请
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            // A granted location permission goes straight to openBlueTooth; otherwise
            // PermissionUtil shows the given message.
            if (PermissionUtil.checkPermission(this, permissions, grantResults, "蓝牙搜索需要位置权限，请允许使用位置权限！")) {
                openBlueTooth();
            }
        }

        // 蓝牙权限申请
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && requestCode == 120) {
            // Android 12 Bluetooth grant; on success it continues to openBlueTooth just as the
            // location branch does.
            if (PermissionUtil.android12BluetoothGetPermission(this, grantResults, "请允许app使用蓝牙！")) {
                openBlueTooth();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops every scan and clears the flag, so the timeout dialog never
        // appears over another activity and the button works on return.
        stopScan();
        alreadyStartScan = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
