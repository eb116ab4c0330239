// Stand-in for MPAndroidChart's LimitLine: a labelled value line on an axis, which is not drawn.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
    public LimitLine(float limit, String label) {
    }

    public void setLineColor(int color) {
    }

    public void setLineWidth(float width) {
    }
}
