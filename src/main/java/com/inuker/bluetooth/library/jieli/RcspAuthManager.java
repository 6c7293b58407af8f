/*
 * Wraps the RCSP library's RcspAuth handshake behind a singleton that serves as both its result
 * listener and its transport. RcspAuth pushes outgoing bytes through sendAuthDataToDevice, which
 * queues them on JLBleDataManager, while incoming bytes are fed back through handleAuthData. Three
 * entry points start a handshake. startAuth runs a plain check reported to a caller's listener.
 * startDevAuthByOTAManager and startDevAuthByWatchManager also tell the OTA or watch library that
 * the device is connected on success. The isAuthPass flag records the last outcome for other
 * callers to read.
 */
package com.inuker.bluetooth.library.jieli;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.inuker.bluetooth.library.jieli.dial.WatchManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAManager;
import com.inuker.bluetooth.library.jieli.sender.JLBleDataManager;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.jieli.jl_rcsp.impl.RcspAuth;
import com.jieli.jl_rcsp.util.CHexConver;

public class RcspAuthManager implements RcspAuth.OnRcspAuthListener, RcspAuth.IRcspAuthOp {
    public static final String TAG = RcspAuthManager.class.getSimpleName()+"-杰理-";
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    private RcspAuth mRcspAuth;
    private boolean isAuthPass = false;
    private boolean isOTAOpt;
    private boolean isJustDeviceAuth = false;

    public static RcspAuthManager getInstance() {
        return RcspAuthManager.RcspAuthManagerHolder.INSTANCE;
    }

    private RcspAuthManager() {
        this.initRcsp();
    }

    /**
     * Clears the pass flag and builds a new RcspAuth, passing this object as both its listener and
     * its operation interface; it is called from the constructor and from startAuth.
     */
    private void initRcsp() {
        this.isAuthPass = false;
        if (this.mRcspAuth != null) {
            this.mRcspAuth = null;
        }

        this.mRcspAuth = new RcspAuth(this, this);
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public BluetoothGatt getGatt() {
        return this.gatt;
    }

    /**
     * Relays bytes received from the device to the running handshake; this is the inbound half of
     * the exchange.
     */
    public void handleAuthData(BluetoothDevice device, byte[] data) {
        if (this.mRcspAuth != null) {
            this.mRcspAuth.handleAuthData(device, data);
        }
    }

    /**
     * Dereferences the gatt, so it must not be null; startAuth later overwrites device with its
     * own argument.
     */
    public void init(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.device = gatt.getDevice();
    }

    public boolean isAuthPass() {
        return this.isAuthPass;
    }

    @Override
    public void onAuthFailed(BluetoothDevice device, int erriCode, String reason) {
        BluetoothLog.d(TAG + "-onAuthSuccess- 设备认证失败 【 name = " + device.getName() + " , address = " + device.getAddress() + " 】 code = " + erriCode + " , msg = " + reason);
        this.isAuthPass = false;
        Log.e(TAG, "STEP.2==============================设备认证失败==============================");
        if (listener != null) {
            listener.onRcspAuthFailed();
        }
    }

    @Override
    public void onAuthSuccess(BluetoothDevice device) {
        BluetoothLog.d(TAG + "-onAuthSuccess- 设备认证通过 【 name = " + device.getName() + " , address = " + device.getAddress() + " 】");
        Log.e(TAG, "STEP.1-【E N D】 -onAuthSuccess-" + "==============================设备认证通过==============================");
        this.isAuthPass = true;
        // A device-only run from startAuth skips both library notifications; otherwise isOTAOpt,
        // set by whichever entry point started the handshake, picks the OTA or the watch library.
        if (!this.isJustDeviceAuth) {
            if (this.isOTAOpt) {
                BluetoothLog.d(TAG + "-onAuthSuccess- 设备认证通过 更新OTA库连接状态");
                Log.e(TAG, "==============================更新OTA库连接状态" + "==============================");

                JLOTAManager.getInstance().onBtDeviceConnection(device, 1);
            } else {
                BluetoothLog.d(TAG + "-onAuthSuccess- 设备认证通过 更新Watch库连接状态");
                Log.e(TAG, "==============================更新Watch库连接状态" + "==============================");
                Log.e(TAG, "STEP.2-【START】==============================更新Watch库连接状态" + "==============================");

                WatchManager.getInstance().notifyBtDeviceConnection(device, 1);
            }
        }
        //==手动认证逻辑==
        if (listener != null) {
            // The OTA and watch entry points do not clear the listener, so a listener from an
            // earlier startAuth or setRcspAuthListener call also hears their results.
            listener.onRcspAuthSuccess();
        }
    }

    @Override
    public void onInitResult(boolean isNewDevice) {
        BluetoothLog.d(TAG + "-onInitResult-  设备认证 初始化结果 = " + isNewDevice);
    }

    /**
     * Always returns true once the write is queued; the outcome of the asynchronous write is not
     * reported back to RcspAuth.
     */
    @Override
    public boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data) {
        Log.e(TAG, "STEP.1.....==========>>>-sendAuthDataToDevice- 发送设备认证数据 : " + CHexConver.byte2HexStr(data));
        JLBleDataManager.getInstance().writeDataByBleAsync(data);
        return true;
    }

    public void setAuthPass(boolean authPass) {
        this.isAuthPass = authPass;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void startAuth(BluetoothDevice device, RcspAuthListener listener) {
        // Stops any handshake on the previously stored device before initRcsp discards the old
        // RcspAuth instance.
        if (this.device != null) {
            mRcspAuth.stopAuth(this.device, false);
        }
        this.initRcsp();
        this.device = device;
        isJustDeviceAuth = true;
        this.listener = listener;
        Log.e(TAG, "STEP.1.....==========>>>-RcspAuth.startAuth(device)- 调用设备认证 ");
        mRcspAuth.startAuth(device);
    }

    public void startDevAuthByOTAManager(BluetoothDevice device) {
        BluetoothLog.d(TAG + "-startDevAuthByOTAManager- 开始设备认证 【通过杰理OTA库调用】");
        Log.e(TAG, "STEP.1.....==========>>>-RcspAuth.startAuth(device)- 开始设备认证 【通过杰理OTA库调用】 ");
        this.isAuthPass = false;
        this.device = device;
        this.isOTAOpt = true;
        isJustDeviceAuth = false;
        // Unlike startAuth, this reuses the existing RcspAuth and stops any handshake already
        // running for the same device before restarting.
        this.mRcspAuth.stopAuth(device, false);
        this.mRcspAuth.startAuth(device);
    }

    public void startDevAuthByWatchManager(BluetoothDevice device) {
        BluetoothLog.d(TAG + "-startDevAuthByWatchManager- 开始设备认证 【通过杰理健康库调用】");
        this.isAuthPass = false;
        this.device = device;
        this.isOTAOpt = false;
        isJustDeviceAuth = false;
        this.mRcspAuth.stopAuth(device, false);
        this.mRcspAuth.startAuth(device);
    }

    private RcspAuthManager.RcspAuthListener listener;

    public interface RcspAuthListener {
        void onRcspAuthFailed();

        void onRcspAuthSuccess();
    }

    public void setRcspAuthListener(RcspAuthListener listener) {
        this.listener = listener;
    }

    public static class RcspAuthManagerHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call; the constructor already builds an RcspAuth at that point.
         */
        private static RcspAuthManager INSTANCE = new RcspAuthManager();

        private RcspAuthManagerHolder() {
        }
    }
}
