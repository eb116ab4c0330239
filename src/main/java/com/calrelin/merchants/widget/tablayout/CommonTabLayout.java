/*
 * Builds a row of text tabs from a list of entries and keeps one of them highlighted. setTabData
 * rebuilds every tab view and fills two lists indexed by tab position, one of titles and one of
 * dot views. setCurrentTab, showDot and hideMsg later reach tabs only through those lists, so they
 * act on the tabs from the latest setTabData call. A tap updates the highlight first and then
 * reports the tap to the listener. The current index survives a rebuild while it still fits the
 * new list.
 */
package com.calrelin.merchants.widget.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrelin.merchants.R;
import com.calrelin.merchants.util.ScreenUtil;
import com.calrelin.merchants.widget.tablayout.listener.CustomTabEntity;
import com.calrelin.merchants.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 等分宽度的标签栏，不与 ViewPager 绑定；选中标签文字为橙色，每个标签右上角可显示小红点
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * Horizontal row that fills this frame; each tab added to it has width 0 and weight 1, so the
     * tabs share the width equally.
     */
    private final LinearLayout mTabsContainer;
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<View> mDots = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabsContainer.removeAllViews();
        mTitles.clear();
        mDots.clear();
        int dotSize = ScreenUtil.dip2px(getContext(), 6);
        for (int i = 0; i < tabEntitys.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(tabEntitys.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            GradientDrawable dotShape = new GradientDrawable();
            dotShape.setShape(GradientDrawable.OVAL);
            dotShape.setColor(0xFFFF3B30);
            View dot = new View(getContext());
            dot.setBackground(dotShape);
            // Dots start hidden, and GONE rather than INVISIBLE means a hidden dot takes no space,
            // so the centred wrapper centres the title alone.
            dot.setVisibility(GONE);

            LinearLayout titleAndDot = new LinearLayout(getContext());
            titleAndDot.addView(title);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.gravity = Gravity.TOP;
            dotParams.leftMargin = ScreenUtil.dip2px(getContext(), 2);
            titleAndDot.addView(dot, dotParams);

            FrameLayout tab = new FrameLayout(getContext());
            tab.addView(titleAndDot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final int position = i;
            tab.setOnClickListener(v -> {
                // The new tab is highlighted before onTabSelect runs; a tap on the tab that is
                // already current changes nothing and only reports onTabReselect.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTitles.add(title);
            mDots.add(dot);
        }
        // Keeps the old selection when it fits the new list and otherwise falls back to 0: with
        // tab 3 selected, a rebuild with two entries selects tab 0. An empty list stores 0 and
        // highlights nothing.
        setCurrentTab(mCurrentTab < mTitles.size() ? mCurrentTab : 0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Only stores the index and recolours titles; it never calls the listener, so programmatic
     * changes are silent, and any int is accepted, one outside the list highlighting no tab.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < mTitles.size(); i++) {
            boolean selected = i == currentTab;
            mTitles.get(i).setSelected(selected);
            mTitles.get(i).setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_orange : R.color.color_text));
        }
    }

    /**
     * position indexes the dot list built by setTabData, so that must run first; List.get throws
     * for an index out of range.
     */
    public void showDot(int position) {
        mDots.get(position).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        mDots.get(position).setVisibility(GONE);
    }
}
