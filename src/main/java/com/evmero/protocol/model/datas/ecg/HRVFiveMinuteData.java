/*
 * Holds HRV results for one five-minute slot: an int hrvType and three int arrays, hrvTypeBit,
 * rr50 and hrv5. The arrays are kept and handed out by reference. Nothing checks their lengths
 * against each other or against hrvType.
 */
package com.evmero.protocol.model.datas.ecg;

import java.util.Arrays;

public class HRVFiveMinuteData {
    private int hrvType;
    private int[] hrvTypeBit;
    private int[] rr50;
    private int[] hrv5;

    /**
     * Leaves all three arrays null and hrvType at 0. toString still works and prints "null" for
     * each array.
     */
    public HRVFiveMinuteData() {
    }

    public HRVFiveMinuteData(int hrvType, int[] hrvTypeBit, int[] rr50, int[] hrv5) {
        this.hrvType = hrvType;
        this.hrvTypeBit = hrvTypeBit;
        this.rr50 = rr50;
        this.hrv5 = hrv5;
    }

    public int getHrvType() {
        return hrvType;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    public int[] getHrvTypeBit() {
        return hrvTypeBit;
    }

    public void setHrvTypeBit(int[] hrvTypeBit) {
        this.hrvTypeBit = hrvTypeBit;
    }

    public int[] getRr50() {
        return rr50;
    }

    public void setRr50(int[] rr50) {
        this.rr50 = rr50;
    }

    public int[] getHrv5() {
        return hrv5;
    }

    public void setHrv5(int[] hrv5) {
        this.hrv5 = hrv5;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HRVFiveMinuteData{");
        sb.append("hrvType=").append(hrvType);
        sb.append(", hrvTypeBit=").append(Arrays.toString(hrvTypeBit));
        sb.append(", rr50=").append(Arrays.toString(rr50));
        sb.append(", hrv5=").append(Arrays.toString(hrv5));
        sb.append('}');
        return sb.toString();
    }
}
