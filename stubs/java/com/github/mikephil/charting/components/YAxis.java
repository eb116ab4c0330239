// Stand-in for MPAndroidChart's YAxis: an axis with room kept above the highest value, which is not drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    public void setSpaceTop(float percent) {
    }
}
