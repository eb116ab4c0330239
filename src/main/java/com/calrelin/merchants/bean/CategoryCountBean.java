/*
 * Holds four counts as strings, and each getter maps null to "" rather than "0". A caller that
 * needs numbers must handle the empty case, since Integer.parseInt("") throws
 * NumberFormatException.
 */
package com.calrelin.merchants.bean;

public class CategoryCountBean {
    /**
     * All four values are text, so adding them with + joins the strings unless they are parsed
     * first.
     */
    private String saleCount;
    private String saleoutCount;
    private String inWareHouseCount;
    private String newCount;

    public String getSaleCount() {
        return saleCount == null ? "" : saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getSaleoutCount() {
        return saleoutCount == null ? "" : saleoutCount;
    }

    public void setSaleoutCount(String saleoutCount) {
        this.saleoutCount = saleoutCount;
    }

    public String getInWareHouseCount() {
        return inWareHouseCount==null?"":inWareHouseCount;
    }

    public void setInWareHouseCount(String inWareHouseCount) {
        this.inWareHouseCount = inWareHouseCount;
    }

    public String getNewCount() {
        return newCount==null?"":newCount;
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

}
