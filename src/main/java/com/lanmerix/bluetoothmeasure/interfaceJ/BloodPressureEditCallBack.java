/*
 * Callback that hands back a high pressure, a low pressure and a heart rate as three strings.
 */
package com.lanmerix.bluetoothmeasure.interfaceJ;

public interface BloodPressureEditCallBack {
    void getBloodPressure(String highPressure,String lowPressure,String heartRate);
}
