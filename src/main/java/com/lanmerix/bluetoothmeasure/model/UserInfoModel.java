/*
 * Read-only holder for the profile reply. ok and message report the outcome, and Data holds the
 * fields the editor shows. Ints and doubles stay 0 and strings stay null for anything the server
 * does not send.
 */
package com.lanmerix.bluetoothmeasure.model;

/**
 * The info reply as the profile editor reads it. Numeric fields are 0 when the server sends none.
 */
public class UserInfoModel {
    /**
     * Check this before reading data.
     */
    private boolean ok;
    private String message;
    private Data data;

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        /**
         * Kept as text; not parsed here.
         */
        private String birthday;
        private String idcard;
        private int gender;
        /**
         * An int, so the editor's switch on "" + value sees "1", "2" or "3".
         */
        private int pregnantStatus;
        private String pregnantTime;
        private String pregnancy;
        /**
         * Int flags and codes are passed on as received.
         */
        private int isHighrisk;
        private String highriskReason;
        private int level;
        private int pregnancyIn;
        private int pregnancyOut;
        /**
         * Whole centimetres: the editor parses the shown text back with Integer.parseInt.
         */
        private int height;
        /**
         * A double, so a weight such as 52.5 keeps its fraction, unlike height.
         */
        private double prePregnancyWeight;
        private String address;
        private String urgentName;
        private String urgentPhone;
        private String medicalHistory;
        /**
         * Region ids; 0 means none was sent.
         */
        private int provinceId;
        private int cityId;
        private int countyId;

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdcard() {
            return idcard;
        }

        public int getGender() {
            return gender;
        }

        /**
         * "" + 2 gives "2". An unset value gives "0", which matches none of the editor's three
         * cases.
         */
        public int getPregnantStatus() {
            return pregnantStatus;
        }

        public String getPregnantTime() {
            return pregnantTime;
        }

        public String getPregnancy() {
            return pregnancy;
        }

        public int getIsHighrisk() {
            return isHighrisk;
        }

        public String getHighriskReason() {
            return highriskReason;
        }

        public int getLevel() {
            return level;
        }

        public int getPregnancyIn() {
            return pregnancyIn;
        }

        public int getPregnancyOut() {
            return pregnancyOut;
        }

        /**
         * Example: 165 is shown as "165" and parses back to 165.
         */
        public int getHeight() {
            return height;
        }

        public double getPrePregnancyWeight() {
            return prePregnancyWeight;
        }

        public String getAddress() {
            return address;
        }

        public String getUrgentName() {
            return urgentName;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }

        public String getMedicalHistory() {
            return medicalHistory;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public int getCountyId() {
            return countyId;
        }
    }
}
