// Stand-in for MPAndroidChart's BarChart: a View that holds the data, axes and listener it is given
// and draws nothing, so look-only settings (description, highlights, colours, borders, gestures) are dropped.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps its data, axes, legend and listener, and draws nothing. highlightValue calls the listener
 * as a tap would: onNothingSelected when there is no data, the index is out of range or no entry
 * matches, else onValueSelected.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private BarData data;
    private OnChartValueSelectedListener listener;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void highlightValues(Highlight[] highs) {
    }

    /** Selects the entry at x in the given data set as a tap would, and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSets().size()
                ? null : data.getDataSets().get(dataSetIndex).getEntryForXValue(x);
        if (listener == null) return;
        if (e == null) {
            listener.onNothingSelected();
        } else {
            // The Highlight passed carries no x, y or data-set index, unlike the library's.
            listener.onValueSelected(e, new Highlight());
        }
    }

    public void fitScreen() {
        viewPortHandler.getMatrixTouch().reset();
    }

    public void moveViewToX(float xValue) {
    }

    public void notifyDataSetChanged() {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setBorderColor(int color) {
    }

    public void setBorderWidth(float width) {
    }

    public void setExtraBottomOffset(float offset) {
    }

    public void setXBackLine(boolean enabled) {
    }
}
