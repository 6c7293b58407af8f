package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told the MTU the watch granted. */
public interface IMtuChangeListener extends IListener {
    void onChangeMtuLength(int mtu);
}
