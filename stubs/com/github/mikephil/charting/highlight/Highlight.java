// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the value a tap selected,
// as OnChartValueSelectedListener names it (the charts here select none).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
