package app.ble.sdk.gatt;

import app.ble.sdk.listener.ConnectListener;
import app.ble.sdk.model.WriteCharacteristic;

/** Connecting to a watch: the task and the listener of its result. */
public class BleConnector {
    public static class ConnectTask {
        /** Result of a connect task: code 0 connected, otherwise failed; the watch's write target. */
        public interface ResultListener extends ConnectListener {
            void onResult(int code, WriteCharacteristic characteristic);
        }
    }
}
