package com.lanmerix.bluetoothmeasure.model;

/**
 * Reply of findHospitalByCustomerId: code 1 with the bound hospital in data, code 0 without one.
 */
public class HospitalModel {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String hospitalName;
        private String hospitalDesc;
        /**
         * Image URL.
         */
        private String banner;

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospitalDesc() {
            return hospitalDesc;
        }

        public String getBanner() {
            return banner;
        }
    }
}
