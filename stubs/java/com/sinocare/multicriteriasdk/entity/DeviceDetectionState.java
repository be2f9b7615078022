package com.sinocare.multicriteriasdk.entity;

/** Stand-in for the meter SDK's test-progress state; the stand-in SDK never reports one. */
public class DeviceDetectionState {
}
