/*
 * Carries one screen-light setting: an EScreenLightTime state plus the current, recommended,
 * maximum and minimum durations. The constructor and setters store values as given. Nothing checks
 * that the current or recommended duration lies between the minimum and the maximum, so any range
 * rule falls to the callers.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EScreenLightTime;

public class ScreenLightTimeData {
    private EScreenLightTime screenLightState;
    private int currentDuration;
    private int recommendDuration;
    private int maxDuration;
    private int minDuration;

    /**
     * The arguments come in the order current, recommended, max, min. All four are int, so
     * swapping the last two still compiles without any warning.
     */
    public ScreenLightTimeData(EScreenLightTime screenLightState, int currentDuration, int recommendDuration, int maxDuration, int minDuration) {
        this.screenLightState = screenLightState;
        this.currentDuration = currentDuration;
        this.recommendDuration = recommendDuration;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    public EScreenLightTime getScreenLightState() {
        return screenLightState;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public int getRecommendDuration() {
        return recommendDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setScreenLightState(EScreenLightTime screenLightState) {
        this.screenLightState = screenLightState;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setRecommendDuration(int recommendDuration) {
        this.recommendDuration = recommendDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    @Override
    public String toString() {
        // Leaves out screenLightState, so two objects that differ only in state print the same
        // text.
        return "ScreenLightTimeData{" +
                "currentDuration=" + currentDuration +
                ", recommendDuration=" + recommendDuration +
                ", maxDuration=" + maxDuration +
                ", minDuration=" + minDuration +
                '}';
    }
}
