/*
 * Replaces the parent's right TextView with an EditText after the parent constructor has inflated
 * and styled it, so the same attributes apply to the input.
 */
package com.calrelin.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.calrelin.merchants.R;

/**
 * 左边文字、右边输入框的控件：TextAndTextViewLeft 的右边文字换成输入框，属性相同（hint 为输入框提示）
 */
public class TextAndEditView extends TextAndTextViewLeft {

    private final EditText mEtRight;

    public TextAndEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tvRight = findViewById(R.id.tv_right);
        mEtRight = new EditText(context);
        mEtRight.setBackground(null);
        mEtRight.setSingleLine(true);
        // Text, hint, colors, pixel size and gravity are copied from the inflated view before it
        // is removed.
        mEtRight.setText(tvRight.getText());
        mEtRight.setHint(tvRight.getHint());
        mEtRight.setTextColor(tvRight.getTextColors());
        mEtRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRight.getTextSize());
        mEtRight.setGravity(tvRight.getGravity());
        // The EditText takes the old view's index and layout params, so it keeps the same place in
        // the row.
        int index = indexOfChild(tvRight);
        removeView(tvRight);
        addView(mEtRight, index, tvRight.getLayoutParams());
    }

    @Override
    public void setTextRight(CharSequence text) {
        mEtRight.setText(text);
    }

    @Override
    public String getTextRight() {
        return mEtRight.getText().toString();
    }
}
