/*
 * Records the result of a BLE characteristic write, including the bytes written and a status code,
 * and replays it to IBluetoothEventCallback.onBleWriteStatus.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public final class BleWriteStatusEventCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    /**
     * The array reference is kept as passed and is not copied, so changing the array after
     * construction changes what the listener sees.
     */
    public final byte[] data;
    public final int status;

    public BleWriteStatusEventCallback(BluetoothDevice device, UUID service, UUID characteristic, byte[] data, int status) {
        this.device = device;
        this.serviceUuid = service;
        this.characteristicUuid = characteristic;
        this.data = data;
        this.status = status;
    }

    /**
     * A listener of any other type makes the cast throw ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onBleWriteStatus(device, serviceUuid, characteristicUuid, data, status);
    }
}
