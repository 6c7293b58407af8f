/*
 * Carries one BLE notification to IBluetoothEventCallback.onBleDataNotification: the device, the
 * service and characteristic UUIDs, and the payload bytes.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public record BleDataNotificationCallback(BluetoothDevice device,
                                          UUID serviceUuid,
                                          UUID characteristicUuid,
                                          byte[] data)
        implements BaseCbManager.CallbackImpl {

    /**
     * Every call passes the record's own array instance, so a listener that writes into it changes
     * what later invocations receive.
     */
    @Override
    public void onCallback(Object callbackImpl) {
        ((IBluetoothEventCallback) callbackImpl).onBleDataNotification(
                device, serviceUuid, characteristicUuid, data
        );
    }
}
