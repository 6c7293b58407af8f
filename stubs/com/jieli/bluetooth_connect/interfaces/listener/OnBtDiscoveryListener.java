// Stand-in for the Jieli bluetooth_connect SDK: scan progress and the devices found.
package com.jieli.bluetooth_connect.interfaces.listener;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

public interface OnBtDiscoveryListener {
    void onDiscoveryStatusChange(boolean isScanning, boolean lastScanning);

    void onDiscoveryError(ErrorInfo error);

    void onDiscoveryDevice(BluetoothDevice device, BleScanMessage bleScanMessage);

    void onShowProductDialog(BluetoothDevice device, BleScanMessage bleScanMessage);
}
