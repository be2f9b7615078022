package com.lanmerix.bluetoothmeasure.bloodPressureSDK;

import java.io.Serializable;

/**
 * 一次血压测量结果: systolic (高压) and diastolic (低压) in mmHg, pulse (心率) in bpm.
 * Serializable because it travels in an Intent extra.
 */
public class MeasurementResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private int checkShrink;
    private int checkDiastole;
    private int checkHeartRate;

    public int getCheckShrink() {
        return checkShrink;
    }

    public void setCheckShrink(int checkShrink) {
        this.checkShrink = checkShrink;
    }

    public int getCheckDiastole() {
        return checkDiastole;
    }

    public void setCheckDiastole(int checkDiastole) {
        this.checkDiastole = checkDiastole;
    }

    public int getCheckHeartRate() {
        return checkHeartRate;
    }

    public void setCheckHeartRate(int checkHeartRate) {
        this.checkHeartRate = checkHeartRate;
    }
}
