// Stand-in for MPAndroidChart's Description: holds the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    protected String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public void setPosition(float x, float y) {
    }
}
