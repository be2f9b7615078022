/*
 * Turns on synthetic bold drawing in each given view's paint, without changing its typeface.
 */
package com.lanmerix.bluetoothmeasure.utils;

import android.widget.TextView;

public class TextUtil {
    public static void setBoldText(TextView... views) {
        for (TextView textView : views) {
            textView.getPaint().setFakeBoldText(true);
        }
    }
}
