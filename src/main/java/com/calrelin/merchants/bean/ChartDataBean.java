/*
 * Describes one chart entry: a count, a total string, a float month amount, a time label and its
 * list of OrderChartBean rows.
 */
package com.calrelin.merchants.bean;

import java.util.List;

public class ChartDataBean {
    private String count;
    private String totalMoney;
    /**
     * monthMoney is a float, so cents can round; for example 0.1f is stored as about 0.100000001.
     */
    private float monthMoney;
    private List<OrderChartBean> order_list;

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    public String getTotalMoney() {
        // An unset total reads as "0.00", while count and time fall back to "".
        return totalMoney == null ? "0.00" : totalMoney;
    }

    public float getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(float monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<OrderChartBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderChartBean> order_list) {
        this.order_list = order_list;
    }

    public ChartDataBean() {
    }

    /**
     * This constructor leaves count and totalMoney null, so their getters then return "" and
     * "0.00".
     */
    public ChartDataBean(float monthMoney, String time, List<OrderChartBean> order_list) {
        this.monthMoney = monthMoney;
        this.order_list = order_list;
        this.time = time;
    }

}
