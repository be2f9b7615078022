package com.lanmerix.bluetoothmeasure.customView.charting.highlight;

/**
 * A point picked on a chart. Every screen keeps touch off, so none is ever made; it is only the
 * type that MarkerView.refreshContent takes.
 */
public class Highlight {
}
