package com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets;

/** A data set of a line chart, as LineData holds it. LineDataSet is the only kind. */
public interface ILineDataSet {
}
