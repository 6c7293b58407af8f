/*
 * Forwards every IBluetoothEventCallback notification by wrapping its arguments in a matching
 * event object from app.bluetooth.callback and passing that object to the inherited callbackEvent.
 * The class both extends BaseCbManager typed on IBluetoothEventCallback and implements that
 * interface, so one instance can be used wherever a single callback is expected. It declares no
 * fields, so each call builds a fresh event object and no call order is needed here. A new
 * interface method needs both an override and an event class that carries exactly its arguments.
 */
package com.jieli.bluetooth_connect.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;

import app.bluetooth.callback.A2dpStatusEventCallback;
import app.bluetooth.callback.AdapterStatusEventCallback;
import app.bluetooth.callback.BleConnectionEventCallback;
import app.bluetooth.callback.BleDataBlockCallback;
import app.bluetooth.callback.BleDataNotificationCallback;
import app.bluetooth.callback.BleNotificationStatusEventCallback;
import app.bluetooth.callback.BleServiceDiscoveryCallback;
import app.bluetooth.callback.BleWriteStatusEventCallback;
import app.bluetooth.callback.BondStatusCallback;
import app.bluetooth.callback.BtDeviceConnectStatusCallback;
import app.bluetooth.callback.ConnectionCallback;
import app.bluetooth.callback.ConnectionUpdatedEvent;
import app.bluetooth.callback.DeviceUuidsDiscoveryCallback;
import app.bluetooth.callback.DiscoveryCallback;
import app.bluetooth.callback.DiscoveryStatusCallback;
import app.bluetooth.callback.ErrorCallback;
import app.bluetooth.callback.HfpStatusCallback;
import app.bluetooth.callback.HistoryRecordChangeCallback;
import app.bluetooth.callback.ShowDialogCallback;
import app.bluetooth.callback.SppDataNotificationCallback;
import app.bluetooth.callback.SppStatusCallback;
import app.bluetooth.callback.SwitchConnectedDeviceCallback;

import java.util.List;
import java.util.UUID;

/**
 * BluetoothEventCallback集合管理者
 *
 */
public class BluetoothEventCbManager extends BaseCbManager<IBluetoothEventCallback> implements IBluetoothEventCallback {

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        callbackEvent(new A2dpStatusEventCallback(device, status));
    }

    /**
     * Both flags keep the received order, current state first and previous second. This is a
     * separate event class from the AdapterStatusPairCallback that BtPairEventCbManager builds for
     * its own onAdapterStatus.
     */
    @Override
    public void onAdapterStatus(boolean bEnabled, boolean lastEnabled) {
        callbackEvent(new AdapterStatusEventCallback(bEnabled, lastEnabled));
    }

    /**
     * Scan results and the dialog request in onShowDialog take the same argument pair but use
     * different event classes, DiscoveryCallback and ShowDialogCallback, so the two notifications
     * stay distinguishable.
     */
    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
        callbackEvent(new DiscoveryCallback(device, bleScanMessage));
    }

    @Override
    public void onDiscoveryStatus(boolean bDiscovery, boolean lastDiscovery) {
        callbackEvent(new DiscoveryStatusCallback(bDiscovery, lastDiscovery));
    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
        callbackEvent(new ShowDialogCallback(device, bleScanMessage));
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        callbackEvent(new ConnectionCallback(device, status));
    }

    /**
     * The ErrorInfo is wrapped without being inspected, and no error is filtered out here.
     */
    @Override
    public void onError(ErrorInfo error) {
        callbackEvent(new ErrorCallback(error));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        callbackEvent(new HfpStatusCallback(device, status));
    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {
        callbackEvent(new SwitchConnectedDeviceCallback(device));
    }

    /**
     * SPP data carries a single UUID, while onBleDataNotification carries a service UUID and a
     * characteristic UUID. Each maps to its own event class, so the two must not be swapped.
     */
    @Override
    public void onSppDataNotification(BluetoothDevice device, UUID uuid, byte[] data) {
        callbackEvent(new SppDataNotificationCallback(device, uuid, data));
    }

    @Override
    public void onHistoryRecordChange(int change, HistoryRecord historyRecord) {
        callbackEvent(new HistoryRecordChangeCallback(change, historyRecord));
    }

    @Override
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
        callbackEvent(new BtDeviceConnectStatusCallback(device, status));
    }

    /**
     * Bond changes go out here as BondStatusCallback, while BtPairEventCbManager reports them
     * through onBtDeviceBond and BtDeviceBondCallback.
     */
    @Override
    public void onBondStatus(BluetoothDevice device, int bondStatus) {
        callbackEvent(new BondStatusCallback(device, bondStatus));
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
        callbackEvent(new BleConnectionEventCallback(device, status));
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
        callbackEvent(new BleDataNotificationCallback(device, serviceUuid, characteristicsUuid, data));
    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, boolean isEnable) {
        callbackEvent(new BleNotificationStatusEventCallback(device, serviceUuid, characteristicsUuid, isEnable));
    }

    /**
     * The written bytes and the write status travel in one event, so a listener can see which data
     * the status refers to.
     */
    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data, int status) {
        callbackEvent(new BleWriteStatusEventCallback(device, serviceUuid, characteristicsUuid, data, status));
    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        callbackEvent(new BleDataBlockCallback(device, block, status));
    }

    /**
     * Unlike the other methods, this one receives a BluetoothGatt instead of a BluetoothDevice. It
     * keeps interval, latency, timeout and status in parameter order.
     */
    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        callbackEvent(new ConnectionUpdatedEvent(gatt, interval, latency, timeout, status));
    }

    @Override
    public void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServices) {
        callbackEvent(new BleServiceDiscoveryCallback(device, status, gattServices));
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
        callbackEvent(new SppStatusCallback(device, status));
    }

    /**
     * This manager's UUID event is DeviceUuidsDiscoveryCallback, while BrEdrEventCbManager builds
     * DeviceUuidsCallback for onDeviceUuids.
     */
    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
        callbackEvent(new DeviceUuidsDiscoveryCallback(device, uuids));
    }
    
}
