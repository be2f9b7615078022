/*
 * Each draw reruns prepare(), which sizes the axes and the content rectangle from the data and the
 * current view size, then sets up one value-to-pixel Transformer per y axis. The draw steps then
 * paint, in order, the grid and limit lines, the subclass's data, the axes and the legend, so axes
 * and labels sit on top of the data. All steps share one stroke paint and one text paint and set
 * what they need before drawing. Every size given in dp is scaled by density.
 */
package com.lanmerix.bluetoothmeasure.customView.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanmerix.bluetoothmeasure.customView.charting.components.AxisBase;
import com.lanmerix.bluetoothmeasure.customView.charting.components.Description;
import com.lanmerix.bluetoothmeasure.customView.charting.components.Legend;
import com.lanmerix.bluetoothmeasure.customView.charting.components.LimitLine;
import com.lanmerix.bluetoothmeasure.customView.charting.components.MarkerView;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.ChartData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.DataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.Transformer;

/**
 * Base of the line and bar chart: a view that plots its data inside a content rectangle framed
 * by the x axis labels (and the legend) below and the y axis labels left and right, and draws the
 * grid, zero and limit lines, axes and legend around what the subclass draws. Axis ranges are the
 * set minimum and maximum, or else come from the data (y with 10% room above and below). The
 * chart is display only: touch, zoom and highlighting are never used.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int AXIS_COLOR = Color.GRAY;

    protected T data;
    /** The plot area, in view pixels. */
    protected final RectF content = new RectF();
    /**
     * Shared by every draw step, and each step resets style, colour and dash, so drawData must set
     * its own style, as BarChart does.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also used for measuring, so prepare() leaves its size changed; each draw step sets size,
     * colour and alignment before drawing text.
     */
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp; every dp setting in this class is multiplied by it.
     */
    protected final float density;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Both map the same x range into the same content, so x pixels come out the same from either;
     * they differ only in their y range.
     */
    private final Transformer leftTransformer = new Transformer();
    private final Transformer rightTransformer = new Transformer();
    private MarkerView marker;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(T data) {
        this.data = data;
        // Only asks for a redraw; the ranges and layout are worked out on the next draw.
        invalidate();
    }

    public T getData() {
        return data;
    }

    /**
     * The value/pixel mapping of one y axis for the chart's current size, data and axis settings.
     * Before the first layout pass the size is 0, so every pixel maps to the axis minimums.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        // Recomputes ranges and layout first, so the mapping matches what the next draw would use.
        prepare();
        return transformer(which);
    }

    /** Held only: nothing is ever highlighted, so the marker is never drawn. */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Does nothing: the chart has no gestures. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Does nothing: the chart has no gestures. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Does nothing: the screens all switch the grid background off. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** Draws the data sets (lines or bars and their value labels). */
    protected abstract void drawData(Canvas canvas);

    /** Extra x room (x units) on both sides of the data when the x range comes from the data. */
    protected float xPadding() {
        return 0f;
    }

    protected Transformer transformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing is drawn, not even the axes or the legend; drawLegend relies on
        // data being set.
        if (data == null) {
            return;
        }
        // Runs on every draw, so changes to the data or the axis settings show after invalidate()
        // with no other call.
        prepare();
        drawGrid(canvas);
        drawLimitLines(canvas);
        drawData(canvas);
        drawAxes(canvas);
        drawLegend(canvas);
    }

    /**
     * Works out the axis ranges and labels, then the content rectangle they leave, then the
     * transformers.
     */
    private void prepare() {
        float[] x = bounds(null);
        // Bars get half their width on each side: x from 0 to 4 with width 0.8 passes -0.4 and 4.4
        // to computeRange.
        xAxis.computeRange(x[0] - xPadding(), x[1] + xPadding());
        for (YAxis.AxisDependency which : YAxis.AxisDependency.values()) {
            float[] y = bounds(which);
            // 10% room each way: y from 60 to 160 gives 50 to 170, and an axis with no sets (0 to
            // 1) gives -0.1 to 1.1.
            float room = (y[1] - y[0]) * 0.1f;
            yAxis(which).computeRange(y[0] - room, y[1] + room);
        }
        // Order matters: the ranges come first because label widths are measured from the axes'
        // entries, and the transformers come last because they need both the ranges and the
        // content rectangle.
        float left = yLabelSpace(axisLeft);
        float right = yLabelSpace(axisRight);
        float top = 14 * density;
        float bottom = legendHeight()
                + (xAxis.isEnabled() && xAxis.isDrawLabels() ? textHeight(xAxis.getTextSize()) + 3 * density : 10 * density);
        // Math.max keeps the rectangle from turning inside out on a small view: width 100 with 60
        // px of label space on each side gives right = left = 60.
        content.set(left, top, Math.max(left, getWidth() - right), Math.max(top, getHeight() - bottom));
        for (YAxis.AxisDependency which : YAxis.AxisDependency.values()) {
            YAxis axis = yAxis(which);
            transformer(which).prepare(content, xAxis.getAxisMinimum(), xAxis.getAxisMaximum(),
                    axis.getAxisMinimum(), axis.getAxisMaximum());
        }
    }

    private YAxis yAxis(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    /**
     * {min, max} of the entries' x (which == null) or of the y of the sets on that axis; {0, 1}
     * when there are none.
     */
    private float[] bounds(YAxis.AxisDependency which) {
        // Starts inverted so that the first value sets both ends; if no entry is seen, lo > hi
        // still holds.
        float lo = Float.MAX_VALUE;
        float hi = -Float.MAX_VALUE;
        if (data != null) {
            for (Object o : data.getDataSets()) {
                DataSet<?> set = (DataSet<?>) o;
                // which == null takes every set's x, whatever axis the set is on.
                if (which != null && set.getAxisDependency() != which) {
                    continue;
                }
                for (Entry e : set.getEntries()) {
                    float v = which == null ? e.getX() : e.getY();
                    lo = Math.min(lo, v);
                    hi = Math.max(hi, v);
                }
            }
        }
        return lo > hi ? new float[]{0f, 1f} : new float[]{lo, hi};
    }

    private float yLabelSpace(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabels()) {
            // Without labels, only a 10 dp margin is left.
            return 10 * density;
        }
        float width = 0;
        textPaint.setTextSize(axis.getTextSize() * density);
        for (float v : axis.getEntries()) {
            width = Math.max(width, textPaint.measureText(label(axis, v)));
        }
        // The widest label plus 15 dp, which covers the 5 dp gap that drawYAxis leaves between
        // label and axis line.
        return width + 15 * density;
    }

    /** Room for the legend row: only when it is on and some data set has a label. */
    private float legendHeight() {
        if (legend.isEnabled() && data != null) {
            for (Object o : data.getDataSets()) {
                String label = ((DataSet<?>) o).getLabel();
                if (label != null && !label.isEmpty()) {
                    // Uses the same test as drawLegend, which skips unlabelled sets, so no empty
                    // legend row is reserved.
                    return textHeight(legend.getTextSize()) + 8 * density;
                }
            }
        }
        return 0;
    }

    private float textHeight(float sizeDp) {
        textPaint.setTextSize(sizeDp * density);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this is the full line height in pixels; the call also leaves
        // textPaint at this size.
        return fm.descent - fm.ascent;
    }

    private static String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getFormattedValue(value);
    }

    private void strokePaint(int color, float widthDp, float[] dashDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(widthDp * density);
        paint.setPathEffect(dashDp == null ? null
                : new DashPathEffect(new float[]{dashDp[0] * density, dashDp[1] * density}, dashDp[2] * density));
    }

    private void drawGrid(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLines()) {
            strokePaint(GRID_COLOR, 1f, xAxis.getGridDash());
            for (float v : xAxis.getEntries()) {
                // Vertical grid lines go at the x axis entries and span the full content height.
                float px = leftTransformer.getPixelX(v);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
        }
        for (YAxis.AxisDependency which : YAxis.AxisDependency.values()) {
            YAxis axis = yAxis(which);
            if (!axis.isEnabled()) {
                continue;
            }
            Transformer t = transformer(which);
            if (axis.isDrawGridLines()) {
                strokePaint(GRID_COLOR, 1f, axis.getGridDash());
                for (float v : axis.getEntries()) {
                    float py = t.getPixelY(v);
                    canvas.drawLine(content.left, py, content.right, py, paint);
                }
            }
            // Drawn only when 0 lies within the axis range, so it never leaves the content; with
            // both axes on, each draws its own line.
            if (axis.isDrawZeroLine() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
                strokePaint(AXIS_COLOR, 1f, null);
                float py = t.getPixelY(0);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (YAxis.AxisDependency which : YAxis.AxisDependency.values()) {
            YAxis axis = yAxis(which);
            if (!axis.isEnabled()) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                // A limit outside the axis range is skipped rather than drawn outside the plot.
                if (line.getLimit() < axis.getAxisMinimum() || line.getLimit() > axis.getAxisMaximum()) {
                    continue;
                }
                float py = transformer(which).getPixelY(line.getLimit());
                strokePaint(line.getLineColor(), line.getLineWidth(), null);
                canvas.drawLine(content.left, py, content.right, py, paint);
                boolean atLeft = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                textPaint.setTextSize(line.getTextSize() * density);
                textPaint.setColor(line.getTextColor());
                textPaint.setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
                // The label sits above the line, its baseline raised by half the line width plus 3
                // dp; LEFT_TOP aligns it left, and any other position aligns it right.
                canvas.drawText(line.getLabel(), atLeft ? content.left + 4 * density : content.right - 4 * density,
                        py - (line.getLineWidth() / 2 + 3) * density, textPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLine()) {
                strokePaint(AXIS_COLOR, xAxis.getAxisLineWidth(), null);
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
            if (xAxis.isDrawLabels()) {
                textPaint.setTextSize(xAxis.getTextSize() * density);
                textPaint.setColor(xAxis.getTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Subtracting the negative ascent puts the top of the text 2 dp below the axis
                // line.
                float baseline = content.bottom + 2 * density - textPaint.getFontMetrics().ascent;
                for (float v : xAxis.getEntries()) {
                    canvas.drawText(label(xAxis, v), leftTransformer.getPixelX(v), baseline, textPaint);
                }
            }
        }
        drawYAxis(canvas, YAxis.AxisDependency.LEFT);
        drawYAxis(canvas, YAxis.AxisDependency.RIGHT);
    }

    private void drawYAxis(Canvas canvas, YAxis.AxisDependency which) {
        YAxis axis = yAxis(which);
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = which == YAxis.AxisDependency.LEFT;
        float x = left ? content.left : content.right;
        if (axis.isDrawAxisLine()) {
            strokePaint(AXIS_COLOR, axis.getAxisLineWidth(), null);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (axis.isDrawLabels()) {
            textPaint.setTextSize(axis.getTextSize() * density);
            textPaint.setColor(axis.getTextColor());
            textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float labelX = left ? x - 5 * density : x + 5 * density;
            for (float v : axis.getEntries()) {
                float py = transformer(which).getPixelY(v);
                // Centres the text on the tick: with ascent -30 and descent 8, the baseline is py
                // + 11.
                canvas.drawText(label(axis, v), labelX, py - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        textPaint.setTextSize(legend.getTextSize() * density);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The text's lowest point sits 4 dp above the view's bottom edge.
        float baseline = getHeight() - 4 * density - fm.descent;
        // Vertical middle of the text, where the colour swatch is drawn.
        float centreY = baseline + (fm.ascent + fm.descent) / 2;
        float x = legend.getXOffset() * density;
        for (Object o : data.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            // Each entry is an 8 dp swatch in the set's colour at index 0, a 4 dp gap, the label,
            // then the entry space, all on one row with no wrapping.
            strokePaint(set.getColor(0), 3f, null);
            canvas.drawLine(x, centreY, x + 8 * density, centreY, paint);
            x += 12 * density;
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + legend.getXEntrySpace() * density;
        }
    }
}
