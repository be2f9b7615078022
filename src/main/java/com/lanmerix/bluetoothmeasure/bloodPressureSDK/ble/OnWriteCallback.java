package com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble;

/**
 * Result of BleController.WriteBuffer, on the main thread.
 */
public interface OnWriteCallback {

    void onSuccess();

    /** status is a BluetoothGatt status code. */
    void onFailed(int status);
}
