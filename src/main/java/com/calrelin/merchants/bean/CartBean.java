package com.calrelin.merchants.bean;

/**
 * 购物车商品；is_choose 与 delete_number 只在本地使用
 */
public class CartBean {
    private String cart_id;
    private String goods_id;
    private String goods_name;
    private String goods_photo;
    private double goods_price;
    private int goods_num;
    private boolean is_choose;
    private int delete_number;

    public String getCart_id() {
        return cart_id == null ? "" : cart_id;
    }

    public String getGoods_id() {
        return goods_id == null ? "" : goods_id;
    }

    public String getGoods_name() {
        return goods_name == null ? "" : goods_name;
    }

    public String getGoods_photo() {
        return goods_photo == null ? "" : goods_photo;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public boolean is_choose() {
        return is_choose;
    }

    public void setIs_choose(boolean is_choose) {
        this.is_choose = is_choose;
    }

    public int getDelete_number() {
        return delete_number;
    }

    public void setDelete_number(int delete_number) {
        this.delete_number = delete_number;
    }
}
