/*
 * Draws a live chart from a growing sample list. addData appends a sample and asks for a redraw.
 * onDraw then takes the window from firstVisible and visibleCount and maps each sample into one of
 * two vertical bands through yFhr and yToco. Each sample is joined to the one before it. The
 * heart-rate band runs from 14 dp below the top to 62% of the height, and the toco band from 72%
 * to 6 dp above the bottom. Subclasses share datas and step and may override firstVisible to move
 * the window.
 */
package com.lanmerix.bluetoothmeasure.fetalMonitorSDK.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.util.Listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Live fetal monitor chart: the heart-rate trace (50-210 bpm, normal band 110-160 shaded) above the
 * toco trace (0-100), fetal movements marked between them. The newest samples fill the view.
 */
public class MonitorView extends View {
    private static final int FHR_MIN = 50;
    private static final int FHR_MAX = 210;
    private static final int TOCO_MAX = 100;

    /**
     * Subclasses read and replace this list; onDraw walks it on every redraw.
     */
    protected final List<Listener.TimeData> datas = new ArrayList<>();
    /** Pixels per 500 ms sample. */
    protected final float step;
    private final float dp;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private final Paint fhrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tocoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonitorView(Context context) {
        this(context, null);
    }

    public MonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        // At a density of 2, each sample is 4 px wide, so a 1080 px view shows 270 samples, or 135
        // seconds.
        step = 2 * dp;
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setTextSize(10 * dp);
        // ARGB with alpha 0x20, so the grid lines drawn after it still show through the band.
        bandPaint.setColor(0x2032C850);
        fhrPaint.setColor(Color.rgb(230, 60, 90));
        fhrPaint.setStrokeWidth(1.5f * dp);
        tocoPaint.setColor(Color.rgb(50, 120, 220));
        tocoPaint.setStrokeWidth(1.5f * dp);
        markPaint.setColor(Color.rgb(255, 150, 0));
    }

    /**
     * Appends one live sample and redraws.
     */
    public void addData(Listener.TimeData data) {
        datas.add(data);
        invalidate();
    }

    protected int visibleCount() {
        // The floor of 1 covers the time before layout, when getWidth() is 0. Example: 1080 px / 4
        // px gives 270.
        return Math.max(1, (int) (getWidth() / step));
    }

    /** Index of the sample drawn at the left edge. */
    protected int firstVisible() {
        // With 300 samples and 270 visible, this gives 30, so the newest sample sits at the right
        // edge; with fewer samples than fit, the trace starts at the left.
        return Math.max(0, datas.size() - visibleCount());
    }

    private float fhrBottom() {
        return getHeight() * 0.62f;
    }

    private float yFhr(int v) {
        float top = 14 * dp; // room for the top label
        // Linear map with FHR_MAX at the top and FHR_MIN at fhrBottom. Values are not clamped.
        // Example: height 500, dp 2 gives top 28 and bottom 310, so 130 bpm maps to 28 + 80 * 282
        // / 160 ≈ 169.
        return top + (FHR_MAX - v) * (fhrBottom() - top) / (FHR_MAX - FHR_MIN);
    }

    private float yToco(int v) {
        float top = getHeight() * 0.72f;
        float bottom = getHeight() - 6 * dp;
        // The clamp keeps toco values on the band edges. Example: height 500, dp 2 gives top 360
        // and bottom 488, so 50 maps to 488 - 50 * 128 / 100 = 424.
        return bottom - Math.min(Math.max(v, 0), TOCO_MAX) * (bottom - top) / TOCO_MAX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        // yFhr(160) is the smaller y, so it serves as the rectangle's top.
        canvas.drawRect(0, yFhr(160), w, yFhr(110), bandPaint);
        // Six lines at 60, 90 … 210, each labelled 2 dp above it; the toco loop below draws five
        // lines at 0 to 100.
        for (int v = 60; v <= FHR_MAX; v += 30) {
            canvas.drawLine(0, yFhr(v), w, yFhr(v), gridPaint);
            canvas.drawText(String.valueOf(v), 2 * dp, yFhr(v) - 2 * dp, gridPaint);
        }
        for (int v = 0; v <= TOCO_MAX; v += 25) {
            canvas.drawLine(0, yToco(v), w, yToco(v), gridPaint);
            canvas.drawText(String.valueOf(v), 2 * dp, yToco(v) - 2 * dp, gridPaint);
        }
        int first = firstVisible();
        // One sample past visibleCount so the trace reaches x = visibleCount * step, which never
        // exceeds the width.
        int end = Math.min(datas.size(), first + visibleCount() + 1);
        // Midway in the gap between the two bands.
        float markY = (fhrBottom() + getHeight() * 0.72f) / 2;
        for (int i = first; i < end; i++) {
            Listener.TimeData d = datas.get(i);
            float x = (i - first) * step;
            // Uses the absolute index: 120 samples × 500 ms is 60 s, so the lines scroll with
            // their samples.
            if (i % 120 == 0) {
                // one line a minute
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
            }
            // The leftmost sample has no predecessor on screen, so segments start with the second
            // one.
            if (i > first) {
                Listener.TimeData p = datas.get(i - 1);
                // the heart-rate trace breaks where a sample is out of range
                if (inRange(p.heartRate) && inRange(d.heartRate)) {
                    canvas.drawLine(x - step, yFhr(p.heartRate), x, yFhr(d.heartRate), fhrPaint);
                }
                // yToco clamps its input, so the toco trace never breaks.
                canvas.drawLine(x - step, yToco(p.tocoWave), x, yToco(d.tocoWave), tocoPaint);
            }
            if (d.beatZd == 1) {
                canvas.drawCircle(x, markY, 3 * dp, markPaint);
            }
        }
    }

    private static boolean inRange(int heartRate) {
        return heartRate >= FHR_MIN && heartRate <= FHR_MAX;
    }
}
