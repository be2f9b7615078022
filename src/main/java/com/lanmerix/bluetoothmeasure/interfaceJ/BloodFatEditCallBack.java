/*
 * Callback that hands back a before value and an after value, both as strings.
 */
package com.lanmerix.bluetoothmeasure.interfaceJ;

public interface BloodFatEditCallBack {
    void getBloodFat(String before, String after);
}
