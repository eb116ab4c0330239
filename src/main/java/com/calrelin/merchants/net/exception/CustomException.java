package com.calrelin.merchants.net.exception;

/**
 * A server answer whose code is not 0, carrying the server's code and msg.
 */
public class CustomException extends RuntimeException {

    private final int code;
    private final String msg;

    public CustomException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
