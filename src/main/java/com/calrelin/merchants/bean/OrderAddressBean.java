package com.calrelin.merchants.bean;

import java.io.Serializable;

/**
 * 订单的收货地址
 */
public class OrderAddressBean implements Serializable {
    private String address_name;
    private String address_mobile;
    private String address_location;
    private String address_detail;
    private String gmt_modified;

    public String getAddress_name() {
        return address_name == null ? "" : address_name;
    }

    public String getAddress_mobile() {
        return address_mobile == null ? "" : address_mobile;
    }

    public String getAddress_location() {
        return address_location == null ? "" : address_location;
    }

    public String getAddress_detail() {
        return address_detail == null ? "" : address_detail;
    }

    public String getGmt_modified() {
        return gmt_modified == null ? "" : gmt_modified;
    }
}
