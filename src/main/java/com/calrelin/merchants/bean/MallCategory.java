/*
 * Holds one goods category with its list of goods; the id and text getters turn null into an empty
 * string, but getMallGoodsList returns the list reference as set, so callers must allow for null.
 */
package com.calrelin.merchants.bean;

import java.util.List;

public class MallCategory {
    private String category_id;
    private String category_content;
    private List<MallGoods> mallGoodsList;

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public List<MallGoods> getMallGoodsList() {
        return mallGoodsList;
    }

    public void setMallGoodsList(List<MallGoods> mallGoodsList) {
        this.mallGoodsList = mallGoodsList;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_content() {
        return category_content == null ? "" : category_content;
    }

    public void setCategory_content(String category_content) {
        this.category_content = category_content;
    }
}
