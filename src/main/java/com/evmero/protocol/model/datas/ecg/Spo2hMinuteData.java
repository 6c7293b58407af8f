/*
 * Holds six int arrays of SpO2-related series for one slot, with getters, setters and a toString.
 * Nothing here ties the six arrays together: no check enforces equal lengths or non-null values.
 * Code that reads several of them with one shared index must check each array's length itself.
 */
package com.evmero.protocol.model.datas.ecg;

import java.util.Arrays;

public class Spo2hMinuteData {
    private int[] spo2hValue;
    private int[] apneaCount;
    private int[] apneaResult;
    private int[] hypoxiaTime;
    private int[] cardiacLoad;
    private int[] checkFlag;


    /**
     * All six arrays start null, so every getter returns null until its array is set.
     */
    public Spo2hMinuteData() {
    }

    /**
     * Each array is stored by reference, not copied, so the caller can still change its contents
     * after construction and the change shows up here.
     */
    public Spo2hMinuteData(int[] spo2hValue, int[] apneaCount, int[] apneaResult, int[] hypoxiaTime, int[] cardiacLoad, int[] checkFlag) {
        this.spo2hValue = spo2hValue;
        this.apneaCount = apneaCount;
        this.apneaResult = apneaResult;
        this.hypoxiaTime = hypoxiaTime;
        this.cardiacLoad = cardiacLoad;
        this.checkFlag = checkFlag;
    }


    public int[] getSpo2hValue() {
        return spo2hValue;
    }

    public void setSpo2hValue(int[] spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    public int[] getApneaCount() {
        return apneaCount;
    }

    public void setApneaCount(int[] apneaCount) {
        this.apneaCount = apneaCount;
    }

    public int[] getApneaResult() {
        return apneaResult;
    }

    public void setApneaResult(int[] apneaResult) {
        this.apneaResult = apneaResult;
    }

    public int[] getHypoxiaTime() {
        return hypoxiaTime;
    }

    public void setHypoxiaTime(int[] hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public int[] getCardiacLoad() {
        return cardiacLoad;
    }

    public void setCardiacLoad(int[] cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public int[] getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int[] checkFlag) {
        this.checkFlag = checkFlag;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Spo2hMinuteData{");
        // Arrays.toString renders each array as bracketed, comma-separated values, or as "null"
        // when it is unset.
        sb.append("spo2hValue=").append(Arrays.toString(spo2hValue));
        sb.append(", apneaCount=").append(Arrays.toString(apneaCount));
        sb.append(", apneaResult=").append(Arrays.toString(apneaResult));
        sb.append(", hypoxiaTime=").append(Arrays.toString(hypoxiaTime));
        sb.append(", cardiacLoad=").append(Arrays.toString(cardiacLoad));
        sb.append(", checkFlag=").append(Arrays.toString(checkFlag));
        sb.append('}');
        return sb.toString();
    }
}
