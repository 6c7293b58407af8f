/*
 * Carries a notification enabled or disabled result for one service and characteristic pair of a
 * BLE device, and replays all four values to IBluetoothEventCallback.onBleNotificationStatus.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public final class BleNotificationStatusEventCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final boolean enabled;

    /**
     * The parameter names differ from the field names: service goes into serviceUuid and
     * characteristic into characteristicUuid, so callers pass the service UUID first.
     */
    public BleNotificationStatusEventCallback(BluetoothDevice device, UUID service, UUID characteristic, boolean enabled) {
        this.device = device;
        this.serviceUuid = service;
        this.characteristicUuid = characteristic;
        this.enabled = enabled;
    }

    /**
     * A listener of another type throws ClassCastException at the cast.
     */
    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onBleNotificationStatus(device, serviceUuid, characteristicUuid, enabled);
    }
}
