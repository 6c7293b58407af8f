/*
 * Carries a found device and its BleScanMessage to OnBtDiscoveryListener.onDiscoveryDevice. It
 * sends the same data that DiscoveryCallback sends to IBluetoothEventCallback.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.interfaces.listener.OnBtDiscoveryListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class DiscoveryDeviceCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final BleScanMessage scanMessage;

    public DiscoveryDeviceCallback(BluetoothDevice device, BleScanMessage scanMessage) {
        this.device = device;
        this.scanMessage = scanMessage;
    }

    /**
     * The cast throws ClassCastException for any other listener type.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtDiscoveryListener) listener).onDiscoveryDevice(device, scanMessage);
    }
}
