package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

/** Told whether a frame was written to the watch (0 = written). */
public interface IBleWriteResponse extends BleWriteResponse {
}
