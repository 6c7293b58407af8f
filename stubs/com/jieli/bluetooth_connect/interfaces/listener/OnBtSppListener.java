// Stand-in for the Jieli bluetooth_connect SDK: the SPP link's events.
package com.jieli.bluetooth_connect.interfaces.listener;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface OnBtSppListener {
    void onSppConnection(BluetoothDevice device, UUID uuid, int status);

    void onSwitchSppDevice(BluetoothDevice device);

    void onSppDataNotify(BluetoothDevice device, UUID uuid, byte[] data);
}
