/*
 * Holds one goods item's names, prices, stock, sales, photo, status, category and group fields,
 * all as strings. It also carries two view flags, btnMore and is_choose, which have no matching
 * data fields and start false. Because it implements Serializable, instances can be written to a
 * stream only while every field stays serializable; adding a field of a non-serializable type
 * would make writing fail at run time.
 */
package com.calrelin.merchants.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    private String goods_id;
    private String goods_num;
    private String store_id;
    /**
     * goods_status, index_status and old_goods_status are three separate strings; no method here
     * copies one into another, so a caller must set each one itself.
     */
    private String goods_status;
    private String index_status;
    private String goods_name;
    /**
     * Prices are strings, so arithmetic needs parsing first; an unset price reads as "", and
     * Double.parseDouble("") throws NumberFormatException.
     */
    private String goods_price;
    private String goods_oldprice;
    private String goods_sale;
    private String goods_detail;
    private String goods_remain;
    private String goods_photo;
    /**
     * goods_sale and sales_volume are distinct fields, and nothing here keeps them in step.
     */
    private String sales_volume;
    private String goods_type;

    private String expiration_time;
    private String goods_express;
    private String category_id;
    private String is_deleted;
    private String gmt_create;
    private String gmt_modified;
    private String group_count;
    private String group_integral;
    private String group_share_integral;
    private String old_goods_status;

    /**
     * Every String getter in this class uses the same null-to-empty pattern, so a new instance
     * returns "" for all text fields and false for both flags.
     */
    public String getGoods_id() {
        return goods_id == null ? "" : goods_id;
    }

    /**
     * Reads btnMore, which is declared further down; its position does not change its false
     * starting value.
     */
    public boolean isBtnMore() {
        return btnMore;
    }

    public String getOld_goods_status() {
        return old_goods_status == null ? "" : old_goods_status;
    }

    public void setOld_goods_status(String old_goods_status) {
        this.old_goods_status = old_goods_status;
    }

    public void setBtnMore(boolean btnMore) {
        this.btnMore = btnMore;
    }

    private boolean btnMore=false;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num == null ? "" : goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getIndex_status() {
        return index_status == null ? "" : index_status;
    }

    public void setIndex_status(String index_status) {
        this.index_status = index_status;
    }

    public String getGoods_name() {
        return goods_name == null ? "" : goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price == null ? "" : goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    /**
     * is_choose has no initializer, so it starts false, like any boolean field.
     */
    private boolean is_choose;

    public boolean is_choose() {
        return is_choose;
    }

    public void setIs_choose(boolean is_choose) {
        this.is_choose = is_choose;
    }

    public String getGoods_sale() {
        return goods_sale == null ? "" : goods_sale;
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    public String getGoods_detail() {
        return goods_detail == null ? "" : goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    /**
     * goods_remain, sales_volume, goods_type, category_id and the group fields are strings here
     * but ints in GoodsDetailBean, so copying between the two needs a parse, and an empty string
     * from these getters would make Integer.parseInt throw.
     */
    public String getGoods_remain() {
        return goods_remain == null ? "" : goods_remain;
    }

    public void setGoods_remain(String goods_remain) {
        this.goods_remain = goods_remain;
    }

    public String getGoods_photo() {
        return goods_photo == null ? "" : goods_photo;
    }

    public void setGoods_photo(String goods_photo) {
        this.goods_photo = goods_photo;
    }

    public String getSales_volume() {
        return sales_volume == null ? "" : sales_volume;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    public String getGoods_type() {
        return goods_type == null ? "" : goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    /**
     * expiration_time and goods_express are kept as the text that was set, with no format check.
     */
    public String getExpiration_time() {
        return expiration_time == null ? "" : expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getGoods_express() {
        return goods_express == null ? "" : goods_express;
    }

    public void setGoods_express(String goods_express) {
        this.goods_express = goods_express;
    }

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * An unset is_deleted reads as "", so an equality test against any non-empty value is false
     * for that item.
     */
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

    public String getGoods_status() {
        return goods_status == null ? "" : goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    /**
     * goods_oldprice and goods_price are independent, and nothing ensures one is above the other,
     * so compute any price difference from parsed values.
     */
    public String getGoods_oldprice() {
        return goods_oldprice == null ? "" : goods_oldprice;
    }

    public void setGoods_oldprice(String goods_oldprice) {
        this.goods_oldprice = goods_oldprice;
    }

    /**
     * The three group fields read "" when unset rather than "0".
     */
    public String getGroup_count() {
        return group_count == null ? "" : group_count;
    }

    public void setGroup_count(String group_count) {
        this.group_count = group_count;
    }

    public String getGroup_integral() {
        return group_integral == null ? "" : group_integral;
    }

    public void setGroup_integral(String group_integral) {
        this.group_integral = group_integral;
    }

    public String getGroup_share_integral() {
        return group_share_integral == null ? "" : group_share_integral;
    }

    public void setGroup_share_integral(String group_share_integral) {
        this.group_share_integral = group_share_integral;
    }

    /**
     * goods_unit and goods_costprice are declared after most accessors but follow the same
     * null-to-"" rule.
     */
    private String goods_unit;
    private String goods_costprice;

    public String getGoods_unit() {
        return goods_unit == null ? "" : goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    /**
     * Like goods_price, the cost price must be parsed before computing a margin; an unset cost
     * reads as "".
     */
    public String getGoods_costprice() {
        return goods_costprice == null ? "" : goods_costprice;
    }

    public void setGoods_costprice(String goods_costprice) {
        this.goods_costprice = goods_costprice;
    }
}
