/*
 * A GridView that asks to be as tall as all its rows, so it shows every item and leaves scrolling
 * to an enclosing container.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(@NonNull Context context) {
        super(context);
    }

    public NoScrollGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest bound that still fits in a measure spec's size
        // bits, and AT_MOST with it lets the grid measure its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
