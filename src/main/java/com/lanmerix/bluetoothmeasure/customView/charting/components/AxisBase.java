package com.lanmerix.bluetoothmeasure.customView.charting.components;

import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;

/**
 * Settings of an axis and, after the chart's last layout pass over it, its drawn range and label
 * values. Widths and lengths are in dp.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float axisLineWidth = 1f;
    private float[] gridDash;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private Float customMin;
    private Float customMax;
    private int labelCount = 6;
    private boolean forceLabels;
    private float min;
    private float max = 1f;
    private float[] entries = new float[0];

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** Grid lines become dashes of lineLength with gaps of spaceLength, shifted by phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** {line, space, phase} in dp, or null for solid grid lines. */
    public float[] getGridDash() {
        return gridDash;
    }

    /** Smallest step between labels when the label count is not forced. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMinimum(float min) {
        customMin = min;
    }

    public void setAxisMaximum(float max) {
        customMax = max;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * Forced: exactly count labels spread evenly from minimum to maximum. Otherwise count is a
     * target: labels sit on multiples of a round step (1, 2 or 5 times a power of ten) near
     * span / count.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /**
     * Sets the drawn range, the set minimum and maximum or else the given data bounds, and the
     * label values inside it. A range that is empty or upside down becomes one unit wide.
     */
    public void computeRange(float dataMin, float dataMax) {
        min = customMin != null ? customMin : dataMin;
        max = customMax != null ? customMax : dataMax;
        if (max <= min) {
            max = min + 1f;
        }
        float span = max - min;
        if (forceLabels) {
            entries = new float[Math.max(labelCount, 0)];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = entries.length == 1 ? min : min + span * i / (entries.length - 1);
            }
            return;
        }
        double step = span / (double) Math.max(labelCount, 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double m = step / magnitude;
        step = (m < 1.5 ? 1 : m < 3.5 ? 2 : m < 7.5 ? 5 : 10) * magnitude;
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        double first = Math.ceil(min / step - 1e-6) * step;
        int n = first > max ? 0 : (int) Math.floor((max - first) / step + 1e-6) + 1;
        entries = new float[n];
        for (int i = 0; i < n; i++) {
            // + 0f turns -0.0 into 0.0
            entries[i] = (float) (first + i * step) + 0f;
        }
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }

    /** Label values of the last computeRange. */
    public float[] getEntries() {
        return entries;
    }
}
