/*
 * A BleEvent that carries a GATT status code handed to its constructor.
 */
package app.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;

public class GattStatusEvent extends BleEvent {
    public int status;

    public GattStatusEvent(BluetoothGatt gatt, int status) {
        this.status = status;
    }
}
