package app.ble.sdk.auth;

import android.content.Context;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;

import app.ble.command.BleCommandQueue;
import app.ble.sdk.listener.DataResponse;
import app.util.BleUtils;

/**
 * Authentication of a chip-scheme-3 watch: while it runs only the auth frames (0xAAAA, 0xCCCC)
 * leave the queue. The app writes a random challenge (0xAAAA); the watch proves itself by
 * sending the same challenge back, which BleManager hands to onAuthData.
 */
public class AuthManager {
    private static AuthManager instance;

    public Context context;
    private byte[] challenge;
    private DataResponse pending;

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void startAuth(DataResponse response) {
        pending = response;
        challenge = new byte[8];
        new SecureRandom().nextBytes(challenge);
        BleCommandQueue queue = BleCommandQueue.getInstance();
        queue.authRequired = true;
        BleUtils.log("startAuth");
        queue.sendRequest(43690, challenge, 2, null);
    }

    /** The watch's answer to the challenge: code 0 when it matches, 1 otherwise. */
    public void onAuthData(byte[] data) {
        DataResponse response = pending;
        pending = null;
        BleCommandQueue queue = BleCommandQueue.getInstance();
        queue.authRequired = false;
        queue.popFrontQueue();
        int code = challenge != null && Arrays.equals(challenge, data) ? 0 : 1;
        if (response != null) {
            response.onDataResponse(code, 0f, new HashMap());
        }
    }

    public boolean isWaiting() {
        return pending != null;
    }
}
