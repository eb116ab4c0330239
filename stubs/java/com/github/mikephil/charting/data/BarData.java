// Stand-in for MPAndroidChart's BarData: the bar data sets of a chart; their value formatter and widths only shape drawing, not done here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;

    public BarData() {
        this(new ArrayList<>());
    }

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public void addDataSet(IBarDataSet set) {
        dataSets.add(set);
    }

    public boolean removeDataSet(int index) {
        if (index < 0 || index >= dataSets.size()) return false;
        dataSets.remove(index);
        return true;
    }

    public void setValueFormatter(IValueFormatter formatter) {
    }

    public void setBarWidth(float width) {
    }

    /** Bars are placed side by side when drawn, which this stand-in does not do. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }
}
