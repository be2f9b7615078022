package com.sinocare.multicriteriasdk.bean;

/** Stand-in for the meter SDK's reading; the stand-in SDK never delivers one. */
public class DeviceDetectionData {
}
