package app.ble.sdk.listener;

import java.util.HashMap;

/** Real-time data the watch sends on its own (steps, heart rate, blood pressure, ECG...). */
public interface DataListener {
    void onDataReceived(int dataType, HashMap dataMap);
}
