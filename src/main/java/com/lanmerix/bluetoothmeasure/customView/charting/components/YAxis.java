package com.lanmerix.bluetoothmeasure.customView.charting.components;

import java.util.ArrayList;
import java.util.List;

/** A y axis, left or right of the plot with its labels outside it, plus its limit lines. */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** Draws a solid line at y = 0 when 0 lies in the range. */
    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }

    public boolean isDrawZeroLine() {
        return drawZeroLine;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
