/*
 * Tap callbacks from CommonTabLayout; programmatic setCurrentTab calls neither.
 */
package com.calrelin.merchants.widget.tablayout.listener;

/**
 * 标签点击回调：点击其他标签为 onTabSelect，点击当前标签为 onTabReselect
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
