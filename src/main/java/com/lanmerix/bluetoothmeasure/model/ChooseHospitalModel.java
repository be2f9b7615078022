/*
 * Response wrapper holding an int status code, a message and a list of hospital entries; each
 * entry stores address, city, province, hospital name and id as strings. Every value is exposed
 * through getters only.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

public class ChooseHospitalModel {

    /**
     * code and msg are given no meaning here, so callers decide which codes count as success.
     */
    private int code;
    private String msg;
    private List<ResultList> resultList;

    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
    public List<ResultList> getResultList() {
        return resultList;
    }

    /**
     * The id is kept as a String, so comparing entries by id needs equals, not ==.
     */
    public static class ResultList {

        private String address;
        private String cityName;
        private String hospitalName;
        private String id;
        private String provinceName;

        public String getAddress() {
            return address;
        }
        public String getCityName() {
            return cityName;
        }
        public String getHospitalName() {
            return hospitalName;
        }
        public String getId() {
            return id;
        }
        public String getProvinceName() {
            return provinceName;
        }
    }
}
