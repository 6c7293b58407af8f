/*
 * Reports one scanned device with its BleScanMessage and forwards both to
 * IBluetoothEventCallback.onDiscovery.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class DiscoveryCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final BleScanMessage scanMessage;

    public DiscoveryCallback(BluetoothDevice device, BleScanMessage scanMessage) {
        this.device = device;
        this.scanMessage = scanMessage;
    }

    /**
     * Differs from DiscoveryDeviceCallback only in the target interface. A listener that does not
     * implement IBluetoothEventCallback throws ClassCastException here.
     */
    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onDiscovery( device, scanMessage);
    }
}
