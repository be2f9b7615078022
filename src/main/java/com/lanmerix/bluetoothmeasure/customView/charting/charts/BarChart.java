package com.lanmerix.bluetoothmeasure.customView.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lanmerix.bluetoothmeasure.customView.charting.data.BarData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarEntry;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.IBarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.Transformer;

import java.util.List;

/**
 * Bar chart: each entry is a bar of the data's bar width (x units) centred on its x, from 0 to its
 * y, with its value text above the bar (or just inside its top).
 */
public class BarChart extends Chart<BarData> {

    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no shadow is drawn behind the bars. */
    public void setDrawBarShadow(boolean draw) {
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    /** A set's value texts are drawn only while it has fewer entries than count. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** The chart is drawn at once; durationMillis is not used. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected float xPadding() {
        return data == null ? 0f : data.getBarWidth() / 2;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet item : data.getDataSets()) {
            BarDataSet set = (BarDataSet) item;
            Transformer t = transformer(set.getAxisDependency());
            List<BarEntry> entries = set.getEntries();
            boolean drawValues = entries.size() < maxVisibleValueCount;
            textPaint.setTextSize(set.getValueTextSize() * density);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = t.getPixelX(e.getX() - half);
                float right = t.getPixelX(e.getX() + half);
                float top = t.getPixelY(Math.max(e.getY(), 0));
                float bottom = t.getPixelY(Math.min(e.getY(), 0));
                canvas.save();
                canvas.clipRect(content);
                paint.setColor(set.getBarColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
                canvas.restore();
                String text = drawValues ? set.getValueFormatter().getFormattedValue(e.getY()) : "";
                if (!text.isEmpty()) {
                    textPaint.setColor(set.getValueTextColor(i));
                    float baseline = drawValueAboveBar ? top - 4 * density - fm.descent : top + 4 * density - fm.ascent;
                    canvas.drawText(text, (left + right) / 2, baseline, textPaint);
                }
            }
        }
    }
}
