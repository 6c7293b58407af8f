package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

/**
 * The BLE connection's parameters changed: interval, latency, timeout and status are forwarded
 * unchanged, in that order, to IBluetoothEventCallback.onConnectionUpdated.
 */
public final class ConnectionUpdatedEvent implements BaseCbManager.CallbackImpl {
    public final BluetoothGatt gatt;
    public final int interval;
    public final int latency;
    public final int timeout;
    public final int status;

    public ConnectionUpdatedEvent(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        this.gatt = gatt;
        this.interval = interval;
        this.latency = latency;
        this.timeout = timeout;
        this.status = status;
    }

    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onConnectionUpdated(gatt, interval, latency, timeout, status);
    }
}
