package com.lanmerix.bluetoothmeasure.model;

/**
 * The same envelope as ApiParamModel, with data parsed as an object; data is null when the reply's
 * data is not an object. Filled by OKHttp3Model.
 */
public class ApiParamModel2 {
    private String respCode;
    private boolean ok;
    private int code;
    private String message;
    private DataObjectModel data;

    public boolean isOk() {
        return ok;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataObjectModel getData() {
        return data;
    }

    public void setData(DataObjectModel data) {
        this.data = data;
    }
}
