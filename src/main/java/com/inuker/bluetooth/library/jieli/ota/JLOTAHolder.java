/*
 * Runs a firmware OTA update through JLOTAManager and handles the reconnection the device needs
 * part way through the update. checkInit2StartOTA first makes sure authentication has passed and
 * the SDK is initialised. startOTA then unzips the package and finds its .ufw file, and
 * otaFirmware passes that file to the manager and relays the manager's callbacks to an
 * OnJLDeviceOTAListener. When the manager asks for a reconnect, the DFULang address is formed by
 * adding one to the last address byte. That address is searched for with BLEScanner and then
 * connected, with notifications enabled and an MTU requested. The static flags isOTAUpgrading and
 * isReconnect are set along this path and cleared only by release.
 */
package com.inuker.bluetooth.library.jieli.ota;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.BluetoothContext;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_bt_ota.util.CHexConver;
import com.jieli.jl_bt_ota.util.FileUtil;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.jieli.jl_fatfs.utils.ZipUtil;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class JLOTAHolder {
    public final static String TAG = "JLOTAHolder";
    /**
     * connectDfuLangDevice uses this service together with the notification characteristic below.
     */
    public final static UUID JL_BLE_UUID_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805F9B34FB");
    public final static UUID JL_BLE_UUID_WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805F9B34FB");
    public final static UUID JL_BLE_UUID_NOTIFICATION = UUID.fromString("0000ae02-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so the flags are shared across the process. isNeedInitOTAWithDfuLang reads both of
     * them.
     */
    public static boolean isOTAUpgrading = false; // 是否正在升级OTA
    public static boolean isReconnect = false; // 是否需要重连
    private OnJLDeviceOTAListener listener;

    public BluetoothClient mClient;
    private String dfuLangAddress = ""; // DFULang设备地址
    private boolean isFindDFULangDevice = false;
    public boolean hasCallReconnect = false;

    private String address; //处于升级的设备地址

    private BtEventCallback btEventCallback;

    /**
     * Runs a chain of callbacks: connect, then reset the auth flag, then enable notifications,
     * then request the MTU. Only the connect result reaches the listener; the notify and MTU
     * results are just logged on success.
     */
    private void connectDfuLangDevice(String dfuLangAddress) {
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)                   // 连接如果失败重试3次
                .setConnectTimeout(30000)             // 连接超时30s
                .setServiceDiscoverRetry(3)           // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(20000)     // 发现服务超时20s
                .build();

        if (mClient == null) {
            mClient = new BluetoothClient(BluetoothContext.get());
        }

        mClient.connect(dfuLangAddress, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                if (code == 0) {
                    if (listener != null) {
                        listener.onDFULangConnectSuccess(dfuLangAddress);
                    }
                    // OTA升级 - 连接DFULang 连接成功->申请MTU 设备认证需要
                    RcspAuthManager.getInstance().setAuthPass(false);
                    mClient.notify(dfuLangAddress, JLOTAHolder.JL_BLE_UUID_SERVICE, JLOTAHolder.JL_BLE_UUID_NOTIFICATION, new BleNotifyResponse() {
                        @Override
                        public void onResponse(int code) {
                            if (code == 0) {
                                Log.i(TAG, "杰理通知打开成功->申请MTU");

                                // 247 is the largest LE ATT MTU. It leaves 244 bytes of payload
                                // per packet after the 3-byte ATT header.
                                mClient.requestMtu(dfuLangAddress, 247, new BleMtuResponse() {
                                    @Override
                                    public void onResponse(int code, Integer data) {
                                        if (code == 0) {
                                            Log.i(TAG, "MTU申请成功 mtu = " + data);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onNotify(UUID service, UUID character, byte[] value) {

                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onDFULangConnectFailed(dfuLangAddress);
                    }
                }
            }
        });
    }

    public static JLOTAHolder getInstance() {
        return JLOTAHolder.InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static final JLOTAHolder instance = new JLOTAHolder();

        private InstanceHolder() {
        }
    }

    private JLOTAHolder() {
        // Private constructor to prevent external instantiation
    }

    /**
     * True only while an OTA is running and a DFULang connection has already been started.
     */
    public static boolean isNeedInitOTAWithDfuLang() {
        return isOTAUpgrading && isReconnect;
    }

    /**
     * Searches depth first and returns the first path ending in suffix, in the order listFiles
     * gives. It returns null for a null or missing path, or when nothing matches. The suffix check
     * is case-sensitive. Example: "/ota" that contains only "/ota/x/fw.ufw" yields
     * "/ota/x/fw.ufw".
     */
    public static String obtainUpdateFilePath(String folderPath, String suffix) {
        if (folderPath == null) return null;
        File file = new File(folderPath);
        if (!file.exists()) return null;
        String updateFilePath = null;
        if (file.isFile()) {
            if (folderPath.endsWith(suffix)) {
                updateFilePath = folderPath;
            }
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File temp : files) {
                    updateFilePath = obtainUpdateFilePath(temp.getPath(), suffix);
                    if (updateFilePath != null) break;
                }
            }
        }
        return updateFilePath;
    }

    /**
     * 开始OTA升级
     *
     * @param filePathIn       升级文件的路径
     * @param devOtaListenerIn OTA事件监听器
     */
    private void otaFirmware(String filePathIn, OnJLDeviceOTAListener devOtaListenerIn) {
        // Stored so that the DFULang connect callbacks can report to the same listener.
        this.listener = devOtaListenerIn;
        JLOTAManager.getInstance().getBluetoothOption().setFirmwareFilePath(filePathIn);
        // Registered only on the first call, and reused by later OTA runs.
        if (btEventCallback == null) {
            btEventCallback = new BtEventCallback() {
                @Override
                public void onConnection(BluetoothDevice device, int status) {
                    super.onConnection(device, status);
                }
            };
            JLOTAManager.getInstance().registerBluetoothCallback(btEventCallback);
        }
        JLOTAManager.getInstance().startOTA(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                Log.d(TAG, "-onStartOTA- 开始OTA升级");
                isOTAUpgrading = true;
                devOtaListenerIn.onOTAStart();
            }

            @Override
            public void onNeedReconnect(String reconnectAddrMac, boolean isOldDev) {
                //需要回连到device，然后重新申请ota升级
                isOTAUpgrading = true;
                hasCallReconnect = true;

                address = reconnectAddrMac;
                // Example: a reconnect address ending in byte BC yields a DFULang address ending
                // in BD, with all other bytes unchanged.
                byte[] bytes = BluetoothUtil.addressCovertToByteArray(reconnectAddrMac);
                int newAddLocal = CHexConver.byteToInt(bytes[bytes.length - 1]);
                newAddLocal = newAddLocal + 1; //地址增加1即可找到dfuLang
                bytes[bytes.length - 1] = CHexConver.intToByte(newAddLocal);

                dfuLangAddress = BluetoothUtil.hexDataCovetToAddress(bytes);
                Log.d(TAG, "-onNeedReconnect- " + "【重新开始连接DFULang 设备】" + " old mac = " + reconnectAddrMac + " , new mac = " + dfuLangAddress);
                // 添加此行可设置默认的重连设备
                JLOTAManager.getInstance().setReconnectAddr(dfuLangAddress);
                devOtaListenerIn.onNeedReconnect(address, dfuLangAddress, true);
                // The original address is reported to the listener before the search starts, so
                // the listener learns of both addresses first.
                scanDfuLang2Connected(dfuLangAddress);
            }

            @Override
            public void onProgress(int type, float progress) {
                Log.d(TAG, "-otaFirmware- onProgress >>>>>> type = " + type + ", progress = " + progress);
                devOtaListenerIn.onProgress(progress);
            }

            @Override
            public void onStopOTA() {
                JL_Log.e(TAG, "-otaFirmware- :: onStopOTA");
                // The manager's stop is treated as success. The file deleted here is the extracted
                // .ufw path passed to otaFirmware, not the original zip.
                devOtaListenerIn.onOTASuccess();
                release();
                if (filePathIn != null) {
                    FileUtil.deleteFile(new File(filePathIn));
                }
            }

            @Override
            public void onCancelOTA() {
                release();
                devOtaListenerIn.onOTAFailed(new BaseError(153, "Ota upgrade is canceled"));
                FileUtil.deleteFile(new File(filePathIn));
            }

            @Override
            public void onError(BaseError baseError) {
                Log.e(TAG, "-otaFirmware- :: onError, baseError = " + baseError);
                release();
                devOtaListenerIn.onOTAFailed(baseError);
                if (filePathIn != null) {
                    FileUtil.deleteFile(new File(filePathIn));
                }
            }
        });
    }

    /**
     * 搜索并连接DFULang设备
     *
     * @param dfuLangAddress DFULang设备地址
     */
    private void scanDfuLang2Connected(String dfuLangAddress) {
        // When dfuLangAddress is null, it returns after setting the flags, so isOTAUpgrading stays
        // true until release.
        isFindDFULangDevice = false;
        JLOTAManager.getInstance().setReconnectAddr(dfuLangAddress);
        // OTA升级 - 需要重连 - 打开重连标志
        isOTAUpgrading = true;
        Log.d(TAG, "-scanDfuLang2Connected- 【搜索并连接DFULang设备】 dfuLangAddress = " + dfuLangAddress);
        if (dfuLangAddress == null) return;

        // Re-initialises the shared scanner and replaces its listener, so any earlier listener of
        // BLEScanner stops receiving events.
        BLEScanner.getInstance().initBLE(BluetoothContext.get()); // 初始化蓝牙搜索设备
        BLEScanner.getInstance().setListener(new BLEScanner.OnBLEDeviceScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                String deviceInfo = "device " + "[name = " + device.getName() + " , address = " + device.getAddress() + "]";
                Log.d(TAG, "-onDeviceFound- 【搜索并连接DFULang设备】 " + deviceInfo);

                // The addresses are compared as exact strings.
                if (device.getAddress().equals(dfuLangAddress)) {// 当前扫描到的设备地址是DFULang设备 停止扫描后连接DFULang设备
                    isFindDFULangDevice = true;
                    // The found flag is set before stopping. Stopping triggers onStopScan, and the
                    // flag set first stops that callback from making a second connect.
                    BLEScanner.getInstance().stopScanBluetoothDevice();
                    connectDfuLangDevice(dfuLangAddress);
                    isReconnect = true;
                    Log.d(TAG, "===杰理OTA,找到设备重连===");
                }
            }

            @Override
            public void onStartScan() {
                isFindDFULangDevice = false;
                Log.d(TAG, "-onStartScan- 【搜索并连接DFULang设备】 dfuLangAddress = " + dfuLangAddress);
            }

            @Override
            public void onStopScan(List<BluetoothDevice> deviceList) {
                Log.d(TAG, "-onStopScan- 【搜索并连接DFULang设备】 dfuLangAddress = " + dfuLangAddress);
                // Fallback: when the device was not seen within SCAN_TIME, it connects to the
                // derived address directly.
                if (!isFindDFULangDevice) {// 搜索停止后没有找到设备
                    Log.d(TAG, "#######################" + "没有搜索到设备直接连接设备 dfuLangAddress = " + dfuLangAddress);
                    connectDfuLangDevice(dfuLangAddress);
                    isReconnect = true;
                }
            }
        });
        BLEScanner.getInstance().startScanBluetoothDevice();
    }

    /**
     * Fast path when authentication has passed and the SDK is ready. Otherwise it initialises the
     * SDK and starts only on success; on failure it only removes the init listener, and nothing
     * reaches devOtaListenerIn.
     */
    public void checkInit2StartOTA(final String filePathIn, final OnJLDeviceOTAListener devOtaListenerIn) {
        if (RcspAuthManager.getInstance().isAuthPass() && JLOTAManager.getInstance().isJLOTAInitSuccess()) {
            Log.d(TAG, "-checkInit2StartOTA- 设备认证已通过且杰理OTA库已初始化");
            startOTA(filePathIn, devOtaListenerIn);
        } else {
            JLOTAManager.getInstance().initSDK(new JLOTAManager.OnOTASDKInitListener() {
                @Override
                public void onInitFailed() {
                    JLOTAManager.getInstance().removeInitListener();
                }

                @Override
                public void onInitSuccess() {
                    JLOTAManager.getInstance().removeInitListener();
                    startOTA(filePathIn, devOtaListenerIn);
                }
            });
        }
    }

    /**
     * Same readiness check as checkInit2StartOTA, but it never starts an OTA.
     */
    public void checkOtaInit() {
        if (RcspAuthManager.getInstance().isAuthPass() && JLOTAManager.getInstance().isJLOTAInitSuccess()) {
            Log.d(TAG, "-checkInit2StartOTA- 设备认证已通过且杰理OTA库已初始化");
        } else {
            JLOTAManager.getInstance().initSDK(new JLOTAManager.OnOTASDKInitListener() {
                @Override
                public void onInitFailed() {
                    JLOTAManager.getInstance().removeInitListener();
                }

                @Override
                public void onInitSuccess() {
                    JLOTAManager.getInstance().removeInitListener();
                }
            });
        }
    }

    /**
     * Resets the static flags and the per-run fields. The listener and mClient are kept;
     * removeOTAListener clears the listener separately.
     */
    public void release() {
        isOTAUpgrading = false;
        isReconnect = false;
        hasCallReconnect = false;
        isFindDFULangDevice = false;
        address = null;
        dfuLangAddress = null;
    }

    public void removeOTAListener() {
        listener = null;
    }

    /**
     * 开始OTA升级
     *
     * @param filePathIn       升级文件的路径
     * @param devOtaListenerIn OTA事件监听器
     */
    public void startOTA(String filePathIn, OnJLDeviceOTAListener devOtaListenerIn) {
        // Ignored while the manager already reports an OTA in progress.
        if (JLOTAManager.getInstance().isOTA()) {
            return;
        }
        // Only .zip paths are handled; any other path returns without a callback. Example:
        // "/data/ota/fw.zip" gives dirPath "/data/ota" and fileName "fw.zip". The archive is
        // extracted into that same folder, which is then searched for a .ufw file.
        if (filePathIn.endsWith(".zip")) {
            // 获取文件夹路径名
            String dirPath = filePathIn.substring(0, filePathIn.lastIndexOf("/"));
            String fileName = filePathIn.replace(dirPath + File.separator, "").trim();
            Log.d(TAG, "startOTA==================dirPath : " + dirPath);
            Log.d(TAG, "startOTA==================fileName : " + fileName);
            try {
                ZipUtil.unZipFolder(filePathIn, dirPath);
                String updateFilePath = JLOTAHolder.obtainUpdateFilePath(dirPath, ".ufw");
                Log.d(TAG, "==================unZipFolder : " + updateFilePath);
                // 删除   res.ori文件
                File file = new File(dirPath + "/res.ori");
                if (file.exists()) {
                    FileUtil.deleteFile(file);
                }
                // When no .ufw file is found, or extraction throws, the listener is not notified.
                if (updateFilePath != null) {
                    otaFirmware(updateFilePath, devOtaListenerIn);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Callbacks for one OTA run. This class always passes true for needReconnect.
     */
    public interface OnJLDeviceOTAListener {
        void onOTAStart();

        void onProgress(float progress);

        void onNeedReconnect(String oldMac, String newMac, boolean needReconnect);

        void onOTAFailed(BaseError baseError);

        void onOTASuccess();

        void onDFULangConnectSuccess(String dfuLangMac);

        void onDFULangConnectFailed(String dfuLangMac);
    }
}
