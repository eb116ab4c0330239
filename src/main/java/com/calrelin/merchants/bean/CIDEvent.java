/*
 * Wraps one client id string; the getter turns a null id into "", so readers never receive null.
 */
package com.calrelin.merchants.bean;

public class CIDEvent {
    private String clientid;

    public CIDEvent(String clientid) {
        this.clientid = clientid;
    }

    public void setClientid(String clientid){
        this.clientid = clientid;
    }

    public String getClientid(){
        return clientid==null?"":clientid;
    }
}
