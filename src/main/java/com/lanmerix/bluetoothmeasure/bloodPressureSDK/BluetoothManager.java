/*
 * Runs one blood-pressure measurement on its own BleController. startBTAffair scans, and after the
 * scan period connectCallback connects to the first matching device. Then a fixed chain of
 * commands runs. After connecting it writes CONNECT_ORDER, and its reply triggers POWER_ORDER.
 * onFrame reads the battery voltage from that reply and writes START_MEASURE, then passes live
 * pressure, the result or an error on to the listener. The handler, the connected and measuring
 * flags and the listener are shared by these callbacks. initSDK must come before startBTAffair,
 * and stopBTAffair ends the session.
 */
package com.lanmerix.bluetoothmeasure.bloodPressureSDK;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.BleController;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.ConnectCallback;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.HexUtil;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.OnWriteCallback;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.ScanCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压计自动测量: finds the cuff, connects and measures by itself (connect, battery, start) and
 * reports through OnBTMeasureListener on the main thread. It runs on a BleController of its own,
 * so its frames never reach the app's receive listeners.
 */
public class BluetoothManager {
    /**
     * Commands are hex strings that HexUtil turns into bytes before BleController writes them.
     */
    private static final String CONNECT_ORDER = "cc80020301010001";
    private static final String POWER_ORDER = "cc80020304040001";
    private static final String START_MEASURE = "cc80020301020002";
    private static final String STOP_ORDER = "cc80020301030003";
    /**
     * The single key this class registers on its controller; removing it in stopBTAffair leaves
     * that controller without listeners, which closes the link.
     */
    private static final String LISTENER_KEY = "BluetoothManager";

    private static BluetoothManager instance;

    private final BleController ble = new BleController();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private OnBTMeasureListener listener;
    private BluetoothDevice device;
    private boolean connected;
    private boolean measuring;

    /**
     * There is only ever one instance, but each call replaces its context with the application
     * context of the caller, so the latest caller's context is the one initSDK uses.
     */
    public static synchronized BluetoothManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Gives the private controller its context and adapter; Connect needs the adapter, so this
     * must run first.
     */
    public void initSDK() {
        ble.initble(context);
    }

    /** Scans, connects to the first cuff found and measures. */
    public void startBTAffair(OnBTMeasureListener l) {
        // Resets the flags so a fresh session does not inherit a previous connection or running
        // measurement.
        listener = l;
        connected = false;
        measuring = false;
        List<BluetoothDevice> found = new ArrayList<>();
        // Re-registering under the same key replaces the earlier listener instead of adding a
        // second one.
        ble.RegistReciveListener(LISTENER_KEY, (macAddress, value) -> onFrame(value));
        ble.ScanBle(true, new ScanCallback() {
            @Override
            public void onScanning(BluetoothDevice d, int rssi, byte[] scanRecord) {
                String name = d.getName();
                // Keeps devices whose name holds "BP" (which "RBP" also satisfies) together with
                // an "A", each device once.
                if (name != null && (name.contains("RBP") || name.contains("BP")) && name.contains("A") && !found.contains(d)) {
                    found.add(d);
                }
            }

            @Override
            public void onSuccess() {
                listener.onFoundFinish(found);
                if (found.isEmpty() || listener == null) {
                    return;
                }
                // Only the first matching device found is used; the others are just reported
                // through onFoundFinish.
                device = found.get(0);
                ble.Connect(device.getAddress(), connectCallback);
            }
        });
    }

    private final ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnSuccess() {
            connected = true;
            listener.onConnected(true, device);
            // The cuff takes a moment after notifications are on before it accepts commands.
            handler.postDelayed(() -> write(CONNECT_ORDER), 1500);
        }

        @Override
        public void onConnFailed() {
            // Drops a CONNECT_ORDER still waiting in its delay, so it is not written after the
            // link has failed.
            handler.removeCallbacksAndMessages(null);
            measuring = false;
            // The connected flag tells apart a link that dropped after onConnSuccess
            // (onDisconnected) from an attempt that never connected (onConnected false).
            if (connected) {
                connected = false;
                listener.onDisconnected(device);
            } else {
                listener.onConnected(false, device);
            }
        }
    };

    /** Frames: aa 80 02, length, type, subtype, payload, XOR of bytes 2..n-2. */
    private void onFrame(byte[] v) {
        String hex = HexUtil.bytesToHexString(v);
        if (hex.equals("aa80020301010001")) {
            write(POWER_ORDER);
        } else if (hex.startsWith("aa80020404")) {
            // The voltage is big-endian and unsigned in bytes 6 and 7: 0x0e and 0x42 give 14 * 256
            // + 66 = 3650, which is above 3600 and starts the measurement. 0x0e 0x10 gives 3600,
            // which reports an error instead.
            int milliVolts = ((v[6] & 0xff) << 8) | (v[7] & 0xff);
            listener.onPower(String.valueOf(milliVolts));
            if (milliVolts > 3600) {
                measuring = true;
                write(START_MEASURE);
            } else {
                listener.onMeasureError();
            }
        } else if (hex.startsWith("aa80020f0106")) {
            measuring = false;
            MeasurementResult result = new MeasurementResult();
            // Systolic, diastolic and pulse come from bytes 14, 16 and 18, each masked to 0..255.
            result.setCheckShrink(v[14] & 0xff);
            result.setCheckDiastole(v[16] & 0xff);
            result.setCheckHeartRate(v[18] & 0xff);
            listener.onMeasureResult(result);
        } else if (hex.startsWith("aa8002080105")) {
            // Live pressure is byte 10, unsigned.
            listener.onRunning(String.valueOf(v[10] & 0xff));
        } else if (hex.startsWith("aa8002030107")) {
            // This frame ends the measurement, so a later stopMeasure sends no STOP_ORDER.
            measuring = false;
            listener.onMeasureError();
        }
    }

    private void write(String order) {
        // The write outcome is not acted on; the next step of the chain waits only for the cuff's
        // reply frame.
        ble.WriteBuffer(order, new OnWriteCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int status) {
            }
        });
    }

    /** Tells the cuff to stop (and deflate) if a measurement is running. */
    public void stopMeasure() {
        // Stops only after START_MEASURE was sent and before a result or error frame arrived.
        if (measuring) {
            measuring = false;
            write(STOP_ORDER);
        }
    }

    /** Ends scanning and the connection; no listener call follows. */
    public void stopBTAffair() {
        // Clears pending delayed writes and the listener first, so no callback reaches the caller
        // after this returns.
        handler.removeCallbacksAndMessages(null);
        listener = null;
        // Stopping cancels the scan timeout, so the scan's onSuccess never fires.
        ble.ScanBle(false, null);
        ble.unregisterReciveListener(LISTENER_KEY);
    }

    public interface OnBTMeasureListener {
        /** Live cuff pressure while measuring, mmHg. */
        void onRunning(String value);

        /** Battery voltage in mV, decimal. */
        void onPower(String milliVolts);

        void onMeasureResult(MeasurementResult result);

        void onMeasureError();

        void onFoundFinish(List<BluetoothDevice> devices);

        void onDisconnected(BluetoothDevice device);

        void onConnected(boolean connected, BluetoothDevice device);
    }
}
