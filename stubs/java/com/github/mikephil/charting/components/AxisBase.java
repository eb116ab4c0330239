// Stand-in for MPAndroidChart's AxisBase: holds an axis' range, label count, formatter and limit lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {
    protected final List<LimitLine> limitLines = new ArrayList<>();
    protected IAxisValueFormatter valueFormatter;
    protected float axisMinimum;
    protected float axisMaximum;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected boolean centerAxisLabels;
    protected float granularity = 1f;

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
