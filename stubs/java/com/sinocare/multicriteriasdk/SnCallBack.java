package com.sinocare.multicriteriasdk;

import com.sinocare.multicriteriasdk.bean.DeviceDetectionData;
import com.sinocare.multicriteriasdk.entity.BoothDeviceConnectState;
import com.sinocare.multicriteriasdk.entity.DeviceDetectionState;
import com.sinocare.multicriteriasdk.entity.SNDevice;

/** Stand-in for the meter SDK's connection and reading callback. */
public interface SnCallBack {
    void onDataComing(SNDevice device, DeviceDetectionData data);

    void onDetectionStateChange(SNDevice device, DeviceDetectionState state);

    void onDeviceStateChange(SNDevice device, BoothDeviceConnectState state);
}
