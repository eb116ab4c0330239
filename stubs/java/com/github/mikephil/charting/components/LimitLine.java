// Stand-in for MPAndroidChart's LimitLine: a labelled value line on an axis; its look is not drawn.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
    protected final float limit;
    protected final String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineColor(int color) {
    }

    public void setLineWidth(float width) {
    }
}
