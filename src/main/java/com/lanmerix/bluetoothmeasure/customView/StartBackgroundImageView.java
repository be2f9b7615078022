/*
 * An image view that fills the width it is given and sets its height from the drawable's aspect
 * ratio, falling back to normal ImageView measuring when there is no drawable.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class StartBackgroundImageView extends AppCompatImageView {
    public StartBackgroundImageView(Context context) {
        super(context);
    }

    public StartBackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartBackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            final int measureSize = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored: height is the width scaled by intrinsic height over
            // intrinsic width and rounded up, so a 750x1334 image at width 1080 gets ceil(1920.96)
            // = 1921.
            setMeasuredDimension(
                    (int) measureSize,
                    (int) Math.ceil(
                            measureSize *
                                    (float) (drawable.getIntrinsicHeight()) /
                                    (float) (drawable.getIntrinsicWidth())));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
