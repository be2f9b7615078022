/*
 * Searches for nearby Bluetooth devices in one of two modes, classic discovery (SPP) or BLE
 * scanning, chosen by a radio group whose choice is stored as "true"/"false" strings under the
 * keys "spp" and "ble" in the "config" preferences. A tap on the search button runs a permission
 * chain that differs by API level (Bluetooth permissions on 31+, otherwise GPS then location),
 * then turns Bluetooth on if needed, and finally starts or stops whichever scan the stored mode
 * selects. Found devices arrive from a BLE ScanCallback or from ACTION_FOUND broadcasts and go
 * into three parallel lists that share one index. BLE names reach the visible list through the
 * main-thread handler. Tapping a row stops both scans and opens ConnectFetalMonitorActivity with
 * the device and a "device_type" extra.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.FetalHelpView;
import com.lanmerix.bluetoothmeasure.databinding.ActivitySearchFetalMonitorBinding;
import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.adapter.BLAdapter;
import com.lanmerix.bluetoothmeasure.utils.GpsUtil;
import com.lanmerix.bluetoothmeasure.utils.PermissionUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 胎心仪蓝牙搜索界面
 */


public class SearchFetalActivity extends BaseActivity<ActivitySearchFetalMonitorBinding> implements View.OnClickListener {
    /**
     * 蓝牙适配器
     */
    private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    //spp和ble蓝牙设备合集
    private List<BluetoothDevice> deviceBt;
    /**
     * 搜索BLE状态
     */
    private boolean searchingFlagBLE = false;
    /**
     * True while classic discovery is running; startScanBlueTooth reads it to decide between
     * starting and stopping, so the search button acts as a toggle.
     */
    private boolean searchingFlagSPP = false;
    /**
     * Result of the last scan-record pattern check, shared by both BLE callbacks and the
     * ACTION_FOUND receiver.
     */
    private boolean isBleSate = false;

    /**
     * Names shown by the ListView. Entries line up by index with deviceBt and isBleList, so all
     * three must be appended together and cleared together.
     */
    private ArrayList<String> bluetoothsList;
    private BLAdapter listAdapter;
    private AnimationDrawable frameAnimation = null;

    /**
     * Handler message codes. FIND_SPP_DEVICE starts classic discovery, and FIND_BLE_DEVICE carries
     * a BluetoothDevice whose name is appended to the list.
     */
    private static final int FIND_SPP_DEVICE = 1;
    private static final int FIND_BLE_DEVICE = 2;

    /**
     * Copies of the stored mode flags, refreshed from preferences before each use rather than kept
     * in sync with the radio group.
     */
    private String sppStatus;
    private String bleStatus;
    private String isble = null;

    /**
     * Per-row "true"/"false" strings from the scan-record check, indexed like deviceBt.
     */
    private ArrayList<String> isBleList;
    /**
     * Request code that ties the location permission request to its branch in
     * onRequestPermissionsResult.
     */
    private final int LOCATION_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("搜索胎心仪");
        getContentView().setBackgroundColor(ContextCompat.getColor(this, R.color.grey_background));
        //开辟存储蓝牙设备内存
        deviceBt = new ArrayList<>();
        bluetoothsList = new ArrayList<>();
        isBleList = new ArrayList<>();

        activityBinding.searchBluetoothIb.setOnClickListener(this);

        // Writes the default mode when the SPP button starts checked. Otherwise the stored values
        // from an earlier session, or null on first run, stay in effect until the user changes the
        // radio group.
        if (activityBinding.rbSpp.isChecked()) {
            saveSPPStatus(SearchFetalActivity.this, "true");
            saveBLEStatus(SearchFetalActivity.this, "false");
        }
        activityBinding.radiogroup.setOnCheckedChangeListener(mradiogroup);
        activityBinding.helpBtn.setOnClickListener(view -> {
            FetalHelpView helpDialog = new FetalHelpView(this,R.style.DialogTheme);
            helpDialog.setOnCancelListener(DialogInterface::dismiss);
            Window win = helpDialog.getWindow();
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.dialog_menu_animStyle);
            //弹窗与边界保持一致
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            helpDialog.show();
            ImageView helpImage = helpDialog.findViewById(R.id.help_img);
            ScreenUtils screenUtils = new ScreenUtils(this);
            // The image height follows the screen width by the fixed ratio 7315/962. It is
            // computed in int, multiplying before dividing, so a 1080 px width gives 1080*7315/962
            // = 8212 px.
            screenUtils.setViewParam(helpImage,screenUtils.dm.widthPixels,screenUtils.dm.widthPixels*7315/962);
        });
        initListView();

        ScreenUtils screenUtils = new ScreenUtils(this);
        // Usable height is the screen height minus the navigation bar. For example, 2340 - 120 =
        // 2220, so the search button becomes 2220/7 = 317 px square.
        double realSize = screenUtils.dm.heightPixels-screenUtils.getNavigationBarHeightIfRoom();
        LogUtils.d("realSize",realSize+" - "+screenUtils.getNavigationBarHeightIfRoom());
        screenUtils.setViewParam(activityBinding.searchBluetoothIb, (int) (realSize / 7),  (int) (realSize / 7));
        // The receiver stays registered until onDestroy, so classic discovery results are
        // delivered for the whole life of the screen.
        regesiterBroadcastReceiver();
    }

    @Override
    protected ActivitySearchFetalMonitorBinding getViewBinding() {
        return ActivitySearchFetalMonitorBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    /**
     * Set only when the user is sent to the location settings screen, so the next onResume
     * re-checks GPS once on return and then clears the flag.
     */
    private boolean canResume = false;
    @Override
    public void onResume() {
        super.onResume();
        if(canResume){
            if (GpsUtil.isOPen(this)) {
                checkLocationPermission();
            } else {
                XToast.warning(this, "位置服务未打开！",Toast.LENGTH_LONG).show();
            }
            canResume = false;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_bluetooth_ib) {
            // On API 31+ the location and GPS checks are skipped and only the Bluetooth runtime
            // permissions are needed. Older versions require location services on and location
            // permission before scanning.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(PermissionUtil.android12BluetoothHavePermission(this)){
                    openBlueTooth();
                }else{
                    PermissionUtil.android12BluetoothPermissionRequest(this);
                }
            } else {
                checkGPSOpen();
            }
        }
    }

    /**
     * listview初始化
     */
    private void initListView() {
        listAdapter = new BLAdapter(this, bluetoothsList);
        activityBinding.searchList.setAdapter(listAdapter);
        activityBinding.searchList.setOnItemClickListener((parent, view, position, id) -> {
            // The row position indexes deviceBt and isBleList directly, which holds only while the
            // three lists are appended and cleared in step.
            BluetoothDevice device = deviceBt.get(position);
            sppStatus = getSPPStatus(SearchFetalActivity.this);
            bleStatus = getBLEStatus(SearchFetalActivity.this);
            isble = isBleList.get(position);
            LogUtils.e(sppStatus + "-" + bleStatus);

            // Both flags are checked in turn. The radio listener always stores one "true" and one
            // "false", so normally exactly one activity is started with the matching device_type.
            if ((bleStatus != null && bleStatus.equals("true"))) {
                Intent intentble = new Intent(this, ConnectFetalMonitorActivity.class);
                intentble.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
                intentble.putExtra("device_type", "ble");
                startActivity(intentble);
            }

            if ((sppStatus != null && sppStatus.equals("true"))) {
                Intent intent = new Intent(this, ConnectFetalMonitorActivity.class);
                intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
                intent.putExtra("device_type", "spp");
                startActivity(intent);
            }
            //停止搜索
            stopScanBLE();
            stopScanSPP();
        });
    }

    /**
     * Switching mode stops the scan of the other mode and empties the list, so rows found under
     * one transport are never opened under the other.
     */
    private final RadioGroup.OnCheckedChangeListener mradiogroup = (group, checkedId) -> {
        if (checkedId == activityBinding.rbSpp.getId()) {
            stopScanBLE();
            clearBlueList();
            if (activityBinding.rbSpp.isChecked()) {
                saveSPPStatus(SearchFetalActivity.this, "true");
                saveBLEStatus(SearchFetalActivity.this, "false");
            } else {
                saveSPPStatus(SearchFetalActivity.this, "false");
                saveBLEStatus(SearchFetalActivity.this, "true");
            }
        } else if (checkedId == activityBinding.rbBle.getId()) {
            stopScanSPP();
            clearBlueList();
            if (activityBinding.rbBle.isChecked()) {
                saveBLEStatus(SearchFetalActivity.this, "true");
                saveSPPStatus(SearchFetalActivity.this, "false");
            } else {
                saveBLEStatus(SearchFetalActivity.this, "false");
                saveSPPStatus(SearchFetalActivity.this, "true");
            }
        }
    };

    /**
     * Starts the LE scan first, then clears the list. Clearing also drops any queued
     * FIND_BLE_DEVICE messages from an earlier scan.
     */
    public void startScanBLE() {
        scanLeDevice(true);
        searchingFlagBLE = true;
        startAnimation();
        activityBinding.noteTv.setText(getResources().getString(R.string.searching_bluetooth));
        //清空显示
        clearBlueList();
    }

    /**
     * 停止搜索BLE
     */
    public void stopScanBLE() {
        scanLeDevice(false);
        searchingFlagBLE = false;
        stopAnimation();
        activityBinding.noteTv.setText(getResources().getString(R.string.bluetooth_list_look));
    }

    /**
     * 开启搜索SPP
     */
    public void startScanSPP() {
        startAnimation();
        activityBinding.noteTv.setText(getResources().getString(R.string.searching_bluetooth));
        // Discovery is not started here. The message makes the handler spawn a worker thread that
        // waits for the adapter before calling startDiscovery.
        handler.sendEmptyMessage(FIND_SPP_DEVICE);
        searchingFlagSPP = true;
        //清空显示
        clearBlueList();
    }

    /**
     * 停止搜索SPP
     */
    public void stopScanSPP() {
        // Only cancels when discovery is active. Any broadcasts already queued may still add rows
        // afterwards.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        stopAnimation();
        activityBinding.noteTv.setText(getResources().getString(R.string.bluetooth_list_look));
        searchingFlagSPP = false;
    }

    public void startAnimation() {
        activityBinding.searchBluetoothIb.setBackgroundResource(R.drawable.flag);
        frameAnimation = new AnimationDrawable();
        frameAnimation = (AnimationDrawable) activityBinding.searchBluetoothIb.getBackground();
        // start() is posted to the view so that it runs after the new background has been
        // attached, which an AnimationDrawable needs before it will animate.
        activityBinding.searchBluetoothIb.post(() -> {
            if (frameAnimation != null)
                frameAnimation.start();
        });
    }

    public void stopAnimation() {
        if (frameAnimation != null)
            frameAnimation.stop();
        activityBinding.searchBluetoothIb.setBackgroundResource(R.drawable.bluetooth_btn_normal_fetal);
    }

    private void clearBlueList() {
        if (mBluetoothAdapter != null) {
            // Removing pending FIND_BLE_DEVICE messages keeps names queued before the clear from
            // being appended afterwards, which would break index alignment with deviceBt.
            handler.removeMessages(FIND_BLE_DEVICE);
            bluetoothsList.clear();
            isBleList.clear();
            deviceBt.clear();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Start and stop both pass the same scanCallback field. stopScan only ends a scan registered
     * with that exact callback object.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            if (mBluetoothAdapter != null) {
                // 蓝牙未开启时扫描器为null
                BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
                if (scanner != null)
                    scanner.startScan(scanCallback);
            }
        } else {
            if (mBluetoothAdapter != null) {
                BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
                if (scanner != null)
                    scanner.stopScan(scanCallback);
            }
        }
    }

    /**
     * Legacy LE callback. It applies the same duplicate, name and scan-record checks as
     * scanCallback, but without the connectable filter.
     */
    private final BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    String name = device.getName();
                    String address = device.getAddress();

                    if (deviceBt.contains(device)) {
                        return;
                    } else {
                        if (name != null && name.length() != 0 && address != null) {
                            deviceBt.add(device);
                            StringBuilder stringBuilder = new StringBuilder();
                            // Each byte becomes unpadded hex, so 0x05 appends "5" rather than
                            // "05". The contains check below matches against this concatenation,
                            // not against a byte-aligned dump.
                            for (byte data : scanRecord) {
                                stringBuilder.append(Integer.toHexString(data & 0xff));
                            }
                            String scanRecoreString = stringBuilder.toString();
                            isBleSate = scanRecoreString.contains("ffa8111021");
                            isBleList.add(String.valueOf(isBleSate));
                            Message message = Message.obtain();
                            message.what = FIND_BLE_DEVICE;
                            message.obj=device;
                            handler.sendMessage(message);
                        }
                    }
                }
            };

    /**
     * Filters each result and, if it passes, appends the device and its flag immediately. The name
     * is posted to the main thread so that the adapter changes on the UI thread.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // isConnectable exists only from API 26, so on older versions every result passes this
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !result.isConnectable()) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            String name = device.getName();
            String address = device.getAddress();
            ScanRecord record = result.getScanRecord();
            byte[] scanRecord;
            if (record == null) {
                return;
            } else  {
                scanRecord = record.getBytes();
            }

            // BluetoothDevice equality compares addresses, so a device that advertises repeatedly
            // is listed once. Devices with a null or empty name are skipped and never reach any
            // list.
            if (deviceBt.contains(device)) {
                return;
            } else {
                if (name != null && name.length() != 0 && address != null) {
                    deviceBt.add(device);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte data : scanRecord) {
                        stringBuilder.append(Integer.toHexString(data & 0xff));
                    }
                    String scanRecoreString = stringBuilder.toString();
                    isBleSate = scanRecoreString.contains("ffa8111021");
                    isBleList.add(String.valueOf(isBleSate));
                    Message msg= Message.obtain();
                    msg.what= FIND_BLE_DEVICE;
                    msg.obj=device;
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }
    };

    /**
     * 打开蓝牙的页面回调
     */
    private final ActivityResultLauncher<Integer> openBluetooth = registerForActivityResult(new ActivityResultContract<Integer, Boolean>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Integer integer) {
            return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // Bluetooth counts as enabled only when the system dialog returns RESULT_OK. A cancel,
            // or any other result code, gives false.
            return resultCode == Activity.RESULT_OK;
        }
    }, result -> {
        // On success the scan starts at once, so enabling Bluetooth and searching take a single
        // tap.
        if (result) {
            XToast.success(this, "蓝牙打开成功", Toast.LENGTH_SHORT).show();
            startScanBlueTooth();
        } else {
            XToast.warning(this, "请打开蓝牙", Toast.LENGTH_SHORT).show();
        }
    });

    private void openBlueTooth() {
        if (!mBluetoothAdapter.isEnabled()) {
            // createIntent ignores the Integer input, so the value passed here does not affect the
            // request.
            openBluetooth.launch(250);
        }else{
            startScanBlueTooth();
        }
    }

    private void checkGPSOpen(){
        // When location services are off, the user is sent to settings and the flow resumes in
        // onResume instead of continuing here.
        if (!GpsUtil.isOPen(this)) {
            GpsUtil.openGPSSettings(this);
            canResume = true;
        }else{
            checkLocationPermission();
        }
    }

    private void checkLocationPermission(){
        // Only API 23 and above request location at runtime here. API 22 and below go straight to
        // Bluetooth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both location permissions are requested together, and the flow continues in
            // onRequestPermissionsResult under LOCATION_REQUEST_CODE.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        } else {
            openBlueTooth();
        }
    }


    /**
     * 直接打开蓝牙
     */
    private void openBT() {
        // Enables the adapter directly, without the system dialog, and warns the user when no
        // adapter exists.
        if (mBluetoothAdapter == null) {
            XToast.warning(this, getResources().getString(R.string.open_bluetooth), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    /**
     * The handler runs on the main looper, so addToList and the adapter notification always happen
     * on the UI thread, whatever thread sent the message.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what){
            case FIND_SPP_DEVICE:
                if (mBluetoothAdapter != null) {
                    // The wait runs on a new thread because it can block for up to ten seconds. If
                    // the adapter is already enabled the loop runs zero times. If it never becomes
                    // enabled, startDiscovery is still called after ten one-second sleeps.
                    new Thread(() -> {
                        try {
                            int i = 0;
                            while (!mBluetoothAdapter.isEnabled() && i < 10) {
                                i++;
                                Thread.sleep(1000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        mBluetoothAdapter.startDiscovery();
                    }).start();
                }
                break;
            case FIND_BLE_DEVICE:
                // Only the name is shown. The device itself was already added to deviceBt by the
                // scan callback before this message was sent.
                addToList(((BluetoothDevice)msg.obj).getName());
                break;
        }
        return true;
    });

    protected void addToList(String strings) {
        bluetoothsList.add(strings);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Only ACTION_FOUND is handled in onReceive. The other three actions reach the receiver but
     * fall through without effect.
     */
    public void regesiterBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    public void unregisterBroadcastReceiver() {
        unregisterReceiver(receiver);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // 获得已经搜索到的蓝牙设备
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Accepts only classic or dual-mode devices, so LE-only devices found during
                // discovery are ignored.
                if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                    if (deviceBt.contains(device)) {
                        return;
                    } else {
                        String name = device.getName();
                        // No scan record is available here, so this row records whatever isBleSate
                        // the last BLE result left behind, which is false if none has arrived yet.
                        isBleList.add(String.valueOf(isBleSate));
                        addToList(name);
                        deviceBt.add(device);
                    }
                }
            }
        }
    };

    public void saveSPPStatus(Context context, String sppstatus) {
        // Mode 0 is MODE_PRIVATE. apply() writes to disk asynchronously, but later reads in this
        // process see the new value at once.
        SharedPreferences settings = context.getSharedPreferences("config", 0);
        //先获取Preferences的编辑器
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("spp", sppstatus);
        //最后通过编辑器对象写入数据
        editor.apply();
    }

    public String getSPPStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("config", 0);
        // Returns null when no mode has been stored yet. Callers treat null the same as "false".
        return settings.getString("spp", null);
    }

    public void saveBLEStatus(Context context, String blestatus) {
        SharedPreferences settings = context.getSharedPreferences("config", 0);
        //先获取Preferences的编辑器
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("ble", blestatus);
        //最后通过编辑器对象写入数据
        editor.apply();
    }

    public String getBLEStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("config", 0);
        return settings.getString("ble", null);
    }

    /**
     * Runs after permissions and Bluetooth enablement succeed. For each mode stored as "true" it
     * stops a running scan or starts a new one.
     */
    private void startScanBlueTooth(){
        if (mBluetoothAdapter == null) {
            XToast.warning(this, getResources().getString(R.string.open_bluetooth), Toast.LENGTH_SHORT).show();
            return;
        }
        //spp、ble搜索
        sppStatus = getSPPStatus(SearchFetalActivity.this);
        bleStatus = getBLEStatus(SearchFetalActivity.this);
        if ((sppStatus != null) && (sppStatus.equals("true"))) {
            if (searchingFlagSPP) {
                stopScanSPP();
            } else {
                startScanSPP();
            }
        }

        if ((bleStatus != null) && (bleStatus.equals("true"))) {
            if (searchingFlagBLE) {
                stopScanBLE();
            } else {
                startScanBLE();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds to enabling Bluetooth only when PermissionUtil reports the location permissions
        // as granted.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if(PermissionUtil.checkPermission(this, permissions, grantResults,"蓝牙搜索需要位置权限，请允许使用位置权限！")){
                openBlueTooth();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // Request code 120 is handled only on API 31+, for the Android 12 Bluetooth permission
            // request, and leads to the same openBlueTooth step.
            if (requestCode == 120) {
                if(PermissionUtil.android12BluetoothGetPermission(this,grantResults,"请允许app使用蓝牙！")){
                    openBlueTooth();
                }

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied whenever the screen is no longer visible, so a fresh search is
        // needed after returning.
        clearBlueList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both scans are stopped before the receiver is unregistered, which pairs with the
        // registration made in onCreate.
        stopScanBLE();
        stopScanSPP();
        unregisterBroadcastReceiver();
    }
}
