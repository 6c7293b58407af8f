// Stand-in for the Jieli bluetooth_connect SDK: a device the app connected before.
package com.jieli.bluetooth_connect.bean.history;

public class HistoryRecord {
    private final String address;
    private final String name;

    public HistoryRecord(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
