/*
 * Scheduled task that runs when an unbind command times out and carries out the unbind locally. It
 * marks the device as unpaired in preferences, overwrites the stored DeviceInfo with an empty one,
 * and removes the Bluetooth bond for the watch address. It then clears the manager's pending
 * device list. When the device supports calls, it also removes the bond for the saved call
 * address.
 */
package app.device.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.util.AppLogger;
import app.util.PreferenceStore;
import app.util.ScheduledTask;
import app.bluetooth.manager.BluetoothUnpairer;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.vicpin.krealmextensions.RealmExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DisconnectTimeoutTask2 implements ScheduledTask {
    public final PointerBluetoothManager manager;

    public DisconnectTimeoutTask2(PointerBluetoothManager pointerBluetoothManager) {
        this.manager = pointerBluetoothManager;
    }

    @Override
    public final void run() {
        AppLogger.instance.debug("startDisconnectTimerTask: 解除绑定指令超时");
        PreferenceStore.instance.putValue("oplayer_device_pair", Boolean.FALSE);
        // The address is read before the stored DeviceInfo is replaced, so it still holds the old
        // device's address.
        String bleAddress = UserDataStore.getInstance().getDeviceInfo().getBleAddress();
        RealmExtensionsKt.c(new DeviceInfo(null, null, null, null, null, null, null, false, false, null, null, false, null, 8191, null));
        AppLogger.instance.info(Intrinsics.stringPlus("address ", bleAddress));
        // An empty address skips unpairing, and when the adapter is off the bond is also left in
        // place.
        if (bleAddress.length() > 0) {
            BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleAddress);
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                BluetoothUnpairer.unpairDevice(remoteDevice.getAddress());
            }
        }
        manager.pendingDevices.clear();
        // bit 10 of the device function flags marks call support
        if ((PreferenceStore.instance.getInt("oplayer_device_function", 0) >> 10 & 1) != 0) {
            String string = PreferenceStore.instance.getString("contact_call_bt_address", "");
            // The saved call address is emptied before any unpair step, so it is cleared whether
            // or not an unpair follows.
            PreferenceStore.instance.putValue("contact_call_bt_address", "");
            if (string.length() > 0) {
                BluetoothDevice remoteDevice2 = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(string);
                BluetoothUnpairer.unpairDevice(remoteDevice2.getAddress());
            }
        }
    }
}
