/*
 * Lets the user find a nearby blood sugar, uric acid or cholesterol meter over Bluetooth, or type
 * a reading in by hand. The "type" extra picks one of two paths: one scans through
 * MulticriteriaSDKManager after a one-time SDK authentication, and the other runs a plain BLE scan
 * with a 15 s timeout. A tap on the search icon runs startScan, which goes through Bluetooth
 * permission, SDK authentication, location service and location permission, and enabling the
 * adapter, in that order, before openBlueTooth scans. Some steps answer asynchronously through
 * onResume, onRequestPermissionsResult or the enable-Bluetooth launcher, and each of these
 * re-enters the chain. A matching device name opens a measuring screen with the device address,
 * and every pause stops all scans.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.Manifest;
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
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.customView.ConfirmDialog;
import com.lanmerix.bluetoothmeasure.customView.EditBloodFatDialog;
import com.lanmerix.bluetoothmeasure.customView.EditBloodSugarDialog;
import com.lanmerix.bluetoothmeasure.customView.EditNiaoSuanDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivitySearchBloodSugarAndBeneCheckBinding;
import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
import com.lanmerix.bluetoothmeasure.model.BloodSugarModel;
import com.lanmerix.bluetoothmeasure.model.NiaoSuanModel;
import com.lanmerix.bluetoothmeasure.utils.GpsUtil;
import com.lanmerix.bluetoothmeasure.utils.PermissionUtil;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.sinocare.multicriteriasdk.MulticriteriaSDKManager;
import com.sinocare.multicriteriasdk.ScanCallBack;
import com.sinocare.multicriteriasdk.entity.SNDevice;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//搜索三诺血糖仪及百捷蓝牙设备
public class SearchSinocareAndBeneCheckActivity extends BaseActivity<ActivitySearchBloodSugarAndBeneCheckBinding> {
    /**
     * Built in initBtData with type 8; openBlueTooth reads its Bluetooth type description to
     * decide the enable flag passed to the SDK scan.
     */
    private SNDevice snDevice;
    /**
     * Copied from the "type" intent extra and compared against "BeneCheck" throughout; any other
     * value takes the SDK path.
     */
    private String deviceType;
    /**
     * Set only when checkGPSOpen sends the user to location settings, so the next onResume can
     * continue the chain once.
     */
    private boolean canResume=false;
    protected boolean isEnable;
    /**
     * Fetched once when the activity object is constructed and shared by every scan, stop and
     * enable check below.
     */
    private final BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();
    private static final int REQUEST_ENABLE_BT = 1;
    private static final long SCAN_PERIOD = 100000;
    /**
     * Request code for the location permission request; onRequestPermissionsResult matches on it.
     */
    private final int LOCATION_REQUEST_CODE = 251;
    /**
     * Stays null until the first BLE scan, which is why stopScan checks it before stopping.
     */
    private BluetoothLeScanner mBLEScanner;
    private final String TAG = getClass().getSimpleName();
    private boolean alreadyStartScan=false;
    private String measureType;
    /**
     * Only created on the BLE path in initBtData; only scanBeneCheckDevice and stopScan use it,
     * and stopScan guards against null.
     */
    private Handler mHandler;

    int snDeviceType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the shared base layout grey before this screen's views are filled in.
        getContentView().setBackgroundColor(ContextCompat.getColor(this,R.color.grey_background));
        // initBtData must run before setView, because setView reads deviceType and measureType.
        initBtData();
        setView();
    }

    @Override
    protected ActivitySearchBloodSugarAndBeneCheckBinding getViewBinding() {
        // Inflates straight into the base layout's child container, with attach set to true.
        return ActivitySearchBloodSugarAndBeneCheckBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only acts after a trip to location settings; with location now on it continues to the
        // permission request, otherwise it warns and the user must tap search again.
        if (canResume) {
            if(GpsUtil.isOPen(this))
            {
                checkLocationPermission();
            }else
            {
                XToast.warning(this,"位置服务未打开！", Toast.LENGTH_LONG).show();
            }
            // Cleared so later resumes, such as returning from a measuring screen, do not restart
            // the chain.
            canResume=false;
        }
    }

    public void scanBlueTooth(final boolean enable) {
        // The enable flag is worked out in openBlueTooth from the SDK device's Bluetooth type; the
        // results arrive in the callback below.
        MulticriteriaSDKManager.scanDevice(getApplication(), "", enable, 100, new ScanCallBack() {
            @Override
            public void getScanResult(BluetoothDevice device) {
                LogUtils.d(TAG, "getScanResult: "+device.getName());
                // Unnamed devices are skipped; the first name containing the match text opens the
                // blood sugar measuring screen, passing the type and address, and closes this one.
                if (device.getName() != null && device.getName().contains("Sinocare")) {
                    Intent intent = new Intent(SearchSinocareAndBeneCheckActivity.this, BloodSugarOnMeasureActivity.class);
                    intent.putExtra("type", deviceType);
                    intent.putExtra("BtAddress", device.getAddress());
                    startActivity(intent);
                    // Finishing pauses this screen, and onPause calls stopScan, which ends the SDK
                    // scan.
                    finish();
                    ProgressDialogUtil.dismiss();
                }
            }

            @Override
            public void getData(BluetoothDevice device, byte[] data2) {

            }

            @Override
            public void complete() {
                alreadyStartScan = false;
                // A match finishes this screen, so a scan that ends while it is still open found
                // nothing: the search dialog closes and the user is told.
                if (!isFinishing()) {
                    ProgressDialogUtil.dismiss();
                    XToast.warning(SearchSinocareAndBeneCheckActivity.this, "未搜索到设备", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LogUtils.d("查找经典蓝牙", "开始扫描");
        alreadyStartScan = true;
    }

    /**
     * Stops both scan paths and resets the hint, so it is safe to call whichever path is running.
     */
    protected void stopScan() {
        // On Android 12 and up, the adapter and scanner calls below need the new Bluetooth
        // permissions, so without them nothing is stopped.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtil.android12BluetoothHavePermission(this)) {
                return;
            }
        }
        MulticriteriaSDKManager.stopScan();
        MulticriteriaSDKManager.finishAll();
        activityBinding.noteTvBeneCheck.setText("请开启设备，并点击图标开始搜索设备");
        // The LE scanner is only stopped while the adapter is on; mScanCallback must be the same
        // object passed to startScan.
        if (mBLEScanner != null && _bluetooth.isEnabled()) {
            mBLEScanner.stopScan(mScanCallback);
        }
        if (_bluetooth.isDiscovering()) {
            _bluetooth.cancelDiscovery();
        }
        if (mHandler != null){
            // Cancels the pending 15 s timeout, so a match or a pause does not later pop up the
            // no-device dialog.
            mHandler.removeCallbacks(stopScanBeneCheck);
        }
    }

    /**
     * Reads the launch extras and hides the hint text that belongs to the other path.
     */
    private void initBtData()
    {
        snDeviceType=8;
        snDevice = new SNDevice(snDeviceType);

        String type = getIntent().getStringExtra("type");
        deviceType=type;
        // With no "type" extra, neither hint is hidden and mHandler and measureType stay null.
        if (type != null) {
            switch (type) {
                case "Sinocare":
                    activityBinding.noteTvBeneCheck.setVisibility(View.GONE);
                    break;
                case "BeneCheck":
                    activityBinding.noteTv.setVisibility(View.GONE);
                    mHandler=new Handler();
                    // measureType ("bloodSugar", "niaoSuan" or "bloodFat") is only read on the BLE
                    // path; it picks the title, history screen, manual entry dialog and measuring
                    // screen.
                    measureType = getIntent().getStringExtra("measureType");
                    break;
            }
        }
    }

    private void setView()
    {
        // The title-bar button opens the history list that matches the current measurement; on the
        // SDK path it is always blood sugar history.
        setRightBtn(view -> {
            Intent intent = new Intent();
            if (deviceType.equals("BeneCheck")) {
                switch (measureType){
                    case "bloodSugar":
                        intent.setClass(this, BloodSugarHistoryListActivity.class);
                        startActivity(intent);
                        break;
                    case "niaoSuan":
                        intent.setClass(this, NiaosuanHistoryListActivity.class);
                        startActivity(intent);
                        break;
                    case "bloodFat":
                        intent.setClass(this, BloodFatHistoryListActivity.class);
                        startActivity(intent);
                        break;
                }
            }else
            {
                intent.setClass(this, BloodSugarHistoryListActivity.class);
                startActivity(intent);
            }
        });

        if (deviceType.equals("BeneCheck")) {
            switch (measureType){
                case "bloodSugar":
                    setTitleBar("搜索百捷血糖设备");
                    break;
                case "niaoSuan":
                    setTitleBar("搜索百捷尿酸设备");
                    break;
                case "bloodFat":
                    setTitleBar("搜索百捷胆固醇设备");
                    break;
            }
        }else
        {
            setTitleBar("搜索三诺血糖仪");
        }
        ScreenUtils screenUtils=new ScreenUtils(SearchSinocareAndBeneCheckActivity.this);
        // Sizes the search icon as a square one seventh of the usable height; for example, 2240 px
        // minus a 140 px navigation bar gives 2100 / 7 = 300 px per side.
        double screenHeight = screenUtils.dm.heightPixels-screenUtils.getNavigationBarHeightIfRoom();
        screenUtils.setViewParam(activityBinding.searchBluetoothIb, (int) (screenHeight / 7.0),(int) (screenHeight / 7.0));
        activityBinding.searchBluetoothIb.setOnClickListener(view -> {
            startScan();
        });

        // Manual entry: each dialog returns a value string and a meal state, which are put into a
        // model and sent to the result screen with canStorage set to true.
        activityBinding.editBloodPressure.setOnClickListener(v -> {
            if (deviceType.equals("BeneCheck")) {
                switch (measureType) {
                    case "bloodSugar":
                        createBloodSugarEditDialog();
                        break;
                    case "niaoSuan":
                        EditNiaoSuanDialog niaoSuanDialog = new EditNiaoSuanDialog(this);
                        niaoSuanDialog.setNiaoSuanEditCallBack((value, state) -> {
                            Intent intent = new Intent(this, NiaoSuanMeasureResultActivity.class);
                            NiaoSuanModel niaoSuanModel = new NiaoSuanModel();
                            // Only the two listed states set a target; any other state sends a
                            // model with neither field set.
                            switch (state) {
                                case "餐前":
                                    niaoSuanModel.setTargetBefore(Double.parseDouble(value));
                                    break;
                                case "餐后2h":
                                    niaoSuanModel.setTargetAfter(Double.parseDouble(value));
                                    break;
                            }
                            intent.putExtra("niaoSuanResult", niaoSuanModel);
                            intent.putExtra("canStorage", true);
                            startActivity(intent);
                        });
                        niaoSuanDialog.show();
                        break;
                    case "bloodFat":
                        EditBloodFatDialog bloodFatDialog = new EditBloodFatDialog(this);
                        bloodFatDialog.setBloodFatEditCallBack((value, state) -> {
                            Intent intent = new Intent(this, BloodFatMeasureResultActivity.class);
                            BloodFatModel bloodFatModel = new BloodFatModel();
                            switch (state) {
                                case "餐前":
                                    bloodFatModel.setTargetBefore(Double.parseDouble(value));
                                    break;
                                case "餐后2h":
                                    bloodFatModel.setTargetAfter(Double.parseDouble(value));
                                    break;
                            }
                            intent.putExtra("bloodFatResult", bloodFatModel);
                            intent.putExtra("canStorage", true);
                            startActivity(intent);
                        });
                        bloodFatDialog.show();
                        break;
                }
            } else {
                createBloodSugarEditDialog();
            }
        });
    }

    /**
     * Shared by both paths for typing in a blood sugar value; the chosen meal slot decides which
     * of the seven model fields gets the value.
     */
    private void createBloodSugarEditDialog() {
        EditBloodSugarDialog editBloodSugarDialog = new EditBloodSugarDialog(this);
        editBloodSugarDialog.setBloodSugarEditCallBack((value, state) -> {
            BloodSugarModel bloodSugarModel = new BloodSugarModel();
            switch (state) {
                case "早餐前":
                    bloodSugarModel.setBreakfastBefore(Double.parseDouble(value));
                    break;
                case "早餐后":
                    bloodSugarModel.setBreakfastLater(Double.parseDouble(value));
                    break;
                case "午餐前":
                    bloodSugarModel.setLaunchBefore(Double.parseDouble(value));
                    break;
                case "午餐后":
                    bloodSugarModel.setLaunchLater(Double.parseDouble(value));
                    break;
                case "晚餐前":
                    bloodSugarModel.setDinnerBefore(Double.parseDouble(value));
                    break;
                case "晚餐后":
                    bloodSugarModel.setDinnerLater(Double.parseDouble(value));
                    break;
                case "睡觉前":
                    bloodSugarModel.setSleepBefore(Double.parseDouble(value));
                    break;
            }
            // The model is stamped with today's date as day only, for example 2024-03-05 style,
            // with no time part.
            bloodSugarModel.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            Intent intent = new Intent(this, BloodSugarMeasureResultActivity.class);
            intent.putExtra("bloodSugarResult", bloodSugarModel);
            intent.putExtra("canStorage", true);
            startActivity(intent);
        });
        editBloodSugarDialog.show();
    }

    /**
     * Entry point for every search attempt, and the point the enable-Bluetooth result re-enters
     * after the adapter is turned on.
     */
    private void startScan() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtil.android12BluetoothHavePermission(this)) {
                // Asks for the Android 12 Bluetooth permissions; the grant is handled in the
                // request code 120 branch of onRequestPermissionsResult, which resumes at the same
                // point.
                PermissionUtil.android12BluetoothPermissionRequest(this);
                return;
            } else {
                if (deviceType.equals("BeneCheck")) {
                    openBlueTooth();
                }else
                {
                    sinaCareSDKCheck();
                }

            }
        } else {
            // Below Android 12, BLE scanning needs location, so the BLE path checks location
            // service first.
            if (deviceType.equals("BeneCheck")) {
                checkGPSOpen();
            }else
            {
                sinaCareSDKCheck();
            }

        }
    }

    /**
     * Authenticates the SDK once per process, then continues to Bluetooth (Android 12 and up) or
     * to the location checks (older versions).
     */
    private void sinaCareSDKCheck()
    {
        // Static flag, so a later screen or a retry skips authentication once it has succeeded.
        if(!StaticParams.alreadyInitBloodSugarSDK) {
            ProgressDialogUtil.showProgressDialog(this, "鉴权中...");
            MulticriteriaSDKManager.initAndAuthentication(this.getApplication(),authStatus -> {
                LogUtils.d("bloodSugarTest", authStatus.getMsg());
                // Success is detected by exact comparison with the SDK's message text.
                if (authStatus.getMsg().equals("SDK鉴权成功")) {
                    StaticParams.alreadyInitBloodSugarSDK=true;
                    // Continues on the UI thread because the next steps show dialogs and start
                    // scans.
                    runOnUiThread(() -> {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            openBlueTooth();

                        }else
                        {
                            checkGPSOpen();
                        }
                    });
                } else {
                    runOnUiThread(() -> new ChoiceCustomDialog.Builder(this).setItems(new String[]{"确定"}).setTitle(authStatus.getMsg() + "，" + "请联系开发人员，QQ：10000000，微信：13800000000").create().show());
                }
                // Closes the authentication progress dialog whatever the outcome.
                ProgressDialogUtil.dismiss();
            });
        }else
        {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                openBlueTooth();
            }else
            {
                checkGPSOpen();
            }
        }
    }

    /**
     * Last step of the chain: either asks to enable the adapter, or shows the searching dialog and
     * starts the scan for the current path.
     */
    private void openBlueTooth() {
        if (!_bluetooth.isEnabled()) {
            // The launcher's Integer input is ignored by OpenBluetoothContract.createIntent.
            openBluetoothResultLauncher.launch(250);
        } else {
            ProgressDialogUtil.showProgressDialog(this,"正在搜索设备...");
            if (deviceType.equals("BeneCheck")) {
                scanBeneCheckDevice();
            } else {
                // Passes true only when the SDK device's Bluetooth type is described as one of the
                // two low-energy kinds.
                scanBlueTooth(snDevice.getSnBoothType().getDesc().equals("低功耗蓝牙") || snDevice.getSnBoothType().getDesc().equals("无需连接的低功耗蓝牙"));
            }

        }
    }

    /**
     * Wraps the system enable-Bluetooth request so its answer comes back as a Boolean.
     */
    static class OpenBluetoothContract extends ActivityResultContract<Integer, Boolean> {

        @Override
        public Intent createIntent(@NonNull Context context, Integer input) {
            return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }

        @Override
        public Boolean parseResult(int i, @Nullable Intent intent) {
            // Any result other than RESULT_OK, including the user cancelling, counts as refused.
            return i == AppCompatActivity.RESULT_OK;
        }
    }

    /**
     * Registered while the object is being built, because activity result launchers must be
     * registered before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Integer> openBluetoothResultLauncher =
            registerForActivityResult(new OpenBluetoothContract(), result -> {
                if (result) {

                    XToast.success(this,"蓝牙已打开", Toast.LENGTH_SHORT).show();
                    // Runs the whole startScan chain again, so the permission, authentication and
                    // location checks are repeated before scanning.
                    startScan();
                } else {
                    XToast.warning(this,"请打开蓝牙", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * If location is off, it opens system settings, and onResume picks up from there when the user
     * returns.
     */
    private void checkGPSOpen() {
        if(!GpsUtil.isOPen(this))
        {
            GpsUtil.openGPSSettings(this);
            canResume=true;
        }else
        {
            checkLocationPermission();
        }
    }

    private void checkLocationPermission() {
        // From API 23 up, both location permissions are requested and the answer arrives in
        // onRequestPermissionsResult. Otherwise Bluetooth is opened directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermissions(permissions, LOCATION_REQUEST_CODE);
        } else {
            openBlueTooth();
        }

    }

    /**
     * Starts an unfiltered BLE scan and a 15 s timeout that stopScan cancels when a device is
     * found or the screen pauses.
     */
    private void scanBeneCheckDevice() {
        activityBinding.noteTvBeneCheck.setText("正在搜索设备...");
        if(mBLEScanner==null){
            // Created once and reused, so stopScan stops the same scanner that started the scan.
            mBLEScanner = _bluetooth.getBluetoothLeScanner();
        }
        mBLEScanner.startScan(mScanCallback);

        mHandler.postDelayed(stopScanBeneCheck, 15000);
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            final BluetoothDevice device = result.getDevice();
            if (device.getName()==null){
                return;
            }
            LogUtils.d("devices",""+device.getName());
            // Matching stops all scans and the timeout, then opens the measuring screen for
            // measureType. This activity stays open, so Back returns to it.
            if (device.getName().contains("BeneCheck")) {
                stopScan();
                activityBinding.noteTvBeneCheck.setText("请开启设备，并点击图标开始搜索设备");
                Intent intent = new Intent();
                switch (measureType) {
                    case "bloodSugar":
                        intent.setClass(SearchSinocareAndBeneCheckActivity.this, BloodSugarOnMeasureActivity.class);
                        break;
                    case "bloodFat":
                        intent.setClass(SearchSinocareAndBeneCheckActivity.this, BloodFatOnMeasureActivity.class);
                        break;
                    case "niaoSuan":
                        intent.setClass(SearchSinocareAndBeneCheckActivity.this, NiaoSuanOnMeasureActivity.class);
                        break;
                }
                intent.putExtra("type", deviceType);
                intent.putExtra("BtAddress", device.getAddress());
                startActivity(intent);
                // Closes the "正在搜索设备..." dialog that openBlueTooth showed.
                ProgressDialogUtil.dismiss();
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

    };

    /**
     * Runs 15 s after scanBeneCheckDevice unless stopScan removes it first. It offers a retry. The
     * retry goes through openBlueTooth, so it starts a new scan and a new 15 s timer. The stopScan
     * call afterwards stops the BLE and SDK scans and resets the hint text.
     */
    private final Runnable stopScanBeneCheck = () -> {
        ProgressDialogUtil.dismiss();
        new ConfirmDialog.Builder(this)
                .setTitle("未搜索到设备，是否重新搜索？")
                .setConfirmText("重新搜索")
                .setOnClickAction(this::openBlueTooth)
                .create().show();
        stopScan();
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            // PermissionUtil.checkPermission decides whether everything was granted and is given
            // the message about location being required.
            if (PermissionUtil.checkPermission(SearchSinocareAndBeneCheckActivity.this, permissions, grantResults, "蓝牙搜索需要位置权限，请允许使用位置权限！")) {
                openBlueTooth();
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            switch (requestCode) {
                case 120:
                    // Same continuation as startScan's granted branch: the BLE path goes to
                    // openBlueTooth and the SDK path to authentication.
                    if (PermissionUtil.android12BluetoothGetPermission(SearchSinocareAndBeneCheckActivity.this, grantResults, "请允许app使用蓝牙！")) {
                        if (deviceType.equals("BeneCheck")) {
                            openBlueTooth();
                        }else
                        {
                            sinaCareSDKCheck();
                        }
                    }
                    break;
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every scan whenever the screen leaves the foreground, including when a measuring
        // screen opens over it.
        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
