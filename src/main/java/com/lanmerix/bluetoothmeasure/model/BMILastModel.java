package com.lanmerix.bluetoothmeasure.model;

/**
 * Reply of weight/findlast: the latest weight in kg; data is null when nothing was measured yet.
 */
public class BMILastModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double measuredValue;
        private String createTime;

        public double getMeasuredValue() {
            return measuredValue;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
