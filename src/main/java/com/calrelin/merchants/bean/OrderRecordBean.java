/*
 * Holds one status entry for an order, with integer ids and type code, text timestamps and an
 * integer deleted flag. Its type getter turns the stored code into a Chinese status label instead
 * of returning the number.
 */
package com.calrelin.merchants.bean;

public class OrderRecordBean {

    private int order_record_id;
    private int order_id;
    private int type;

    private String gmt_create;
    private String gmt_modified;
    private int is_deleted;

    public int getOrder_record_id() {
        return order_record_id;
    }

    public void setOrder_record_id(int order_record_id) {
        this.order_record_id = order_record_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * Codes 1 to 7 map to these labels: merchant awaiting acceptance, merchant accepted, rider
     * awaiting acceptance, rider accepted, rider at store, rider picked up and rider delivered.
     * Any other code, including the default 0, gives "". The getter returns text while setType
     * takes an int, so the raw code cannot be read back.
     */
    public String getType() {
        switch (type) {
            case 1:
                return "商家待接单";
            case 2:
                return "商家已接单";
            case 3:
                return "骑手待接单";
            case 4:
                return "骑手已接单";
            case 5:
                return "骑手已到店";
            case 6:
                return "骑手已取货";
            case 7:
                return "骑手已送达";
            default:
                return "";
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unlike OrderChartBean, the text getters here return null when the field is unset.
     */
    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }
}
