package com.sinocare.multicriteriasdk.entity;

/** Stand-in for the meter SDK's Bluetooth kind of a device, described in words. */
public class SnBoothType {
    private final String desc;

    public SnBoothType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
