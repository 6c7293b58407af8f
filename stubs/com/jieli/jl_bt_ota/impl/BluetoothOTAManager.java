// Stand-in for the Jieli OTA SDK's BluetoothOTAManager (jl_bt_ota, not served): the app subclasses
// it and supplies the BLE link (sendDataToDevice and the connected device). Asking the watch about
// itself goes to the stand-in watch's channel "jl_ota" (the answer: a TargetInfoResponse or a
// BaseError); an update sends the firmware file to the watch in blocks through sendDataToDevice.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInWatch;

public abstract class BluetoothOTAManager {
    public static final String CHANNEL = "jl_ota";
    private static final int BLOCK = 512;

    private BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
    private final List<BtEventCallback> callbacks = new ArrayList<>();
    private TargetInfoResponse deviceInfo;
    private boolean ota;

    public BluetoothOTAManager(Context context) {
    }

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void configure(BluetoothOTAConfigure configure) {
        this.configure = configure;
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return configure;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        for (BtEventCallback callback : new ArrayList<>(callbacks)) {
            callback.onConnection(device, status);
        }
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    }

    /** Data the watch sent on the OTA link (kept by the stand-in watch's log). */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        StandInWatch.get().write(CHANNEL + ".received", data);
    }

    public TargetInfoResponse getDeviceInfo() {
        return deviceInfo;
    }

    /** Asks the watch about itself; success means it is waiting in its update mode. */
    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        Object[] answer = new Object[1];
        StandInWatch watch = StandInWatch.get();
        watch.attach(CHANNEL, a -> answer[0] = a);
        watch.write(CHANNEL, "queryTargetInfo");
        watch.detach(CHANNEL);
        if (answer[0] instanceof TargetInfoResponse) {
            deviceInfo = (TargetInfoResponse) answer[0];
            if (deviceInfo.isMandatoryUpgrade()) {
                callback.onSuccess(deviceInfo);
            } else {
                callback.onError(new BaseError(0, 0, "not in update mode"));
            }
        } else if (answer[0] instanceof BaseError) {
            callback.onError((BaseError) answer[0]);
        } else {
            callback.onError(new BaseError(3, 0, "no answer"));
        }
    }

    public boolean isOTA() {
        return ota;
    }

    /** Sends the configured firmware file to the watch block by block. */
    public void startOTA(IUpgradeCallback callback) {
        String path = configure.getFirmwareFilePath();
        byte[] firmware;
        try {
            firmware = path == null ? null : Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            firmware = null;
        }
        if (firmware == null || firmware.length == 0) {
            callback.onError(new BaseError(1, 0, "firmware file missing"));
            return;
        }
        ota = true;
        callback.onStartOTA();
        for (int from = 0; from < firmware.length; from += BLOCK) {
            byte[] block = Arrays.copyOfRange(firmware, from, Math.min(firmware.length, from + BLOCK));
            if (!sendDataToDevice(getConnectedDevice(), block)) {
                ota = false;
                callback.onError(new BaseError(2, 0, "send failed"));
                return;
            }
            callback.onProgress(1, Math.min(firmware.length, from + BLOCK) * 100f / firmware.length);
        }
        ota = false;
        callback.onStopOTA();
    }

    public void release() {
        callbacks.clear();
        ota = false;
    }
}
