/*
 * Holds the same device and state pair as A2dpStatusEventCallback, but forwards it to
 * OnBrEdrListener.onA2dpStatus.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBrEdrListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class BrEdrA2dpStatusCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final int state;

    public BrEdrA2dpStatusCallback(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }

    /**
     * The listener must be an OnBrEdrListener, or the cast throws ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBrEdrListener) listener).onA2dpStatus(device, state);
    }
}
