package app.ble.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The real-time ECG wave: raw samples, the filtered samples drawn (clipped to maxAmplitude) and
 * the amplitude (max - min) of every 400 samples.
 */
public class EcgWaveUtil {
    public static int maxAmplitude = 1000;
    public static List<Integer> rawValues = new ArrayList<>();
    public static List<Integer> amplitudes = new ArrayList<>();
    public static int sampleCount;
    public static int maxValue = -maxAmplitude;
    public static int minValue = maxAmplitude;

    /** Adds one filtered sample to the wave and to the running minimum and maximum. */
    public static void processSample(Integer sample, List<Integer> waveData) {
        waveData.add(sample);
        if (sample > maxValue) {
            maxValue = sample;
        }
        if (sample < minValue) {
            minValue = sample;
        }
    }
}
