// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): ValueFormatter turns
// chart values into the label text an axis or a data point shows.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
