package com.lanmerix.bluetoothmeasure.customView.charting.components;

/**
 * The chart's description. The screens only switch it off and never give it a text, so it draws
 * nothing.
 */
public class Description extends ComponentBase {
}
