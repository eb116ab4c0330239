package com.calrelin.merchants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelin.merchants.R;

/**
 * 左边文字、右边输入框的控件，属性与 TextAndTextView 相同（hint 为输入框提示）
 */
public class TextAndEditView extends LinearLayout {

    private final EditText mEtRight;

    public TextAndEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float defSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAndTextView);
        // 下标同 TextAndTextView：0 gravity, 2 hint, 3 左文字, 4 左颜色, 5 左字号, 6 右文字, 7 右颜色, 8 右字号
        TextView tvLeft = new TextView(context);
        tvLeft.setText(typedArray.getString(3));
        tvLeft.setTextColor(typedArray.getColor(4, getResources().getColor(R.color.color_gray)));
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(5, defSize));

        mEtRight = new EditText(context);
        mEtRight.setBackground(null);
        mEtRight.setSingleLine(true);
        mEtRight.setText(typedArray.getString(6));
        mEtRight.setHint(typedArray.getString(2));
        mEtRight.setTextColor(typedArray.getColor(7, getResources().getColor(R.color.color_text)));
        mEtRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(8, defSize));
        int gravity = typedArray.getInteger(0, 1);
        mEtRight.setGravity(Gravity.CENTER_VERTICAL | (gravity == 0 ? Gravity.LEFT : gravity == 2 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT));
        typedArray.recycle();

        addView(tvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mEtRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTextRight(CharSequence text) {
        mEtRight.setText(text);
    }

    public String getTextRight() {
        return mEtRight.getText().toString();
    }
}
