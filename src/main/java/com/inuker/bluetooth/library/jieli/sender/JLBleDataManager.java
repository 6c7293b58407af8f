package com.inuker.bluetooth.library.jieli.sender;

import android.bluetooth.BluetoothDevice;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.BluetoothContext;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAHolder;

/**
 * Sends the Jieli libraries' data (authentication, OTA, watch files) to the watch being
 * authenticated: written on the Jieli service's write characteristic, without waiting.
 */
public class JLBleDataManager {
    private static final JLBleDataManager INSTANCE = new JLBleDataManager();
    private BluetoothClient client;

    private JLBleDataManager() {
    }

    public static JLBleDataManager getInstance() {
        return INSTANCE;
    }

    /** The Bluetooth client to write with (by default one on the kit's context). */
    public void setClient(BluetoothClient client) {
        this.client = client;
    }

    private BluetoothClient client() {
        if (client == null) {
            client = new BluetoothClient(BluetoothContext.get());
        }
        return client;
    }

    public void writeDataByBleAsync(byte[] data) {
        BluetoothDevice device = RcspAuthManager.getInstance().getDevice();
        if (device == null || data == null) {
            return;
        }
        client().write(device.getAddress(), JLOTAHolder.JL_BLE_UUID_SERVICE, JLOTAHolder.JL_BLE_UUID_WRITE, data, code -> {
        });
    }
}
