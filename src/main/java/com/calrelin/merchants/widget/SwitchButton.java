/*
 * Thin SwitchCompat subclass that adds only the constructor used when inflating from XML.
 */
package com.calrelin.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮：点击切换选中状态，setChecked / isChecked 读写
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
