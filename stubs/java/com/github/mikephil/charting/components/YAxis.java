// Stand-in for MPAndroidChart's YAxis: an axis with room kept above the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    protected float spaceTop;

    public enum AxisDependency { LEFT }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
