package com.lanmerix.bluetoothmeasure.model;

/**
 * The /rest reply envelope with data as text: a JSON string's value (the login reply's customerId),
 * or the JSON of an object or array. Filled by OKHttp3Model.
 */
public class ApiParamModel {
    private String respCode;
    private boolean ok;
    private int code;
    private String message;
    private String data;

    public String getRespCode() {
        return respCode;
    }

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
