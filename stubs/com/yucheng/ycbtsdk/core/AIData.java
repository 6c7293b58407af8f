// Stand-in for the Yucheng SDK's ECG algorithm (com.yucheng.ycbtsdk.core.AIData, a native library,
// not served). Only the members the app calls: it filters the raw ECG samples (baseline removed
// by a moving average), finds R peaks on the filtered signal and gives the last R-R interval (ms)
// and the HRV (RMSSD of the recent intervals, ms).
package com.yucheng.ycbtsdk.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class AIData {
    private static final AIData INSTANCE = new AIData();

    private int sampleRate = 250;
    private final Deque<Integer> window = new ArrayDeque<>();
    private long windowSum;
    private long sampleIndex;
    private long lastPeakIndex = -1;
    private int peakLevel;
    private int previous;
    private boolean rising;
    private float rri;
    private final List<Float> intervals = new ArrayList<>();

    public static AIData a() {
        return INSTANCE;
    }

    public void initHeart(int sampleRate, boolean unused) {
        this.sampleRate = sampleRate;
    }

    public void initAIData() {
        window.clear();
        windowSum = 0;
        sampleIndex = 0;
        lastPeakIndex = -1;
        peakLevel = 0;
        previous = 0;
        rising = false;
        rri = 0f;
        intervals.clear();
    }

    /** One raw sample in, the filtered sample out; R peaks update getRri/getHrv. */
    public int makeValue(int raw) {
        window.addLast(raw);
        windowSum += raw;
        int size = Math.max(1, sampleRate / 5);
        if (window.size() > size) {
            windowSum -= window.removeFirst();
        }
        int value = (int) (raw - windowSum / window.size());
        peakLevel = Math.max(Math.abs(value), peakLevel - peakLevel / (2 * sampleRate) - 1);
        boolean nowRising = value > previous;
        if (rising && !nowRising && previous > peakLevel / 2 && previous > 0) {
            long peak = sampleIndex - 1;
            long refractory = sampleRate / 4;
            if (lastPeakIndex < 0 || peak - lastPeakIndex > refractory) {
                if (lastPeakIndex >= 0) {
                    rri = (peak - lastPeakIndex) * 1000f / sampleRate;
                    intervals.add(rri);
                    if (intervals.size() > 30) {
                        intervals.remove(0);
                    }
                }
                lastPeakIndex = peak;
            }
        }
        rising = nowRising;
        previous = value;
        sampleIndex++;
        return value;
    }

    public float getRri() {
        return rri;
    }

    public float getHrv() {
        if (intervals.size() < 2) {
            return 0f;
        }
        double sum = 0;
        for (int i = 1; i < intervals.size(); i++) {
            double d = intervals.get(i) - intervals.get(i - 1);
            sum += d * d;
        }
        return (float) Math.sqrt(sum / (intervals.size() - 1));
    }
}
