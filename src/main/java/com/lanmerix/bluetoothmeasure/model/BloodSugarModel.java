/*
 * Holds one day's seven optional readings plus its date, with plain getters and setters. Boxed
 * Double lets null stand for a missing reading apart from a real 0.0. Serializable allows the
 * whole object to travel as an Intent extra.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.io.Serializable;

/**
 * One day of blood sugar readings, kept locally (Storage, Gson) and passed as an Intent extra. A
 * null slot means no reading; date is yyyy-MM-dd.
 */
public class BloodSugarModel implements Serializable {
    /**
     * Unboxing a null slot into a double throws NullPointerException, so check for null before
     * doing arithmetic.
     */
    private Double breakfastBefore;
    private Double breakfastLater;
    private Double launchBefore;
    /**
     * Gson uses field names as JSON keys by default, so renaming a field changes the stored key.
     */
    private Double launchLater;
    private Double dinnerBefore;
    private Double dinnerLater;
    private Double sleepBefore;
    /**
     * yyyy-MM-dd strings sort by date when compared as text, e.g. "2-01" vs "12-01" style gaps
     * cannot occur.
     */
    private String date;

    public Double getBreakfastBefore() {
        return breakfastBefore;
    }

    public void setBreakfastBefore(Double breakfastBefore) {
        this.breakfastBefore = breakfastBefore;
    }

    public Double getBreakfastLater() {
        return breakfastLater;
    }

    public void setBreakfastLater(Double breakfastLater) {
        this.breakfastLater = breakfastLater;
    }

    public Double getLaunchBefore() {
        return launchBefore;
    }

    public void setLaunchBefore(Double launchBefore) {
        this.launchBefore = launchBefore;
    }

    public Double getLaunchLater() {
        return launchLater;
    }

    public void setLaunchLater(Double launchLater) {
        this.launchLater = launchLater;
    }

    public Double getDinnerBefore() {
        return dinnerBefore;
    }

    public void setDinnerBefore(Double dinnerBefore) {
        this.dinnerBefore = dinnerBefore;
    }

    public Double getDinnerLater() {
        return dinnerLater;
    }

    public void setDinnerLater(Double dinnerLater) {
        this.dinnerLater = dinnerLater;
    }

    public Double getSleepBefore() {
        return sleepBefore;
    }

    public void setSleepBefore(Double sleepBefore) {
        this.sleepBefore = sleepBefore;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
