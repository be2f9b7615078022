/*
 * Response wrapper with an int code, a message and a list of report entries; each entry carries a
 * report type, a PDF link and a creation time.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

public class HeartRateListModel {


    private int code;
    private String msgbox;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getMsgbox() {
        return msgbox;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int reportType;
        /**
         * createTime is a long rather than a string like the timestamps in the other models shown,
         * so callers must format it themselves.
         */
        private long createTime;
        private String reportPdfUrl;

        public String getReportPdfUrl() {
            return reportPdfUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getReportType() {
            return reportType;
        }
    }
}
