package com.evmero.protocol.bt.classic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** The phone's view of the watch's classic (BT) side. */
public final class BtDeviceHelper {
    private BtDeviceHelper() {
    }

    /** The classic device with that address, or null without Bluetooth. */
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || mac == null ? null : adapter.getRemoteDevice(mac.toUpperCase());
    }
}
