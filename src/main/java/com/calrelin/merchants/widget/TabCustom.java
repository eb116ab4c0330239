/*
 * Text-view tab whose selected state and text color change together through setSelect.
 */
package com.calrelin.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calrelin.merchants.R;

/**
 * 底部导航标签：文字与图标（android:text / android:drawableTop）取自布局，居中显示，选中时文字变为橙色
 */
public class TabCustom extends AppCompatTextView {

    public TabCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The tab starts unselected, so the gray color is applied before any outside call.
        setSelect(false);
    }

    public void setSelect(boolean select) {
        // setSelected also drives any selector states on the tab's drawables.
        setSelected(select);
        setTextColor(ContextCompat.getColor(getContext(), select ? R.color.color_orange : R.color.color_gray));
    }
}
