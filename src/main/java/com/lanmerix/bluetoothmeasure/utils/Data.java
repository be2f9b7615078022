package com.lanmerix.bluetoothmeasure.utils;

/**
 * Reply of the version check: {"status":0,"msg":"success","data":{...}}. data is parsed as a Map.
 */
public class Data {
    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
