/*
 * Nested response model. The top level carries a message, a code and a list of Data. Each Data
 * describes one device by serial number and grant time and holds that device's list of CgmRecord
 * readings. Each reading keeps a double value, an int event type, the user and device it belongs
 * to, and two time strings.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

public class RealTimeBloodSugarModel{
    private String msg;
    private int code;
    /**
     * data has no empty-list default, so it is null until set, and callers need a null check
     * before iterating.
     */
    private List<Data> data;

    public String getMsg() {
      return msg;
    }

    public void setMsg(String msg) {
      this.msg = msg;
    }

    public int getCode() {
      return code;
    }

    public void setCode(int code) {
      this.code = code;
    }

    public List<Data> getData() {
      return data;
    }

    public void setData(List<Data> data) {
      this.data = data;
    }

    /**
     * deviceSn appears both here and in every CgmRecord, and nothing in these classes checks that
     * the two agree.
     */
    public static class Data{
        private String deviceSn;
        private String grantTime;
        private List<CgmRecord> cgmRecords;

        public List<CgmRecord> getCgmRecords() {
            return cgmRecords;
        }

        public void setCgmRecords(List<CgmRecord> cgmRecords) {
            this.cgmRecords = cgmRecords;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getGrantTime() {
            return grantTime;
        }

        public void setGrantTime(String grantTime) {
            this.grantTime = grantTime;
        }
    }

    public static class CgmRecord{
        private String fkUser;
        private String deviceSn;
        /**
         * eventData holds the numeric reading as a double, and the int codes in eventType are not
         * interpreted anywhere in this class.
         */
        private double eventData;
        private int eventType;
        /**
         * createTime and deviceTime are kept as separate unparsed strings, so sorting or comparing
         * by time requires the caller to parse one of them.
         */
        private String createTime;
        private String deviceTime;

        public double getEventData() {
            return eventData;
        }

        public void setEventData(double eventData) {
            this.eventData = eventData;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFkUser() {
            return fkUser;
        }

        public void setFkUser(String fkUser) {
            this.fkUser = fkUser;
        }

        public String getDeviceTime() {
            return deviceTime;
        }

        public void setDeviceTime(String deviceTime) {
            this.deviceTime = deviceTime;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }
    }
}
