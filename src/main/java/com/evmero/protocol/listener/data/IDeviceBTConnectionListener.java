package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told how connecting the watch's classic (BT) side goes; each event is ignored unless overridden. */
public interface IDeviceBTConnectionListener extends IListener {
    default void onDeviceBTConnecting() {
    }

    default void onDeviceBTConnected() {
    }

    default void onDeviceBTDisconnected() {
    }

    default void onDeviceBTConnectTimeout() {
    }
}
