/*
 * Serializable before/after pair of doubles plus two timestamp strings, whose getters reshape what
 * they return without changing the stored fields. Both numbers come back rounded to two decimals,
 * and the update time comes back cut to its first ten characters.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class BloodFatModel implements Serializable {
    private double targetBefore = 0;
    private double targetAfter = 0;
    private String updateTime;
    private String createTime;

    public double getTargetBefore() {
        // new BigDecimal(double) takes the exact binary value of the double, so 5.125 (exactly
        // representable) rounds HALF_UP to 5.13, while 1.005 (stored slightly below 1.005) rounds
        // to 1.0.
        BigDecimal decimal = new BigDecimal(targetBefore);
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        return decimal.doubleValue();
    }

    public void setTargetBefore(double targetBefore) {
        this.targetBefore = targetBefore;
    }

    public double getTargetAfter() {
        BigDecimal decimal = new BigDecimal(targetAfter);
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        return decimal.doubleValue();
    }

    public void setTargetAfter(double targetAfter) {
        this.targetAfter = targetAfter;
    }

    public String getUpdateTime() {
        // A null value gives an empty string; any other value gives its first 10 characters, so a
        // value shorter than 10 characters makes substring throw StringIndexOutOfBoundsException.
        return updateTime == null ? "" : updateTime.substring(0, 10);
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * No setter is shown for createTime, and a null value is returned as an empty string.
     */
    public String getCreateTime() {
        String text = createTime == null ? "" : createTime;
        return text;
    }
}
