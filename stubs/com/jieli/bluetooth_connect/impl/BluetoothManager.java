// Stand-in for the Jieli bluetooth_connect SDK (not served): its classic-Bluetooth (BR/EDR)
// profile connection manager. The watch's classic side is the stand-in watch: a connect is
// written on channel "jieli.bredr" (the device address) and the link is connected when the watch
// answers on that channel with the address; a disconnect is written as "-" + address. States:
// 0 disconnected, 1 connecting, 2 connected; every registered callback hears each change.
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInWatch;

public class BluetoothManager {
    public static final String CHANNEL = "jieli.bredr";

    private final Context context;
    private final BluetoothOption option;
    private final Map<String, Integer> states = new HashMap<>();
    private final Map<String, BluetoothDevice> devices = new HashMap<>();
    private final List<BluetoothEventCallback> callbacks = new CopyOnWriteArrayList<>();

    public BluetoothManager(Context context, BluetoothOption option) {
        this.context = context;
        this.option = option;
        StandInWatch.get().attach(CHANNEL, answer -> {
            BluetoothDevice device;
            synchronized (this) {
                device = devices.get(String.valueOf(answer));
            }
            if (device != null) {
                setState(device, 2);
            }
        });
    }

    public synchronized int isConnectedByProfile(BluetoothDevice device) {
        Integer state = states.get(device.getAddress());
        return state == null ? 0 : state;
    }

    public void registerBluetoothCallback(BluetoothEventCallback callback) {
        callbacks.add(callback);
    }

    public void startConnectByBreProfiles(BluetoothDevice device) {
        synchronized (this) {
            devices.put(device.getAddress(), device);
        }
        setState(device, 1);
        StandInWatch.get().write(CHANNEL, device.getAddress());
    }

    public void disconnectByProfiles(BluetoothDevice device) {
        StandInWatch.get().write(CHANNEL, "-" + device.getAddress());
        setState(device, 0);
    }

    private void setState(BluetoothDevice device, int state) {
        synchronized (this) {
            states.put(device.getAddress(), state);
        }
        for (BluetoothEventCallback callback : callbacks) {
            callback.onBtDeviceConnectStatus(device, state);
        }
    }
}
