/*
 * Carries the same device and UUID array as DeviceUuidsCallback, but delivers them to
 * IBluetoothEventCallback.onDeviceUuidsDiscovery.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class DeviceUuidsDiscoveryCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    /**
     * The array is neither copied nor checked for null before it is handed to the listener.
     */
    public final ParcelUuid[] uuids;

    public DeviceUuidsDiscoveryCallback(BluetoothDevice device, ParcelUuid[] uuids) {
        this.device = device;
        this.uuids = uuids;
    }

    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onDeviceUuidsDiscovery( device, uuids);
    }
}
