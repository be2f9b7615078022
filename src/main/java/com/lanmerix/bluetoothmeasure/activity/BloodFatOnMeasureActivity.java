/*
 * Connects to a BeneCheck meter over Bluetooth LE, waits for one 20-byte notification carrying a
 * reading, converts it to a two-decimal value and opens the result screen with it. The GATT
 * callback drives the flow: a connection starts service discovery and the seconds timer, discovery
 * enables notifications on one characteristic, and each notification is either parsed or treated
 * as a missing strip. The before/after-meal choice lives in index; autoSetTime preselects it from
 * the clock, and the buttons can change it until measureComplete reads it. The connection is
 * closed when a reading arrives, when the strip check fails, on disconnect and in onDestroy.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodFatOnMeasureBinding;
import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class BloodFatOnMeasureActivity extends BaseActivity<ActivityBloodFatOnMeasureBinding> {
    /**
     * Set once in startConnectBeneCheck. measureComplete and onDestroy test it for null because
     * the screen can finish before a connection is ever started.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Meal-choice buttons in listener order: position 0 is before meals and 1 is after, so
     * MyOnclickListener can compare its own index with the list position.
     */
    private List<TextView> buttons = new ArrayList<>();
    /**
     * Selected meal slot, 0 before and 1 after. MyOnclickListener writes it and measureComplete
     * reads it to choose which model field gets the reading.
     */
    private int index = 0;

    private int second = 0;  //记录耗时多少秒

    /**
     * Created while the activity is constructed on the main thread, so the runnable posted from
     * the GATT callback thread still runs on the main thread and may update views.
     */
    private Handler handler = new Handler();
    /**
     * Written on the Bluetooth callback thread and read by onResume on the main thread; volatile
     * makes the write visible there. Once set, it stays true.
     */
    private volatile boolean timerStarted = false;
    /**
     * Standard Client Characteristic Configuration descriptor; writing the enable value to it
     * turns notifications on at the device.
     */
    private final UUID mCccdUUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /**
     * Service and characteristic the meter sends readings on, looked up in onServicesDiscovered.
     */
    private final UUID mServiceUUID = UUID.fromString("00001000-0000-1000-8000-00805F9B34FB");
    private final UUID mCharacteristicUUID = UUID.fromString("00001002-0000-1000-8000-00805F9B34FB");
    /**
     * Re-posts itself every 1000 ms until removed. onPause and onDestroy remove it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            second++;
            activityBinding.tvTime.setText(second + "");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    @Override
    protected ActivityBloodFatOnMeasureBinding getViewBinding() {
        return ActivityBloodFatOnMeasureBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer resumes only after a connection has started it. Removing the callback first
        // keeps a single pending post, so repeated resumes never double the tick rate.
        if (timerStarted) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    private void setView() {
        setTitleBar("总胆固醇测量");
        startAnim();
        // A missing type extra throws here. Only BeneCheck starts a connection; any other type
        // shows the screen without connecting.
        switch (Objects.requireNonNull(getIntent().getStringExtra("type"))) {
            case "BeneCheck":
                startConnectBeneCheck();
                break;
        }
        TextUtil.setBoldText(activityBinding.connectDeviceName, activityBinding.connectStatus);

        activityBinding.eatBefore.setOnClickListener(new MyOnclickListener(0));
        activityBinding.eatLater.setOnClickListener(new MyOnclickListener(1));

        // The list must be filled before autoSetTime, because its performClick runs onClick, which
        // walks this list to restyle the buttons.
        buttons.add(activityBinding.eatBefore);
        buttons.add(activityBinding.eatLater);

        autoSetTime();
    }

    public void startAnim() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        activityBinding.imgAnim.startAnimation(operatingAnim);
    }

    private void startConnectBeneCheck() {
        // A missing address and an unknown device both close the screen at once, before any GATT
        // callback is registered.
        String btAddress = getIntent().getStringExtra("BtAddress");
        if (btAddress == null) {
            XToast.error(this, "获取蓝牙设备失败").show();
            finish();
            return;
        }
        BluetoothDevice mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(btAddress);
        if (mDevice == null) {
            XToast.error(this, "连接失败").show();
            finish();
            return;
        }
        // autoConnect false asks for a direct connection attempt. The callback runs off the main
        // thread, so view updates go through runOnUiThread and the timer through handler.
        bluetoothGatt = mDevice.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // The result of discovery arrives in onServicesDiscovered. The timer starts
                    // now, so it counts from the connection, not from the first reading.
                    gatt.discoverServices();
                    timerStarted = true;
                    handler.post(runnable);//开始记时
                    runOnUiThread(() -> {
                        activityBinding.connectDeviceName.setText("连接成功");
                        activityBinding.connectStatus.setVisibility(View.VISIBLE);
                        activityBinding.connectStatus.setText("请开始测试");
                    });
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    runOnUiThread(() -> {
                        XToast.warning(BloodFatOnMeasureActivity.this, "设备已断开").show();
                    });
                    // A disconnect at any point, even mid-measurement, closes the connection and
                    // leaves the screen without a result.
                    gatt.close();
                    finish();

                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // If discovery fails, notifications are never enabled, so no reading arrives and
                // the screen waits until a disconnect or the user leaves.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    BluetoothGattService service = gatt.getService(mServiceUUID);// 获取服务
                    if (service != null) {
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(mCharacteristicUUID);// 获取特征
                        // This only routes notifications to this callback. The descriptor write
                        // below is what asks the device to send them.
                        gatt.setCharacteristicNotification(characteristic, true);
                        List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                        // Only the CCCD is written; any other descriptor on the characteristic is
                        // skipped.
                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            if (!mCccdUUID.equals(descriptor.getUuid())) continue;
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);//设置可以通知
                        }
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    byte[] data = characteristic.getValue();
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // The value becomes uppercase hex with two characters per byte, so string offsets
                // are twice the byte offsets. A value of any length other than 40 characters (20
                // bytes) is ignored and the screen keeps waiting.
                String code = bytesToHex(characteristic.getValue());
                if (code.length() == 40) {
                    // Checks that byte 4 is 0x61. A 20-byte packet with any other value there is
                    // handled as a missing strip.
                    if (code.startsWith("61", 8)) {
                        // Bytes 17 and 18 form a little-endian 16-bit number, byte 18 being the
                        // high part. Example: byte 17 = C8 and byte 18 = 00 give "00C8" = 200,
                        // then 200 / 38.66 = 5.1733, rounded half up to 5.17.
                        String s1 = code.substring(36, 38);
                        String s2 = code.substring(34, 36);
                        String s = s1 + s2;
                        double a = Integer.parseInt(s, 16);
                        double result = a / 38.66;
                        BigDecimal bigDecimal = new BigDecimal(result);
                        result = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();

                        // 测量完成，跳转测量结果页
                        measureComplete(result);

                        //关闭连接
                        gatt.close();
                    } else {
                        // The connection is closed on the callback thread, then the warning and
                        // finish run on the UI thread.
                        gatt.close();
                        runOnUiThread(() -> {
                            XToast.warning(BloodFatOnMeasureActivity.this, "请插入胆固醇试纸", Toast.LENGTH_SHORT).show();
                            finish();
                        });
                    }
                }
            }
        });
    }

    //byte转16进制字符串
    private static String bytesToHex(byte[] bytes) {
        // Two output characters per input byte; an empty array yields an empty string.
        char[] hexChars = new char[bytes.length * 2];
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xff maps negative bytes to 0..255, so both nibble indexes stay inside
            // the 16-entry table. Example: byte -56 becomes 200 = 0xC8, giving 'C' then '8'.
            int v = bytes[j] & 0xff;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0f];
        }
        return new String(hexChars);
    }

    // 测量完成，跳转测量结果页
    private void measureComplete(double bloodFat) {
        // Only the date is stored, with no time of day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        BloodFatModel model = new BloodFatModel();
        model.setUpdateTime(str);
        // The reading goes into exactly one of the before or after fields, chosen by index; the
        // other field is not set here.
        switch (index) {
            case 0:
                model.setTargetBefore(bloodFat);
                break;
            case 1:
                model.setTargetAfter(bloodFat);
                break;
        }

        Intent intent = new Intent(this, BloodFatMeasureResultActivity.class);
        intent.putExtra("bloodFatResult", model);
        intent.putExtra("canStorage", true);
        startActivity(intent);

        // Closing here and finishing lets the result screen replace this one; onDestroy later
        // calls close again on the same object.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        finish();
    }

    private void autoSetTime() {
        // hour 判断当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        // Hour runs 0 to 23. Before meals covers 0–8, 10 and 16; after meals covers 9, 11–15 and
        // 17–23. Example: 14 fails the first three tests, passes hour < 16 and selects after.
        int hour = Integer.parseInt(str);

        if (hour <= 8) {
            activityBinding.eatBefore.performClick();
            return;
        }
        if (hour < 10) {
            activityBinding.eatLater.performClick();
            return;
        }
        if (hour < 11) {
            activityBinding.eatBefore.performClick();
            return;
        }
        if (hour < 16) {
            activityBinding.eatLater.performClick();
            return;
        }
        if (hour < 17) {
            activityBinding.eatBefore.performClick();
            return;
        }
        activityBinding.eatLater.performClick();
    }

    /**
     * Each instance keeps the button position it was made for. Its index field shadows the
     * activity's index, which onClick overwrites with it.
     */
    private class MyOnclickListener implements View.OnClickListener {

        private int index;

        MyOnclickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            BloodFatOnMeasureActivity.this.index = index;
            // Highlights the chosen button and resets every other one, storing "true" or "false"
            // in each tag along with the colours.
            for (int i = 0; i < buttons.size(); i++) {
                if (index == i) {
                    buttons.get(i).setTag("true");
                    buttons.get(i).setTextColor(ContextCompat.getColor(BloodFatOnMeasureActivity.this, R.color.white));
                    buttons.get(i).setBackgroundResource(R.drawable.table_fang_pink_full);
                } else {
                    buttons.get(i).setTag("false");
                    buttons.get(i).setTextColor(ContextCompat.getColor(BloodFatOnMeasureActivity.this, R.color.common_content_text));
                    buttons.get(i).setBackgroundResource(R.drawable.table_fang_grey);
                }
            }
            // Both slots show the same target text; any other index leaves the text unchanged.
            switch (index) {
                case 0:
                    activityBinding.bloodFatControllerTv.setText("控制目标：2.83-5.20mmol/L");
                    break;
                case 1:
                    activityBinding.bloodFatControllerTv.setText("控制目标：2.83-5.20mmol/L");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onResume re-posts the timer once the connection has started it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //暂停计时
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the rotation, the timer and the connection, whichever were started. close runs
        // even when measureComplete has already closed it.
        activityBinding.imgAnim.clearAnimation();
        handler.removeCallbacks(runnable);

        if (bluetoothGatt != null) bluetoothGatt.close();
    }
}
