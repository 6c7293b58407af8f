// Stand-in for the Jieli RCSP SDK's watch file-system operations (WatchOpImpl, not served): the app
// subclasses it and supplies the link (getConnectedDevice, sendDataToDevice). Each operation goes
// to the stand-in watch's channel "jl_watch" as an Object[] {operation, argument}; the watch's
// answer is what a test or try gives: for "init" an Integer code, "list" a List of paths, "info"
// a TargetInfoResponse, "message" a String, "delete" an Integer code; a BaseError answer fails the operation, an Integer
// answer to "create" is the transfer's result code. A file sent to the watch also goes block by
// block through sendDataToDevice.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.response.TargetInfoResponse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInWatch;

public abstract class WatchOpImpl {
    public static final String CHANNEL = "jl_watch";
    private static final int BLOCK = 512;
    private final List<OnWatchCallback> callbacks = new ArrayList<>();

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    private static Object ask(String operation, Object argument) {
        Object[] answer = new Object[1];
        StandInWatch watch = StandInWatch.get();
        watch.attach(CHANNEL, a -> answer[0] = a);
        watch.write(CHANNEL, new Object[]{operation, argument});
        watch.detach(CHANNEL);
        return answer[0];
    }

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** The link is up (1): the watch's file system starts; its answer is the start's code. */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        if (status != 1) {
            return;
        }
        Object answer = ask("init", device == null ? null : device.getAddress());
        int code = answer instanceof Integer ? (Integer) answer : -1;
        for (OnWatchCallback callback : new ArrayList<>(callbacks)) {
            callback.onWatchSystemInit(code);
        }
    }

    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        Object answer = ask("info", null);
        return answer instanceof TargetInfoResponse ? (TargetInfoResponse) answer : null;
    }

    @SuppressWarnings("unchecked")
    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        Object answer = ask("list", null);
        if (answer instanceof List) {
            ArrayList<FatFile> files = new ArrayList<>();
            for (Object path : (List<Object>) answer) {
                files.add(new FatFile(String.valueOf(path)));
            }
            callback.onSuccess(files);
        } else {
            callback.onFailed(answer instanceof BaseError ? (BaseError) answer : new BaseError(-1, "no answer"));
        }
    }

    public void getWatchMessage(String path, OnWatchOpCallback<String> callback) {
        Object answer = ask("message", path);
        if (answer instanceof String) {
            callback.onSuccess((String) answer);
        } else {
            callback.onFailed(answer instanceof BaseError ? (BaseError) answer : new BaseError(-1, "no answer"));
        }
    }

    /** Sends a local file to the watch's file system. */
    public void createWatchFile(String localPath, boolean isNoNeedCheck, OnFatFileProgressListener listener) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(localPath).toPath());
        } catch (IOException e) {
            listener.onStop(-2);
            return;
        }
        listener.onStart(localPath);
        for (int from = 0; from < data.length; from += BLOCK) {
            byte[] block = Arrays.copyOfRange(data, from, Math.min(data.length, from + BLOCK));
            if (!sendDataToDevice(getConnectedDevice(), block)) {
                listener.onStop(-3);
                return;
            }
            listener.onProgress(Math.min(data.length, from + BLOCK) * 100f / data.length);
        }
        Object answer = ask("create", FatUtil.getFatFilePath(localPath));
        listener.onStop(answer instanceof Integer ? (Integer) answer : 0);
    }

    /** Deletes a file on the watch: progress 100 once it is deleted, then the watch's result (0 unless it answers a code). */
    public void deleteWatchFile(String path, OnFatFileProgressListener listener) {
        listener.onStart(path);
        Object answer = ask("delete", path);
        int code = answer instanceof Integer ? (Integer) answer : 0;
        if (code == 0) {
            listener.onProgress(100f);
        }
        listener.onStop(code);
    }

    private void fileOp(String operation, String path, OnWatchOpCallback<FatFile> callback) {
        Object answer = ask(operation, path);
        if (callback == null) {
            return;
        }
        if (answer instanceof BaseError) {
            callback.onFailed((BaseError) answer);
        } else {
            callback.onSuccess(new FatFile(path));
        }
    }

    public void setCurrentWatchInfo(String path, OnWatchOpCallback<FatFile> callback) {
        fileOp("setCurrent", path, callback);
    }

    public void enableWatchCustomBg(String path, OnWatchOpCallback<FatFile> callback) {
        fileOp("enableCustomBg", path, callback);
    }

    public void release() {
        callbacks.clear();
    }
}
