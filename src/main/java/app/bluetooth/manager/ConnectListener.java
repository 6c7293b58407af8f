package app.bluetooth.manager;

import android.bluetooth.BluetoothDevice;

/**
 * Listener of an OPLAYER GATT connection (BleConnection): connection state changes, each value the
 * watch sends, and the device once it can be talked to.
 */
public interface ConnectListener {
    void onConnectState(int connectState);

    void onCommand_d2a(byte[] bs);

    void onConnectDevice(BluetoothDevice device);
}
