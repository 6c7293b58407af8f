/*
 * Captures a device with a block index and block length, and passes all three in that order to
 * IBluetoothEventCallback.onBleDataBlockChanged when onCallback runs for a listener.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record BleDataBlockCallback(BluetoothDevice device, int blockIndex, int blockLength)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((IBluetoothEventCallback) callbackImpl).onBleDataBlockChanged(
                device, blockIndex, blockLength
        );
    }
}
