package com.evmero.protocol.model.datas;

/** One minute of a sport-mode record: the record's index, the minute, heart rate and steps. */
public class SportModelOriginItemData {
    private final int index;
    private final int minute;
    private final int rate;
    private final int stepCount;

    public SportModelOriginItemData(int index, int minute, int rate, int stepCount) {
        this.index = index;
        this.minute = minute;
        this.rate = rate;
        this.stepCount = stepCount;
    }

    public int getIndex() { return index; }

    public int getMinute() { return minute; }

    public int getRate() { return rate; }

    public int getStepCount() { return stepCount; }

    @Override
    public String toString() {
        return "SportModelOriginItemData{index=" + index + ", minute=" + minute + ", rate=" + rate + ", stepCount=" + stepCount + '}';
    }
}
