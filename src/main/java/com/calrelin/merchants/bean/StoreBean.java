/*
 * Holds one store's profile as plain string fields plus two lists, and hands them back in a
 * null-free form. Each string getter turns an unset field into an empty string, and each list
 * getter turns an unset list into a new empty list, so callers can read any field without null
 * checks. The class implements Serializable, so the whole object can be passed between components
 * as long as the list element types serialize too. Setters store values unchanged; only the
 * delivery-way getter translates its value, returning a display label rather than the stored code.
 */
package com.calrelin.merchants.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a String or a List, including prices, coordinates, flags and times. Any numeric
 * use therefore needs parsing by the caller, and an unset value reaches the caller as an empty
 * string rather than null.
 */
public class StoreBean implements Serializable {
    private String store_id;
    private String store_waiting_online;
    private String store_name;
    private String store_mobile;
    private String begin_delivery_price;
    private String store_user_name;
    /**
     * Stores a raw code; getDelivery_way recognizes only "0" and "1" and turns them into labels.
     */
    private String delivery_way;
    private String clientId;
    private String store_token;
    private String store_login_name;
    private String store_login_password;
    private String store_address;
    private String user_id;
    /**
     * Longitude and latitude are kept as text. Their getters return an empty string when unset, so
     * a caller parsing them as numbers must handle that case before converting.
     */
    private String store_lng;
    private String store_lat;
    private String start_delivery_time;
    private String start_delivery_minute;
    private String end_delivery_time;
    private String end_delivery_minute;
    private String store_license;
    private String store_certificate;
    private String store_status;
    private String is_deleted;
    /**
     * Balance is text as well. An empty result from its getter means no value was set, which is
     * different from "0".
     */
    private String store_balance;
    private String alipay_account;
    private String wechat_openid;
    private String gmt_create;
    private String gmt_modified;
    private String store_check_failreason;
    private String store_check_status;
    private String store_photo;
    private String store_logo;
    private String alipay_name;
    private List<DeliveryBean> delivery;//配送范围
    private List<DiscountBean> discount;//优惠

    /**
     * Same null-to-empty pattern as every plain string getter below: with store_id unset this
     * returns "", and with "12" it returns "12". The field itself stays null, because the getter
     * does not write the default back.
     */
    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_waiting_online() {
        return store_waiting_online == null ? "" : store_waiting_online;
    }

    public void setStore_waiting_online(String store_waiting_online) {
        this.store_waiting_online = store_waiting_online;
    }

    public String getClientId() {
        return clientId == null ? "" : clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getStore_token() {
        return store_token == null ? "" : store_token;
    }

    public void setStore_token(String store_token) {
        this.store_token = store_token;
    }

    public String getStore_login_name() {
        return store_login_name == null ? "" : store_login_name;
    }

    public void setStore_login_name(String store_login_name) {
        this.store_login_name = store_login_name;
    }

    public String getStore_login_password() {
        return store_login_password == null ? "" : store_login_password;
    }

    public void setStore_login_password(String store_login_password) {
        this.store_login_password = store_login_password;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo == null ? "" : store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_photo() {
        return store_photo == null ? "" : store_photo;
    }

    public void setStore_photo(String store_photo) {
        this.store_photo = store_photo;
    }

    public String getStore_address() {
        return store_address == null ? "" : store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_lng() {
        return store_lng == null ? "" : store_lng;
    }

    public void setStore_lng(String store_lng) {
        this.store_lng = store_lng;
    }

    public String getStore_lat() {
        return store_lat == null ? "" : store_lat;
    }

    public void setStore_lat(String store_lat) {
        this.store_lat = store_lat;
    }

    public String getStart_delivery_time() {
        return start_delivery_time == null ? "" : start_delivery_time;
    }

    public void setStart_delivery_time(String start_delivery_time) {
        this.start_delivery_time = start_delivery_time;
    }

    public String getStart_delivery_minute() {
        return start_delivery_minute == null ? "" : start_delivery_minute;
    }

    public void setStart_delivery_minute(String start_delivery_minute) {
        this.start_delivery_minute = start_delivery_minute;
    }

    public String getEnd_delivery_time() {
        return end_delivery_time == null ? "" : end_delivery_time;
    }

    public void setEnd_delivery_time(String end_delivery_time) {
        this.end_delivery_time = end_delivery_time;
    }

    public String getEnd_delivery_minute() {
        return end_delivery_minute == null ? "" : end_delivery_minute;
    }

    public void setEnd_delivery_minute(String end_delivery_minute) {
        this.end_delivery_minute = end_delivery_minute;
    }

    public String getStore_license() {
        return store_license == null ? "" : store_license;
    }

    public void setStore_license(String store_license) {
        this.store_license = store_license;
    }

    public String getStore_certificate() {
        return store_certificate == null ? "" : store_certificate;
    }

    public void setStore_certificate(String store_certificate) {
        this.store_certificate = store_certificate;
    }

    public String getStore_status() {
        return store_status == null ? "" : store_status;
    }

    public void setStore_status(String store_status) {
        this.store_status = store_status;
    }

    public String getIs_deleted() {
        return is_deleted == null ? "" : is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getStore_balance() {
        return store_balance == null ? "" : store_balance;
    }

    public void setStore_balance(String store_balance) {
        this.store_balance = store_balance;
    }

    public String getAlipay_account() {
        return alipay_account == null ? "" : alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name == null ? "" : alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getWechat_openid() {
        return wechat_openid == null ? "" : wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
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

    public String getStore_check_status() {
        return store_check_status == null ? "" : store_check_status;
    }

    public void setStore_check_status(String store_check_status) {
        this.store_check_status = store_check_status;
    }

    public String getStore_check_failreason() {
        return store_check_failreason == null ? "" : store_check_failreason;
    }

    public void setStore_check_failreason(String store_check_failreason) {
        this.store_check_failreason = store_check_failreason;
    }

    public String getStore_mobile() {
        return store_mobile == null ? "" : store_mobile;
    }

    public void setStore_mobile(String store_mobile) {
        this.store_mobile = store_mobile;
    }

    /**
     * Translates the stored code into a label instead of returning it. Null or "" gives "", "0"
     * gives the label offering high-quality delivery service, and "1" gives the label offering the
     * merchant's own delivery. Any other value, such as "2", gives "" as well. Because the result
     * is a label, passing it back to setDelivery_way would store text that this getter then maps
     * to "".
     */
    public String getDelivery_way() {
        if (TextUtils.isEmpty(delivery_way))
            return "";

        if (delivery_way.equals("0"))
            return "提供高品质配送服务";
        else if (delivery_way.equals("1"))
            return "提供商家配送服务";
        else
            return "";
    }

    /**
     * Stores the code as given, with no check here. An unknown code is kept and only shows up as
     * an empty label on read.
     */
    public void setDelivery_way(String delivery_way) {
        this.delivery_way = delivery_way;
    }

    /**
     * The minimum order price stays text; an unset value reads as "" rather than "0".
     */
    public String getBegin_delivery_price() {
        return begin_delivery_price == null ? "" : begin_delivery_price;
    }

    public void setBegin_delivery_price(String begin_delivery_price) {
        this.begin_delivery_price = begin_delivery_price;
    }

    public String getStore_user_name() {
        return store_user_name == null ? "" : store_user_name;
    }

    public void setStore_user_name(String store_user_name) {
        this.store_user_name = store_user_name;
    }

    /**
     * When delivery is unset, each call returns a new empty list that is not stored in the field,
     * so adding to it leaves the bean unchanged; call setDelivery to attach a list. A list that
     * was set is returned itself, so changes made to it do show through the bean.
     */
    public List<DeliveryBean> getDelivery() {
        return delivery == null ? new ArrayList<>() : delivery;
    }

    public void setDelivery(List<DeliveryBean> delivery) {
        this.delivery = delivery;
    }

    /**
     * Same rule as getDelivery: an unset discount list yields a fresh, detached empty list, while
     * a list that was set is returned as the same object.
     */
    public List<DiscountBean> getDiscount() {
        return discount == null ? new ArrayList<>() : discount;
    }

    public void setDiscount(List<DiscountBean> discount) {
        this.discount = discount;
    }
}
