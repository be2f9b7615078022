package com.lanmerix.bluetoothmeasure.customView.charting.data;

import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.ILineDataSet;

import java.util.Collections;
import java.util.List;

/**
 * A line through its entries in list order. Segment i (from point i to point i + 1) uses colour
 * i; a line width of 0 draws no line, leaving only the circles. Sizes are in dp.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private List<Integer> circleColors = Collections.singletonList(DEFAULT_COLOR);
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int fillColor = DEFAULT_COLOR;
    private int fillAlpha = 85;
    private boolean drawFilled;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColor(int color) {
        circleColors = Collections.singletonList(color);
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public int getCircleColor(int index) {
        return pick(circleColors, index);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    /** 0 (clear) to 255 (opaque). */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    /** Fills the area between the line and the bottom of the plot. */
    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public void setDrawCircleHole(boolean hole) {
        drawCircleHole = hole;
    }

    public boolean isDrawCircleHole() {
        return drawCircleHole;
    }

    /** Does nothing: touch is off on every screen, so no point is ever highlighted. */
    public void setHighLightColor(int color) {
    }
}
