/*
 * Holds one goods item's fields together with a list of CartBean entries in group. Unlike
 * GoodsBean, its getters return fields as they are, so unset strings come back null, while several
 * counts and ids are ints that default to 0. Moving data between the two beans needs conversion
 * both ways: String.valueOf for ints going into GoodsBean, and a parse guarded against "" coming
 * back.
 */
package com.calrelin.merchants.bean;

import java.util.List;

public class GoodsDetailBean {
    private String goods_id;
    private String store_id;
    private String goods_name;
    /**
     * Prices are strings here, matching GoodsBean, so they pass across without conversion.
     */
    private String goods_price;
    private String goods_sale;
    private String goods_detail;

    /**
     * goods_remain is an int, so an unset stock reads 0 and cannot be told apart from a real stock
     * of zero.
     */
    private int goods_remain;
    private String goods_photo;
    /**
     * sales_volume and goods_type are ints as well; an unset type reads 0.
     */
    private int sales_volume;
    private int goods_type;

    private String expiration_time;
    private String goods_express;
    /**
     * category_id and is_deleted are ints here, while CategoryBean and GoodsBean hold them as
     * strings, so matching needs a conversion; for example, Integer.parseInt("12") gives 12 to
     * compare with this field.
     */
    private int category_id;
    private int is_deleted;
    private String gmt_create;
    private String gmt_modified;
    /**
     * goods_status stays a string, unlike the int is_deleted, so compare it as text.
     */
    private String goods_status;
    private String goods_oldprice;
    /**
     * The three group values are ints and default to 0 when unset.
     */
    private int group_count;
    private int group_integral;
    private int group_share_integral;
    private String goods_unit;
    private String goods_costprice;
    /**
     * Getters do no null mapping, so a missing string comes back null and joins as text "null";
     * for example, "x" + null gives "xnull".
     */
    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_sale() {
        return goods_sale;
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public int getGoods_remain() {
        return goods_remain;
    }

    public void setGoods_remain(int goods_remain) {
        this.goods_remain = goods_remain;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public void setGoods_photo(String goods_photo) {
        this.goods_photo = goods_photo;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getGoods_express() {
        return goods_express;
    }

    public void setGoods_express(String goods_express) {
        this.goods_express = goods_express;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_oldprice() {
        return goods_oldprice;
    }

    public void setGoods_oldprice(String goods_oldprice) {
        this.goods_oldprice = goods_oldprice;
    }

    public int getGroup_count() {
        return group_count;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    public int getGroup_integral() {
        return group_integral;
    }

    public void setGroup_integral(int group_integral) {
        this.group_integral = group_integral;
    }

    public int getGroup_share_integral() {
        return group_share_integral;
    }
    public void setGroup_share_integral(int group_share_integral) {
        this.group_share_integral = group_share_integral;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getGoods_costprice() {
        return goods_costprice;
    }

    public void setGoods_costprice(String goods_costprice) {
        this.goods_costprice = goods_costprice;
    }

    /**
     * getGroup returns the same list reference that was set, and it is null until setGroup is
     * called, so iterate it only after a null check.
     */
    private List<CartBean> group;

    public List<CartBean> getGroup() {
        return group;
    }

    public void setGroup(List<CartBean> group) {
        this.group = group;
    }
}
