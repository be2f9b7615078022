/*
 * Runs one blood-pressure measurement and shows its progress. onCreate checks the Bluetooth
 * adapter, then scans through BleController; if scanned names matched, it connects to the first
 * match and drives the exchange by writing hex orders and reacting to hex replies in a receive
 * listener. If nothing matched, it hands the session to BluetoothManager, whose
 * OnBTMeasureListener callbacks update the same views. Both paths end either by opening
 * BloodPressureMeasureResultActivity with a MeasurementResult or by finishing on failure.
 * stopMeasure is the shared teardown: it nulls both controllers, and later callbacks test those
 * fields. onRunningTime makes the start-of-measurement screen change happen once, whichever path
 * triggers it.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.BloodPressurePagerAdapter;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.BluetoothManager;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.MeasurementResult;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.BleController;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.ConnectCallback;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.HexUtil;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.OnWriteCallback;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.ScanCallback;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.utils.mytools;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodPressureBinding;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 血压测量进行中
 */
public class BloodPressureOnMeasureActivity extends BaseActivity<ActivityBloodPressureBinding> {

    /**
     * Fallback SDK path, used only when the BLE scan matched no device; stopMeasure sets it to
     * null.
     */
    private BluetoothManager bluetoothManager;
    /**
     * Direct BLE path; stopMeasure sets it to null, which the delayed connect order checks before
     * writing.
     */
    private BleController mBleController;

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, which initData reports before
     * anything uses the adapter.
     */
    private final BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();
    /**
     * Scan matches in the order they were seen. The list is never cleared, so the same device can
     * appear more than once, and only index 0 is ever connected.
     */
    private final List<BluetoothDevice>  mDevice = new ArrayList<>();

    // 连接指令
    public final String CONNECT_ORDER = "cc80020301010001";
    // 发送电量查询指令
    public final String POWER_ORDER = "cc80020304040001";
    // 血压开始测量
    public final String START_MEASURE = "cc80020301020002";
    // 血压停止测量
    public final String STOP_ORDER = "cc80020301030003";

    /**
     * Acts as a flag: it is 0 until the first start-of-measurement UI switch, then 1, so later
     * onRunning calls or start-order acks only update the reading.
     */
    private int onRunningTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate has to run first, because setTitleBar and the binding fields
        // depend on it.
        super.onCreate(savedInstanceState);

        setTitleBar("测量血压");

        // initData can call finish(), but onCreate keeps running, so setView still runs on a
        // finishing activity.
        initData();
        setView();

    }

    @Override
    protected ActivityBloodPressureBinding getViewBinding() {
        // Inflates the activity layout into the base layout's child container and attaches it
        // there.
        return ActivityBloodPressureBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds the three-page instruction pager, hooks up the dot indicator, and makes the title-bar
     * back button tear down the measurement before closing.
     */
    private void setView() {

        // 指标提示
        List<View> viewList = getViewList();
        BloodPressurePagerAdapter pagerAdapter = new BloodPressurePagerAdapter(viewList);

        activityBinding.viewpager.setAdapter(pagerAdapter);
        activityBinding.viewpager.addOnPageChangeListener(listener);

        TextUtil.setBoldText(activityBinding.helpTv);

        // Matches onKeyDown, so both back routes release the Bluetooth controllers before
        // finishing.
        baseBinding.btnBack.setOnClickListener(v -> {
            stopMeasure();
            finish();
        });

    }

    /**
     * List order is page order: index 0, 1 and 2 line up with the dot positions handled in
     * listener.
     */
    private List<View> getViewList() {
        LayoutInflater inflater = getLayoutInflater();
        // With a null root, the layout_* attributes on each page's root element are not applied;
        // the adapter decides the sizing.
        View view1 = inflater.inflate(R.layout.layout_blood_prssure_step_1, null);
        View view2 = inflater.inflate(R.layout.layout_blood_prssure_step_2, null);
        View view3 = inflater.inflate(R.layout.layout_blood_prssure_step_3, null);

        List<View> viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        return viewList;
    }

    /**
     * Both SDKs are initialised before the adapter check, so a failed check still leaves them set
     * up; stopMeasure from onDestroy releases them.
     */
    private void initData() {
        bluetoothManager = BluetoothManager.getInstance(this);
        bluetoothManager.initSDK();

        mBleController = BleController.getInstance().initble(this);

        // On either failure it returns right after finish(), so no scan starts.
        if (_bluetooth == null) {
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (!_bluetooth.isEnabled()) {
            XToast.error(this, "请打开蓝牙").show();
            finish();
            return;
        }

        // 开始扫描
        scanDevices();
    }

    /**
     * Runs the R.anim.tip animation on imgAnim at a constant rate while a measurement is in
     * progress.
     */
    public void startAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        activityBinding.imgAnim.startAnimation(animation);
    }

    public void stopAnim() {
        activityBinding.imgAnim.clearAnimation();
    }

    /**
     * 扫描设备
     */
    private void scanDevices() {
        // stopMeasure may already have nulled the controller, so it is fetched again before
        // scanning.
        if (mBleController == null) {
            mBleController = BleController.getInstance().initble(this);
        }

        mBleController.ScanBle(true, new ScanCallback() {
            @Override
            public void onSuccess() {

                // Runs when the scan reports success: it connects to the first match, or, with no
                // match, switches to BluetoothManager's own scan-and-measure flow.
                if (mDevice.size() > 0) {

                    // 连接设备
                    mBleController.Connect(mDevice.get(0).getAddress(), new ConnectCallback() {
                        @Override
                        public void onConnSuccess() {
                            runOnUiThread(() -> XToast.success(BloodPressureOnMeasureActivity.this, "设备连接成功").show());

                            // new Handler() binds to the calling thread's Looper, so this callback
                            // must arrive on a thread that has one. The connect order goes out 1.5
                            // s after the link is reported, unless stopMeasure has released the
                            // controller in the meantime.
                            new Handler().postDelayed(() -> {
                                if (mBleController != null) {
                                    sendConnectOrder(CONNECT_ORDER);
                                }
                            }, 1500);
                        }

                        @Override
                        public void onConnFailed() {
                            // Unlike the other failure paths, this one calls finish() without
                            // stopMeasure; onDestroy then performs the teardown.
                            XToast.error(BloodPressureOnMeasureActivity.this, "设备连接失败").show();
                            finish();
                        }
                    });

                } else {
                    if (bluetoothManager == null) {
                        bluetoothManager = BluetoothManager.getInstance(BloodPressureOnMeasureActivity.this);
                    }
                    // From here on, results come only through onBTMeasureListener.
                    bluetoothManager.startBTAffair(onBTMeasureListener);
                }
            }

            @Override
            public void onScanning(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {

                // Devices with no advertised name are skipped.
                String name = bluetoothDevice.getName();
                if (TextUtils.isEmpty(name)) {
                    return;
                }

                LogUtils.e(name);

                // "RBP" contains "BP", so the test amounts to the name containing "BP" and an
                // uppercase "A". For example, "BPA-01" is kept and "BP-01" is not.
                if ((name.contains("RBP") || name.contains("BP")) && name.contains("A")) {
                    mDevice.add(bluetoothDevice);
                }
            }
        });

        // One listener, under the key "reciveListener", handles every reply for the chain connect
        // order → power order → start order → live readings → result. stopMeasure unregisters it
        // with the same key. Each reply is hex-encoded and matched by the fixed prefixes below,
        // checked in order.
        mBleController.RegistReciveListener("reciveListener", (macaddress, buffer) -> {

            String recValue = HexUtil.bytesToHexString(buffer);
            LogUtils.e(recValue);

            // An exact match on this reply to the connect order is what triggers the power query.
            if (TextUtils.equals(recValue, "aa80020301010001")) {
                sendPowerOrder(POWER_ORDER);
            }
            else if (recValue.contains("aa80020404")) {
                // Hex characters 12–15 are bytes 6–7 of the reply, read as one unsigned base-16
                // value; for example "0e74" gives 3700.
                String tempString = recValue.substring(12, 16);
                BigInteger bigInteger = new BigInteger(tempString, 16);
                int i = bigInteger.intValue();

                // Only a value above 3600 sends the start order. With 3700 the measurement starts;
                // with 3600 or less only the warning appears, and no further order is sent.
                if (i > 3600) {
                    sendOpenOrder(START_MEASURE);
                } else {
                    XToast.warning(BloodPressureOnMeasureActivity.this, "血压计电量不足,请及时充电").show();
                }
                // The value is passed as a string because setPower also takes the SDK's string
                // reading; setPower parses it back to an int.
                setPower(i + "");
            }
            else if (recValue.contains("aa80020f0106")) {
                getResult(recValue);

            }
            else if (recValue.contains("aa8002080105")) {
                // 测量过程中的实时数值
                String st = recValue.substring(20, 22);
                // Characters 20–21 are byte 10 of the reply; the converted text goes straight into
                // tvHeart.
                String heartRate = mytools.deal16to10(st);
                activityBinding.tvHeart.setText(heartRate);
            }
            else if (recValue.contains("aa8002030107") ) {
                // Finishes without stopMeasure; the teardown then comes from onDestroy.
                XToast.error(BloodPressureOnMeasureActivity.this, "测量失败").show();
                finish();
            }
        });
    }


    /**
     * 解析得到测量结果
     */
    private void getResult(String result) {

        // Each field is one byte (two hex characters), at byte offsets 14, 16 and 18 of the result
        // reply; the string must be at least 38 characters long.
        String checkShrink = result.substring(28, 30);
        String checkDiastole = result.substring(32, 34);
        String checkHeartRate = result.substring(36, 38);

        String shrink = mytools.deal16to10(checkShrink);
        String diastole = mytools.deal16to10(checkDiastole);
        String heartRate = mytools.deal16to10(checkHeartRate);

        MeasurementResult measurementResult = new MeasurementResult();
        // Integer.parseInt throws NumberFormatException unless each converted field is plain
        // decimal text.
        measurementResult.setCheckShrink(Integer.parseInt(shrink));
        measurementResult.setCheckDiastole(Integer.parseInt(diastole));
        measurementResult.setCheckHeartRate(Integer.parseInt(heartRate));

        // 跳转到结果界面
        Intent intent = new Intent(BloodPressureOnMeasureActivity.this, BloodPressureMeasureResultActivity.class);
        intent.putExtra("measure_result", measurementResult);
        intent.putExtra("canStorage", true);
        // The result screen is started before teardown and finish, so it is already queued when
        // this activity closes.
        startActivity(intent);
        stopMeasure();
        finish();
    }

    /**
     * 写入连接指令
     */
    private void sendConnectOrder(String orderValue) {

        mBleController.WriteBuffer(orderValue, new OnWriteCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> activityBinding.step2.setImageDrawable(ContextCompat.getDrawable(BloodPressureOnMeasureActivity.this, R.drawable.yuyue_bluetooth_measure_2_pressed)));

            }

            @Override
            public void onFailed(int i) {

            }
        });

    }

    /**
     * 发送电量指令
     */
    public void sendPowerOrder(String orderValue) {

        mBleController.WriteBuffer(orderValue, new OnWriteCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int i) {

            }
        });
    }

    /**
     * Writes the start order. The first successful ack switches the screen to measuring mode on
     * the UI thread; runOnUiThread also makes onRunningTime's read and increment happen on that
     * thread.
     */
    public void sendOpenOrder(String orderValue) {
        mBleController.WriteBuffer(orderValue, new OnWriteCallback() {
            @Override
            public void onSuccess() {

                runOnUiThread(() -> {
                    if (onRunningTime == 0) {
                        activityBinding.step3.setImageDrawable(ContextCompat.getDrawable(BloodPressureOnMeasureActivity.this, R.drawable.yuyue_bluetooth_measure_3_pressed));

                        startAnim();

                        activityBinding.dotLayout.setVisibility(View.GONE);
                        activityBinding.viewpager.setVisibility(View.GONE);

                        onRunningTime++;

                        XToast.success(BloodPressureOnMeasureActivity.this, "开始测量").show();
                    }
                });
            }

            @Override
            public void onFailed(int i) {

            }
        });

    }

    /**
     * Maps a numeric power string to one of five icons, checking the highest bracket first: above
     * 4000 battery_3, above 3900 battery_2, above 3800 battery_1, above 3700 battery_0, otherwise
     * battery_4. For example, 3850 gives battery_1, and 3650 gives battery_4. Input that is not
     * decimal throws NumberFormatException.
     */
    private void setPower(String power) {
        LogUtils.d("powerTest", power + "");
        if (Integer.parseInt(power) > 4000) {
            activityBinding.imgBattery.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.battery_3));
        } else if (Integer.parseInt(power) > 3900) {
            activityBinding.imgBattery.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.battery_2));
        } else if (Integer.parseInt(power) > 3800) {
            activityBinding.imgBattery.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.battery_1));
        } else if (Integer.parseInt(power) > 3700) {
            activityBinding.imgBattery.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.battery_0));
        } else {
            activityBinding.imgBattery.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.battery_4));
        }
    }

    /**
     * Callbacks from BluetoothManager's fallback flow; each terminal event (result, error, empty
     * scan, disconnect, failed connect) calls stopMeasure and, except for a failed connect,
     * finishes, which also runs stopMeasure again in onDestroy.
     */
    private final BluetoothManager.OnBTMeasureListener onBTMeasureListener = new BluetoothManager.OnBTMeasureListener() {
        @Override
        public void onRunning(String s) {
            // Every reading updates the text, but the one-time screen switch below depends on
            // onRunningTime, which it shares with sendOpenOrder's ack.
            activityBinding.tvHeart.setText(s);

            if (onRunningTime == 0) {
                activityBinding.step3.setImageDrawable(ContextCompat.getDrawable(BloodPressureOnMeasureActivity.this, R.drawable.yuyue_bluetooth_measure_3_pressed));

                startAnim();

                activityBinding.dotLayout.setVisibility(View.GONE);
                activityBinding.viewpager.setVisibility(View.GONE);
                onRunningTime++;

                XToast.success(BloodPressureOnMeasureActivity.this, "开始测量").show();
            }
        }

        @Override
        public void onPower(String s) {
            setPower(s);
        }

        @Override
        public void onMeasureResult(MeasurementResult measurementResult) {
            Intent intent = new Intent(BloodPressureOnMeasureActivity.this, BloodPressureMeasureResultActivity.class);
            intent.putExtra("measure_result", measurementResult);
            intent.putExtra("canStorage", true);
            startActivity(intent);

            stopMeasure();
            finish();
        }

        @Override
        public void onMeasureError() {
            XToast.error(BloodPressureOnMeasureActivity.this, "测量失败", Toast.LENGTH_SHORT).show();

            stopMeasure();
            finish();
        }

        @Override
        public void onFoundFinish(List<BluetoothDevice> list) {
            // An empty list ends the session; any found device only advances the step indicator,
            // because the connection result comes later through onConnected.
            if (list.size() == 0) {
                XToast.warning(BloodPressureOnMeasureActivity.this, "未搜索到设备", Toast.LENGTH_SHORT).show();

                stopMeasure();
                finish();
            } else {
                activityBinding.step2.setImageDrawable(ContextCompat.getDrawable(BloodPressureOnMeasureActivity.this, R.drawable.yuyue_bluetooth_measure_2_pressed));
            }
        }

        @Override
        public void onDisconnected(BluetoothDevice bluetoothDevice) {
            stopAnim();
            activityBinding.tvHeart.setText("0");
            stopMeasure();

            XToast.error(BloodPressureOnMeasureActivity.this, "连接断开", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onConnected(boolean b, BluetoothDevice bluetoothDevice) {
            if (b) {
                activityBinding.helpTv.setText("成功连接到设备：" + bluetoothDevice.getName());
                activityBinding.helpTv1.setText("自动测量中，请不要操作设备，否则可能测量失败！");

                XToast.success(BloodPressureOnMeasureActivity.this, bluetoothDevice.getName() + getResources().getString(R.string.was_connected), Toast.LENGTH_SHORT).show();
            } else {
                stopMeasure();
                XToast.error(BloodPressureOnMeasureActivity.this, getResources().getString(R.string.unable_to_connect_device) + bluetoothDevice.getName(),Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    /**
     * Can run more than once, for example from a result callback and again from onDestroy: it
     * nulls each controller after releasing it, so later calls skip those blocks, and only the
     * text reset and clearAnimation run again.
     */
    private void stopMeasure() {
        activityBinding.tvHeart.setText("0");

        stopAnim();

        if (bluetoothManager != null) {
            // The measurement is stopped before the SDK session is closed, and then the reference
            // is dropped.
            bluetoothManager.stopMeasure();
            bluetoothManager.stopBTAffair();
            bluetoothManager = null;
        }

        if (mBleController != null) {
            // Only the listener is unregistered here; the BLE connection itself is left to the
            // controller.
            mBleController.unregisterReciveListener("reciveListener");
            mBleController = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never runs and teardown
        // always comes before finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopMeasure();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Highlights only the dot for the selected page; any position other than 0 or 1 falls
            // to the third dot.
            if (position == 0) {
                activityBinding.point1.setImageResource(R.drawable.yuyue_bluetooth_measure_point_pressed);
                activityBinding.point2.setImageResource(R.drawable.yuyue_bluetooth_measure_point_normal);
                activityBinding.point3.setImageResource(R.drawable.yuyue_bluetooth_measure_point_normal);
            } else if (position == 1) {
                activityBinding.point1.setImageResource(R.drawable.yuyue_bluetooth_measure_point_normal);
                activityBinding.point2.setImageResource(R.drawable.yuyue_bluetooth_measure_point_pressed);
                activityBinding.point3.setImageResource(R.drawable.yuyue_bluetooth_measure_point_normal);
            } else {
                activityBinding.point1.setImageResource(R.drawable.yuyue_bluetooth_measure_point_normal);
                activityBinding.point2.setImageResource(R.drawable.yuyue_bluetooth_measure_point_normal);
                activityBinding.point3.setImageResource(R.drawable.yuyue_bluetooth_measure_point_pressed);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs teardown even when finish came from a path that skipped it, such as a failed
        // connection or a failed measurement.
        stopMeasure();
    }
}
