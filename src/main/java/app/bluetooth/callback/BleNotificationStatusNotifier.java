/*
 * Carries the same payload as BleNotificationStatusEventCallback, but delivers it to
 * OnBtBleListener.onBleNotificationStatus rather than to IBluetoothEventCallback.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public final class BleNotificationStatusNotifier implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final boolean enabled;

    /**
     * service is stored in serviceUuid and characteristic in characteristicUuid, in the same order
     * the listener method takes them.
     */
    public BleNotificationStatusNotifier(BluetoothDevice device, UUID service, UUID characteristic, boolean enabled) {
        this.device = device;
        this.serviceUuid = service;
        this.characteristicUuid = characteristic;
        this.enabled = enabled;
    }

    /**
     * Fails with ClassCastException when the listener is not an OnBtBleListener.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onBleNotificationStatus(device, serviceUuid, characteristicUuid, enabled);
    }
}
