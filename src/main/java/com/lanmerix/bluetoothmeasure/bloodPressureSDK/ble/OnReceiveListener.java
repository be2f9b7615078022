package com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble;

/**
 * One notification from the cuff, on the main thread.
 */
public interface OnReceiveListener {

    void onReceive(String macAddress, byte[] value);
}
