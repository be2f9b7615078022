/*
 * runSource clamps source to 0..(labels − 1) × 10, and setScaleArray clamps the old source again
 * against the new labels. onDraw takes source / range as the coloured arc's share of the 240°
 * sweep and as the pointer angle from 150°. With 11 labels, range is 100, so a source of 25 gives
 * a 60° arc and a pointer at 210°. Fewer than two labels keep both at the start.
 */
package hbb.view.meterview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a gauge widget: a 240° dial with the given scale labels and a pointer. The
 * pointer position ("source") counts tenths of a step above the first label, so with labels
 * 33℃..43℃ a source of 30 points at 36℃. Redraws on every change, without animation.
 */
public class MeterView extends View {

    /** Holds the colours the screen sets; each change redraws the gauge. */
    public class DataManager {
        private int pointColor = Color.rgb(0x4C, 0xAF, 0x50);
        private int sourceCurveColor = Color.rgb(0x4C, 0xAF, 0x50);

        /** Pointer speed in the original widget; nothing moves gradually here, so unused. */
        public void setRate(int rate) {
        }

        public void setPointColor(int color) {
            pointColor = color;
            invalidate();
        }

        public void setSourceCurveColor(int color) {
            sourceCurveColor = color;
            invalidate();
        }
    }

    private static final float START = 150f, SWEEP = 240f;
    private final DataManager dataManager = new DataManager();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final RectF oval = new RectF();
    private List<String> scales = new ArrayList<>();
    private int source;

    public MeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public void setScaleArray(List<String> scales) {
        this.scales = new ArrayList<>(scales);
        runSource(source);
    }

    public void runSource(int source) {
        this.source = Math.max(0, Math.min(range(), source));
        invalidate();
    }

    public void addSource(int delta) {
        runSource(source + delta);
    }

    public void subtractSource(int delta) {
        runSource(source - delta);
    }

    private int range() {
        return Math.max(0, scales.size() - 1) * 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 8 * density;
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, START, SWEEP, false, paint);
        float fraction = range() == 0 ? 0 : source / (float) range();
        paint.setColor(dataManager.sourceCurveColor);
        canvas.drawArc(oval, START, SWEEP * fraction, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < scales.size(); i++) {
            double a = Math.toRadians(START + SWEEP * i / Math.max(1, scales.size() - 1));
            float lr = r * 0.78f;
            canvas.drawText(scales.get(i), cx + (float) Math.cos(a) * lr,
                    cy + (float) Math.sin(a) * lr + 4 * density, paint);
        }

        double a = Math.toRadians(START + SWEEP * fraction);
        float pr = r * 0.6f;
        paint.setColor(dataManager.pointColor);
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * pr, cy + (float) Math.sin(a) * pr, paint);
        canvas.drawCircle(cx, cy, 5 * density, paint);
    }
}
