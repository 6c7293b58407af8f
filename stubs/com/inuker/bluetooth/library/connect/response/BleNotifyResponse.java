// Stand-in for the inuker BluetoothKit: opening a notification (onResponse, 0 = open) and the
// values the watch then sends on it (onNotify).
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse extends BleResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
