package app.ble.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The R-R intervals (ms) and heart rates (bpm) found in a real-time ECG session, one entry per
 * new interval.
 */
public class EcgAnalyzer {
    private static EcgAnalyzer instance;

    public List<Float> rriValues = new ArrayList<>();
    public List<Integer> heartRates = new ArrayList<>();

    public static synchronized EcgAnalyzer getInstance() {
        if (instance == null) {
            instance = new EcgAnalyzer();
        }
        return instance;
    }
}
