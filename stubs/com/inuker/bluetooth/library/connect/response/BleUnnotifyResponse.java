// Stand-in for the inuker BluetoothKit: the answer to closing a notification (0 = done).
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse extends BleResponse {
    void onResponse(int code);
}
