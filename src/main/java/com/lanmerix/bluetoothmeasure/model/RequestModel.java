/*
 * Minimal response holder that exposes a success flag and a message through getters.
 */
package com.lanmerix.bluetoothmeasure.model;

public class RequestModel {
    private boolean success;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
