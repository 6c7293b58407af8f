/*
 * Wraps the result of BLE service discovery for one device and forwards the device, status and
 * services to IBluetoothEventCallback.onBleServiceDiscovery.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.List;

public final class BleServiceDiscoveryCallback implements BaseCbManager.CallbackImpl {

    public final BluetoothDevice device;
    public final int status;
    /**
     * This is a raw List with no element type. The reference is stored as given, so later changes
     * the caller makes to the list show up in what the listener receives.
     */
    public final List services;

    public BleServiceDiscoveryCallback(BluetoothDevice device, int status, List services) {
        this.device = device;
        this.status = status;
        this.services = services;
    }

    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onBleServiceDiscovery(device, status, services);
    }
}
