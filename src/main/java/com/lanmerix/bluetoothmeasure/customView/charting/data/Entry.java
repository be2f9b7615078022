package com.lanmerix.bluetoothmeasure.customView.charting.data;

/** One point of a data set, in axis units. */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
