// Stand-in for the Jieli RCSP SDK's device authentication (not served). startAuth sends the watch a
// challenge (0x00 and 16 random bytes) through the app's IRcspAuthOp; the watch passes by
// answering 0x01 and the same 16 bytes (handed back through handleAuthData). The real SDK's
// cryptography is not rebuilt: the stand-in watch answers as a test or try tells it.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import java.security.SecureRandom;
import java.util.Arrays;

public class RcspAuth {
    private final IRcspAuthOp op;
    private final OnRcspAuthListener listener;
    private byte[] challenge;

    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    public interface OnRcspAuthListener {
        void onInitResult(boolean isNewDevice);

        void onAuthSuccess(BluetoothDevice device);

        void onAuthFailed(BluetoothDevice device, int code, String reason);
    }

    public RcspAuth(IRcspAuthOp op, OnRcspAuthListener listener) {
        this.op = op;
        this.listener = listener;
        listener.onInitResult(true);
    }

    public void startAuth(BluetoothDevice device) {
        challenge = new byte[16];
        new SecureRandom().nextBytes(challenge);
        byte[] data = new byte[17];
        System.arraycopy(challenge, 0, data, 1, 16);
        if (!op.sendAuthDataToDevice(device, data)) {
            challenge = null;
            listener.onAuthFailed(device, 1, "send failed");
        }
    }

    public void stopAuth(BluetoothDevice device, boolean notify) {
        challenge = null;
        if (notify) {
            listener.onAuthFailed(device, 2, "stopped");
        }
    }

    public void handleAuthData(BluetoothDevice device, byte[] data) {
        if (challenge == null || data == null) {
            return;
        }
        boolean pass = data.length == 17 && data[0] == 0x01 && Arrays.equals(Arrays.copyOfRange(data, 1, 17), challenge);
        challenge = null;
        if (pass) {
            listener.onAuthSuccess(device);
        } else {
            listener.onAuthFailed(device, 3, "wrong answer");
        }
    }
}
