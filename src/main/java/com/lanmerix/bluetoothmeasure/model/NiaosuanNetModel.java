package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

/**
 * Reply of target/list for uric acid; the records sit in data.data.
 */
public class NiaosuanNetModel {
    private boolean ok;
    private String message;
    private Page data;

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public Page getData() {
        return data;
    }

    public static class Page {
        private List<NiaoSuanModel> data;

        public List<NiaoSuanModel> getData() {
            return data;
        }
    }
}
