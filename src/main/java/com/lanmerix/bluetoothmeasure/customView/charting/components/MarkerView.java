package com.lanmerix.bluetoothmeasure.customView.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lanmerix.bluetoothmeasure.customView.charting.charts.Chart;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.highlight.Highlight;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.MPPointF;

/**
 * A pop-up shown over a highlighted point, built from a layout. Every screen keeps touch off, so
 * the chart only holds it; it is never shown.
 */
public class MarkerView extends RelativeLayout {

    private Chart<?> chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart the marker belongs to. */
    public void setChartView(Chart<?> chart) {
        this.chart = chart;
    }

    /**
     * Fills the marker for an entry. Subclasses set their texts first and then call this, which
     * measures and lays the marker out at its wrapped size.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Pixel offset of the marker's top left corner from its point; none by default. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
