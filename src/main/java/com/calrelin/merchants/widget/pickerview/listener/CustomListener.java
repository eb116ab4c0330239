/*
 * Callback that receives the inflated picker layout so callers can set up the views inside it.
 */
package com.calrelin.merchants.widget.pickerview.listener;

import android.view.View;

/**
 * 自定义布局加载后回调，用于初始化布局中的控件
 */
public interface CustomListener {

    void customLayout(View v);
}
