/*
 * Serializable before/after pair with timestamps, built like BloodFatModel but rounding both
 * numbers to whole values. A missing update time comes back as null rather than an empty string.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class NiaoSuanModel implements Serializable {
    private double targetBefore = 0;
    private double targetAfter = 0;
    private String updateTime;
    private String createTime;

    public double getTargetBefore() {
        BigDecimal decimal = new BigDecimal(targetBefore);
        // Scale 0 with HALF_UP turns 356.5 into 357.0 and 356.49 into 356.0, and the result is
        // still returned as a double.
        decimal = decimal.setScale(0, RoundingMode.HALF_UP);
        return decimal.doubleValue();
    }

    public void setTargetBefore(double targetBefore) {
        this.targetBefore = targetBefore;
    }

    public double getTargetAfter() {
        BigDecimal decimal = new BigDecimal(targetAfter);
        decimal = decimal.setScale(0, RoundingMode.HALF_UP);
        return decimal.doubleValue();
    }

    public void setTargetAfter(double targetAfter) {
        this.targetAfter = targetAfter;
    }

    public String getUpdateTime() {
        // A non-null value shorter than 10 characters makes substring throw
        // StringIndexOutOfBoundsException.
        return updateTime == null ? null : updateTime.substring(0, 10);
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * createTime is returned as stored, including null, and no setter for it is shown.
     */
    public String getCreateTime() {
        return createTime;
    }
}
