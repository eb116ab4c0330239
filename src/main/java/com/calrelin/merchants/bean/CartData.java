package com.calrelin.merchants.bean;

import java.util.List;

/**
 * 购物车：商品列表和配送费
 */
public class CartData {
    private List<CartBean> carts;
    private String delivery_price;

    public List<CartBean> getCarts() {
        return carts;
    }

    public String getDelivery_price() {
        return delivery_price == null ? "" : delivery_price;
    }
}
