/*
 * Callback with one no-argument method, called to signal that measuring stops.
 */
package com.lanmerix.bluetoothmeasure.interfaceJ;

public interface StopFetalMeasureCallBack {
    void onStopMeasure();
}
