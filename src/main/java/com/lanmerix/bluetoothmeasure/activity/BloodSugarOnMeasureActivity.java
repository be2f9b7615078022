/*
 * Runs one blood-sugar measurement from a Bluetooth meter and hands the reading to the result
 * screen. The "type" extra picks one of two paths: the Sinocare SDK callbacks, or a direct GATT
 * connection that subscribes to notifications and decodes 20-byte packets. Both paths end in
 * measureComplete, which stores the value under the meal period held in index and then tears down
 * every connection. That period starts from the hour of day through autoSetTime and can be changed
 * by tapping a button. A one-second counter starts once a connection succeeds and is paused and
 * resumed with the activity's lifecycle.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodSugarOnMeasureBinding;
import com.lanmerix.bluetoothmeasure.model.BloodSugarModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.sinocare.multicriteriasdk.MulticriteriaSDKManager;
import com.sinocare.multicriteriasdk.SnCallBack;
import com.sinocare.multicriteriasdk.bean.DeviceDetectionData;
import com.sinocare.multicriteriasdk.entity.BoothDeviceConnectState;
import com.sinocare.multicriteriasdk.entity.DeviceDetectionState;
import com.sinocare.multicriteriasdk.entity.SNDevice;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class BloodSugarOnMeasureActivity extends BaseActivity<ActivityBloodSugarOnMeasureBinding> {

    /**
     * Holds the single Sinocare device; the same list is used both to connect and for every later
     * disconnect call.
     */
    private final List<SNDevice> snDevices = new ArrayList<>();
    private BluetoothGatt bluetoothGatt;
    private final List<TextView> buttons = new ArrayList<>();
    /**
     * Selected meal period from 0 to 6, in the same order as buttons; it is set only by
     * MyOnclickListener and read by measureComplete.
     */
    private int index = 0;
    private int second = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * runnables posted from Bluetooth callback threads still update views on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Lets the Sinocare "connected" state start the counter only once; a repeated state-2 callback
     * would otherwise post a second chain and make the counter tick twice per second.
     */
    private boolean canPost = true;
    /**
     * Volatile because the GATT callback thread sets it while onResume reads it on the UI thread.
     */
    private volatile boolean timerStarted = false;

    private final UUID mServiceUUID = UUID.fromString("00001000-0000-1000-8000-00805F9B34FB");
    private final UUID mCharacteristicUUID = UUID.fromString("00001002-0000-1000-8000-00805F9B34FB");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String deviceType;

        setTitleBar("血糖测量");
        deviceType = getIntent().getStringExtra("type");
        setView();


        // A missing "type" extra throws here; a type matching neither case starts no connection
        // and leaves only the waiting screen.
        Objects.requireNonNull(deviceType);
        switch (deviceType) {
            case "BeneCheck" -> startConnectBeneCheck();
            case "Sinocare" -> startConnect();
        }
    }

    @Override
    protected ActivityBloodSugarOnMeasureBinding getViewBinding() {
        return ActivityBloodSugarOnMeasureBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (timerStarted) {
            handler.removeCallbacks(runnable);
            // removeCallbacks comes first so a resume never runs two self-reposting chains at
            // once; counting resumes one second later.
            handler.postDelayed(runnable, 1000);
        }
    }

    private void setView() {
        startAnim();
        TextUtil.setBoldText(activityBinding.connectDeviceName, activityBinding.connectStatus);

        // The title-bar back button ends the SDK session the same way as the hardware back key in
        // onKeyDown.
        baseBinding.btnBack.setOnClickListener(v -> {
            MulticriteriaSDKManager.disConectDevice(snDevices);
            MulticriteriaSDKManager.finishAll();
            finish();
        });
        activityBinding.breakfastBefore.setOnClickListener(new MyOnclickListener(0));
        activityBinding.breakfastLater.setOnClickListener(new MyOnclickListener(1));
        activityBinding.launchBefore.setOnClickListener(new MyOnclickListener(2));
        activityBinding.launchLater.setOnClickListener(new MyOnclickListener(3));
        activityBinding.dinnerBefore.setOnClickListener(new MyOnclickListener(4));
        activityBinding.dinnerLater.setOnClickListener(new MyOnclickListener(5));
        activityBinding.sleepBefore.setOnClickListener(new MyOnclickListener(6));

        // Buttons are added in listener index order, so buttons.get(i) is the button whose
        // listener carries index i.
        buttons.add(activityBinding.breakfastBefore);
        buttons.add(activityBinding.breakfastLater);
        buttons.add(activityBinding.launchBefore);
        buttons.add(activityBinding.launchLater);
        buttons.add(activityBinding.dinnerBefore);
        buttons.add(activityBinding.dinnerLater);
        buttons.add(activityBinding.sleepBefore);

        // Must run after the listeners and buttons list are set up, because it selects a period
        // through performClick, which relies on both.
        autoSetTime();

    }


    public void startAnim() {
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        scaleAnim.setInterpolator(lin);
        activityBinding.imgAnim.startAnimation(scaleAnim);
    }


    private void startConnect() {
        // Builds the device from the intent's "BtAddress" extra; with a null address the SDK
        // receives a device without one.
        SNDevice device = new SNDevice(8, getIntent().getStringExtra("BtAddress"));
        snDevices.add(device);
        MulticriteriaSDKManager.startConnect(snDevices, new SnCallBack() {
            @Override
            public void onDataComing(SNDevice snDevice, DeviceDetectionData deviceDetectionData) {
                LogUtils.d("TAG", "onDataComing: ------snDevice---" + snDevice.toString());
                LogUtils.d("TAG", "onDataComing: -----data----" + deviceDetectionData.toString());

                // Takes the three characters at offsets 81 to 83 of the data object's string form
                // and parses them as a double, so any other string layout throws here.
                double value = Double.parseDouble(deviceDetectionData.toString().substring(81, 84));
                measureComplete(value);
            }

            @Override
            public void onDetectionStateChange(SNDevice snDevice, DeviceDetectionState deviceDetectionState) {

            }

            @Override
            public void onDeviceStateChange(SNDevice snDevice, BoothDeviceConnectState boothDeviceConnectState) {
                LogUtils.d("TAG", "onDeviceStateChange: -----snDevice----" + boothDeviceConnectState.getmState());
                switch (boothDeviceConnectState.getmState()) {
                    case 0: //连接断开
                        XToast.error(BloodSugarOnMeasureActivity.this, "血糖仪连接断开", Toast.LENGTH_SHORT).show();
                        MulticriteriaSDKManager.disConectDevice(snDevices);
                        MulticriteriaSDKManager.finishAll();
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        finish();
                        break;
                    case 2: //连接成功
                        activityBinding.connectDeviceName.setText("已连接设备，等待设备测试完成...");
                        activityBinding.connectStatus.setVisibility(View.VISIBLE);
                        // Resets the counter to zero before the first tick shows 1.
                        if (canPost) {
                            second = 0;
                            timerStarted = true;
                            handler.post(runnable);
                            canPost = false;
                        }
                        break;
                    // Only relabels the status text; the counter keeps running.
                    case 4:
                        activityBinding.connectDeviceName.setText("开始测试");
                        activityBinding.connectStatus.setText("等待设备测试完成...");
                        break;
                }
            }
        });
        MulticriteriaSDKManager.onResume();
    }

    private void startConnectBeneCheck() {
        String address = getIntent().getStringExtra("BtAddress");
        if (address == null) {
            XToast.error(this, "获取蓝牙设备失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice throws for a malformed address rather than returning null.
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);

        if (bluetoothDevice == null) {
            XToast.error(this, "连接失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // autoConnect false makes a direct connection attempt; every callback below runs off the
        // UI thread, so view changes go through runOnUiThread or handler.
        bluetoothGatt = bluetoothDevice.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    // Service discovery finishes in onServicesDiscovered, which subscribes to the
                    // data characteristic.
                    gatt.discoverServices();
                    timerStarted = true;
                    // Unlike the Sinocare path there is no canPost check, so each connected
                    // callback posts another counter chain.
                    handler.post(runnable);
                    runOnUiThread(() -> {
                        activityBinding.connectDeviceName.setText("连接成功");
                        activityBinding.connectStatus.setVisibility(View.VISIBLE);
                        activityBinding.connectStatus.setText("请开始测试");
                    });
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    // 回调在蓝牙线程中执行，提示需在主线程显示
                    runOnUiThread(() ->
                            XToast.error(BloodSugarOnMeasureActivity.this, "设备已断开", Toast.LENGTH_SHORT).show());
                    // Closing the GATT object releases the connection before the screen is
                    // finished.
                    gatt.close();
                    finish();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    BluetoothGattService service = gatt.getService(mServiceUUID);
                    if (service != null) {

                        BluetoothGattCharacteristic characteristic =
                                service.getCharacteristic(mCharacteristicUUID);
                        // Enables local delivery to onCharacteristicChanged, while the descriptor
                        // writes below ask the meter to send notifications; if the service is
                        // missing, nothing is subscribed and no reading ever arrives.
                        gatt.setCharacteristicNotification(characteristic, true);

                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                        }
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    characteristic.getValue();
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                String deviceData = bytesToHex(characteristic.getValue());

                // Packets that are not exactly 20 bytes, shown as 40 hex characters, are ignored.
                if (deviceData.length() == 40) {
                    // 第 5 个字节为 41 时表示血糖数据
                    if (!deviceData.startsWith("41", 8)) {
                        // Any 20-byte packet that is not a glucose packet ends the session and
                        // closes the screen.
                        gatt.close();
                        runOnUiThread(() -> {
                            XToast.warning(BloodSugarOnMeasureActivity.this, "请插入血糖试纸", Toast.LENGTH_SHORT).show();
                            finish();
                        });
                        return;
                    }
                    // 低字节在前，单位 mg/dL，除以 18 换算为 mmol/L
                    String result = deviceData.substring(36, 38) + deviceData.substring(34, 36);
                    double value = (double) Integer.parseInt(result, 16) / 18;
                    // Rounds half-up to one decimal, so 130 / 18 = 7.222 becomes 7.2 and 6.05
                    // becomes 6.1.
                    BigDecimal bd = new BigDecimal(value);
                    double doubleValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                    measureComplete(doubleValue);
                    // The connection has already been closed by measureComplete, which closes the
                    // same GATT object held in bluetoothGatt.
                    gatt.close();
                }
            }
        });
    }

    /**
     * Masking with 0xFF stops negative bytes from sign-extending, so the byte -1 becomes "FF" and
     * not an index error. The output is uppercase and twice the input length, and an empty array
     * gives an empty string.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private void measureComplete(double value) {
        // The model records only today's date in the form yyyy-MM-dd, without a time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        BloodSugarModel bloodSugarModel = new BloodSugarModel();
        bloodSugarModel.setDate(sdf.format(date));

        // Only the field for the selected period is set; the other six are left at whatever
        // defaults the model has.
        switch (index) {
            case 0:
                bloodSugarModel.setBreakfastBefore(value);
                break;
            case 1:
                bloodSugarModel.setBreakfastLater(value);
                break;
            case 2:
                bloodSugarModel.setLaunchBefore(value);
                break;
            case 3:
                bloodSugarModel.setLaunchLater(value);
                break;
            case 4:
                bloodSugarModel.setDinnerBefore(value);
                break;
            case 5:
                bloodSugarModel.setDinnerLater(value);
                break;
            case 6:
                bloodSugarModel.setSleepBefore(value);
                break;
        }

        Intent intent = new Intent(this, BloodSugarMeasureResultActivity.class);
        intent.putExtra("bloodSugarResult", bloodSugarModel);
        // Tells the result screen that this reading comes from a new measurement.
        intent.putExtra("canStorage", true);
        startActivity(intent);
        // 清理所有连接
        MulticriteriaSDKManager.disConectDevice(snDevices);
        MulticriteriaSDKManager.finishAll();
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        finish();
    }


    /**
     * Each run adds one second to the counter, shows it and schedules itself again, so it keeps
     * going until removeCallbacks is called in onPause, on disconnect or in onDestroy.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            second++;
            activityBinding.tvTime.setText(second + "");
            handler.postDelayed(runnable, 1000);
        }
    };


    /**
     * Each button gets its own listener carrying a fixed period index; a click copies that index
     * into the activity and marks just that button as selected.
     */
    private class MyOnclickListener implements View.OnClickListener {

        private final int index;

        MyOnclickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            BloodSugarOnMeasureActivity.this.index = index;
            for (int i = 0; i < buttons.size(); i++) {
                if (index == i) {
                    // The tag records which button is selected as the strings "true" and "false".
                    buttons.get(i).setTag("true");
                    buttons.get(i).setTextColor(ContextCompat.getColor(BloodSugarOnMeasureActivity.this, R.color.white));
                    buttons.get(i).setBackgroundResource(R.drawable.table_fang_pink_full);
                } else {
                    buttons.get(i).setTag("false");
                    buttons.get(i).setTextColor(ContextCompat.getColor(BloodSugarOnMeasureActivity.this, R.color.common_content_text));
                    buttons.get(i).setBackgroundResource(R.drawable.table_fang_grey);
                }
            }

            // Indexes 0, 2 and 4 are the before-meal periods and share one target range; the
            // after-meal periods and before-sleep share the other.
            switch (index) {
                case 0, 2, 4 -> activityBinding.sugarControllerTv.setText("控糖目标：3.2-5.3mmol/L");
                case 1, 3, 5, 6 -> activityBinding.sugarControllerTv.setText("控糖目标：4.3-6.7mmol/L");
            }
        }
    }


    private void autoSetTime() {
        // "HH" gives a 24-hour value from 00 to 23, so parseInt always gets a whole hour, for
        // example 21 for 9 PM, which lands on sleepBefore.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String time = sdf.format(new Date());

        int hour = Integer.parseInt(time);
        if (hour <= 8) {//0-8 点为早餐前
            activityBinding.breakfastBefore.performClick();
        } else if (hour < 10) {//9 点为早餐后
            activityBinding.breakfastLater.performClick();
        } else if (hour < 11) {//10 点为午餐前
            activityBinding.launchBefore.performClick();
        } else if (hour < 16) {//11-15 点为午餐后
            activityBinding.launchLater.performClick();
        } else if (hour < 17) {//16 点为晚餐前
            activityBinding.dinnerBefore.performClick();
        } else if (hour < 21) {//17-20 点为晚餐后
            activityBinding.dinnerLater.performClick();
        } else {
            activityBinding.sleepBefore.performClick();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after ending the SDK session; a GATT connection is closed later,
        // in onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MulticriteriaSDKManager.disConectDevice(snDevices);
            MulticriteriaSDKManager.finishAll();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // Stops the counter whenever the screen leaves the foreground. onResume restarts it once
        // it has started.
        super.onPause();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs for every exit path: the counter stops, the SDK session ends and the GATT
        // connection closes if one was opened.
        activityBinding.imgAnim.clearAnimation();
        handler.removeCallbacks(runnable);
        MulticriteriaSDKManager.disConectDevice(snDevices);
        MulticriteriaSDKManager.finishAll();
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }

    }


}
