package com.evmero.protocol.bt.classic;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * Connects the watch's classic side (calls and audio): the phone bonds with it, after which the
 * system connects its profiles; the watch then reports the BT state itself (0xBD frames).
 */
public final class BtConnector {
    private static final BtConnector INSTANCE = new BtConnector();

    private BtConnector() {
    }

    public static BtConnector getInstance() {
        return INSTANCE;
    }

    /** Starts bonding unless the device is bonded or bonding already; false if that cannot start. */
    @SuppressLint("MissingPermission")
    public boolean connect(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            return true;
        }
        return device.createBond();
    }
}
