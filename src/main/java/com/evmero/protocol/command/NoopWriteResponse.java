/*
 * Supplies one shared BleWriteResponse that ignores every write result, used as a default
 * callback.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

public final class NoopWriteResponse implements BleWriteResponse {
    public static final NoopWriteResponse INSTANCE = new NoopWriteResponse();

    @Override
    public final void onResponse(int i) {
    }
}
