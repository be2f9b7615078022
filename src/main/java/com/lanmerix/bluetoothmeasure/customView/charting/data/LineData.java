package com.lanmerix.bluetoothmeasure.customView.charting.data;

import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;

/** Data of a line chart: zero or more line sets. */
public class LineData extends ChartData<ILineDataSet> {

    public LineData(ILineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
