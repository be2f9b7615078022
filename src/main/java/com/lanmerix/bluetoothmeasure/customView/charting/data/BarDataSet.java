package com.lanmerix.bluetoothmeasure.customView.charting.data;

import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.IBarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.model.GradientColor;

import java.util.List;

/**
 * Bars, one per entry. Bar i takes the start colour of gradient colour i when the screen set
 * them, otherwise colour i.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private List<GradientColor> gradientColors;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Does nothing: entries carry no icons. */
    public void setDrawIcons(boolean drawIcons) {
    }

    public void setGradientColors(List<GradientColor> colors) {
        gradientColors = colors;
    }

    public int getBarColor(int index) {
        if (gradientColors == null || gradientColors.isEmpty()) {
            return getColor(index);
        }
        return gradientColors.get(index % gradientColors.size()).getStartColor();
    }
}
