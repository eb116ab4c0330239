/*
 * Shows one horizontally scrollable text tab per ViewPager page, titled from the pager's adapter,
 * and keeps the highlight in step with the pager in both directions. setViewPager builds the tabs
 * from the adapter's count at call time and wires each tab's tap to setCurrentItem. It also
 * registers a page-change listener that calls updateTabSelection, which recolours the titles and
 * scrolls the chosen tab towards the middle. The pager must already have its adapter when
 * setViewPager is called.
 */
package com.calrelin.merchants.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calrelin.merchants.R;
import com.calrelin.merchants.util.ScreenUtil;

/**
 * 可横向滚动的标签栏：标题取自 ViewPager 适配器的 getPageTitle，点击切换页面，并随页面切换选中
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to this view's width when the tabs are narrower, and
        // the weight of 1 on each tab then spreads the spare space among them.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        mTabsContainer.removeAllViews();
        int padding = ScreenUtil.dip2px(getContext(), 15);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            final int position = i;
            title.setOnClickListener(v -> viewPager.setCurrentItem(position));
            mTabsContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        updateTabSelection(viewPager.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // The cast holds because setViewPager puts only TextViews into the container.
            TextView title = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            title.setSelected(selected);
            title.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_orange : R.color.color_text));
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Aims to centre the tab: with a view width of 360 and a tab at left 500 with width
            // 80, the target is 500 - 140 = 360. The scroll view clamps the target to its scroll
            // range, so tabs near either end stay at that end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
