// Stand-in for the inuker BluetoothKit: how long a BLE scan runs.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;

    public SearchRequest(int duration) {
        this.duration = duration;
    }
}
