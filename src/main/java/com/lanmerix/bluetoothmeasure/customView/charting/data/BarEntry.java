package com.lanmerix.bluetoothmeasure.customView.charting.data;

/** One bar: centred on x, rising from 0 to y. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
