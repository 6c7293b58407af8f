// Stand-in for the Jieli bluetooth_connect SDK: the classic (BR/EDR) link's events.
package com.jieli.bluetooth_connect.interfaces.listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

public interface OnBrEdrListener {
    void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids);

    void onHfpStatus(BluetoothDevice device, int status);

    void onEdrService(boolean connected, int profileType, BluetoothProfile proxy);

    void onBrEdrConnection(BluetoothDevice device, int status);

    void onA2dpStatus(BluetoothDevice device, int status);
}
