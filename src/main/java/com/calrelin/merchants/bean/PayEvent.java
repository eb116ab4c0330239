package com.calrelin.merchants.bean;

/**
 * 支付结果：21 成功，22 失败
 */
public class PayEvent {
    private int status;

    public PayEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
