package com.lanmerix.bluetoothmeasure.customView.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.ILineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.Transformer;

import java.util.List;

/**
 * Line chart: per set an optional fill down to the bottom of the plot, straight segments, a
 * circle at each point and the point's value text above it.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: the chart has no gestures. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Does nothing: the chart has no gestures. */
    public void setDragEnabled(boolean enabled) {
    }

    /** Does nothing: the chart has no gestures. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Does nothing: nothing is ever highlighted. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** The chart is drawn at once; durationMillis is not used. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet item : data.getDataSets()) {
            LineDataSet set = (LineDataSet) item;
            List<Entry> entries = set.getEntries();
            int n = entries.size();
            if (n == 0) {
                continue;
            }
            Transformer t = transformer(set.getAxisDependency());
            float[] px = new float[n];
            float[] py = new float[n];
            for (int i = 0; i < n; i++) {
                px[i] = t.getPixelX(entries.get(i).getX());
                py[i] = t.getPixelY(entries.get(i).getY());
            }
            canvas.save();
            canvas.clipRect(content);
            paint.setPathEffect(null);
            if (set.isDrawFilled()) {
                Path fill = new Path();
                fill.moveTo(px[0], content.bottom);
                for (int i = 0; i < n; i++) {
                    fill.lineTo(px[i], py[i]);
                }
                fill.lineTo(px[n - 1], content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            if (set.getLineWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.getLineWidth() * density);
                for (int i = 0; i + 1 < n; i++) {
                    paint.setColor(set.getColor(i));
                    canvas.drawLine(px[i], py[i], px[i + 1], py[i + 1], paint);
                }
            }
            canvas.restore();
            // Circles and values are not clipped, so a point on the plot's edge stays whole; points
            // outside the plot are skipped.
            float radius = set.getCircleRadius() * density;
            textPaint.setTextSize(set.getValueTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                if (px[i] < content.left - 1 || px[i] > content.right + 1
                        || py[i] < content.top - 1 || py[i] > content.bottom + 1) {
                    continue;
                }
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px[i], py[i], radius, paint);
                if (set.isDrawCircleHole()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px[i], py[i], radius / 2, paint);
                }
                String text = set.getValueFormatter().getFormattedValue(entries.get(i).getY());
                if (!text.isEmpty()) {
                    textPaint.setColor(set.getValueTextColor(i));
                    canvas.drawText(text, px[i], py[i] - radius - 3 * density, textPaint);
                }
            }
        }
    }
}
