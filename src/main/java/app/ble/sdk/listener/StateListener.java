package app.ble.sdk.listener;

/** The connection state of the watch (BleCommandQueue.connectState: 3 lost ... 10 ready). */
public interface StateListener {
    void onStateChanged(int state);
}
