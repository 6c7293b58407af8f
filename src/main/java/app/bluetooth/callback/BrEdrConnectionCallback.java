/*
 * Holds a BR/EDR connection state for one device and passes it to
 * OnBrEdrListener.onBrEdrConnection when onCallback runs.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBrEdrListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class BrEdrConnectionCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final int state;

    public BrEdrConnectionCallback(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }

    /**
     * Casting an unrelated listener throws ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBrEdrListener) listener).onBrEdrConnection(device, state);
    }
}
