/*
 * Keeps a process-wide registry of connected GATT handles keyed by the remote device's address, so
 * other code can look up a connection by its MAC string. Callers register a handle with
 * putConnectedGatt, look it up with getConnectedGatt, and drop entries either by handle or by
 * address. The concurrent map lets these calls come from different threads.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ConnectedGattManager {
    private ConcurrentHashMap<String, BluetoothGatt> mGatts = new ConcurrentHashMap<>();

    private ConnectedGattManager() {
    }

    public static ConnectedGattManager getInstance() {
        return ConnectedGattManager.Holder.INSTANCE;
    }

    public void clearGatts() {
        this.mGatts.clear();
    }

    /**
     * Null or empty addresses return null before reaching the map, because ConcurrentHashMap
     * rejects null keys.
     */
    public BluetoothGatt getConnectedGatt(String mac) {
        return !TextUtils.isEmpty(mac) ? this.mGatts.get(mac) : null;
    }

    public void putConnectedGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            System.out.println("=========> putConnectedGatt <========= Gatt is " + gatt.getDevice().toString());
            String mac = gatt.getDevice().getAddress();
            // A second gatt for the same address replaces the first one.
            this.mGatts.put(mac, gatt);
        } else {
            System.out.println("=========> putConnectedGatt <========= Gatt is null ");
        }

    }

    public void removeConnectGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            // Removal is by address, so whatever gatt is stored under that address is dropped,
            // even if it is a different object.
            String mac = gatt.getDevice().getAddress();
            System.out.println("=========> removeConnectGatt <========= Gatt is " + mac);
            this.mGatts.remove(mac);
        } else {
            System.out.println("=========> removeConnectGatt <========= Gatt is null ");
        }

    }

    public void removeGatt(String mac) {
        if (!TextUtils.isEmpty(mac)) {
            this.mGatts.remove(mac);
        }

    }

    public static class Holder {
        private static final ConnectedGattManager INSTANCE = new ConnectedGattManager();

        private Holder() {
        }
    }
}
