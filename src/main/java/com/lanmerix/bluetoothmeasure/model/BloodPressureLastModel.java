/*
 * Holds the latest blood pressure reading: high and low pressure, heart rate and measuring time.
 */
package com.lanmerix.bluetoothmeasure.model;

/**
 * Reply of bloodPressure/findlast; data is null when nothing was measured yet.
 */
public class BloodPressureLastModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String createTime;
        /**
         * The ints stay 0 when a field is not filled, so a 0 reading cannot be told from an absent
         * one.
         */
        private int highPressure;
        private int lowPressure;
        private int heartRate;

        public String getCreateTime() {
            return createTime;
        }

        public int getHighPressure() {
            return highPressure;
        }

        public int getLowPressure() {
            return lowPressure;
        }

        public int getHeartRate() {
            return heartRate;
        }
    }
}
