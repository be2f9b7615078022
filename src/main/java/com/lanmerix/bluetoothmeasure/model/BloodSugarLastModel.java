/*
 * Holds the latest day's seven blood sugar slots and its time, all as primitives.
 */
package com.lanmerix.bluetoothmeasure.model;

/**
 * Reply of bloodSugar/findlast: the latest day, where 0 means an empty slot; data is null when
 * nothing was measured yet.
 */
public class BloodSugarLastModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Primitive doubles, so an empty slot reads as 0.0. BloodSugarModel uses Double and null
         * instead. Its matching fields are named breakfastLater, launchBefore and so on.
         */
        private double breakfastBefore;
        private double breakfastAfter;
        private double lunchBefore;
        private double lunchAfter;
        private double dinnerBefore;
        private double dinnerAfter;
        private double sleepBefore;
        /**
         * Kept as the text received; it is not parsed here.
         */
        private String createTime;

        public double getBreakfastBefore() {
            return breakfastBefore;
        }

        public double getBreakfastAfter() {
            return breakfastAfter;
        }

        public double getLunchBefore() {
            return lunchBefore;
        }

        public double getLunchAfter() {
            return lunchAfter;
        }

        public double getDinnerBefore() {
            return dinnerBefore;
        }

        public double getDinnerAfter() {
            return dinnerAfter;
        }

        public double getSleepBefore() {
            return sleepBefore;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
