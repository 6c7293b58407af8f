package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told whether the watch took a QR code sent to it. */
public interface IG15QRCodeSendListener extends IListener {
    void onG15QRCodeSendSuccess();

    void onG15QRCodeSendFailed();
}
