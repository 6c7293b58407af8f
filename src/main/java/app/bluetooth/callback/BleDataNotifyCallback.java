/*
 * Carries a device, service and characteristic UUIDs and payload bytes to
 * OnBtBleListener.onBleDataNotify, the pair-listener side of the notification event.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public record BleDataNotifyCallback(BluetoothDevice device,
                                    UUID serviceUuid,
                                    UUID characteristicUuid,
                                    byte[] data)
        implements BaseCbManager.CallbackImpl {

    /**
     * No copy is made here: each invocation hands over the same array the record was built with.
     */
    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtBleListener) callbackImpl).onBleDataNotify(
                device, serviceUuid, characteristicUuid, data
        );
    }
}
