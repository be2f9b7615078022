/*
 * Relative layout that clips the drawing of its children to a rounded rectangle the size of the
 * view, with a corner radius in dp set through setRadius.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

// 按圆角裁剪子视图的相对布局
public class ClipChildRelativeLayout extends RelativeLayout {
    /**
     * Radius in dp, converted to pixels on every draw; 0 gives square corners.
     */
    private int mRadius = 0;

    public ClipChildRelativeLayout(Context context) {
        super(context);
    }

    public ClipChildRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipChildRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip is applied before super.dispatchDraw, so the children are clipped, but the
        // layout's own background, which View.draw paints earlier, is not.
        Path path = new Path();
        RectF rect = new RectF();
        // 裁剪区域为整个视图
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, QMUIDisplayHelper.dp2px(getContext(),mRadius), QMUIDisplayHelper.dp2px(getContext(),mRadius), Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
