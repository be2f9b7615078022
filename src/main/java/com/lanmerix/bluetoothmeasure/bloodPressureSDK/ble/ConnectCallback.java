package com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble;

/**
 * Result of BleController.Connect, on the main thread. onConnFailed also reports a link that
 * drops after onConnSuccess.
 */
public interface ConnectCallback {

    /** Connected, services found and notifications on: commands can be written. */
    void onConnSuccess();

    void onConnFailed();
}
