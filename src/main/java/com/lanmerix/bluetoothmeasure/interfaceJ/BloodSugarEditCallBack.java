/*
 * Callback that hands back a before and an after blood-sugar value as strings.
 */
package com.lanmerix.bluetoothmeasure.interfaceJ;

public interface BloodSugarEditCallBack {
    void getBloodSugar(String before, String after);
}
