package com.calrelin.merchants.bean;

/**
 * 设备的位置；还没有定位时为空串
 */
public class LocationEvent {
    public String lat = "";
    public String lng = "";

    public LocationEvent(double lat, double lng) {
        this.lat = String.valueOf(lat);
        this.lng = String.valueOf(lng);
    }

    public LocationEvent() {
    }
}
