/*
 * One flat class serves several reply shapes. Only the fields of the reply at hand are set; object
 * fields stay null and numbers stay 0.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

/**
 * The object form of a /rest reply's data: a page of records (data), a customer profile (info) or
 * a hospital (findHospitalByCustomerId). Only the fields of the reply at hand are filled.
 */
public class DataObjectModel {
    /**
     * The record list for a page reply; null for a profile or hospital reply.
     */
    private List<DataListModel> data;
    private String id;
    private String name;
    private String phone;
    /**
     * Numbers default to 0, so 0 cannot be told from a field the reply did not send.
     */
    private int gender;
    private double height;
    private double prePregnancyWeight;
    private String pregnantTime;
    private String pregnantStatusName;
    private String pregnancy;
    private int pregnancyIn;
    private int pregnancyOut;
    /**
     * An int flag rather than a boolean, read as sent.
     */
    private int isHighrisk;
    private String medicalHistory;
    private String address;
    private String urgentName;
    private String urgentPhone;
    /**
     * The field set when data is a hospital.
     */
    private String hospitalName;

    public List<DataListModel> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public double getHeight() {
        return height;
    }

    public double getPrePregnancyWeight() {
        return prePregnancyWeight;
    }

    public String getPregnantTime() {
        return pregnantTime;
    }

    public String getPregnantStatusName() {
        return pregnantStatusName;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public int getPregnancyIn() {
        return pregnancyIn;
    }

    public int getPregnancyOut() {
        return pregnancyOut;
    }

    public int getIsHighrisk() {
        return isHighrisk;
    }

    public String getMedicalHistory() {
        return medicalHistory;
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

    public String getHospitalName() {
        return hospitalName;
    }
}
