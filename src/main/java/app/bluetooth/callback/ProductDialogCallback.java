/*
 * Holds a device and its BleScanMessage, and asks an OnBtDiscoveryListener to show a product
 * dialog through onShowProductDialog.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.interfaces.listener.OnBtDiscoveryListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class ProductDialogCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final BleScanMessage scanMessage;

    public ProductDialogCallback(BluetoothDevice device, BleScanMessage scanMessage) {
        this.device = device;
        this.scanMessage = scanMessage;
    }
    /**
     * ShowDialogCallback sends the same data to IBluetoothEventCallback.onShowDialog. This one
     * targets OnBtDiscoveryListener and throws ClassCastException for other listener types.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtDiscoveryListener) listener).onShowProductDialog( device,scanMessage);
    }
}
