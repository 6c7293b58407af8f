// Stand-in for the inuker BluetoothKit: the answer to a connect (code 0 and the services found).
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse extends BleResponse {
    void onResponse(int code, BleGattProfile data);
}
