package com.sinocare.multicriteriasdk.entity;

/**
 * Stand-in for the meter SDK's connection state (0 disconnected, 2 connected, 4 test started);
 * the stand-in SDK never reports one.
 */
public class BoothDeviceConnectState {
    private int mState;

    public int getmState() {
        return mState;
    }
}
