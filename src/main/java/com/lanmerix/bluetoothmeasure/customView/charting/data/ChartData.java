package com.lanmerix.bluetoothmeasure.customView.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The data sets a chart draws. T is the set interface of the chart kind; every set is a DataSet. */
public abstract class ChartData<T> {

    private final List<T> dataSets;

    protected ChartData(List<? extends T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    /** Nothing is cached: the chart reads the entries again each time it draws. */
    public void notifyDataChanged() {
    }

    /** Sets one value text colour on every set held now. */
    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            ((DataSet<?>) set).setValueTextColors(Collections.singletonList(color));
        }
    }

    /** Sets the value text size (dp) of every set held now. */
    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            ((DataSet<?>) set).setValueTextSize(size);
        }
    }
}
