/*
 * Carries one store income or withdrawal record, with every field kept as a raw string as
 * received. Each getter except the price getter returns an empty string in place of null, so
 * display code can read any field without a null check. The income price is stored unformatted and
 * run through CalculateUtils.setDecimalPrice on every read, so the value set and the value read
 * back can differ. Implementing Serializable lets the record go through Java serialization, and
 * because all its fields are strings nothing nested has to be serializable.
 */
package com.calrelin.merchants.bean;

import com.calrelin.merchants.util.CalculateUtils;

import java.io.Serializable;

public class IncomeBillBean implements Serializable {
    private String store_income_id;
    private String income_price;
    private String income_type;
    private String gmt_create;
    private String gmt_modified;
    private String order_type;
    private String withdraw_channel;
    private String remark;
    private String store_id;
    /**
     * Flags and statuses such as this one are kept as strings, so checks against them must be
     * string comparisons; a missing value reads back as an empty string, not as false or zero.
     */
    private String is_deleted;
    private String withdrawal_id;
    private String withdraw_money;
    private String withdraw_status;
    private String withdraw_type;

    public String getStore_income_id() {
        return store_income_id == null ? "" : store_income_id;
    }

    public void setStore_income_id(String store_income_id) {
        this.store_income_id = store_income_id;
    }

    /**
     * Formatting happens here at read time, not in the setter, and no empty-string fallback is
     * applied first, so a null field is handed straight to setDecimalPrice and whatever it returns
     * is passed on unchanged.
     */
    public String getIncome_price() {
        return CalculateUtils.setDecimalPrice(income_price);
    }

    public void setIncome_price(String income_price) {
        this.income_price = income_price;
    }

    public String getIncome_type() {
        return income_type == null ? "" : income_type;
    }

    public void setIncome_type(String income_type) {
        this.income_type = income_type;
    }

    public String getGmt_create() {
        return gmt_create == null ? "" : gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified == null ? "" : gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public String getOrder_type() {
        return order_type == null ? "" : order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getWithdraw_channel() {
        return withdraw_channel == null ? "" : withdraw_channel;
    }

    public void setWithdraw_channel(String withdraw_channel) {
        this.withdraw_channel = withdraw_channel;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getIs_deleted() {
        return is_deleted == null ? "" : is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getWithdrawal_id() {
        return withdrawal_id == null ? "" : withdrawal_id;
    }

    public void setWithdrawal_id(String withdrawal_id) {
        this.withdrawal_id = withdrawal_id;
    }

    /**
     * Unlike the income price, the withdrawal amount gets no decimal formatting and is returned
     * exactly as set, or as an empty string when null.
     */
    public String getWithdraw_money() {
        return withdraw_money == null ? "" : withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public String getWithdraw_status() {
        return withdraw_status == null ? "" : withdraw_status;
    }

    public void setWithdraw_status(String withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getWithdraw_type() {
        return withdraw_type == null ? "" : withdraw_type;
    }

    public void setWithdraw_type(String withdraw_type) {
        this.withdraw_type = withdraw_type;
    }
}
