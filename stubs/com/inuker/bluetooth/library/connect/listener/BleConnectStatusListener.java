// Stand-in for the inuker BluetoothKit: told when a watch connects or drops (Constants.STATUS_*).
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
