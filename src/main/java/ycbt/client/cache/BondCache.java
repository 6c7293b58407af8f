package ycbt.client.cache;

import app.ble.sdk.util.DeviceSettings;

/**
 * The address of the bound watch, the one BleClient connects and the Bluetooth receiver
 * reconnects; an empty address means none is bound.
 */
public class BondCache {
    public static void saveBondAddress(String address) {
        DeviceSettings.setAddress(address);
    }
}
