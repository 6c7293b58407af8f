package app.ble.sdk.listener;

import java.util.HashMap;

/**
 * Events the watch reports on its own (a measurement ended, camera mode left...): code 0 and
 * the map's "dataType" and "data"/"datas".
 */
public interface DeviceEventListener {
    void onDeviceEvent(int code, HashMap dataMap);
}
