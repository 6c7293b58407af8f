// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): shows a value as a
// percentage with one decimal, e.g. 42.25 as "42.3 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
