/*
 * Carries one type string; the field is package-private, so code in the same package can bypass
 * the getter's null-to-"" mapping.
 */
package com.calrelin.merchants.bean;

public class GoodsRefreshEvent {
    String type;

    public GoodsRefreshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
