/*
 * Pairs a sleep duration, stored as a float, with an integer color value for one chart entry.
 */
package com.dradanor.orunningplus.bean;

public class SleepChart {

    private float sleepTimes;
    private int sleepStateColor;


    public SleepChart(float sleepTimes, int sleepStateColor) {
        this.sleepTimes = sleepTimes;
        this.sleepStateColor = sleepStateColor;
    }

    public int getSleepStateColor() {
        return sleepStateColor;
    }

    public void setSleepStateColor(int sleepStateColor) {
        this.sleepStateColor = sleepStateColor;
    }

    public float getSleepTimes() {
        return sleepTimes;
    }

    /**
     * This setter takes an int, so it can only store whole values, and a fractional duration can
     * come only from the constructor.
     */
    public void setSleepTimes(int sleepTimes) {
        this.sleepTimes = sleepTimes;
    }

    @Override
    public String toString() {
        return "SleepChart{" +
                "sleepTimes=" + sleepTimes +
                ", sleepStateColor=" + sleepStateColor +
                '}';
    }
}
