package app.ble.sdk.gatt;

/** Receives the connection states of the GATT link (BleManager). */
public interface BleEventListener {
    void onConnectState(int connectState);
}
