package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;

/** Told when the watch connects (16) or drops (32). */
public abstract class IABleConnectStatusListener extends BleConnectStatusListener {
}
