/*
 * Runnable that hands a Bluetooth device to whichever device manager DeviceManager2 reports as
 * current when the task runs, so the bind goes to the manager active at that moment.
 */
package app.device.sync;

import app.core.device.DeviceManager;
import app.util.AppLogger;
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo;
import kotlin.jvm.internal.Intrinsics;

public final class BindBleTask implements Runnable {
    public final DeviceManager2 manager;

    public final BluetoothDeviceInfo bluetoothDeviceInfo;

    public BindBleTask(DeviceManager2 deviceManager2, BluetoothDeviceInfo bluetoothDeviceInfo) {
        this.manager = deviceManager2;
        this.bluetoothDeviceInfo = bluetoothDeviceInfo;
    }

    @Override
    public final void run() {
        AppLogger.instance.info(Intrinsics.stringPlus("连接分发  currManager = ", manager.getCurrentManager()));
        // The current manager is read again after logging; when it is null, no bind happens and
        // nothing else signals it.
        DeviceManager currManager = manager.getCurrentManager();
        if (currManager != null) {
            currManager.bindBle(bluetoothDeviceInfo);
        }
    }
}
