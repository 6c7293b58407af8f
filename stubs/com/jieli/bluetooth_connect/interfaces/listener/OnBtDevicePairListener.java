// Stand-in for the Jieli bluetooth_connect SDK: pairing events.
package com.jieli.bluetooth_connect.interfaces.listener;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ErrorInfo;

public interface OnBtDevicePairListener {
    void onAdapterStatus(boolean bEnabled, boolean lastEnabled);

    void onBtDeviceBond(BluetoothDevice device, int bondStatus);

    void onPairError(BluetoothDevice device, ErrorInfo error);
}
