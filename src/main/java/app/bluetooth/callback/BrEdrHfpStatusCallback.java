/*
 * Packages an HFP status value for one device and forwards it to OnBrEdrListener.onHfpStatus.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBrEdrListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class BrEdrHfpStatusCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final int status;

    public BrEdrHfpStatusCallback(BluetoothDevice device, int status) {
        this.device = device;
        this.status = status;
    }

    /**
     * No instanceof check comes before the cast, so any other listener type throws
     * ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBrEdrListener) listener).onHfpStatus(device, status);
    }
}
