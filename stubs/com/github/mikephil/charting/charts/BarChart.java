// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a bar chart; draws one bar per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = (px(1f) - px(0f)) * mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            List<Integer> colors = set instanceof BarDataSet ? ((BarDataSet) set).getColors() : null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mPaint.setColor(colors == null ? 0xFF8CEAFF : colors.get(i % colors.size()));
                canvas.drawRect(px(e.getX()) - half, py(e.getY()), px(e.getX()) + half, py(0f), mPaint);
            }
        }
    }
}
