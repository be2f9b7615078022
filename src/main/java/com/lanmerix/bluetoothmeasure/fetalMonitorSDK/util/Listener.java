package com.lanmerix.bluetoothmeasure.fetalMonitorSDK.util;

import java.util.Locale;

/**
 * Fetal monitor data: one {@link TimeData} per 500 ms sample, and the time text shown beside it.
 */
public class Listener {

    /**
     * Formats seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * One sample, built from a pair of 6-byte blocks [fhr, toco, afm, status1, status2, unused].
     */
    public static class TimeData {
        public int heartRate;   // 胎心率 bpm
        public int tocoWave;    // 宫缩压
        public int afmWave;     // 胎动波形
        public int status1;
        public int status2;
        public int beatZd;      // 1 = 胎动 (status1 bit 0x08)
        public int beatBd;      // 1 = status1 bit 0x04

        public TimeData() {
        }

        public TimeData(int heartRate, int tocoWave) {
            this.heartRate = heartRate;
            this.tocoWave = tocoWave;
        }
    }
}
