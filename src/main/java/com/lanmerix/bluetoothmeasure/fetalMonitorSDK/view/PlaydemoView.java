package com.lanmerix.bluetoothmeasure.fetalMonitorSDK.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.util.Listener;

import java.util.Collections;

/**
 * Recorded traces for playback. A cursor marks the sample at the player's time; dragging sideways
 * moves it, reports the new time (ms) to the listener and seeks the player when the finger lifts.
 */
public class PlaydemoView extends MonitorView {
    private static final int SAMPLE_MS = 500;

    public interface NotifyScrolledListener {
        void onScrolled(int time);
    }

    private NotifyScrolledListener listener;
    private MediaPlayer player;
    private int cursor;
    private boolean dragging;
    private float downX;
    private int downCursor;
    private final Paint cursorPaint = new Paint();

    public PlaydemoView(Context context) {
        this(context, null);
    }

    public PlaydemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cursorPaint.setColor(Color.DKGRAY);
        cursorPaint.setStrokeWidth(step / 2);
    }

    public void setNotifycrolledListener(NotifyScrolledListener listener) {
        this.listener = listener;
    }

    /**
     * Samples of the recording; null (player not prepared) shows an empty chart.
     */
    public void setDatas(Listener.TimeData[] timeDatas) {
        datas.clear();
        if (timeDatas != null) {
            Collections.addAll(datas, timeDatas);
        }
        invalidate();
    }

    public void setMediaPlay(MediaPlayer player) {
        this.player = player;
    }

    /**
     * Moves the cursor to the player's time, unless the user is dragging.
     */
    public void setTime(int time) {
        if (!dragging) {
            cursor = time / SAMPLE_MS;
            invalidate();
        }
    }

    @Override
    protected int firstVisible() {
        // the cursor stays in the middle once the trace is long enough
        return Math.max(0, cursor - visibleCount() / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = (cursor - firstVisible()) * step;
        canvas.drawLine(x, 0, x, getHeight(), cursorPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (datas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                downX = event.getX();
                downCursor = cursor;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dragging to the left moves forward in time, like pulling the paper
                int n = downCursor + Math.round((downX - event.getX()) / step);
                cursor = Math.min(Math.max(n, 0), datas.size() - 1);
                invalidate();
                if (listener != null) {
                    listener.onScrolled(cursor * SAMPLE_MS);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (player != null) {
                    player.seekTo(cursor * SAMPLE_MS);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
