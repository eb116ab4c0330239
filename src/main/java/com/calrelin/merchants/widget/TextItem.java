/*
 * Builds the message row: two text views and an arrow that can be hidden, from
 * layout_text_message, configured by the TextAndTextView attributes. As in the other row widgets,
 * the constructor reads the attributes into fields, inflates the layout, finds the child views and
 * then applies the fields, and after that the setters write to the child views directly. It
 * differs by left-aligning the right text by default and for unknown gravity codes, and it sets no
 * hint.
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
 * 字左文右的文本控件(改控件主要用在消息的显示)
 */
public class TextItem extends LinearLayout {
    /**
     * Found by findView after inflation; null before that, so the setters only work on a
     * constructed view.
     */
    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvArrows;

    /**
     * Set from hasArrow with a false default, so initView can unbox it safely.
     */
    private Boolean mTextEnter;
    private String mTextLeft;
    private String mTextRight;
    /**
     * Gravity code where 0 is left, 1 is right and 2 is center; absent, it is 0 here, unlike the
     * other row widgets.
     */
    private int mGravityRight;
    private int mLeftColor;
    private int mRightColor;
    private float mLeftSize;
    private float mRightSize;

    public TextItem(Context context) {
        this(context, null);
    }

    public TextItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Shares the TextAndTextView styleable; its hintRight attribute is not read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAndTextView);
        initAttrs(typedArray);
        // Must come after initAttrs and before findView, because the child views exist only once
        // this layout is inflated into the view.
        LayoutInflater.from(context).inflate(R.layout.layout_text_message, this, true);
        findView();
        initView();
    }

    private void initAttrs(TypedArray typedArray) {
        mTextLeft = typedArray.getString(R.styleable.TextAndTextView_leftText);
        mTextRight = typedArray.getString(R.styleable.TextAndTextView_rightText);
        mTextEnter = typedArray.getBoolean(R.styleable.TextAndTextView_hasArrow, false);
        mGravityRight = typedArray.getInteger(R.styleable.TextAndTextView_gravityRight, 0);
        // Absent colors fall back to color_gray for the label and color_text for the message text.
        mLeftColor = typedArray.getColor(R.styleable.TextAndTextView_leftTextColor, getContext().getResources().getColor(R.color.color_gray));
        mRightColor = typedArray.getColor(R.styleable.TextAndTextView_rightTextColor, getContext().getResources().getColor(R.color.color_text));
        // getDimension yields pixels, and setTextSize reads them as pixels; the fallback is 15sp.
        mLeftSize = typedArray.getDimension(R.styleable.TextAndTextView_leftTextSize, sp(15.0f));
        mRightSize = typedArray.getDimension(R.styleable.TextAndTextView_rightTextSize, sp(15.0f));

        typedArray.recycle();
    }

    private final int sp(float sp) {
        // The cast truncates: 15sp at scaledDensity 2.625 is 39.375, returned as 39 pixels.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale);
    }

    private void findView() {
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvArrows = findViewById(R.id.tv_arrows);
    }

    /**
     * Runs once after findView; the fields are not read again, so the setters are the only way to
     * change the row later.
     */
    private void initView() {
        mTvLeft.setText(mTextLeft);
        mTvRight.setText(mTextRight);
        mTvLeft.setTextColor(mLeftColor);
        mTvRight.setTextColor(mRightColor);
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftSize);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightSize);

        // GONE, so a hidden arrow leaves no gap in the row.
        if (mTextEnter) {
            mTvArrows.setVisibility(VISIBLE);
        } else {
            mTvArrows.setVisibility(GONE);
        }

        // Every code other than 1 or 2 ends in left alignment, both the default 0 and any unknown
        // value.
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
     * setTextSize(int) takes scaled pixels, unlike the pixel sizes applied in initView, so
     * setSizeLeft(15) equals the 15sp fallback.
     */
    public void setSizeLeft(int size) {
        mTvLeft.setTextSize(size);
    }

    public void setSizeRight(int size) {
        mTvRight.setTextSize(size);
    }

    /**
     * Same mapping as initView: 0 and any code outside 0 to 2 give Gravity.LEFT, 1 gives RIGHT and
     * 2 gives CENTER.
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
     * The extra spacing goes through ScreenUtil.dip2px, and the multiplier 1.0 leaves the base
     * line height unchanged.
     */
    public void setLineSpacingExtraRight(float nwLine) {
        mTvRight.setLineSpacing(ScreenUtil.dip2px(getContext(), nwLine),1.0f);
    }
}
