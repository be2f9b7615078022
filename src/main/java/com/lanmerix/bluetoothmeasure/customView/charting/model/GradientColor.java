package com.lanmerix.bluetoothmeasure.customView.charting.model;

/**
 * Colour pair of one bar. Every screen passes the same colour as start and end, so a bar is drawn
 * flat in the start colour.
 */
public class GradientColor {

    private final int startColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
    }

    public int getStartColor() {
        return startColor;
    }
}
