/*
 * Supplies the title CommonTabLayout shows for one tab.
 */
package com.calrelin.merchants.widget.tablayout.listener;

/**
 * 标签数据
 */
public interface CustomTabEntity {

    String getTabTitle();
}
