/*
 * A BleEvent that carries the BluetoothDevice it refers to.
 */
package app.ble.gatt.callback;

import android.bluetooth.BluetoothDevice;

public class DeviceEvent extends BleEvent {
    public BluetoothDevice device;
}
