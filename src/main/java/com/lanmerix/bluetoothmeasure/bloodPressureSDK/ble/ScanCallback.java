package com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Results of BleController.ScanBle, on the main thread.
 */
public interface ScanCallback {

    /** The scan period is over. */
    void onSuccess();

    /** One advertisement seen during the scan. */
    void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord);
}
