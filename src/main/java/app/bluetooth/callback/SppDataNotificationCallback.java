/*
 * Wraps an SPP data notification for a device, tagged with a UUID, and forwards the device, the
 * UUID and the bytes to IBluetoothEventCallback.onSppDataNotification.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public final class SppDataNotificationCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final UUID uuid;
    /**
     * The byte array reference is stored directly, so changes made to the array after construction
     * reach the listener.
     */
    public final byte[] data;

    public SppDataNotificationCallback(BluetoothDevice device, UUID uuid, byte[] data) {
        this.device = device;
        this.uuid = uuid;
        this.data = data;
    }

    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onSppDataNotification(device, uuid, data);
    }
}
