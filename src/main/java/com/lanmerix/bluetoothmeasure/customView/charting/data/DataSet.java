package com.lanmerix.bluetoothmeasure.customView.charting.data;

import android.graphics.Color;

import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;

import java.util.Collections;
import java.util.List;

/**
 * Entries with a legend label and what both chart kinds share: colours, value text and the y axis
 * the set is plotted against. Colour lists are used round-robin by entry (or segment) index.
 */
public abstract class DataSet<E extends Entry> {

    static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private List<E> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(DEFAULT_COLOR);
    private List<Integer> valueTextColors = Collections.singletonList(Color.BLACK);
    private float valueTextSize = 10f;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    protected DataSet(List<E> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<E> getEntries() {
        return entries;
    }

    public void setValues(List<E> values) {
        entries = values;
    }

    /** Legend text; a null or empty label gets no legend entry. */
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = Collections.singletonList(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return pick(colors, index);
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }

    public int getValueTextColor(int index) {
        return pick(valueTextColors, index);
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** An empty list (e.g. the segment colours of a one-point line) falls back to the default. */
    static int pick(List<Integer> list, int index) {
        return list.isEmpty() ? DEFAULT_COLOR : list.get(index % list.size());
    }
}
