// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): an axis of a chart,
// holding the formatter its labels go through.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {
    protected ValueFormatter valueFormatter;

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label shown at a value: the formatter's text, or the plain number. */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getAxisLabel(value, this);
    }
}
