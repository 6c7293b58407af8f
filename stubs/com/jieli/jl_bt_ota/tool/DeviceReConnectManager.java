// Stand-in for the Jieli OTA SDK: reconnects the watch under its update-mode address after an update.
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

    public String getReconnectAddress() {
        return reconnectAddress;
    }
}
