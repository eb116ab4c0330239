/*
 * Holds a start distance, an end distance and a fee, along with an id, a store id, a deleted flag
 * and two timestamps. Every field is a string, and every getter turns null into "". Callers
 * therefore never get null, but they must check for an empty value before parsing a number.
 */
package com.calrelin.merchants.bean;

public class DeliveryBean {
    private String delivery_id;
    private String store_id;
    /**
     * Distances are strings, and comparing them as text puts "10" before "9", so parse them before
     * any range check.
     */
    private String start_distance;
    private String end_distance;
    private String delivery_fee;
    private String is_deleted;
    /**
     * Both timestamps are kept as the text that was set and are never parsed here.
     */
    private String gmt_create;
    private String gmt_modified;

    public String getDelivery_id() {
        return delivery_id == null ? "" : delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getDelivery_fee() {
        return delivery_fee == null ? "" : delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getStart_distance() {
        return start_distance == null ? "" : start_distance;
    }

    public void setStart_distance(String start_distance) {
        this.start_distance = start_distance;
    }

    public String getEnd_distance() {
        return end_distance == null ? "" : end_distance;
    }

    public void setEnd_distance(String end_distance) {
        this.end_distance = end_distance;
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
