// Stand-in for the inuker BluetoothKit: one device found by a scan.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    private final String address;
    private final String name;
    public int rssi;

    public SearchResult(String address, String name, int rssi) {
        this.address = address;
        this.name = name;
        this.rssi = rssi;
    }

    public String getAddress() {
        return address;
    }
}
