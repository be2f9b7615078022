/*
 * Lays out radio buttons left to right and wraps to a new row when the next child would pass the
 * available width, instead of keeping RadioGroup's single line. onMeasure runs the wrapping pass
 * to size the group from its rows. onLayout repeats the same pass to place each child, so both
 * must keep the same wrapping rule for the children to fit the measured size. Both passes add
 * margins to each child's measured size.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Children are measured first so their measured sizes are available below; margins are not
        // taken out of the spec here but are added afterwards.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0;//自己统计的ViewGroup宽度
        int height = 0;//自己统计的ViewGroup高度

        int childCount = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // The cast relies on RadioGroup's layout params deriving from MarginLayoutParams.
            MarginLayoutParams params = (MarginLayoutParams)
                    child.getLayoutParams();
            int childWidth = child.getMeasuredWidth()
                    + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight()
                    + params.topMargin + params.bottomMargin;
            // Wrap test: with widthSize 300, padding 10 on each side and children 100 wide, the
            // first two fit (120 and 220 are at most 300), and the third gives 320, so it starts a
            // second row and the first row's height is added to height.
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > widthSize) {
                width = Math.max(lineWidth, width);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The wrap branch never closes the last row, so its width and height are added here;
            // with no children the loop does not run and only padding remains.
            if (index == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec keeps the parent's size; otherwise the row totals computed above are
        // used.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int layoutHeight = 0;
        int curViewLeftPadding = getPaddingLeft();
        int curViewTopPadding = getPaddingTop();

        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            MarginLayoutParams params = (MarginLayoutParams)
                    child.getLayoutParams();
            //测量边距和内容实际宽高
            int nextLayoutWidth = curViewLeftPadding + params.leftMargin
                    + child.getMeasuredWidth() + params.rightMargin + getPaddingRight();
            //当前行已填满，从新行开始排版
            if (nextLayoutWidth > (r - l)) {
                curViewLeftPadding = getPaddingLeft();
                // The previous row's tallest height moves the top edge down before layoutHeight
                // restarts from this child.
                curViewTopPadding += layoutHeight;
                layoutHeight = getChildAt(index).getMeasuredHeight()
                        + params.topMargin + params.bottomMargin;

            } else {
                //当前行有空间，指定本行高度为最高行高度
                layoutHeight = Math.max(layoutHeight, child.getMeasuredHeight()
                        + params.topMargin + params.bottomMargin);
            }
            // 计算View的位置
            int leftTopX = curViewLeftPadding + params.leftMargin;
            int leftTopY = curViewTopPadding + params.topMargin;
            // 布局View
            child.layout(leftTopX, leftTopY, leftTopX + child.getMeasuredWidth(),
                    leftTopY + child.getMeasuredHeight());
            // Advances the cursor past this child and its right margin; the right padding counts
            // only in the wrap test.
            curViewLeftPadding = curViewLeftPadding + params.leftMargin
                    + child.getMeasuredWidth() + params.rightMargin;
        }
    }

}
