/*
 * Builds a row of two text views and an arrow view that can be hidden, all from the inflated
 * layout_text_textview layout, and styles them from the TextAndTextView XML attributes. The
 * three-argument constructor does the work in a fixed order: it reads every attribute into the
 * fields, recycles the TypedArray, inflates the layout into this LinearLayout, finds the child
 * views and then copies the stored values onto them. The fields are read only during that one
 * pass. After construction the public setters write to the child views directly and leave the
 * fields unchanged.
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
 * APP中主要使用的文本控件
 */
public class TextAndTextView extends LinearLayout {

    /**
     * Set by findView from the inflated layout; these stay null until then, so nothing may touch
     * them before inflation.
     */
    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvArrows;

    /**
     * Read from hasArrow and false when the attribute is absent; false makes the arrow GONE, so it
     * takes no space in the row.
     */
    private Boolean mTextEnter;   //是否显示箭头
    private String mTextLeft;
    private String mTextHid;      //hint
    private String mTextRight;
    /**
     * Raw gravityRight code where 0 is left, 1 is right and 2 is center; an absent attribute gives
     * 1.
     */
    private int mGravityRight;
    private int mLeftColor;
    private int mRightColor;
    private float mLeftSize;
    private float mRightSize;

    public TextAndTextView(Context context) {
        this(context, null);
    }

    public TextAndTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化属性和View
     */
    public TextAndTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the one-argument constructor attrs is null, so every read in initAttrs falls back
        // to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAndTextView);
        // Must run before the fields are used; it recycles the array, so typedArray must not be
        // read after this call.
        initAttrs(typedArray);

        //加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_text_textview, this, true);

        // findViewById only sees children once the layout has been inflated into this view, so
        // findView must come after inflation and before initView.
        findView();
        initView();
    }

    /**
     * 初始化属性
     */
    private void initAttrs(TypedArray typedArray) {
        mTextLeft = typedArray.getString(R.styleable.TextAndTextView_leftText);
        mTextRight = typedArray.getString(R.styleable.TextAndTextView_rightText);
        mTextEnter = typedArray.getBoolean(R.styleable.TextAndTextView_hasArrow, false);
        mTextHid = typedArray.getString(R.styleable.TextAndTextView_hintRight);
        mGravityRight = typedArray.getInteger(R.styleable.TextAndTextView_gravityRight, 1);
        // Absent colors fall back to color_gray for the label and color_text for the value;
        // TextAndTextViewLeft swaps these two defaults.
        mLeftColor = typedArray.getColor(R.styleable.TextAndTextView_leftTextColor, getContext().getResources().getColor(R.color.color_gray));
        mRightColor = typedArray.getColor(R.styleable.TextAndTextView_rightTextColor, getContext().getResources().getColor(R.color.color_text));
        // getDimension returns pixels, and setTextSize below takes them as pixels; the fallback is
        // 15sp turned into pixels.
        mLeftSize = typedArray.getDimension(R.styleable.TextAndTextView_leftTextSize, sp(15.0f));
        mRightSize = typedArray.getDimension(R.styleable.TextAndTextView_rightTextSize, sp(15.0f));
        typedArray.recycle();
    }

    /**
     * @param sp
     * @return px
     */
    private final int sp(float sp) {
        // scaledDensity includes the user's font scale, and the cast truncates: with scaledDensity
        // 2.625, 15sp gives 39.375 and the method returns 39 pixels.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale);
    }

    /**
     * 查找View
     */
    private void findView() {
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvArrows = findViewById(R.id.tv_arrows);
    }

    /**
     * 初始化属性的最终效果
     */
    private void initView() {
        //赋值
        mTvLeft.setText(mTextLeft);
        mTvRight.setText(mTextRight);
        mTvRight.setHint(mTextHid);
        mTvLeft.setTextColor(mLeftColor);
        mTvRight.setTextColor(mRightColor);
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftSize);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightSize);

        // GONE rather than INVISIBLE, so a hidden arrow leaves no gap at the end of the row.
        if (mTextEnter) {
            mTvArrows.setVisibility(VISIBLE);
        } else {
            mTvArrows.setVisibility(GONE);
        }

        // Any code outside 0 to 2 right-aligns here, whereas setGravityRight maps the same code to
        // left.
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
            default:
                mTvRight.setGravity(Gravity.RIGHT);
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
     * setTextSize(int) takes scaled pixels, unlike the pixel sizes applied in initView, so
     * setSizeLeft(15) gives the same size as the 15sp XML fallback.
     */
    public void setSizeLeft(int size) {
        mTvLeft.setTextSize(size);
    }

    public void setSizeRight(int size) {
        mTvRight.setTextSize(size);
    }

    /**
     * Uses the same codes as initView, but any value outside 0 to 2 left-aligns:
     * setGravityRight(5) gives Gravity.LEFT.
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
     * nwLine goes through ScreenUtil.dip2px and becomes the extra spacing; the multiplier 1.0
     * leaves the base line height unchanged.
     */
    public void setLineSpacingExtraRight(float nwLine) {
        mTvRight.setLineSpacing(ScreenUtil.dip2px(getContext(), nwLine),1.0f);
    }

    /**
     * Reads the child view rather than mTextRight, so it reflects later setTextRight calls; the
     * hint is not part of the text, so a row that shows only its hint returns an empty string.
     */
    public String getTextRight(){
        return mTvRight.getText().toString();
    }

    /**
     * Gives callers the right child view itself for changes these setters do not cover.
     */
    public TextView getTextRightView(){return mTvRight;}

}
