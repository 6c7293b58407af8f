// Stand-in for the inuker BluetoothKit (vendor-modified, not served): the base of its response callbacks.
package com.inuker.bluetooth.library.connect.response;

public interface BleResponse {
}
