/*
 * Holds the jaundice readings as value and time pairs.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

/**
 * Jaundice readings list.
 */
public class YellowDanModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private double measuredValue;
        /**
         * Epoch milliseconds.
         */
        private long createTime;

        public double getMeasuredValue() {
            return measuredValue;
        }

        /**
         * Usable directly as new Date(getCreateTime()) or with a Calendar.
         */
        public long getCreateTime() {
            return createTime;
        }
    }
}
