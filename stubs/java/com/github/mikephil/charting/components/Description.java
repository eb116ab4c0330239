// Stand-in for MPAndroidChart's Description: the chart's description text, which is not drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public void setText(String text) {
    }

    public void setPosition(float x, float y) {
    }
}
