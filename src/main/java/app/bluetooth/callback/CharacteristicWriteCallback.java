/*
 * Wraps a GATT client handle, the characteristic written and the status, and forwards them to
 * OnBtBleListener.onCharacteristicWrite, keeping the same argument order as the read callback.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record CharacteristicWriteCallback(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtBleListener) callbackImpl).onCharacteristicWrite(gatt, characteristic, status);
    }
}
