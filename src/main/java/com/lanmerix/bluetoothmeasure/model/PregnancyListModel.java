/*
 * Serializable record for one pregnancy week, made of an int week number and nine text fields for
 * descriptions, tips, a special tip with its title, and length, weight and doubleTop. Every
 * accessor passes values straight through with no validation or parsing.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.io.Serializable;

/**
 * All fields are Strings or an int, so default Java serialization handles the whole object, and an
 * instance or list of them can go into an Intent or Bundle.
 */
public class PregnancyListModel implements Serializable{

    /**
     * weeks is the only numeric field, and it stays 0 until set.
     */
    private int weeks;
    private String firstPageDescribe;
    private String tip;
    private String motherShouldKnow;
    private String speTipTitle;
    private String speTip;
    private String otherTip;
    /**
     * length, weight and doubleTop are strings, so any units or number format stay as received.
     * Callers must parse them before computing with them.
     */
    private String length;
    private String weight;
    private String doubleTop;

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public String getFirstPageDescribe() {
        return firstPageDescribe;
    }

    public void setFirstPageDescribe(String firstPageDescribe) {
        this.firstPageDescribe = firstPageDescribe;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getMotherShouldKnow() {
        return motherShouldKnow;
    }

    public void setMotherShouldKnow(String motherShouldKnow) {
        this.motherShouldKnow = motherShouldKnow;
    }

    public String getSpeTipTitle() {
        return speTipTitle;
    }

    public void setSpeTipTitle(String speTipTitle) {
        this.speTipTitle = speTipTitle;
    }

    public String getSpeTip() {
        return speTip;
    }

    public void setSpeTip(String speTip) {
        this.speTip = speTip;
    }

    public String getOtherTip() {
        return otherTip;
    }

    public void setOtherTip(String otherTip) {
        this.otherTip = otherTip;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDoubleTop() {
        return doubleTop;
    }

    public void setDoubleTop(String doubleTop) {
        this.doubleTop = doubleTop;
    }
}
