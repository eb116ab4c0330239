package com.calrelin.merchants.bean;

/**
 * 蓝牙打印机
 */
public class PrinterBean {
    private String deviceName;
    private String deviceAddress;

    public PrinterBean(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
