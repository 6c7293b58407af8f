package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.model.BleGattProfile;

/** Told the result of a connect (0 = connected), and whether the watch is in its update mode. */
public interface IConnectResponse {
    void connectState(int code, BleGattProfile profile, boolean isOad);
}
