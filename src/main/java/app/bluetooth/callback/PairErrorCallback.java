/*
 * Pairs a device with the ErrorInfo that describes a pairing failure and delivers both to
 * OnBtDevicePairListener.onPairError when onCallback runs.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.interfaces.listener.OnBtDevicePairListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record PairErrorCallback(BluetoothDevice device, ErrorInfo error)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtDevicePairListener) callbackImpl).onPairError(device, error);
    }
}
