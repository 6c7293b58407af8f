package com.inuker.bluetooth.library.jieli.dial;

import android.bluetooth.BluetoothDevice;

import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.sender.JLBleDataManager;
import com.jieli.jl_rcsp.impl.WatchOpImpl;

/**
 * The Jieli watch file system (watch faces, custom backgrounds) of the connected watch: the RCSP
 * library's operations over this app's BLE link. init starts it once the watch is authenticated.
 */
public class WatchManager extends WatchOpImpl {
    private static final WatchManager INSTANCE = new WatchManager();
    private BluetoothDevice device;

    private WatchManager() {
    }

    public static WatchManager getInstance() {
        return INSTANCE;
    }

    /** Starts the file system on device, after authenticating it if that has not passed yet. */
    public void init(BluetoothDevice device) {
        this.device = device;
        if (RcspAuthManager.getInstance().isAuthPass()) {
            notifyBtDeviceConnection(device, 1);
        } else {
            RcspAuthManager.getInstance().startDevAuthByWatchManager(device);
        }
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return device;
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        JLBleDataManager.getInstance().writeDataByBleAsync(data);
        return true;
    }
}
