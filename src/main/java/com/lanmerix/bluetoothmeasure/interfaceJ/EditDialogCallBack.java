/*
 * Callback that hands one edited string back to whoever supplied the callback.
 */
package com.lanmerix.bluetoothmeasure.interfaceJ;

public interface EditDialogCallBack {
    void getText(String text);
}
