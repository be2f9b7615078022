package com.lanmerix.bluetoothmeasure.customView.charting.utils;

/** A pair of axis values (x, y), e.g. what a pixel maps to. */
public class MPPointD {

    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
