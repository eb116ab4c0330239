// Stand-in for MPAndroidChart's IDataSet: a data set's entries and its value-drawing flags.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    Entry getEntryForXValue(float x);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    boolean isDrawIconsEnabled();
}
