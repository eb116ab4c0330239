/*
 * Holds one red packet record: its ids, title, type code, threshold and reduction amounts as text,
 * dates and cover, plus a selection flag. Getters return fields as stored. Unset strings read back
 * as null, unset ints as 0 and the flag as false.
 */
package com.calrelin.merchants.bean;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so default Java serialization writes all of them. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing members changes it.
 */
public class RedpacketData implements Serializable {

    private String redpacket_id;
    private String user_id;
    private String redpacket_title;
    private int redpacket_type;
    private String store_id;
    private String redpacket_fullprice;
    /**
     * Both amounts are strings and are neither parsed nor compared here, so any arithmetic on them
     * happens in callers.
     */
    private String redpacket_reduceprice;
    private int is_deleted;
    /**
     * The name is gmt_created here but gmt_create in the order beans, so code copying values
     * between them has to map the names by hand.
     */
    private String gmt_created;
    private String gmt_modified;
    private String endTime;
    private String order_id;
    private String redpacket_cover;

    public String getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRedpacket_title() {
        return redpacket_title;
    }

    public void setRedpacket_title(String redpacket_title) {
        this.redpacket_title = redpacket_title;
    }

    public int getRedpacket_type() {
        return redpacket_type;
    }

    public void setRedpacket_type(int redpacket_type) {
        this.redpacket_type = redpacket_type;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getRedpacket_fullprice() {
        return redpacket_fullprice;
    }

    public void setRedpacket_fullprice(String redpacket_fullprice) {
        this.redpacket_fullprice = redpacket_fullprice;
    }

    public String getRedpacket_reduceprice() {
        return redpacket_reduceprice;
    }

    public void setRedpacket_reduceprice(String redpacket_reduceprice) {
        this.redpacket_reduceprice = redpacket_reduceprice;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getGmt_created() {
        return gmt_created;
    }

    public void setGmt_created(String gmt_created) {
        this.gmt_created = gmt_created;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRedpacket_cover() {
        return redpacket_cover;
    }

    public void setRedpacket_cover(String redpacket_cover) {
        this.redpacket_cover = redpacket_cover;
    }

    /**
     * The flag starts false and changes only through setChoose. Under JavaBeans naming, the
     * isChoose/setChoose pair forms a property named choose.
     */
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

}
