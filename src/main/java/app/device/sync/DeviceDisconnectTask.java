/*
 * Ends a device session. On the shared, lazily created Bluetooth manager it calls disConnect_a2d
 * and unregisters the connector's callback. Then it unpairs the device at the stored address,
 * provided that address is not empty and the default adapter is enabled.
 */
package app.device.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.valbelia.bluetooth.KCTBluetoothManager;

import app.util.AppLogger;

import kotlin.Lazy;

public final class DeviceDisconnectTask implements Runnable {
    public final FundoManager connector;
    public final String address;

    @Override
    public final void run() {
        String deviceAddress = this.address;
        // Both calls below get the manager from the same Lazy, so they act on a single instance.
        Lazy<KCTBluetoothManager> managerLazy = FundoManager.managerLazy;
        Object manager = managerLazy.getValue();
        ((KCTBluetoothManager) manager).disConnect_a2d();
        Object sameManager = managerLazy.getValue();
        ((KCTBluetoothManager) sameManager).unregisterListener(connector.callback);
        AppLogger.instance.log("address " + deviceAddress);
        // With an empty address the task still disconnects and unregisters, but skips the unpair
        // step.
        if (deviceAddress.length() > 0) {
            BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                // Unpairing goes through KCTBluetoothManager.getInstance(), not the lazy manager
                // used above.
                KCTBluetoothManager.getInstance().unPair(remoteDevice);
            }
        }
    }

    public DeviceDisconnectTask(FundoManager dfuUpgrader, String address) {
        this.connector = dfuUpgrader;
        this.address = address;
    }
}
