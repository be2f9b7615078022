/*
 * Holds only the order code from the reply; it is null when absent.
 */
package com.lanmerix.bluetoothmeasure.model;

/**
 * Reply of saveOrUpdateOrder.
 */
public class FetalDeviceSubmitOrderModel {
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }
}
