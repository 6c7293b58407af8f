/*
 * Identifies the event by its BluetoothGatt connection rather than by a BluetoothDevice, and
 * forwards the changed characteristic to OnBtBleListener.onCharacteristicChanged.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class CharacteristicChangedCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothGatt gatt;
    /**
     * The characteristic is held by reference, so the listener reads whatever the object holds
     * when onCallback runs, not what it held at construction.
     */
    public final BluetoothGattCharacteristic characteristic;

    public CharacteristicChangedCallback(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.gatt = gatt;
        this.characteristic = characteristic;
    }

    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onCharacteristicChanged(gatt, characteristic);
    }
}
