// Stand-in for MPAndroidChart's ComponentBase: a chart part's settings, which only shape drawing, not done here.
package com.github.mikephil.charting.components;

public class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
