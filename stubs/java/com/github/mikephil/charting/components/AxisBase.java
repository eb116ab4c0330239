// Stand-in for MPAndroidChart's AxisBase: an axis' range, labels, formatter and limit lines, which only shape drawing, not done here.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {

    public void addLimitLine(LimitLine line) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setLabelCount(int count) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }
}
