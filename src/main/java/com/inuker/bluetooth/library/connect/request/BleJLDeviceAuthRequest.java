/*
 * Runs RCSP device authentication as one step of the BLE request queue and reports 0 on success or
 * -1 on failure. processRequest reads the worker's connection status. For status 0 it fails at
 * once. For status 19 it either finishes straight away, when RcspAuthManager already holds a
 * passed result, or starts a fresh handshake. The handshake hands the worker's gatt and device to
 * the shared RcspAuthManager singleton, whose listener callback completes this request; on success
 * it also asks JLOTAHolder to check its OTA setup.
 */
package com.inuker.bluetooth.library.connect.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.inuker.bluetooth.library.connect.BleConnectWorker;
import com.inuker.bluetooth.library.connect.response.BleGeneralResponse;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.dial.JLWatchFaceManager;
import com.inuker.bluetooth.library.jieli.dial.WatchManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAHolder;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;

public class BleJLDeviceAuthRequest extends BleRequest {
    private static final String TAG = BleJLDeviceAuthRequest.class.getSimpleName()+"-杰理-";

    public BluetoothDevice getDevice() {
        return this.getRealBleWorker().getBluetoothDevice();
    }

    public BluetoothGatt getGatt() {
        return this.getRealBleWorker().getBluetoothGatt();
    }

    /**
     * The worker is cast to BleConnectWorker, so this request only works when queued on that
     * worker type; any other worker makes the cast throw ClassCastException.
     */
    public BleConnectWorker getRealBleWorker() {
        return (BleConnectWorker)this.mWorker;
    }

    private boolean isJLFileSystemInit = false;

    public BleJLDeviceAuthRequest(BleGeneralResponse response) {
        super(response);
    }

    @Override
    public void processRequest() {
        Log.e(TAG, "杰理设备认证 -- processRequest : " + this.getCurrentStatus());
        // Any status other than 0 and 19 leaves the request uncompleted here.
        switch (this.getCurrentStatus()) {
            case 0:
                this.onRequestCompleted(-1);
                break;
            case 19:
                // The pass flag is held by the singleton and is not tied to a device, so a success
                // from an earlier handshake completes this request without exchanging any data.
                if (RcspAuthManager.getInstance().isAuthPass()) {
                    Log.e(TAG, "杰理设备认证已通过");
                    this.onRequestCompleted(0);
                } else {
                    this.startOnlyDeviceAuth();
                }
        }

    }

    private void startDeviceAuth() {
        RcspAuthManager.getInstance().init(getGatt());
        RcspAuthManager.getInstance().setRcspAuthListener(new RcspAuthManager.RcspAuthListener() {
            @Override
            public void onRcspAuthFailed() {
                Log.e(TAG, "杰理设备认证-->失败");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRequestCompleted(-1);
                    }
                });
            }

            @Override
            public void onRcspAuthSuccess() {
                Log.e(TAG, "杰理设备认证-->成功");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRequestCompleted(0);
                    }
                });
            }
        });

        Log.e(TAG, "STEP.1-【START】==============================开始设备认证==============================" + " registerOnWatchCallback");
        WatchManager.getInstance().registerOnWatchCallback(new OnWatchCallback() {
            @Override
            public void onMandatoryUpgrade(BluetoothDevice device) {
                super.onMandatoryUpgrade(device);
                Log.e("Test1","onMandatoryUpgrade");
            }

            @Override
            public void onResourceUpdateUnfinished(BluetoothDevice device) {
                super.onResourceUpdateUnfinished(device);
                Log.e("Test1","onResourceUpdateUnfinished");
            }

            @Override
            public void onWatchSystemInit(int code) {
                super.onWatchSystemInit(code);
                Log.e(TAG, "STEP.3-【START】==============================系统初始化回调" + "==============================");
                Log.e(TAG, "杰理文件系统初始化==============================code = " + code);
                isJLFileSystemInit = code == 0;
                if (isJLFileSystemInit) {
                    Log.e(TAG, "杰理文件系统初始化成功");
                    Log.e(TAG, "STEP.3-【E N D】==============================系统初始化成功" + "==============================");
                    Log.e(TAG, "杰理文件系统初始化成功" + "------->开始获取文件列表");
                    JLWatchFaceManager.getInstance().initWatchServiceDials();
                } else {
                    Log.e(TAG, "杰理文件系统初始化失败");
                    Log.e(TAG, "STEP.3-【E N D】==============================系统初始化失败" + "==============================");

                }
            }
        });
        Log.e(TAG, "==============================开始设备认证==============================");
        WatchManager.getInstance().init(getDevice());//watch init
    }

    private void startOnlyDeviceAuth() {
        // init must run first: it stores the gatt and the gatt's device, and it dereferences the
        // gatt, so a null gatt from the worker throws here.
        RcspAuthManager.getInstance().init(getGatt());
        // startAuth marks the run as device-only, so RcspAuthManager will not notify the OTA or
        // watch libraries on success; it also replaces any listener set earlier.
        RcspAuthManager.getInstance().startAuth(getDevice(), new RcspAuthManager.RcspAuthListener() {
            @Override
            public void onRcspAuthFailed() {
                Log.e(TAG, "杰理设备认证-->失败");
                onRequestCompleted(-1);
            }

            @Override
            public void onRcspAuthSuccess() {
                Log.e(TAG, "杰理设备认证-->成功");
                // Completion comes before the OTA check, and a failed handshake never reaches that
                // check.
                onRequestCompleted(0);
                JLOTAHolder.getInstance().checkOtaInit();
            }
        });
    }

}
