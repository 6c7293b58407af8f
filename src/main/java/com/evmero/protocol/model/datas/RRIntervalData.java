/*
 * Holds one block of int data with its position in a series, blockNumber out of totalBlock, plus a
 * TimeData date and a dayState code. There is no constructor with arguments and no check on any
 * field, so a new object has zero counts and a null date and data until the setters fill them.
 */
package com.evmero.protocol.model.datas;

import java.util.Arrays;

public class RRIntervalData {
    private int blockNumber;
    private int totalBlock;
    private TimeData date;
    /**
     * Stored and returned by reference. toString prints it through Arrays.toString, which shows
     * null as null.
     */
    private int[] data;
    private int dayState;

    public int getBlockNumber() {
        return blockNumber;
    }

    public int getTotalBlock() {
        return totalBlock;
    }

    public TimeData getDate() {
        return date;
    }

    public int[] getData() {
        return data;
    }

    public int getDayState() {
        return dayState;
    }

    public void setBlockNumber(int blockNumber) {
        this.blockNumber = blockNumber;
    }

    public void setTotalBlock(int totalBlock) {
        this.totalBlock = totalBlock;
    }

    public void setDate(TimeData date) {
        this.date = date;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public void setDayState(int dayState) {
        this.dayState = dayState;
    }

    @Override
    public String toString() {
        return "RRIntervalData{" +
                "blockNumber=" + blockNumber +
                ", totalBlock=" + totalBlock +
                ", date=" + date +
                ", data=" + Arrays.toString(data) +
                ", dayState=" + dayState +
                '}';
    }
}
