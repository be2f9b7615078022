/*
 * Wraps one BLE link to the cuff: scanning, a single GATT connection, command writes and
 * notification delivery. Connecting goes from Connect through connectGatt to
 * onConnectionStateChange, discoverServices and onServices, which enables notifications. Then
 * onDescriptorWrite reports onConnSuccess. Every GATT and scan event is posted to the main thread
 * handler and dropped if it belongs to a gatt other than the current one, so a replaced or closed
 * link cannot report. fail and close clear the state, and removing the last receive listener stops
 * the scan and closes the link.
 */
package com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 血压计蓝牙通信: LE scan, GATT connection, hex command writes and notifications.
 * Every callback reaches the caller on the main thread. Commands go to WRITE_UUID, the cuff answers
 * through notifications on NOTIFY_UUID, both in SERVICE_UUID.
 */
@SuppressLint("MissingPermission")
public class BleController {
    /**
     * The service holding the notify and write characteristics; onServices fails the connection if
     * any of the three is missing.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /** Client characteristic configuration descriptor of the notify characteristic. */
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** How long ScanBle(true, ...) scans before onSuccess. */
    public static final long SCAN_PERIOD = 5000;

    private static BleController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by caller so a key re-registered replaces its listener; notifications reach listeners
     * in the order they were first added.
     */
    private final Map<String, OnReceiveListener> listeners = new LinkedHashMap<>();
    private Context context;
    private BluetoothAdapter adapter;
    /**
     * Only one scan, connect and write callback is held at a time; a new call replaces the
     * previous one.
     */
    private ScanCallback scanCallback;
    private ConnectCallback connectCallback;
    private OnWriteCallback writeCallback;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;

    /** The app's shared controller. */
    public static synchronized BleController getInstance() {
        if (instance == null) {
            instance = new BleController();
        }
        return instance;
    }

    /** A controller of its own, with its own link and listeners (used by BluetoothManager). */
    public BleController() {
    }

    /**
     * Must be called before Connect, which calls getRemoteDevice on the adapter.
     */
    public BleController initble(Context context) {
        this.context = context.getApplicationContext();
        adapter = BluetoothAdapter.getDefaultAdapter();
        return this;
    }

    /**
     * start true scans for SCAN_PERIOD, reporting each advertisement, then calls onSuccess;
     * false stops a running scan without onSuccess.
     */
    public void ScanBle(boolean start, ScanCallback callback) {
        // Stopping first cancels any earlier timeout, so a second ScanBle restarts the period and
        // only the new callback gets onSuccess.
        stopScan();
        if (!start) {
            return;
        }
        scanCallback = callback;
        BluetoothLeScanner scanner = scanner();
        // With Bluetooth off or uninitialised no scan starts, yet the timeout is still posted, so
        // onSuccess arrives after SCAN_PERIOD with no results.
        if (scanner != null) {
            scanner.startScan(leScanCallback);
        }
        handler.postDelayed(scanTimeout, SCAN_PERIOD);
    }

    public void Connect(String macAddress, ConnectCallback callback) {
        // Closing first means events from the previous gatt no longer match the gatt field and are
        // ignored.
        close();
        connectCallback = callback;
        BluetoothDevice device = adapter.getRemoteDevice(macAddress);
        // TRANSPORT_LE, available from API 23, asks for an LE link rather than letting the system
        // pick a transport.
        gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
                : device.connectGatt(context, false, gattCallback);
    }

    /** Writes a hex command such as "cc80020301010001" to the cuff. */
    public void WriteBuffer(String hexCommand, OnWriteCallback callback) {
        // Before onServices has found the write characteristic, a write fails at once and
        // synchronously.
        if (gatt == null || writeCharacteristic == null) {
            callback.onFailed(BluetoothGatt.GATT_FAILURE);
            return;
        }
        // Only one write callback can be pending; if the write cannot start, the earlier pending
        // callback is put back so its own completion still finds it.
        OnWriteCallback pending = writeCallback;
        writeCallback = callback;
        writeCharacteristic.setValue(HexUtil.hexStringToBytes(hexCommand));
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            writeCallback = pending;
            callback.onFailed(BluetoothGatt.GATT_FAILURE);
        }
    }

    public void RegistReciveListener(String key, OnReceiveListener listener) {
        listeners.put(key, listener);
    }

    /** Removing the last listener releases the controller: the scan stops and the link closes. */
    public void unregisterReciveListener(String key) {
        if (listeners.remove(key) != null && listeners.isEmpty()) {
            stopScan();
            close();
        }
    }

    private BluetoothLeScanner scanner() {
        // Returns null when the adapter is missing or Bluetooth is off, which makes scans no-ops.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    private void stopScan() {
        handler.removeCallbacks(scanTimeout);
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
        }
    }

    /**
     * Runs on the main thread SCAN_PERIOD after ScanBle; the scan is stopped before onSuccess so
     * no result arrives after it.
     */
    private final Runnable scanTimeout = () -> {
        stopScan();
        scanCallback.onSuccess();
    };

    private final android.bluetooth.le.ScanCallback leScanCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Captured now so a later ScanBle with another callback does not receive this earlier
            // result.
            ScanCallback callback = scanCallback;
            ScanRecord record = result.getScanRecord();
            byte[] bytes = record == null ? null : record.getBytes();
            handler.post(() -> callback.onScanning(result.getDevice(), result.getRssi(), bytes));
        }
    };

    /**
     * Clearing the callbacks first means nothing is reported for this link after it is closed.
     */
    private void close() {
        connectCallback = null;
        writeCallback = null;
        writeCharacteristic = null;
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Events from a gatt that is no longer current are ignored. The callback is read before close,
     * which clears it, and is called last so the caller can reconnect from inside onConnFailed.
     */
    private void fail(BluetoothGatt g) {
        if (g != gatt) {
            return;
        }
        ConnectCallback callback = connectCallback;
        close();
        if (callback != null) {
            callback.onConnFailed();
        }
    }

    /** Runs on the main thread once the services are known. */
    private void onServices(BluetoothGatt g) {
        BluetoothGattService service = g.getService(SERVICE_UUID);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
        BluetoothGattDescriptor ccc = notify == null ? null : notify.getDescriptor(CCC_UUID);
        // A missing service leaves writeCharacteristic null, so WriteBuffer keeps failing after
        // the connection fails.
        writeCharacteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
        if (ccc == null || writeCharacteristic == null || !g.setCharacteristicNotification(notify, true)) {
            fail(g);
            return;
        }
        // notifications on: the cuff answers on NOTIFY_UUID
        ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // The descriptor write finishes in onDescriptorWrite, which is what reports onConnSuccess.
        if (!g.writeDescriptor(ccc)) {
            fail(g);
        }
    }

    /** Gatt events come on a binder thread and are handled on the main thread. */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Both a failed status and any state other than connected, including a later
            // disconnect, go to fail, which reports onConnFailed.
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    // Service discovery finishes in onServicesDiscovered; failing to start it ends
                    // the connection.
                    if (!g.discoverServices()) {
                        fail(g);
                    }
                } else {
                    fail(g);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    onServices(g);
                } else {
                    fail(g);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Also runs after any other descriptor write on this gatt; in the code here
                    // the only one is the CCC write from onServices.
                    connectCallback.onConnSuccess();
                } else {
                    fail(g);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                // The callback is cleared before it runs so one write completion is reported once.
                OnWriteCallback callback = writeCallback;
                if (g != gatt || callback == null) {
                    return;
                }
                writeCallback = null;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Copied on the binder thread because the characteristic's value can change before the
            // posted task runs.
            byte[] value = characteristic.getValue().clone();
            String macAddress = g.getDevice().getAddress();
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                // Iterates over a copy so a listener may register or unregister while
                // notifications are delivered.
                for (OnReceiveListener listener : new ArrayList<>(listeners.values())) {
                    listener.onReceive(macAddress, value);
                }
            });
        }
    };
}
