/*
 * Describes one mall product as a set of string fields, plus a local choose count and a link back
 * to its category. Every string getter turns null into an empty string, so numeric values such as
 * price, stock and sales volume must be parsed with that case in mind. The choose count and
 * category are not string record fields: the count starts at zero and changes only through its
 * setter, and the category is an object reference returned as set.
 */
package com.calrelin.merchants.bean;

public class MallGoods {
    private String goods_id;
    private String store_id;
    private String goods_name;
    /**
     * Prices are strings; a null price reads back as an empty string, and Double.parseDouble on
     * that throws NumberFormatException, so callers that do arithmetic must check for it first.
     */
    private String goods_price;
    private String goods_sale;
    private String goods_detail;
    private String goods_remain;
    private String goods_photo;
    private String sales_volume;
    private String goods_type;
    private String expiration_time;
    private String goods_express;
    private String category_id;
    private String is_deleted;
    private String gmt_create;
    private String gmt_modified;
    private String goods_status;
    private String goods_oldprice;
    private String group_count;
    private String group_integral;
    private String group_share_integral;
    private String goods_unit;
    private String goods_costprice;

    /**
     * Starts at zero for every new instance; the setter takes any int, including negatives, with
     * no bound check, so callers that use it as a selected quantity must keep it in range
     * themselves.
     */
    private int chooseCount = 0;
    /**
     * Together with MallCategory.mallGoodsList this can form a cycle between a category and its
     * goods, so code that walks both links recursively must stop itself.
     */
    private MallCategory category;

    public String getGoods_id() {
        return goods_id == null ? "" : goods_id;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    /**
     * Overwrites the count outright; incrementing means reading it with getChooseCount and then
     * setting the new value, with no synchronization between the two calls.
     */
    public void setChooseCount(int chooseCount) {
        this.chooseCount = chooseCount;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getGoods_name() {
        return goods_name == null ? "" : goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * Returned as stored with only the null fallback, unlike IncomeBillBean's price getter, which
     * formats through CalculateUtils.
     */
    public String getGoods_price() {
        return goods_price == null ? "" : goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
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
     * Stock left is also a string, so a value of "0" and an unset value (an empty string after the
     * fallback) are different strings and must be handled separately.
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

    public String getGoods_oldprice() {
        return goods_oldprice == null ? "" : goods_oldprice;
    }

    public void setGoods_oldprice(String goods_oldprice) {
        this.goods_oldprice = goods_oldprice;
    }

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

    public String getGoods_unit() {
        return goods_unit == null ? "" : goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getGoods_costprice() {
        return goods_costprice == null ? "" : goods_costprice;
    }

    public void setGoods_costprice(String goods_costprice) {
        this.goods_costprice = goods_costprice;
    }

    /**
     * Returns null when no category was set, unlike the string getters, which never return null.
     */
    public MallCategory getCategory() {
        return category;
    }

    public void setCategory(MallCategory category) {
        this.category = category;
    }
}
