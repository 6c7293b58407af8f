/* Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk; obfuscated h.b0.a.* in the app), which no registry serves: written from the app's callers, only the members they use. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import standin.StandInWatch;

/**
 * Upgrades a device over GATT through the stand-in watch, channel "realsil": connect is written
 * as ["connect", address]; the image goes as 1 KiB packets. Every report reaches the callback on the
 * main thread: STATE_INIT_OK after initialize, STATE_PREPARED (or STATE_CONNECT_FAILED when the
 * watch is not connected) after connectDevice, then PROGRESS_STARTED, progress per packet and
 * PROGRESS_IMAGE_ACTIVE_SUCCESS, or onError when the image can't be read or the watch is gone.
 */
public class GattDfuAdapter extends DfuAdapter {
    public static final String CHANNEL = "realsil";
    private static final int PACKET = 1024;
    private static GattDfuAdapter instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private OtaDeviceInfo otaDeviceInfo;

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    public boolean initialize(DfuHelperCallback helperCallback) {
        callback = helperCallback;
        main.post(() -> callback.onStateChanged(STATE_INIT_OK));
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        StandInWatch watch = StandInWatch.get();
        watch.write(CHANNEL, Arrays.asList("connect", params.address));
        boolean connected = watch.isConnected();
        otaDeviceInfo = connected ? new OtaDeviceInfo(0) : null;
        main.post(() -> callback.onStateChanged(connected ? STATE_PREPARED : STATE_CONNECT_FAILED));
        return true;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    /** The modes of the connected device: the normal mode (0); none when not connected. */
    public List<OtaModeInfo> getSupportedModes() {
        return otaDeviceInfo == null ? Collections.emptyList() : new ArrayList<>(Collections.singletonList(new OtaModeInfo(0)));
    }

    public boolean startOtaProcedure(OtaDeviceInfo info, DfuConfig config, Object qcConfig, boolean check) {
        if (config == null || config.getFilePath() == null) {
            return false;
        }
        main.post(() -> transfer(config));
        return true;
    }

    private void transfer(DfuConfig config) {
        byte[] image;
        try {
            image = Files.readAllBytes(new File(config.getFilePath()).toPath());
        } catch (IOException | RuntimeException e) {
            callback.onError(1, 4097);
            return;
        }
        StandInWatch watch = StandInWatch.get();
        if (!watch.isConnected()) {
            callback.onError(2, STATE_DISCONNECTED);
            return;
        }
        callback.onProcessStateChanged(PROGRESS_STARTED, new Throughput(0));
        for (int offset = 0; offset < image.length; offset += PACKET) {
            int end = Math.min(image.length, offset + PACKET);
            watch.write(CHANNEL, Arrays.copyOfRange(image, offset, end));
            callback.onProgressChanged(new DfuProgressInfo(end * 100 / Math.max(1, image.length), end, image.length));
        }
        callback.onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS, new Throughput(image.length));
    }
}
