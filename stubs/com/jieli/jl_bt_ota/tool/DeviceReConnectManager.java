// Stand-in for the Jieli OTA SDK's reconnect helper: it only keeps the address that the app hands it
// (the watch's update-mode address); it does not reconnect anything.
package com.jieli.jl_bt_ota.tool;

import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

public class DeviceReConnectManager {
    private String reconnectAddress;

    public DeviceReConnectManager(Context context, BluetoothOTAManager manager) {
    }

    public void setReconnectAddress(String address) {
        this.reconnectAddress = address;
    }
}
