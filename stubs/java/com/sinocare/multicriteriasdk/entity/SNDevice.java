package com.sinocare.multicriteriasdk.entity;

/** Stand-in for the meter SDK's device description: a type number and a Bluetooth address. */
public class SNDevice {
    private final int type;
    private final String mac;

    public SNDevice(int type) {
        this(type, null);
    }

    public SNDevice(int type, String mac) {
        this.type = type;
        this.mac = mac;
    }

    /** The meters of this stand-in are all low-energy Bluetooth devices. */
    public SnBoothType getSnBoothType() {
        return new SnBoothType("低功耗蓝牙");
    }

    @Override
    public String toString() {
        return "SNDevice{type=" + type + ", mac=" + mac + "}";
    }
}
