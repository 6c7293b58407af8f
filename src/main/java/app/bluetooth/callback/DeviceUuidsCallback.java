/*
 * Holds the ParcelUuid array reported for a device and forwards it to
 * OnBrEdrListener.onDeviceUuids.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth_connect.interfaces.listener.OnBrEdrListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class DeviceUuidsCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    /**
     * This is the same array that was passed in, with no null check and no copy, so it may be null
     * or may be changed later by its owner.
     */
    public final ParcelUuid[] uuids;

    public DeviceUuidsCallback(BluetoothDevice device, ParcelUuid[] uuids) {
        this.device = device;
        this.uuids = uuids;
    }

    @Override
    public void onCallback(Object listener) {
        ((OnBrEdrListener) listener).onDeviceUuids(device, uuids);
    }
}
