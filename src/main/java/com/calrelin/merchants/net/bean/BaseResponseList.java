/*
 * Server reply whose data field is a list of T elements.
 */
package com.calrelin.merchants.net.bean;

import java.util.List;

public class BaseResponseList<T> extends BaseBean {

    private List<T> data;


    public List<T> getData() {
        return data;
    }
}
