// Stand-in for the Jieli bluetooth_connect SDK (not served): the connection options the
// BluetoothManager is built with (the app only uses the defaults).
package com.jieli.bluetooth_connect.bean;

public class BluetoothOption {
    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }
}
