/*
 * Builds the same two-text row with an arrow that can be hidden, but inflates
 * layout_text_textview_left while reading the same TextAndTextView attributes. The constructor
 * reads every attribute, recycles the array, inflates the layout, finds the child views and
 * applies the values, in that order. After construction the setters change the child views
 * directly. Absent colors default to color_text for the label and color_gray for the value, and
 * any gravity code outside 0 to 2 left-aligns in both initView and setGravityRight.
 */
package com.calrelin.merchants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.util.ScreenUtil;

/**
 * APP中字左文右的文本控件
 */
public class TextAndTextViewLeft extends LinearLayout {

    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvArrows;

    /**
     * Boxed flag that initAttrs always sets, because getBoolean falls back to false; that lets
     * initView unbox it without a null check.
     */
    private Boolean mTextEnter;
    private String mTextLeft;
    private String mTextHid;
    private String mTextRight;
    private int mGravityRight;
    private int mLeftColor;
    private int mRightColor;
    private float mLeftSize;
    private float mRightSize;

    public TextAndTextViewLeft(Context context) {
        this(context, null);
    }

    public TextAndTextViewLeft(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextAndTextViewLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shares the TextAndTextView styleable, so the same XML attribute names configure both row
        // widgets.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAndTextView);
        initAttrs(typedArray);
        // Inflated after initAttrs has recycled the array and before findView, which can only find
        // tv_left, tv_right and tv_arrows once they are children of this view.
        LayoutInflater.from(context).inflate(R.layout.layout_text_textview_left, this, true);
        findView();
        initView();
    }

    private void initAttrs(TypedArray typedArray) {
        mTextLeft = typedArray.getString(R.styleable.TextAndTextView_leftText);
        mTextRight = typedArray.getString(R.styleable.TextAndTextView_rightText);
        mTextHid = typedArray.getString(R.styleable.TextAndTextView_hintRight);
        mTextEnter = typedArray.getBoolean(R.styleable.TextAndTextView_hasArrow, false);
        // Gravity defaults to 1, which in initView below means right-aligned.
        mGravityRight = typedArray.getInteger(R.styleable.TextAndTextView_gravityRight, 1);
        mLeftColor = typedArray.getColor(R.styleable.TextAndTextView_leftTextColor, getContext().getResources().getColor(R.color.color_text));
        // Defaults are swapped from TextAndTextView: the label falls back to color_text and the
        // value to color_gray.
        mRightColor = typedArray.getColor(R.styleable.TextAndTextView_rightTextColor, getContext().getResources().getColor(R.color.color_gray));
        // getDimension returns pixels, which setTextSize then reads as pixels; the fallback is
        // 15sp in pixels.
        mLeftSize = typedArray.getDimension(R.styleable.TextAndTextView_leftTextSize, sp(15.0f));
        mRightSize = typedArray.getDimension(R.styleable.TextAndTextView_rightTextSize, sp(15.0f));

        typedArray.recycle();
    }

    private final int sp(float sp) {
        // Multiplies by scaledDensity, which includes the font scale, and then truncates: 15sp at
        // scaledDensity 3.0 is 45 pixels, and at 2.75 it is 41.25, cut to 41.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale);
    }

    private void findView() {
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvArrows = findViewById(R.id.tv_arrows);
    }

    /**
     * Copies the stored fields onto the child views; it must run after findView, or the view
     * fields are still null.
     */
    private void initView() {

        mTvLeft.setText(mTextLeft);
        mTvRight.setText(mTextRight);
        // The hint shows only while the right text is empty, so it acts as a placeholder for the
        // value.
        mTvRight.setHint(mTextHid);
        mTvLeft.setTextColor(mLeftColor);
        mTvRight.setTextColor(mRightColor);
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftSize);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightSize);

        // GONE removes the arrow from the layout rather than keeping its space.
        if (mTextEnter) {
            mTvArrows.setVisibility(VISIBLE);
        } else {
            mTvArrows.setVisibility(GONE);
        }

        // 0 maps to left and 1 to right, as in setGravityRight.
        switch (mGravityRight) {
            case 0:
                mTvRight.setGravity(Gravity.LEFT);
                break;
            case 1:
                mTvRight.setGravity(Gravity.RIGHT);
                break;
            case 2:
                mTvRight.setGravity(Gravity.CENTER);
                break;
            // Codes outside 0 to 2 left-align here, while TextAndTextView right-aligns them in its
            // initView.
            default:
                mTvRight.setGravity(Gravity.LEFT);
                break;
        }
    }

    public void setTextLeft(CharSequence text) {
        mTvLeft.setText(text);
    }

    public void setTextRight(CharSequence text) {
        mTvRight.setText(text);
    }

    public void setColorLeft(int color) {
        mTvLeft.setTextColor(color);
    }

    public void setColorRight(int color) {
        mTvRight.setTextColor(color);
    }

    /**
     * Takes the size in scaled pixels, not the pixel units initView uses, so setSizeLeft(15)
     * matches the 15sp XML fallback.
     */
    public void setSizeLeft(int size) {
        mTvLeft.setTextSize(size);
    }

    public void setSizeRight(int size) {
        mTvRight.setTextSize(size);
    }

    /**
     * Here 0 means left and 1 means right, as for the XML attribute in initView.
     */
    public void setGravityRight(int gravit) {
        switch (gravit) {
            case 0:
                mTvRight.setGravity(Gravity.LEFT);
                break;
            case 1:
                mTvRight.setGravity(Gravity.RIGHT);
                break;
            case 2:
                mTvRight.setGravity(Gravity.CENTER);
                break;
            default:
                mTvRight.setGravity(Gravity.LEFT);
                break;
        }
    }

    /**
     * The value goes through ScreenUtil.dip2px as the extra spacing, and the multiplier 1.0 keeps
     * the normal line height.
     */
    public void setLineSpacingExtraRight(float nwLine) {
        mTvRight.setLineSpacing(ScreenUtil.dip2px(getContext(), nwLine),1.0f);
    }

    /**
     * Reads the live child text, so it reflects setTextRight calls and never returns the hint.
     */
    public String getTextRight(){
        return mTvRight.getText().toString();
    }

}
