/*
 * Converts a hex string to its decimal string; non-hex input throws NumberFormatException.
 */
package com.lanmerix.bluetoothmeasure.bloodPressureSDK.utils;

public class mytools {

    /**
     * 十六进制转十进制, e.g. "78" gives "120".
     */
    public static String deal16to10(String hex) {
        return String.valueOf(Integer.parseInt(hex, 16));
    }
}
