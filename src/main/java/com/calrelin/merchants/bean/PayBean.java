package com.calrelin.merchants.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单/重新支付的结果：订单号，支付宝的签名串，微信支付的 PayReq 字段
 */
public class PayBean {
    private String order_id;
    private String sign_data;
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public String getSign_data() {
        return sign_data == null ? "" : sign_data;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
