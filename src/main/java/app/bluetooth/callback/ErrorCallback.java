/*
 * Wraps a single ErrorInfo and hands it unchanged to IBluetoothEventCallback.onError; a listener
 * of any other type makes the cast throw.
 */
package app.bluetooth.callback;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record ErrorCallback(ErrorInfo error)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((IBluetoothEventCallback) callbackImpl).onError(error);
    }
}
