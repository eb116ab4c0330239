// Stand-in for MPAndroidChart's BarEntry: one bar's value; the data attached to it is not kept, as nothing reads it.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y);
    }
}
