/*
 * Relays pairing events by wrapping each OnBtDevicePairListener call in its own event object and
 * passing it to the inherited callbackEvent. No state is kept between calls.
 */
package com.jieli.bluetooth_connect.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.interfaces.listener.OnBtDevicePairListener;

import app.bluetooth.callback.AdapterStatusPairCallback;
import app.bluetooth.callback.BtDeviceBondCallback;
import app.bluetooth.callback.PairErrorCallback;

/**
 * 蓝牙设备配对事件回调管理者
 */
public class BtPairEventCbManager extends BaseCbManager<OnBtDevicePairListener> implements OnBtDevicePairListener {

    @Override
    public void onAdapterStatus(boolean bEnabled, boolean lastEnabled) {
        callbackEvent(new AdapterStatusPairCallback(bEnabled, lastEnabled));
    }

    @Override
    public void onBtDeviceBond(BluetoothDevice device, int bondStatus) {
        callbackEvent(new BtDeviceBondCallback(device, bondStatus));
    }

    @Override
    public void onPairError(BluetoothDevice device, ErrorInfo error) {
        // Unlike DiscoveryErrorCallback, which holds only the error, this event also carries the
        // device the pairing failed for.
        callbackEvent(new PairErrorCallback(device, error));
    }
}
