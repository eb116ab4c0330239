// Stand-in for MPAndroidChart's XAxis: an axis with a position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    protected XAxisPosition position = XAxisPosition.BOTTOM;

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
