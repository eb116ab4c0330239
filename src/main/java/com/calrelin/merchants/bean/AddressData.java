package com.calrelin.merchants.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressData implements Serializable {
    private String address_id;
    private String address_name;
    private String address_mobile;
    private String address_location;
    private String address_detail;
    private String address_lat;
    private String address_lng;
    private String is_default;

    public AddressData() {
    }

    public AddressData(String address_detail, String address_location, String address_lng, String address_lat,
                       String address_name, String address_mobile, String is_default) {
        this.address_detail = address_detail;
        this.address_location = address_location;
        this.address_lng = address_lng;
        this.address_lat = address_lat;
        this.address_name = address_name;
        this.address_mobile = address_mobile;
        this.is_default = is_default;
    }

    public String getAddress_id() {
        return address_id == null ? "" : address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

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

    public String getAddress_lat() {
        return address_lat == null ? "" : address_lat;
    }

    public String getAddress_lng() {
        return address_lng == null ? "" : address_lng;
    }

    public String getIs_default() {
        return is_default == null ? "" : is_default;
    }
}
