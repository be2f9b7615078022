package com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets;

/** A data set of a bar chart, as BarData holds it. BarDataSet is the only kind. */
public interface IBarDataSet {
}
