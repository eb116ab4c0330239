/*
 * Receives the four wheel indexes and the picker's layout view when a choice is confirmed.
 */
package com.calrelin.merchants.widget.pickerview.listener;

import android.view.View;

/**
 * 条件选择回调：四个滚轮当前选中的下标（未使用的滚轮为 0）
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, int options4, View v);
}
