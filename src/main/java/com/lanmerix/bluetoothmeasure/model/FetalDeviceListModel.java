/*
 * Holds the rent packages, with prices and tenancy kept as the server's integers.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

/**
 * Rent packages. Amounts are in cents, tenancy in days.
 */
public class FetalDeviceListModel {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public static class DataList {
        private String id;
        private String packageName;
        private String hospitalId;
        private String hospitalName;
        /**
         * All three amounts are int cents. Divide by 100.0, not 100: 12850 / 100 gives 128, while
         * 12850 / 100.0 gives 128.5.
         */
        private int total;
        private int rent;
        private int deposit;
        /**
         * A whole number of days.
         */
        private int tenancy;
        /**
         * Plain text as sent; not parsed here.
         */
        private String devices;
        private String enclosure;

        public String getId() {
            return id;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getTotal() {
            return total;
        }

        public int getRent() {
            return rent;
        }

        public int getDeposit() {
            return deposit;
        }

        public int getTenancy() {
            return tenancy;
        }

        public String getDevices() {
            return devices;
        }

        public String getEnclosure() {
            return enclosure;
        }
    }
}
