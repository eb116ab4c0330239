package com.calrelin.merchants.widget.chart;

/**
 * 分组柱状图中每个柱子携带的位置信息（作为 BarEntry 的 data）
 */
public class Axis {

    public final int column;   //x轴下标
    public final int series;   //第几组数据
    public final int index;    //按列交错排列后的序号

    public Axis(int column, int series, int index) {
        this.column = column;
        this.series = series;
        this.index = index;
    }
}
