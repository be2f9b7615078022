/*
 * Read-only holder for a rent order list reply. Each Data keeps the order's code, package, status
 * code, dates, total and hospital exactly as received, with no conversion.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

/**
 * Rent order list. Dates are yyyy-MM-dd (beginDate and startTime may carry a time too); payTotal
 * is in cents.
 */
public class AllDeviceListModel {
    /**
     * getData returns this same list, not a copy, and gives null when the reply has no data.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String orderCode;
        private String leasepkgName;
        /**
         * "1" unpaid, "2" paid, "3" renting, "4" refunded, "5" to review, "7" cancelled.
         */
        private String orderStatus;
        private String beginDate;
        private String startTime;
        private String endDate;
        /**
         * Cents held as a double, e.g. 12800 stands for 128.00.
         */
        private double payTotal;
        private String hospitalName;

        public String getOrderCode() {
            return orderCode;
        }

        public String getLeasepkgName() {
            return leasepkgName;
        }

        /**
         * Status is text, so compare it with equals, e.g. "3" for renting.
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public double getPayTotal() {
            return payTotal;
        }

        public String getHospitalName() {
            return hospitalName;
        }
    }
}
