/*
 * Captures an A2DP status change for one device and, when onCallback runs, hands the stored device
 * and state unchanged to IBluetoothEventCallback.onA2dpStatus.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class A2dpStatusEventCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final int state;

    public A2dpStatusEventCallback(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }

    /**
     * The listener must implement IBluetoothEventCallback, or the cast throws ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onA2dpStatus(device, state);
    }
}
