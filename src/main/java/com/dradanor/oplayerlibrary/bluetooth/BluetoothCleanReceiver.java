package com.dradanor.oplayerlibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.date.Slog;
import h.y.a.ble.BleConnection;
import h.y.a.ble.ConnectTask;

/**
 * Registered by BleConnection while it has listeners. Bluetooth turned off: the GATT is closed and
 * the connection reported lost. The watch bonded after a pairing connect (pairFlag): the GATT
 * connection is opened.
 */
public class BluetoothCleanReceiver extends BroadcastReceiver {
    public final BleConnection connection;
    public Boolean pairFlag = false;

    public BluetoothCleanReceiver(BleConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                Slog.d("蓝牙已关闭");
                connection.closeGatt();
                connection.updateConnectionState(BleConnection.STATE_DISCONNECTED);
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int bond = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            BluetoothDevice target = connection.bluetoothDevice;
            if (bond == BluetoothDevice.BOND_BONDED && Boolean.TRUE.equals(pairFlag) && device != null
                    && target != null && device.getAddress().equals(target.getAddress())) {
                Slog.d("配对成功，开始连接");
                pairFlag = false;
                new ConnectTask(connection, target).run();
            }
        }
    }
}
