/*
 * Mutable holder for one sample of four int readings (fetalHeart, fetalHeart1, uterine and
 * movecount), each with a plain getter and setter.
 */
package com.lanmerix.bluetoothmeasure.model;

public class FetalHeartDetailItemReqVo {
    private int fetalHeart;
    /**
     * fetalHeart1 is a separate value that nothing here ties to fetalHeart, and all four fields
     * stay 0 until set.
     */
    private int fetalHeart1;
    private int uterine;
    private int movecount;

    public int getFetalHeart() {
        return fetalHeart;
    }

    public void setFetalHeart(int fetalHeart) {
        this.fetalHeart = fetalHeart;
    }

    public int getUterine() {
        return uterine;
    }

    public void setUterine(int uterine) {
        this.uterine = uterine;
    }

    public int getFetalHeart1() {
        return fetalHeart1;
    }

    public void setFetalHeart1(int fetalHeart1) {
        this.fetalHeart1 = fetalHeart1;
    }

    public int getMovecount() {
        return movecount;
    }

    public void setMovecount(int movecount) {
        this.movecount = movecount;
    }
}
