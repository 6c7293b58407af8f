package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.ECameraStatus;

/** Told the watch's camera remote state. */
public interface ICameraDataListener extends IListener {
    void OnCameraDataChange(ECameraStatus status);
}
