/*
 * Relays classic Bluetooth events: each override wraps its arguments in a BR/EDR-specific event
 * object and passes it to the inherited callbackEvent. It both extends BaseCbManager typed on
 * OnBrEdrListener and implements that listener, so an instance can stand in anywhere a single
 * OnBrEdrListener is expected. No state is kept between calls, and each notification yields its
 * own event object.
 */
package com.jieli.bluetooth_connect.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

import com.jieli.bluetooth_connect.interfaces.listener.OnBrEdrListener;

import app.bluetooth.callback.BrEdrA2dpStatusCallback;
import app.bluetooth.callback.BrEdrConnectionCallback;
import app.bluetooth.callback.DeviceUuidsCallback;
import app.bluetooth.callback.EdrServiceCallback;
import app.bluetooth.callback.BrEdrHfpStatusCallback;

/**
 * 经典蓝牙回调管理者
 */
public class BrEdrEventCbManager extends BaseCbManager<OnBrEdrListener> implements OnBrEdrListener {

    /**
     * These events use their own classes, such as BrEdrHfpStatusCallback and BrEdrA2dpStatusCallback.
     * They differ from the classes BluetoothEventCbManager uses for same-named methods, so keep
     * the two sets apart.
     */
    @Override
    public void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
        callbackEvent(new DeviceUuidsCallback(device, uuids));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        callbackEvent(new BrEdrHfpStatusCallback(device, status));
    }

    @Override
    public void onEdrService(boolean b, int status, BluetoothProfile proxy) {
        // The boolean, the status and the Android BluetoothProfile proxy go into
        // EdrServiceCallback in parameter order, with the proxy reference passed on as received.
        callbackEvent(new EdrServiceCallback(b, status, proxy));
    }

    @Override
    public void onBrEdrConnection(BluetoothDevice device, int status) {
        callbackEvent(new BrEdrConnectionCallback(device, status));
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        callbackEvent(new BrEdrA2dpStatusCallback(device, status));
    }
}
