/*
 * Holds process-wide mutable values and change flags as plain static fields that other code reads
 * and writes directly, with no synchronization.
 */
package com.lanmerix.bluetoothmeasure.utils;

public class StaticParams {
    public static int sex = 1;
    public static double height;
    public static double preYunWeight;
    public static boolean bloodSugarDataChange, bloodPressureDataChanged, weightDataChange, fatDataChange, niaosuanDataChange;
    public static String huaiyunDate = "";
    public static boolean alreadyInitBloodSugarSDK;
    public static boolean userInfoChanged;
}
