// Stand-in for MPAndroidChart's BarDataSet: a list of bars; its label, colours and text looks are not drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Keeps its bar entries and the draw-values flag. getEntryForXValue returns the first bar whose x
 * equals the given x exactly, or null.
 */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private boolean drawValues = true;
    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public Entry getEntryForXValue(float x) {
        for (BarEntry e : entries) {
            if (e.getX() == x) return e;
        }
        return null;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setColors(int... colors) {
    }

    public void setColors(List<Integer> colors) {
    }

    public void setGradientColor(int startColor, int endColor) {
    }

    public void setFormLineWidth(float width) {
    }

    public void setFormSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
