/*
 * Holds one temperature reading in two forms. Gson or Java serialization stores it, and the
 * Parcelable side carries it between components. writeToParcel writes the two fields and the
 * Parcel constructor reads them back in the same order.
 */
package com.lanmerix.bluetoothmeasure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One temperature reading in °C, kept locally (Storage, Gson) and handed to the chart as a
 * Parcelable list extra; date is the full measuring time.
 */
public class TemperatureModel implements Serializable, Parcelable {
    private double temperature;
    private String date;

    public TemperatureModel() {
    }

    /**
     * Must read in writeToParcel's order, double then string; swapping them misreads the parcel.
     */
    protected TemperatureModel(Parcel in) {
        temperature = in.readDouble();
        date = in.readString();
    }

    /**
     * Android finds this through the public static field named CREATOR, so the name and modifiers
     * must stay.
     */
    public static final Creator<TemperatureModel> CREATOR = new Creator<TemperatureModel>() {
        @Override
        public TemperatureModel createFromParcel(Parcel in) {
            return new TemperatureModel(in);
        }

        @Override
        public TemperatureModel[] newArray(int size) {
            return new TemperatureModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(temperature);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
