/*
 * Carries one type string, and getType() returns "" when the no-argument constructor left it
 * unset.
 */
package com.calrelin.merchants.bean;

public class OrderRefreshEvent {

    public OrderRefreshEvent() {
    }

    String type;

    public OrderRefreshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
