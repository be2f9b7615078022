/*
 * Dragging moves current by the finger's travel divided by gap (8 dp per tenth), clamped to
 * minTenths..maxTenths. onDraw places each tick at centre + (t − current) × gap, so the ticks
 * slide under the fixed blue centre mark. Lifting or cancelling snaps current to a whole tenth,
 * and text() also rounds, so 365.4 tenths reads "36.5".
 */
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanmerix.bluetoothmeasure.R;

import java.util.Locale;

/**
 * Stand-in for the UI library's ruler picker: a horizontal ruler the user drags to pick a value
 * in steps of 0.1 between rulerMin and rulerMax (XML attributes, default 35.0..42.0, start
 * rulerStart = 36.5). The value under the centre mark is reported with one decimal while moving
 * (onScrollResult) and when the finger lifts (onEndResult).
 */
public class RulerView extends View {

    public interface OnChooseResultListener {
        void onScrollResult(String result);

        void onEndResult(String result);
    }

    private final int minTenths, maxTenths;
    /** Value under the centre mark, in tenths; fractional while dragging. */
    private float current;
    private float lastX;
    private final float gap, density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseResultListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        minTenths = Math.round(a.getFloat(R.styleable.RulerView_rulerMin, 35f) * 10);
        maxTenths = Math.round(a.getFloat(R.styleable.RulerView_rulerMax, 42f) * 10);
        current = Math.round(a.getFloat(R.styleable.RulerView_rulerStart, 36.5f) * 10);
        a.recycle();
        density = getResources().getDisplayMetrics().density;
        gap = 8 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setOnChooseResultListener(OnChooseResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        for (int t = minTenths; t <= maxTenths; t++) {
            float x = centre + (t - current) * gap;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            float len = t % 10 == 0 ? 24 : t % 5 == 0 ? 16 : 10;
            canvas.drawLine(x, 0, x, len * density, paint);
            if (t % 10 == 0) {
                canvas.drawText(String.valueOf(t / 10), x, 40 * density, paint);
            }
        }
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(centre, 0, centre, 30 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                current = Math.max(minTenths, Math.min(maxTenths, current - (event.getX() - lastX) / gap));
                lastX = event.getX();
                invalidate();
                if (listener != null) {
                    listener.onScrollResult(text());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = Math.round(current);
                invalidate();
                if (listener != null) {
                    listener.onEndResult(text());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private String text() {
        return String.format(Locale.US, "%.1f", Math.round(current) / 10f);
    }
}
