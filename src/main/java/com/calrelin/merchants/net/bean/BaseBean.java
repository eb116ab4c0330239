/*
 * Holds the status code and message common to every server reply; the parsers treat code 0 as
 * success.
 */
package com.calrelin.merchants.net.bean;

public class BaseBean {

    private int code;
    private String msg;

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

}
