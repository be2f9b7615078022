package com.lanmerix.bluetoothmeasure.customView.charting.components;

/** The x axis; its labels are drawn below the plot, the one position the screens use. */
public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
