package com.lanmerix.bluetoothmeasure.customView.charting.utils;

/** A pair of pixel distances (x, y), e.g. a marker's offset from its point. */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
