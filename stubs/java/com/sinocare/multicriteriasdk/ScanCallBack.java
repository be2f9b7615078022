package com.sinocare.multicriteriasdk;

import android.bluetooth.BluetoothDevice;

/** Stand-in for the meter SDK's scan callback. */
public interface ScanCallBack {
    void getScanResult(BluetoothDevice device);

    void getData(BluetoothDevice device, byte[] data);

    void complete();
}
