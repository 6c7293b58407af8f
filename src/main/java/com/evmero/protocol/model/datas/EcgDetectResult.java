package com.evmero.protocol.model.datas;

import java.util.Arrays;

/** One ECG record: when it was taken, its heart rate, HRV and QT values, and its wave samples. */
public class EcgDetectResult {
    private int id;
    private TimeData timeBean;
    private int aveHeart;
    private int aveHrv;
    private int aveQT;
    private int[] originSign = new int[0];

    public EcgDetectResult() {
    }

    public EcgDetectResult(int id, TimeData timeBean, int aveHeart, int aveHrv, int aveQT) {
        this.id = id;
        this.timeBean = timeBean;
        this.aveHeart = aveHeart;
        this.aveHrv = aveHrv;
        this.aveQT = aveQT;
    }

    public int getId() {
        return id;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public int getAveHeart() {
        return aveHeart;
    }

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }

    public int getAveHrv() {
        return aveHrv;
    }

    public int getAveQT() {
        return aveQT;
    }

    public int[] getOriginSign() {
        return originSign;
    }

    public void setOriginSign(int[] originSign) {
        this.originSign = originSign;
    }

    @Override
    public String toString() {
        return "EcgDetectResult{id=" + id + ", time=" + timeBean + ", aveHeart=" + aveHeart + ", aveHrv=" + aveHrv
                + ", aveQT=" + aveQT + ", samples=" + originSign.length + '}';
    }
}
