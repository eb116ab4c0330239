/*
 * Holds the fields of one order as strings, with a getter and a setter for each field and no logic
 * between them. Setters store the value as given, null included. Each getter turns a null field
 * into an empty string, so a bean whose fields were never set reads back as all "" rather than
 * null. Nothing checks that the strings hold numbers, dates or known codes, so any parsing is left
 * to the code that reads them.
 */
package com.calrelin.merchants.bean;

/**
 * Its 25 fields, and the null-to-empty rule of its getters, are repeated one for one in
 * SettlementBean.OrderListBean. A field added or renamed here is not carried over there.
 */
public class OrderChartBean {

    private String order_id;
    private String cart_id;
    private String user_id;
    private String order_no;
    private String target_order_id;
    private String order_type;
    private String order_status;
    /**
     * Prices stay strings here, so summing order_price and delivery_price needs parsing first. An
     * unset field reads as "", which does not parse as a number.
     */
    private String order_price;
    private String delivery_price;
    private String integral_free;
    private String full_free;
    /**
     * Only the id text is kept; the matching RedpacketData record, if any, is not held by this
     * bean.
     */
    private String redpacket_id;
    private String rider_id;
    private String pick_code;
    private String address_id;
    /**
     * pay_time, like gmt_create and gmt_modified below, is kept as text in whatever form it was
     * set, with no date parsing or format check here.
     */
    private String pay_time;
    private String pay_type;
    private String refund_reason;
    private String refund_photo;
    private String refund_type;
    private String store_id;
    private String gmt_create;
    private String gmt_modified;
    /**
     * is_settlement is a string, not a boolean, so callers test its text; when unset it reads back
     * as "".
     */
    private String is_settlement;
    private String invite_id;

    /**
     * Example: after new OrderChartBean() with no setter calls, getOrder_id() returns "", and
     * after setOrder_id("15") it returns "15". Every getter in the class follows the same pattern.
     */
    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    /**
     * Null is accepted and stored. It is only hidden at read time by the getter, so the field
     * itself can still be null.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCart_id() {
        return cart_id == null ? "" : cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTarget_order_id() {
        return target_order_id == null ? "" : target_order_id;
    }

    public void setTarget_order_id(String target_order_id) {
        this.target_order_id = target_order_id;
    }

    public String getOrder_type() {
        return order_type == null ? "" : order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_status() {
        return order_status == null ? "" : order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_price() {
        return order_price == null ? "" : order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getDelivery_price() {
        return delivery_price == null ? "" : delivery_price;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getIntegral_free() {
        return integral_free == null ? "" : integral_free;
    }

    public void setIntegral_free(String integral_free) {
        this.integral_free = integral_free;
    }

    public String getFull_free() {
        return full_free == null ? "" : full_free;
    }

    public void setFull_free(String full_free) {
        this.full_free = full_free;
    }

    public String getRedpacket_id() {
        return redpacket_id == null ? "" : redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public String getRider_id() {
        return rider_id == null ? "" : rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getPick_code() {
        return pick_code == null ? "" : pick_code;
    }

    public void setPick_code(String pick_code) {
        this.pick_code = pick_code;
    }

    public String getAddress_id() {
        return address_id == null ? "" : address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getPay_time() {
        return pay_time == null ? "" : pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type == null ? "" : pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getRefund_reason() {
        return refund_reason == null ? "" : refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_photo() {
        return refund_photo == null ? "" : refund_photo;
    }

    public void setRefund_photo(String refund_photo) {
        this.refund_photo = refund_photo;
    }

    public String getRefund_type() {
        return refund_type == null ? "" : refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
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

    public String getIs_settlement() {
        return is_settlement == null ? "" : is_settlement;
    }

    public void setIs_settlement(String is_settlement) {
        this.is_settlement = is_settlement;
    }

    public String getInvite_id() {
        return invite_id == null ? "" : invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }
}
