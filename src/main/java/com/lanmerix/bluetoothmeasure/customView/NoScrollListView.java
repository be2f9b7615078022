/*
 * A ListView that, like NoScrollGridView, measures to its full content height and also clips its
 * children to a rounded rectangle whose corner radius is set in dp through setRadius.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class NoScrollListView extends ListView {

    private int mRadius = 0;

    public NoScrollListView(@NonNull Context context) {
        super(context);
    }

    public NoScrollListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        // Invalidating redraws the list so that dispatchDraw applies the new radius.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = new RectF();
        rectF.set(0,0,getWidth(),getHeight());
        // mRadius is in dp and is converted to pixels for both corner axes; with the default 0 the
        // clip is the plain view bounds.
        path.addRoundRect(rectF, QMUIDisplayHelper.dp2px(getContext(), mRadius), QMUIDisplayHelper.dp2px(getContext(), mRadius), Path.Direction.CW);
        // Clipping before super.dispatchDraw restricts every child drawn afterwards to the rounded
        // shape.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
