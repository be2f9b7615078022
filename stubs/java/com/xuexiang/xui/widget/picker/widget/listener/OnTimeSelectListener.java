package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for the UI library's date picker callback: receives the chosen date and the picker
 * view.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
