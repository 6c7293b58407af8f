/*
 * Reports the outcome of a BLE write to OnBtBleListener.onBleWriteStatus, carrying the device, the
 * target service and characteristic UUIDs, the written bytes and a status code.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public record BleWriteStatusCallback(BluetoothDevice device,
                                     UUID serviceUuid,
                                     UUID characteristicUuid,
                                     byte[] data,
                                     int status)
        implements BaseCbManager.CallbackImpl {

    /**
     * Status goes last, after the data array, which matches the listener's parameter order; the
     * array is passed as stored, without copying.
     */
    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtBleListener) callbackImpl).onBleWriteStatus(
                device, serviceUuid, characteristicUuid, data, status
        );
    }
}
