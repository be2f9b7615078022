/*
 * Callback that hands back a before value and an after value as two strings.
 */
package com.lanmerix.bluetoothmeasure.interfaceJ;

public interface NiaoSuanEditCallBack {
    void getNiaoSuan(String before, String after);
}
