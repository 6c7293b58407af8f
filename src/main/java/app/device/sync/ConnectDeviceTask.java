/*
 * When run, connects to or bonds with one Bluetooth address through the BleConnection of the
 * shared FundoBluetoothManager. It stops with a log line on an empty address, a missing connection
 * or adapter, Bluetooth being off, an invalid address, a missing permission, or a connection state
 * of 1 or 2. Otherwise it cancels a pending timeout, closes the old GATT and records the device.
 * It then either requests bonding, or schedules or opens a connection and arms a 15 second
 * OvertimeTask.
 */
package app.device.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dradanor.oplayerlibrary.bluetooth.BluetoothCleanReceiver;

import h.y.a.ble.BleConnection;
import h.y.a.ble.ConnectTask;
import h.y.a.ble.OvertimeTask;
import app.bluetooth.manager.FundoBluetoothManager;
import app.util.date.Slog;

public final class ConnectDeviceTask implements Runnable {
    public final String address;
    public final boolean pair;

    @Override
    public final void run() {
        String deviceAddress = this.address;
        Object value = BleManager.bluetoothManager.getValue();
        FundoBluetoothManager fundoManager = (FundoBluetoothManager) value;
        Boolean pairFlag = Boolean.valueOf(pair);
        if (TextUtils.isEmpty(deviceAddress)) {
            Log.d("[FundoBluetoothManager]", "address is null!");
            return;
        }
        BleConnection bleConnection = fundoManager.bleConnection;
        if (bleConnection == null) {
            Log.d("[FundoBluetoothManager]", "BLEBluetooth is null");
            return;
        }
        // A connection whose adapter was never set up gets initialize(); if the adapter is still
        // null afterwards, the first adapter check below logs and stops.
        if (bleConnection.bluetoothAdapter == null) {
            bleConnection.initialize();
        }
        Slog.d("connect " + deviceAddress + "  " + pairFlag);
        int state = bleConnection.connectionState;
        // State 1 is what this task itself sets once an attempt starts, so returning on 1 or 2
        // keeps a second run from opening another GATT over one already in progress or in state 2.
        if (state == 1 || state == 2) {
            Slog.d("connect: 设备已连接 ");
            return;
        }
        // The earlier attempt's timeout is removed from the handler and the field cleared before
        // closeGatt, so at most one timeout is pending when a new one is posted below.
        OvertimeTask connectTimeoutTask = bleConnection.overtimeTask;
        if (connectTimeoutTask != null) {
            bleConnection.handler.removeCallbacks(connectTimeoutTask);
            bleConnection.overtimeTask = null;
        }
        bleConnection.closeGatt();
        if (bleConnection.bluetoothAdapter == null) {
            Slog.d("mBluetoothAdapter ==null ");
        } else if (!bleConnection.bluetoothAdapter.isEnabled()) {
            Slog.d("BluetoothAdapter is not enable.");
        } else if (TextUtils.isEmpty(deviceAddress)) {
            Slog.d("Unspecified address.");
        } else if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            Slog.d("invalid BT address");
        } else {
            BluetoothDevice remoteDevice = bleConnection.bluetoothAdapter.getRemoteDevice(deviceAddress);
            if (remoteDevice == null) {
                Slog.d("Device not found.  Unable to connect.");
                return;
            }
            BluetoothCleanReceiver bluetoothCleanReceiver = bleConnection.cleanReceiver;
            if (bluetoothCleanReceiver != null) {
                bluetoothCleanReceiver.pairFlag = pairFlag;
            }
            bleConnection.bluetoothDevice = remoteDevice;
            Slog.d("Trying to create a new connection. isPair " + pairFlag);
            PackageManager packageManager = bleConnection.context.getPackageManager();
            // From API 31 the BLUETOOTH_CONNECT permission is checked, and before that the
            // BLUETOOTH one; checkPermission returns 0 only when granted, so any other value stops
            // the task.
            if (Build.VERSION.SDK_INT >= 31) {
                if (packageManager.checkPermission("android.permission.BLUETOOTH_CONNECT", bleConnection.context.getPackageName()) != 0) {
                    Slog.e("缺少蓝牙权限BLUETOOTH_CONNECT！！！！！");
                    return;
                }
            } else if (packageManager.checkPermission("android.permission.BLUETOOTH", bleConnection.context.getPackageName()) != 0) {
                Slog.e("缺少蓝牙权限BLUETOOTH！！！！！");
                return;
            }
            boolean isBonded = false;
            if (bleConnection.bluetoothAdapter.getBondedDevices() != null) {
                for (BluetoothDevice device : bleConnection.bluetoothAdapter.getBondedDevices()) {
                    if (device.getAddress().equals(deviceAddress)) {
                        isBonded = true;
                    }
                }
            }
            // A pair request for an unbonded device only calls createBond, with no state change or
            // timeout here; bonded devices get a ConnectTask after 1 s whatever the flag; unbonded
            // devices without a pair request connect at once.
            if (pairFlag && !isBonded) {
                Slog.d("开始配对");
                remoteDevice.createBond();
            } else {
                Slog.d("正常连接 isPairSuccess = " + isBonded);
                if (isBonded) {
                    // new Handler() uses the calling thread's Looper, so run must execute on a
                    // thread that has one.
                    new Handler().postDelayed(new ConnectTask(bleConnection, remoteDevice), 1000L);
                } else {
                    // autoConnect is false and transport 2 is the LE transport, so this is a
                    // direct LE connection attempt.
                    bleConnection.bluetoothGatt = remoteDevice.connectGatt(bleConnection.context, false, bleConnection.gattCallback, 2);
                }
                bleConnection.updateConnectionState(1);
                if (bleConnection.overtimeTask == null) {
                    bleConnection.overtimeTask = new OvertimeTask(bleConnection);
                }
                bleConnection.handler.postDelayed(bleConnection.overtimeTask, 15000L);
            }
        }
    }

    public ConnectDeviceTask(String address, boolean pair) {
        this.address = address;
        this.pair = pair;
    }
}
