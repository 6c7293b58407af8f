// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a bar: x and its value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
