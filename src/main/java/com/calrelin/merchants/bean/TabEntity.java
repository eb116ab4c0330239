package com.calrelin.merchants.bean;

import com.calrelin.merchants.widget.tablayout.listener.CustomTabEntity;

/**
 * 标签：标题和副标题，无图标
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private String subTitle;

    public TabEntity(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
