// Stand-in for the inuker BluetoothKit: the answer to an MTU request (code 0 and the MTU granted).
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse extends BleResponse {
    void onResponse(int code, Integer data);
}
