/*
 * Bundles today's takings and order count with the store they belong to; null totals read back as
 * "0.00" and "0", so a missing summary shows as zero, while getStore returns whatever was set,
 * possibly null.
 */
package com.calrelin.merchants.bean;

public class MainStoreBean {
    private String todayTotalMoney;
    private String todayOrderCount;
    private StoreBean store;

    public String getTodayTotalMoney() {
        return todayTotalMoney == null ? "0.00" : todayTotalMoney;
    }

    public void setTodayTotalMoney(String todayTotalMoney) {
        this.todayTotalMoney = todayTotalMoney;
    }

    public String getTodayOrderCount() {
        return todayOrderCount == null ? "0" : todayOrderCount;
    }

    public void setTodayOrderCount(String todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }
}
