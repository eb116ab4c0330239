/*
 * Server reply carrying a single payload of type T in its data field.
 */
package com.calrelin.merchants.net.bean;

public class BaseResponse<T> extends BaseBean {

    private T data;


    public T getData() {
        return data;
    }

}
