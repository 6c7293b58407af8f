/*
 * Reports that a BR/EDR profile service has connected or disconnected, along with the profile type
 * and its BluetoothProfile proxy, to OnBrEdrListener.onEdrService.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothProfile;

import com.jieli.bluetooth_connect.interfaces.listener.OnBrEdrListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class EdrServiceCallback implements BaseCbManager.CallbackImpl {
    public final boolean connected;
    /**
     * The int profile identifier is passed through without validation, alongside the proxy object.
     */
    public final int profileType;
    public final BluetoothProfile proxy;

    public EdrServiceCallback(boolean connected, int profileType, BluetoothProfile proxy) {
        this.connected = connected;
        this.profileType = profileType;
        this.proxy = proxy;
    }

    @Override
    public void onCallback(Object listener) {
        ((OnBrEdrListener) listener).onEdrService(connected, profileType, proxy);
    }
}
