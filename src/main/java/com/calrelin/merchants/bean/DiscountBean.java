/*
 * Holds a store discount with two int amounts, discount_price and reduce_price, plus string id,
 * deleted-flag and timestamp fields whose getters map null to "".
 */
package com.calrelin.merchants.bean;

public class DiscountBean {
    private String discount_id;
    private String store_id;
    /**
     * The amounts are ints, so unset values read as 0, not "", and there is no fractional part: a
     * value such as 9.5 cannot be held.
     */
    private int discount_price;
    private int reduce_price;
    /**
     * is_deleted is a string here, while GoodsDetailBean holds the same flag as an int, so values
     * need conversion to pass between them.
     */
    private String is_deleted;
    private String gmt_create;
    private String gmt_modified;

    public String getDiscount_id() {
        return discount_id == null ? "" : discount_id;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public int getReduce_price() {
        return reduce_price;
    }

    public void setReduce_price(int reduce_price) {
        this.reduce_price = reduce_price;
    }

    public String getIs_deleted() {
        return is_deleted == null ? "" : is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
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
}
