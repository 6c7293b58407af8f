// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the legend of a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
