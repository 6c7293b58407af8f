/*
 * Opens a direct LE GATT connection (autoConnect false) with the connection's gattCallback and
 * stores the returned client in bleBluetooth.bluetoothGatt.
 */
package h.y.a.ble;

import android.bluetooth.BluetoothDevice;

public class ConnectTask implements Runnable {

    public final BluetoothDevice device;
    public final BleConnection bleBluetooth;

    public ConnectTask(BleConnection ble,BluetoothDevice bluetoothDevice) {
        bleBluetooth = ble;
        device = bluetoothDevice;
    }

    @Override
    public void run() {
        bleBluetooth.bluetoothGatt = device.connectGatt(bleBluetooth.context, false, bleBluetooth.gattCallback, BluetoothDevice.TRANSPORT_LE);
    }
}
