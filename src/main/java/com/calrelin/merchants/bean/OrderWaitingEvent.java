package com.calrelin.merchants.bean;

/**
 * 待接单数量
 */
public class OrderWaitingEvent {
    private int orderNumber;

    public OrderWaitingEvent(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }
}
