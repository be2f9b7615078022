/*
 * Runs a jaundice measurement over Bluetooth LE: it reads a device address from the launching
 * intent, connects with GATT, turns on notifications once services are discovered, and sends a
 * fixed request frame when the user taps the measure button. Each notification is decoded into a
 * value shown in a confirm dialog, and confirming posts it to the server. The callbacks run off
 * the UI thread, so they reach views through runOnUiThread or the main-thread handler. A seconds
 * counter starts on connection, stops in onPause and resumes in onResume only while connected.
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
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.ConfirmDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivityYellowDanOnMeasureBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;

public class YellowDanOnMeasureActivity extends BaseActivity<ActivityYellowDanOnMeasureBinding> {

    private final int index=0;
    private int second=0;
    private final Handler handler =new Handler();
    private BluetoothGatt bluetoothGatt;
    private final UUID mServiceUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private final UUID mDescriptorUUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private final UUID mCharacteristicUUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private ConfirmDialog dialog;
    private ConfirmDialog.Builder builder;
    /**
     * Volatile because the GATT callback writes it on a binder thread while onResume reads it on
     * the UI thread.
     */
    private volatile boolean connected=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    @Override
    protected ActivityYellowDanOnMeasureBinding getViewBinding() {
        // Inflates into the base layout's child container with attachToParent true, so the screen
        // sits inside the base activity's frame.
        return ActivityYellowDanOnMeasureBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(connected){
            // Removing before posting keeps a single copy of the runnable queued; two copies would
            // advance the counter twice per second.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,1000);
        }
    }

    private void setView(){
        setTitleBar("黄疸测量");
        startAnim();
        startConnectBeneCheck();
        TextUtil.setBoldText(activityBinding.connectDeviceName,activityBinding.connectStatus);
    }


    public void startAnim(){
        // A linear interpolator makes the tip animation run at constant speed instead of easing in
        // and out.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        activityBinding.imgAnim.startAnimation(operatingAnim);
    }


    /**
     * Counts seconds since connecting and reposts itself every 1000 ms until onPause or onDestroy removes it.
     */
    private final Runnable runnable=new Runnable() {
        @Override
        public void run() {
            second++;
            activityBinding.tvTime.setText(second+"");
            handler.postDelayed(this,1000);
        }
    };

    private void startConnectBeneCheck(){
        // A missing address ends the screen at once, before any Bluetooth work starts.
        String address = getIntent().getStringExtra("BtAddress");
        if(address==null){
            XToast.error(this,"获取蓝牙设备失败").show();
            finish();
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if(device==null){
            XToast.error(this,"连接失败").show();
            finish();
            return;
        }
        // autoConnect is false, so this is a direct connection attempt; all results arrive in the
        // callback below on a non-UI thread.
        bluetoothGatt=device.connectGatt(YellowDanOnMeasureActivity.this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // 连接成功
                    connected=true;
                    // Service discovery must finish before notifications can be enabled or the
                    // measure button can find the service.
                    gatt.discoverServices();
                    // The handler was created on the main thread, so the timer runnable may update
                    // the view directly.
                    handler.post(runnable);
                    runOnUiThread(()->{
                        activityBinding.connectDeviceName.setText("连接成功");
                        activityBinding.connectStatus.setVisibility(View.VISIBLE);
                        activityBinding.connectStatus.setText("请开始测试");
                        activityBinding.getMeasureBtn.setVisibility(View.VISIBLE);
                    });
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // 连接断开
                    connected=false;
                    YellowDanOnMeasureActivity.this.runOnUiThread(()-> XToast.warning(YellowDanOnMeasureActivity.this,"设备已断开").show());
                    // Closing here releases this client, and finishing the screen means a dropped
                    // link always ends the measurement session.
                    gatt.close();
                    YellowDanOnMeasureActivity.this.runOnUiThread(()-> YellowDanOnMeasureActivity.this.finish());
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                BluetoothGattService mService = gatt.getService(mServiceUUID);
                // The fff1 characteristic is the notifying one; replies to the fff2 write arrive
                // through onCharacteristicChanged.
                BluetoothGattCharacteristic mCharacteristic = mService.getCharacteristic(mDescriptorUUID);
                gatt.setCharacteristicNotification(mCharacteristic,true);
                List<BluetoothGattDescriptor> descriptorList=mCharacteristic.getDescriptors();
                // Writes ENABLE_NOTIFICATION_VALUE to the client characteristic configuration
                // descriptor only.
                for(BluetoothGattDescriptor descriptor:descriptorList)
                {
                    if(!descriptor.getUuid().equals(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))) continue;
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                byte[] byteValue = characteristic.getValue();
                LogUtils.e("onCharacteristicChanged:", "" + bytesToHex(byteValue));
                String ss = bytesToHex(byteValue);
                // Only 8-byte frames (16 hex characters) are decoded; any other length shows a
                // failure toast and nothing else happens.
                if(ss.length()==16){
                    // bytes 5 and 6 hold the reading, low byte first
                    String add=ss.substring(12,14)+ss.substring(10,12);
                    // Example: bytes 5 and 6 of 2C 01 give "012C", which is 300, and 300 / 10.0 *
                    // 17 = 510.0.
                    int bilirubinvalue=Integer.parseInt(add, 16);
                    double finalVal=bilirubinvalue/ 10.0 *17;
                    BigDecimal b = new BigDecimal(finalVal);
                    // HALF_UP rounding to one decimal place removes the floating-point noise left
                    // by dividing by 10.0, so the dialog shows a clean value.
                    double d1 = b.setScale(1, RoundingMode.HALF_UP).doubleValue();
                    YellowDanOnMeasureActivity.this.runOnUiThread(()->{
                        measureComplete(d1);
                    });
                }else{
                    YellowDanOnMeasureActivity.this.runOnUiThread(()-> XToast.error(YellowDanOnMeasureActivity.this,"黄疸获取失败").show());
                }
            }
        });

        activityBinding.getMeasureBtn.setOnClickListener(v -> {
            // The service is null until discovery completes, and the tap is then silently ignored;
            // the button stays hidden until the connection succeeds.
            BluetoothGattService service=bluetoothGatt.getService(mServiceUUID);
            if(service==null){
                return;
            }
            BluetoothGattCharacteristic characteristic=service.getCharacteristic(mCharacteristicUUID);
            byte[] ss = {0x55,(byte)0xAA,0x06,0x00,(byte)0xA1,(byte)0xA6};
            characteristic.setValue(ss);
            // The frame is sent as a write to fff2, and the device's answer comes back as a
            // notification on fff1.
            bluetoothGatt.writeCharacteristic(characteristic);
        });
    }


    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns negative bytes into 0–255; for example 0xA6 (-90) becomes
            // 166, which gives "A6".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Written on the UI thread by measureComplete and read by the dialog's confirm action, so a
     * save always uses the newest reading.
     */
    private double currentValue=0;
    /**
     * Only one dialog is built; later readings retitle it and show it again, and saving always
     * uses the latest reading.
     */
    private void measureComplete(double value){
        currentValue=value;
        if(builder!=null){
            builder.updateTitle("获取到黄疸值为："+currentValue+"μmol/L，是否保存？");
            dialog.show();
            return;
        }
        builder=new ConfirmDialog.Builder(this);
        dialog=builder.setTitle("获取到黄疸值为："+currentValue+"μmol/L，是否保存？")
                .setOnClickAction(() -> {
                    saveYellowDan(currentValue);
                })
                .create();
        dialog.show();

    }

    private void saveYellowDan(double value){
        // The same timestamp fills both createTime and updateTime, so a new record starts out with
        // matching times.
        String time= DateUtils.getNowDate();
        Map<String,Object> map=new HashMap<>();
        map.put("customerId",storage.getCustomerId());
        map.put("measuredValue",value);
        map.put("remark","");
        map.put("createTime",time);
        map.put("updateTime",time);
        OKHttp3Model.getInstance().post("/ftCustomerJaundiceController.do?savejaundiceinfo&first=false&app=1", map, MultipartBody.FORM, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String json) {
                // Success is found by a plain text match on the JSON; any other reply, including a
                // failure message, shows nothing to the user.
                if(json.contains("\"message\":\"成功\"")){
                    XToast.success(YellowDanOnMeasureActivity.this,"保存成功").show();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the timer here and restarting it in onResume pauses the counter while the
        // screen is hidden; second is not reset, so counting carries on from where it stopped.
        if(runnable!=null){
            handler.removeCallbacks(runnable);
        }
        if(dialog!=null){
            // Dismissing the dialog keeps it from staying attached to a paused window; the next
            // reading shows it again.
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityBinding.imgAnim.clearAnimation();
        handler.removeCallbacks(runnable);
        if(bluetoothGatt!=null){
            // Closing the GATT client releases the connection if the screen is destroyed while the
            // device is still connected.
            bluetoothGatt.close();
        }
    }
}
