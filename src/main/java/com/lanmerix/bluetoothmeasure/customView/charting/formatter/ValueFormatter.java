package com.lanmerix.bluetoothmeasure.customView.charting.formatter;

import java.text.DecimalFormat;

/**
 * Turns an axis label value or an entry's y value into the text drawn for it. The screens
 * subclass it and override getFormattedValue; without an override a value is shown with at most
 * two decimals, e.g. 37.25 as "37.25" and 40 as "40".
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
