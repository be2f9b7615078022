package com.lanmerix.bluetoothmeasure.model;

import java.io.Serializable;

/**
 * One weight reading in kg, kept locally (Storage, Gson); date is yyyy-MM-dd.
 */
public class WeightModel implements Serializable {
    private double weight;
    private String date;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
