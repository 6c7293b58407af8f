// Stand-in for the Jieli bluetooth_connect SDK: what a scan learned of a device (its advertisement).
package com.jieli.bluetooth_connect.bean.ble;

public class BleScanMessage {
    private final byte[] rawData;
    private final int rssi;

    public BleScanMessage(byte[] rawData, int rssi) {
        this.rawData = rawData;
        this.rssi = rssi;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public int getRssi() {
        return rssi;
    }
}
