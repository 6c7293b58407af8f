// Stand-in for the Jieli bluetooth_connect SDK (not served): the callback of every Bluetooth event
// its connection layer reports. Members as the app's callbacks and BluetoothEventCbManager call them.
package com.jieli.bluetooth_connect.interfaces.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;

import java.util.List;
import java.util.UUID;

public interface IBluetoothEventCallback {
    void onA2dpStatus(BluetoothDevice device, int status);

    void onAdapterStatus(boolean bEnabled, boolean lastEnabled);

    void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage);

    void onDiscoveryStatus(boolean bDiscovery, boolean lastDiscovery);

    void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage);

    void onConnection(BluetoothDevice device, int status);

    void onError(ErrorInfo error);

    void onHfpStatus(BluetoothDevice device, int status);

    void onSwitchConnectedDevice(BluetoothDevice device);

    void onSppDataNotification(BluetoothDevice device, UUID uuid, byte[] data);

    void onHistoryRecordChange(int change, HistoryRecord historyRecord);

    void onBtDeviceConnectStatus(BluetoothDevice device, int status);

    void onBondStatus(BluetoothDevice device, int bondStatus);

    void onBleConnection(BluetoothDevice device, int status);

    void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data);

    void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, boolean isEnable);

    void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data, int status);

    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);

    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServices);

    void onSppStatus(BluetoothDevice device, int status);

    void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids);
}
