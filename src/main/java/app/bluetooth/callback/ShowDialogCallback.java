/*
 * Passes a device and its BleScanMessage to IBluetoothEventCallback.onShowDialog. It is the
 * IBluetoothEventCallback counterpart of ProductDialogCallback.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class ShowDialogCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final BleScanMessage scanMessage;

    public ShowDialogCallback(BluetoothDevice device, BleScanMessage scanMessage) {
        this.device = device;
        this.scanMessage = scanMessage;
    }

    /**
     * A listener that does not implement IBluetoothEventCallback throws ClassCastException at the
     * cast.
     */
    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onShowDialog(device, scanMessage);
    }
}
