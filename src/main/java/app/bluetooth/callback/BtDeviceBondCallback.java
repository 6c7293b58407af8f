/*
 * Counterpart of the bond status event for pair listeners: it forwards the device and bondStatus
 * to OnBtDevicePairListener.onBtDeviceBond when onCallback runs.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtDevicePairListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record BtDeviceBondCallback(BluetoothDevice device, int bondStatus)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtDevicePairListener) callbackImpl).onBtDeviceBond(device, bondStatus);
    }
}
