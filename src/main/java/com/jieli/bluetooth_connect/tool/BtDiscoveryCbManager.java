/*
 * Relays device-discovery events by wrapping each listener call's arguments in its own event
 * object and passing it to the inherited callbackEvent. Because it implements
 * OnBtDiscoveryListener itself, it can be registered as one listener.
 */
package com.jieli.bluetooth_connect.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.interfaces.listener.OnBtDiscoveryListener;

import app.bluetooth.callback.DiscoveryDeviceCallback;
import app.bluetooth.callback.DiscoveryErrorCallback;
import app.bluetooth.callback.DiscoveryStatusChangeCallback;
import app.bluetooth.callback.ProductDialogCallback;

/**
 * 蓝牙设备发现事件回调管理者
 *
 */
public class BtDiscoveryCbManager extends BaseCbManager<OnBtDiscoveryListener> implements OnBtDiscoveryListener {

    @Override
    public void onDiscoveryStatusChange(boolean isScanning, boolean lastScanning) {
        // Current scanning state comes first and the previous state second, as received.
        callbackEvent(new DiscoveryStatusChangeCallback(isScanning, lastScanning));
    }

    @Override
    public void onDiscoveryError(ErrorInfo error) {
        callbackEvent(new DiscoveryErrorCallback(error));
    }

    @Override
    public void onDiscoveryDevice(BluetoothDevice device, BleScanMessage bleScanMessage) {
        callbackEvent(new DiscoveryDeviceCallback(device, bleScanMessage));
    }

    @Override
    public void onShowProductDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
        // This takes the same arguments as onDiscoveryDevice but becomes ProductDialogCallback, so
        // a dialog request is never mistaken for a found device.
        callbackEvent(new ProductDialogCallback(device, bleScanMessage));
    }
}
