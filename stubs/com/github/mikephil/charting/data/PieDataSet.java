// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a set of pie slices.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    private float mSliceSpace;
    private float mValueLinePart1OffsetPercentage = 75f;
    private int mValueLineColor = 0xff000000;
    private float mValueLineWidth = 1f;
    private boolean mValueLineVariableLength = true;

    public void setSliceSpace(float spaceDp) {
        mSliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        mValueLinePart1OffsetPercentage = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }

    public int getValueLineColor() {
        return mValueLineColor;
    }

    public void setValueLineWidth(float width) {
        mValueLineWidth = width;
    }

    public float getValueLineWidth() {
        return mValueLineWidth;
    }

    public void setValueLineVariableLength(boolean enabled) {
        mValueLineVariableLength = enabled;
    }

    public boolean isValueLineVariableLength() {
        return mValueLineVariableLength;
    }
}
