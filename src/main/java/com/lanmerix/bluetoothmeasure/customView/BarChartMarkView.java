/*
 * Chart marker for a highlighted bar. It shows the bar's x value through the supplied
 * ValueFormatter, followed by its y value as a whole number with mmHg, and places itself centred
 * above the touched point.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.components.MarkerView;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.customView.charting.highlight.Highlight;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.MPPointF;

/**
 * 柱状图点击气泡提示，显示格式化后的x值和以mmHg为单位的y值
 */
public class BarChartMarkView extends MarkerView{

    private final TextView tvDate;
    private final ValueFormatter valueFormatter;

    public BarChartMarkView(Context context,ValueFormatter valueFormatter) {
        super(context, R.layout.custom_marker_view);
        // 自定义的显示内容的布局文件
        this.valueFormatter = valueFormatter;
        tvDate = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String showTextContent = valueFormatter.getFormattedValue(e.getX());
        // The cast truncates toward zero, so a y of 120.8 becomes 120 and the label reads like
        // "<formatted x> 120mmHg".
        int content = (int)e.getY();
        String contentText = content + "mmHg";
        tvDate.setText(showTextContent + " " + contentText);
        super.refreshContent(e, highlight);
    }

    /**
     * For a 200 by 80 px marker the offset is (-100, -80): half the width to the left, the full
     * height upward.
     */
    @Override
    public MPPointF getOffset() {
        // 弹出框水平居中于点击的点，并显示在其上方
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
