package ycbt.client.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared state of the AI (ECG) data processing, reset by AiDataManager: the value range
 * around zero, the processing state and offsets, and the sample lists.
 */
public class AiDataState {
    /** Half of the value range a new session starts with. */
    public static int baseValue = 1000;
    public static int minValue = -baseValue;
    public static int maxValue = baseValue;
    public static int state;
    public static int offsetX;
    public static int offsetY;
    public static List<Integer> sampleBuffer = new ArrayList<>();
    public static List<Integer> rawList = new ArrayList<>();
    public static List<Integer> resultList = new ArrayList<>();
}
