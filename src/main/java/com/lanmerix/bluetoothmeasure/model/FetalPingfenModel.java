/*
 * Holder for a single int field named errmsg, with a getter and setter.
 */
package com.lanmerix.bluetoothmeasure.model;

public class FetalPingfenModel {
    private int errmsg;

    public int getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(int errmsg) {
        this.errmsg = errmsg;
    }
}
