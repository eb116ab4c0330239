/*
 * Models one order as received: identifiers, status and payment details as strings, the two money
 * amounts as doubles, and nested objects for the store, address, cart goods, order records and red
 * packet. String getters return an empty string for null, except getOrder_remark, which returns
 * the field as is; the nested object and list getters also return whatever was set, including
 * null. Ids and the objects they name are held side by side, such as store_id with store and
 * address_id with address, and no setter keeps a pair in step.
 */
package com.calrelin.merchants.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an order succeeds only if each non-null nested value, such as the store,
 * address, cart goods, records and red packet, is itself serializable; otherwise writing throws
 * NotSerializableException.
 */
public class OrderBean implements Serializable {
    private String order_id;//        主键
    private String user_id;//        用户id
    /**
     * Holds the store object next to the separate store_id string; neither setter touches the
     * other, so callers must keep them matching.
     */
    private StoreBean store;//        店铺
    private String order_no;//        订单号
    private String target_order_id;//        母订单id
    private String order_type;//        订单类型
    private String order_status;//        订单状态
    /**
     * As primitives, the order price and delivery fee default to 0.0 when never set, so an absent
     * amount cannot be told apart from a real zero.
     */
    private double order_price;    //订单价格
    private double delivery_price;//        配送费
    /**
     * Unlike the two doubles around it, the discount amounts here and in full_free are strings and
     * read back as an empty string when missing, so mixed arithmetic needs a parse step that
     * handles that case.
     */
    private String integral_free;//        积分抵扣多少金额
    private String delivery_type;//        配送方式
    private String full_free;//        满减多少钱
    private String redpacket_id;//        优惠券id
    private String rider_id;//        骑手id
    private String address_id;//        外卖地址id
    /**
     * Setting this object does not update address_id, and setting address_id does not update this,
     * so the two can disagree.
     */
    private OrderAddressBean address;//        外卖地址
    /**
     * The cart list is stored and returned by reference, so changes a caller makes to the list it
     * gets from getCart are seen by every other holder of this order.
     */
    private List<GoodsBean> cart;//        购物车商品
    private String cart_id;//        购物车id;
    private String pick_code;//        自提码
    private String pay_time;//        付款时间
    private String pay_endtime;//        付款截止时间
    private String pay_type;//        支付方式
    private String refund_reason;//        退款理由
    private String refund_photo;//        退款图片
    private String refund_type;//        退款类型
    private String invite_id;//        邀请人
    private String store_id;//        商家id
    private String gmt_create;//        创建时间
    private String gmt_modified;//        修改时间
    private String is_settlement;//        是否给商家分账
    private List<OrderRecordBean> orderrecord;

    private RedpacketData redpacket;

    private String order_remark;

    /**
     * An int that is 0 on a new instance until set; the setter accepts any int without checking.
     */
    private int is_printed;

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCart_id() {
        return cart_id == null ? "" : cart_id;
    }

    public String getPay_endtime() {
        return pay_endtime == null ? "" : pay_endtime;
    }

    public void setPay_endtime(String pay_endtime) {
        this.pay_endtime = pay_endtime;
    }

    /**
     * The record list is returned by reference and may be null when never set, so callers that
     * iterate it must check first.
     */
    public List<OrderRecordBean> getOrderrecord() {
        return orderrecord;
    }

    public void setOrderrecord(List<OrderRecordBean> orderrecord) {
        this.orderrecord = orderrecord;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public OrderAddressBean getAddress() {
        return address;
    }

    public void setAddress(OrderAddressBean address) {
        this.address = address;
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

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public double getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(double delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getIntegral_free() {
        return integral_free == null ? "" : integral_free;
    }

    public String getDelivery_type() {
        return delivery_type == null ? "" : delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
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

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public List<GoodsBean> getCart() {
        return cart;
    }

    public void setCart(List<GoodsBean> cart) {
        this.cart = cart;
    }

    /**
     * Unlike the other string getters this one has no empty-string fallback, so it returns null
     * when no remark was set.
     */
    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public int getIs_printed() {
        return is_printed;
    }

    public void setIs_printed(int is_printed) {
        this.is_printed = is_printed;
    }

    /**
     * Returns null when no red packet was set; redpacket_id is a separate field and is not derived
     * from this object.
     */
    public RedpacketData getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(RedpacketData redpacket) {
        this.redpacket = redpacket;
    }
}
