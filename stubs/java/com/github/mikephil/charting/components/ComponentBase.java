// Stand-in for MPAndroidChart's ComponentBase: the enabled flag of a chart part; text looks are not drawn.
package com.github.mikephil.charting.components;

public class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
