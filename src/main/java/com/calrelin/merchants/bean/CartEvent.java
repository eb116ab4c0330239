/*
 * Carries one type string; getType maps null to "", so comparisons need no null check.
 */
package com.calrelin.merchants.bean;

public class CartEvent {
    private String type;

    public CartEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
