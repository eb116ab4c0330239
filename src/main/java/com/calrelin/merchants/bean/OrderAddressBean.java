package com.calrelin.merchants.bean;

/**
 * 订单的收货地址：收货地址加上修改时间（自提订单的提货时间）
 */
public class OrderAddressBean extends AddressData {
    private String gmt_modified;

    public String getGmt_modified() {
        return gmt_modified == null ? "" : gmt_modified;
    }
}
