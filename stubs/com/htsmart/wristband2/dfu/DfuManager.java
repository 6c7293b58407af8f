/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.dfu;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import standin.StandInWatch;

/**
 * Sends a file to the band in 4 KiB packets on the stand-in watch's channel "htsmart.dfu"; progress
 * is reported after each packet and the callback is told of success or of an error (1: the file
 * cannot be read; 2: not initialised; 3: the band is not connected).
 */
public class DfuManager {
    public static final String CHANNEL = "htsmart.dfu";
    private static final int PACKET = 4096;

    private final Context context;
    private DfuCallback callback;
    private boolean initialised;

    public DfuManager(Context context) {
        this.context = context;
    }

    public void setDfuCallback(DfuCallback callback) {
        this.callback = callback;
    }

    public void init() {
        initialised = true;
    }

    /** Drops the callback; the manager must be initialised again before it sends. */
    public void release() {
        initialised = false;
        callback = null;
    }

    /** A firmware (or UI) image; silent: the band keeps working while it takes it. */
    public void upgradeFirmware(String path, boolean silent) {
        send(path, (byte) (silent ? 1 : 2));
    }

    /** A file of the kind given (0 the app's own kind) sent as it is. */
    public void upgradeIxdaVio(String path, byte type) {
        send(path, type);
    }

    private void send(String path, byte type) {
        if (!initialised) {
            error(2, 0);
            return;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            error(1, 0);
            return;
        }
        StandInWatch watch = StandInWatch.get();
        if (!watch.isConnected()) {
            error(3, 0);
            return;
        }
        watch.write(CHANNEL, new byte[] {type});
        for (int offset = 0; offset < data.length; offset += PACKET) {
            int end = Math.min(data.length, offset + PACKET);
            byte[] packet = new byte[end - offset];
            System.arraycopy(data, offset, packet, 0, packet.length);
            watch.write(CHANNEL, packet);
            if (callback != null) {
                callback.onProgressChanged(end * 100 / Math.max(1, data.length));
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void error(int type, int code) {
        if (callback != null) {
            callback.onError(type, code);
        }
    }
}
