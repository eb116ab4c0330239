/*
 * Holds two money totals as strings and a list of IncomeBillBean rows; because it is Serializable,
 * it can be written out only while every field type is serializable too.
 */
package com.calrelin.merchants.bean;

import java.io.Serializable;
import java.util.List;

public class BillBean implements Serializable {
    private String incomeTotalMoney;
    private String payTotalMoney;

    public String getIncomeTotalMoney() {
        // Both total getters turn null into "0", so a total always looks numeric; getData has no
        // such fallback and can return null.
        return incomeTotalMoney == null ? "0" : incomeTotalMoney;
    }

    public void setIncomeTotalMoney(String incomeTotalMoney) {
        this.incomeTotalMoney = incomeTotalMoney;
    }

    public String getPayTotalMoney() {
        return payTotalMoney == null ? "0" : payTotalMoney;
    }

    public void setPayTotalMoney(String payTotalMoney) {
        this.payTotalMoney = payTotalMoney;
    }

    private List<IncomeBillBean> data;

    public List<IncomeBillBean> getData() {
        return data;
    }

    public void setData(List<IncomeBillBean> data) {
        this.data = data;
    }

}
