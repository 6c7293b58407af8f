// Stand-in for the inuker BluetoothKit: the answer to a characteristic write (0 = done).
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse extends BleResponse {
    void onResponse(int code);
}
