/*
 * Measures uric acid over Bluetooth LE and passes the reading to a result screen. setView connects
 * when the intent's "type" is "BeneCheck", wires the two meal-timing buttons and preselects one by
 * the clock. The GATT callback runs connect, then service discovery, then enabling notifications,
 * then parsing each notified packet. A valid reading goes to measureComplete, which opens
 * NiaoSuanMeasureResultActivity and finishes. A Handler-driven runnable counts seconds on screen
 * from connection until onPause or onDestroy removes it.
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
import com.lanmerix.bluetoothmeasure.databinding.ActivityNiaoSuanOnMeasureBinding;
import com.lanmerix.bluetoothmeasure.model.NiaoSuanModel;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class NiaoSuanOnMeasureActivity extends BaseActivity<ActivityNiaoSuanOnMeasureBinding> {

    /**
     * Buttons in the same order as their MyOnclickListener indexes, so a button's position here is
     * the index it selects.
     */
    private final List<TextView> list = new ArrayList<>();
    //选择时间点
    private int index = 0;
    /**
     * Seconds shown in tvTime since connection; it is never reset, so a pause and resume continues
     * from the same count.
     */
    private int second =0;
    // Set once the device is connected and the seconds counter has started.
    private volatile boolean counting = false;

    /**
     * Built on the main thread, so it posts to the main looper and runnable may touch views even
     * when started from the GATT callback.
     */
    private final Handler handler = new Handler();

    /**
     * Stays null unless type is "BeneCheck"; it is closed on disconnect, after a reading and in
     * onDestroy.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * If the device lacks this service, notifications are never enabled and no reading arrives.
     */
    private final UUID mServiceUUID = UUID.fromString("00001000-0000-1000-8000-00805F9B34FB");
    private final UUID mCharacteristicUUID = UUID.fromString("00001002-0000-1000-8000-00805F9B34FB");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    @Override
    protected ActivityNiaoSuanOnMeasureBinding getViewBinding() {
        return ActivityNiaoSuanOnMeasureBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps a single pending callback; two chains would add two per second.
        if (counting){
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    private void setView(){
        setTitleBar("尿酸测量");
        startAnim();

        // requireNonNull throws if the "type" extra is missing, and any other value opens no
        // connection.
        switch (Objects.requireNonNull((getIntent().getStringExtra("type")))){
            case "BeneCheck":
                startConnectBeneCheck();
                break;
        }

        TextUtil.setBoldText(activityBinding.connectDeviceName,activityBinding.connectStatus);

        activityBinding.eatBefore.setOnClickListener(new MyOnclickListener(0));
        activityBinding.eatLater.setOnClickListener(new MyOnclickListener(1));

        // Must be filled before autoSetTime, whose performClick loops over this list; an empty
        // list would leave every button unhighlighted.
        list.add(activityBinding.eatBefore);
        list.add(activityBinding.eatLater);

        autoSetTime();
    }

    public void startAnim(){
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.tip);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        activityBinding.imgAnim.startAnimation(animation);
    }

    private void startConnectBeneCheck(){
        // 获取设备的MAC地址
        String macAddress = getIntent().getStringExtra("BtAddress");
        if (macAddress == null) {
            XToast.warning(this,  "获取蓝牙设备失败", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        // 通过BluetoothAdapter来连接设备
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 获取设备
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(macAddress);
        if (device == null){
            XToast.error(this,"连接失败",Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        // 连接设备
        bluetoothGatt = device.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // These callbacks come on a Binder thread, so views change through runOnUiThread
                // and the counter starts through handler.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // 连接成功
                    gatt.discoverServices();
                    // Set before posting so onResume can restart the counter later; post runs it
                    // at once, making second 1.
                    counting = true;
                    handler.post(runnable);
                    runOnUiThread(()->{
                        activityBinding.connectDeviceName.setText("连接成功");
                        activityBinding.connectStatus.setVisibility(View.VISIBLE);
                        activityBinding.connectStatus.setText("请开始测试");
                    });
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // 断开连接
                    gatt.close();
                    // Any disconnect, even before a reading arrives, toasts and closes the screen.
                    runOnUiThread(() -> {
                        XToast.error(NiaoSuanOnMeasureActivity.this,"设备已断开",Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // Notifications are switched on only here, so onCharacteristicChanged fires only
                // after successful discovery.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // 获取到了所有的服务
                    BluetoothGattService service = gatt.getService(mServiceUUID);
                    if (service != null) {
                        // 获取到指定的服务
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(mCharacteristicUUID);
                        gatt.setCharacteristicNotification(characteristic, true);
                        // 对于某些设备，还需要向Characteristic的descriptor写一个值才能成功接收到数据
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                        }
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt,
                                             BluetoothGattCharacteristic characteristic, int status) {
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // 收到数据，characteristic.getValue()即为收到的数据
                byte[] data = characteristic.getValue();
                LogUtils.d("onCharacteristicChanged:", "" + bytesToHex(data));

                String hex = bytesToHex(data);
                // Only 20-byte packets (40 hex characters) are parsed; others are dropped and the
                // connection stays open.
                if (hex.length() != 40) return;

                // Characters 8-9 are byte 4; anything but 0x51 closes the connection and asks for
                // a uric acid strip.
                String checkType = hex.substring(8, 10);
                if (!"51".equals(checkType)) {
                    gatt.close();
                    runOnUiThread(() -> {
                        XToast.warning(NiaoSuanOnMeasureActivity.this,  "请插入尿酸试纸", Toast.LENGTH_SHORT).show();
                        finish();
                    });
                    return;  // 不是尿酸
                }

                // Bytes 17 and 18, low byte first: with 0x2C and 0x01, s is "012C" and i is 300.
                String s = hex.substring(36, 38) + hex.substring(34, 36);
                int i = Integer.parseInt(s, 16);
                // i * 100 stays int (at most 6,553,500 for "FFFF", so no overflow); i = 300 gives
                // 30000 / 16.81 ≈ 1784.65.
                double bloodSugar = i * 100 / 16.81;

                BigDecimal bigDecimal = new BigDecimal(bloodSugar);
                // Rounds half up to a whole number, so 1784.65 becomes 1785.0.
                BigDecimal setScale = bigDecimal.setScale(0, RoundingMode.HALF_UP);
                bigDecimal = setScale;
                bloodSugar = bigDecimal.doubleValue();

                measureComplete(bloodSugar);

                gatt.close();
            }
        });
    }

    /**
     * Each byte becomes two uppercase hex digits; & 0xFF drops the sign so -1 gives "FF" and never
     * a negative index.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    // 读取数据后的数据整理
    private void measureComplete(double bloodSugar){

        // Only the date is kept, not the time of the reading.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String formattedDate = sdf.format(date);

        // 创建一个数据实体类，存储数据
        NiaoSuanModel niaoSuanModel = new NiaoSuanModel();
        niaoSuanModel.setUpdateTime(formattedDate);

        // Exactly one target is set, chosen by the button selected when the packet arrived.
        switch (index){
            case 0:
                niaoSuanModel.setTargetBefore(bloodSugar);
                break;
            case 1:
                niaoSuanModel.setTargetAfter(bloodSugar);
                break;
        }

        // 跳转页面
        Intent intent = new Intent(this,NiaoSuanMeasureResultActivity.class);
        intent.putExtra("niaoSuanResult",niaoSuanModel);
        // 是否可以从result 页面存储
        intent.putExtra("canStorage",true);
        startActivity(intent);

        if (bluetoothGatt != null){
            bluetoothGatt.close();
        }
        finish();
    }

    // 定时器
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 计时加一
            second += 1;
            // Shows the new count and reposts itself every 1000 ms until onPause or onDestroy
            // removes it.
            activityBinding.tvTime.setText(second + "");
            // 每隔1秒钟调用一次runnable
            handler.postDelayed(this, 1000);
        }
    };

    private class MyOnclickListener implements View.OnClickListener{
        /**
         * Position of this button in list; onClick copies it into the activity's index, and inside
         * onClick this.index means this field.
         */
        private final int index;
        MyOnclickListener(int index){
            super();
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            NiaoSuanOnMeasureActivity.this.index = index;
            // 按钮点击效果
            for(int i = 0;i < list.size();i ++){
                // The selected button gets tag "true", white text and the pink background; every
                // other gets "false" and the grey style.
                if (this.index == i){
                    list.get(i).setTag("true");
                    list.get(i).setTextColor(ContextCompat.getColor(NiaoSuanOnMeasureActivity.this,R.color.white));
                    list.get(i).setBackgroundResource(R.drawable.table_fang_pink_full);
                }else {
                    list.get(i).setTag("false");
                    list.get(i).setTextColor(ContextCompat.getColor(NiaoSuanOnMeasureActivity.this,R.color.common_content_text));
                    list.get(i).setBackgroundResource(R.drawable.table_fang_grey);
                }
            }

            // Both positions show the same target; sex 1 gives 200-420 μmol/L, any other value
            // 140-360.
            switch (NiaoSuanOnMeasureActivity.this.index){
                case 0:
                case 1:
                    // 控制目标
                    if (StaticParams.sex == 1){
                        activityBinding.niaoSuanControllerTv.setText("控制目标：200-420μmol/L");
                    }else {
                        activityBinding.niaoSuanControllerTv.setText("控制目标：140-360μmol/L");
                    }
                    break;
            }
        }
    }

    /**
     * Picks a button through performClick, so index, highlight and target text update as on a tap:
     * hours 0-8, 10 and 16 choose eatBefore, hours 9, 11-15 and 17-23 choose eatLater, so 14:30
     * gives eatLater.
     */
    private void autoSetTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        Date date = new Date();
        String formattedHour = sdf.format(date);

        int hour = Integer.parseInt(formattedHour);

        // 空腹	    00 AM - 08:59 AM
        // 餐后	    09 AM - 09:59 AM
        // 空腹	    10 AM - 10:59 AM
        // 餐后	    11 AM - 15:59 PM
        // 空腹	    16 PM - 16:59PM
        // 餐后	    17 PM - 23:59 PM
        if (hour <= 8){
            activityBinding.eatBefore.performClick();
        }else if (hour < 10){
            activityBinding.eatLater.performClick();
        }else if (hour < 11){
            activityBinding.eatBefore.performClick();
        }else if (hour < 16){
            activityBinding.eatLater.performClick();
        }else if (hour < 17){
            activityBinding.eatBefore.performClick();
        }else {
            activityBinding.eatLater.performClick();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (runnable != null){
            // Stops counting while hidden; second keeps its value for onResume.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityBinding.imgAnim.clearAnimation();
        handler.removeCallbacks(runnable);
        if (bluetoothGatt != null){
            bluetoothGatt.close();
        }
    }
}
