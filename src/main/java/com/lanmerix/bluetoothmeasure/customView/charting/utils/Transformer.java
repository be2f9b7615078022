package com.lanmerix.bluetoothmeasure.customView.charting.utils;

import android.graphics.RectF;

/**
 * Maps between axis values and pixels for one y axis: x runs over the content rectangle from left
 * to right, y from its bottom (axis minimum) to its top (axis maximum). The chart sets the
 * rectangle and the ranges each time it is drawn or asked for this transformer.
 */
public class Transformer {

    private final RectF content = new RectF();
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    /** The ranges are never empty: the axes widen a zero span before calling this. */
    public void prepare(RectF content, float xMin, float xMax, float yMin, float yMax) {
        this.content.set(content);
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    public float getPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    public float getPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /**
     * Axis values at a pixel; pixels outside the content rectangle extrapolate linearly. Before
     * the chart has a size the rectangle is empty and every pixel maps to the axis minimums.
     */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        float w = content.width();
        float h = content.height();
        return new MPPointD(w > 0 ? xMin + (x - content.left) / w * (xMax - xMin) : xMin,
                h > 0 ? yMin + (content.bottom - y) / h * (yMax - yMin) : yMin);
    }
}
