// Stand-in for the inuker BluetoothKit: the GATT profile of a connected watch (passed on, not read).
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
