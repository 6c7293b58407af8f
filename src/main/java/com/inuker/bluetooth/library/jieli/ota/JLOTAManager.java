/*
 * Bridges the app's own BLE link into the vendor OTA library as a lazily created singleton. The
 * constructor picks the firmware file and OTA settings, then registers callbacks that track init
 * success, mandatory-upgrade and DFU state. Outside code feeds connection states, MTU changes and
 * received bytes in through the handler and init methods. Received bytes go to the auth manager
 * until it reports a pass, and only then to the library. Outgoing OTA packets are written through
 * JLBleDataManager. The stored device and GATT are what the library reads back through the
 * getters.
 */
package com.inuker.bluetooth.library.jieli.ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothContext;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.dial.AppUtil;
import com.inuker.bluetooth.library.jieli.dial.WatchManager;
import com.inuker.bluetooth.library.jieli.sender.JLBleDataManager;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_bt_ota.tool.DeviceReConnectManager;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.util.CHexConver;

import java.io.File;
import java.util.Locale;

/**
 * @ClassName JLOTAManager  杰理OTA相关方法
 */
public class JLOTAManager extends BluetoothOTAManager {
    private final static String TAG = JLOTAManager.class.getSimpleName() + "-杰理-";
    public static final String OTA_ZIP_SUFFIX = ".zip";
    public static final String OTA_FILE_SUFFIX = ".ufw";
    /**
     * Fallback file name, used inside the OTA directory when no existing .ufw file is found there.
     */
    public static final String OTA_FILE_NAME = "update.ufw";
    /**
     * Returned to the library by getConnectedDevice. It is set by the init methods and by
     * handlerBtDeviceConnection, which also clears it to null on disconnect.
     */
    private BluetoothDevice mTargetDevice;
    /**
     * Returned by getConnectedBluetoothGatt. It stays null until init, initConnection or initSDK
     * supplies a GATT.
     */
    private BluetoothGatt mConnectGatt;
    /**
     * Set true when the library reports connection status 1 and false on status 0.
     * setJLOTAInitSuccess can also overwrite it.
     */
    private boolean isJLOTAInitSuccess = false;

    /**
     * Set only by the query inside the connection callback: true when the query succeeds, false on
     * error. checkDeviceIsInMandatoryUpdate leaves it unchanged.
     */
    public boolean isDeviceInMandatoryUpdate = false; //设备是否在强制升级模式，默认为不强制升级
    /**
     * Receives init results posted to the main thread. initSDK sets it and removeInitListener
     * clears it.
     */
    public OnOTASDKInitListener listener;
    //主线程Handler
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in the constructor after configureOTA, so it is still null while configureOTA runs.
     * setReconnectAddr feeds it.
     */
    public DeviceReConnectManager reConnectManager = null;

    /**
     * Raised by the watch callbacks for a mandatory upgrade or an unfinished resource update. It
     * is recomputed after each status-1 connection query and can be forced through the setter.
     */
    private boolean isJlDeviceDfuModel = false; //手表是否在DFU模式 默认为false


    /**
     * Both callbacks are posted through uiHandler, so they always run on the main thread.
     */
    public interface OnOTASDKInitListener {
        /**
         * 杰理OTA SDK 初始化 成功
         */
        void onInitSuccess();

        /**
         * 杰理OTA SDK 初始化 失败
         */
        void onInitFailed();
    }

    /**
     * 配置OTA
     */
    private void configureOTA() {
        //OTA配置信息
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        //固件升级配置
        configure.setPriority(0)//优先级：0表示传输通道优先
                .setNeedChangeMtu(true)//true:APP需要改MTU和连接参数
                .setMtu(20)//当需要改MTU时，可以在此处配置MTU数值
                .setUseAuthDevice(false)//true:升级前APP需要与设备做认证
                .setUseReconnect(true);//true:OTA结束需要断开连接，APP需要重新回连设备
        // Builds the OTA directory path under the app's storage from the segments "hband" and
        // "jlOta".
        String rootPath = AppUtil.createFilePath(BluetoothContext.get(), "hband", "jlOta");
        File file = new File(rootPath);
        // If the directory neither exists nor can be created, no firmware path is set and the
        // configuration keeps whatever createDefault gave it.
        if (file.exists() || file.mkdir()) {
            String otaFilePath = JLOTAHolder.obtainUpdateFilePath(rootPath, OTA_FILE_SUFFIX);
            // When the holder finds no matching file, the path falls back to rootPath +
            // "/update.ufw".
            if (null == otaFilePath) {
                otaFilePath = rootPath + "/" + OTA_FILE_NAME;
            }
            BluetoothLog.e(TAG + "otaFilePath = " + otaFilePath);
            configure.setFirmwareFilePath(otaFilePath);
        }
        // Applies the settings to the base manager before the watch and connection callbacks are
        // registered.
        configure(configure);
        // Either event marks the watch as being in DFU mode. Nothing in this callback clears the
        // flag again.
        WatchManager.getInstance().registerOnWatchCallback(new OnWatchCallback() {
            @Override
            public void onMandatoryUpgrade(BluetoothDevice device) {
                super.onMandatoryUpgrade(device);
                isJlDeviceDfuModel = true;
            }

            @Override
            public void onResourceUpdateUnfinished(BluetoothDevice device) {
                super.onResourceUpdateUnfinished(device);
                isJlDeviceDfuModel = true;
            }
        });

        registerBluetoothCallback(new BtEventCallback() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                super.onConnection(device, status);
                BluetoothLog.e(TAG + "onConnection->device:" + (device.toString()) + " , status = " + status);
                // Codes follow changeConnectStatus: 1 is connected and 0 is disconnected. Status 3
                // (connecting) and any other code fall through without changing state.
                if (status == 1) {
                    isJLOTAInitSuccess = true;
                    if (listener != null) {
                        // Posting to the main-looper handler runs the listener on the UI thread,
                        // whatever thread the library calls back on.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onInitSuccess();
                            }
                        });
                    }
                    BluetoothLog.e(TAG + "-onConnection- -> device:" + (device.toString()) + " , status = " + status + "=>" + jlStatus2Str(status));
                    // After each successful connection, asks the device whether it must be
                    // force-upgraded. The answer updates isDeviceInMandatoryUpdate and
                    // isJlDeviceDfuModel.
                    queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
                        @Override
                        public void onError(BaseError error) {
                            isDeviceInMandatoryUpdate = false;
                            BluetoothLog.e(TAG + "-onError- 不需要强制升级:" + error);
                            // Only code 0 with sub-code 0 is handled as the normal "no forced
                            // upgrade" case. Then the cached device info is read and DFU mode is
                            // recomputed; other errors are only logged.
                            if (error.getCode() == 0 && error.getSubCode() == 0) {
                                TargetInfoResponse response = getDeviceInfo();
                                int versionCode = response.getVersionCode();
                                String versionName = response.getVersionName();
                                String projectCode = response.getProjectCode();
                                BluetoothLog.e(TAG + "不需要强制升级->设备版本号:" + versionCode + " , 设备版本名 = " + versionName + " , 设备产品ID = " + projectCode);
                                // The watch counts as being in DFU mode if the info flags a
                                // mandatory upgrade or reports expand mode 1. Otherwise the flag
                                // is reset to false.
                                isJlDeviceDfuModel = response.isMandatoryUpgrade() || response.getExpandMode() == 1 ? true : false;

                            }
                        }

                        @Override
                        public void onSuccess(TargetInfoResponse message) {
                            int versionCode = message.getVersionCode();
                            String versionName = message.getVersionName();
                            String projectCode = message.getProjectCode();
                            // Success from this query means the device requires a mandatory
                            // upgrade.
                            isDeviceInMandatoryUpdate = true;
                            BluetoothLog.e(TAG + "需要强制升级->设备版本号:" + versionCode + " , 设备版本名 = " + versionName + " , 设备产品ID = " + projectCode);
                            isJlDeviceDfuModel = message.isMandatoryUpgrade() || message.getExpandMode() == 1 ? true : false;

                        }
                    });
                } else if (status == 0) {
                    isJLOTAInitSuccess = false;
                    if (listener != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onInitFailed();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The holder class is initialised on the first call, so the instance is created lazily and
     * once, through JVM class-initialisation locking.
     */
    public static JLOTAManager getInstance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        /**
         * BluetoothContext.get() must already return a usable context when getInstance is first
         * called.
         */
        public static final JLOTAManager instance = new JLOTAManager(BluetoothContext.get());

        private InstanceHolder() {
        }
    }

    /**
     * Order matters: configureOTA registers the callbacks before DeviceReConnectManager is built
     * over this instance.
     */
    private JLOTAManager(Context context) {
        super(context);
        isJLOTAInitSuccess = false;
        configureOTA();
        reConnectManager = new DeviceReConnectManager(context, this);
    }

    /**
     * Reports status 1 directly, skipping changeConnectStatus. The gatt must be non-null because
     * getDevice is called on it.
     */
    private void initByConnect(BluetoothGatt gatt) {
        mConnectGatt = gatt;
        mTargetDevice = gatt.getDevice();
        onBtDeviceConnection(mTargetDevice, 1);
    }


    /**
     * 检查设备是否在强制升级模式
     */
    public void checkDeviceIsInMandatoryUpdate() {
        // Runs the same query as the connection callback but only logs the result. No flags are
        // updated.
        queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
            @Override
            public void onError(BaseError error) {
                BluetoothLog.e(TAG + "-onError- 不需要强制升级:" + error);
                if (error.getCode() == 0 && error.getSubCode() == 0) {
                    TargetInfoResponse response = getDeviceInfo();
                    int versionCode = response.getVersionCode();
                    String versionName = response.getVersionName();
                    String projectCode = response.getProjectCode();
                    BluetoothLog.e(TAG + "不需要强制升级->设备版本号:" + versionCode + " , 设备版本名 = " + versionName + " , 设备产品ID = " + projectCode);
                }
            }

            @Override
            public void onSuccess(TargetInfoResponse message) {
                int versionCode = message.getVersionCode();
                String versionName = message.getVersionName();
                String projectCode = message.getProjectCode();
                BluetoothLog.e(TAG + "需要强制升级->设备版本号:" + versionCode + " , 设备版本名 = " + versionName + " , 设备产品ID = " + projectCode);
            }
        });
    }


    /**
     * Only logs the request; this override opens no connection.
     */
    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        Log.e(TAG, "=======连接蓝牙:" + device.getName() + "|" + device.getAddress() + "=======");
    }

    /**
     * Only logs the request; this override closes no connection.
     */
    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        Log.e(TAG, "=======断开蓝牙:" + device.getName() + "|" + device.getAddress() + "=======");
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return mConnectGatt;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return mTargetDevice;
    }

    /**
     * Takes Android GATT states and converts them to the library's codes before forwarding. For
     * example, STATE_CONNECTED (2) updates mTargetDevice and is passed on as 1.
     */
    public void handlerBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == BluetoothGatt.STATE_DISCONNECTED) {
            mTargetDevice = null;
        }
        if (status == BluetoothGatt.STATE_CONNECTED) {
            mTargetDevice = device;
        }
        int connectStatus = changeConnectStatus(status);
        BluetoothLog.d(TAG + String.format(Locale.CHINA, "JL-OTA 原连接状态: %d ==> 转换后连接状态: %d%n", status, connectStatus));
        BluetoothLog.d(TAG + "JL-OTA 传递连接状态 " + newStatus2Str(status) + "->" + jlStatus2Str(connectStatus));
        System.out.printf(Locale.getDefault(), "JL-OTA 原连接状态: %d ==> 转换后连接状态: %d%n", status, connectStatus);
        onBtDeviceConnection(device, connectStatus);
    }

    /**
     * 新连接状态转旧的
     *
     * @param status newStatus
     */
    private int changeConnectStatus(int status) {
        // Maps STATE_CONNECTING to 3 and STATE_CONNECTED to 1. Disconnected, disconnecting and any
        // unknown value all become 0.
        switch (status) {
            case BluetoothGatt.STATE_CONNECTING:
                return 3;  //正在连接
            case BluetoothGatt.STATE_CONNECTED:
                return 1;       //连接成功
            case BluetoothGatt.STATE_DISCONNECTED:
            case BluetoothGatt.STATE_DISCONNECTING:
            default:
                return 0;   //连接断开
        }
    }


    /**
     * Passes the negotiated MTU straight to the library so it can size its OTA packets.
     */
    public void handlerMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        BluetoothLog.d(TAG + "HBand-JL-OTA handlerMtuChanged mtu = " + mtu);
        onMtuChanged(gatt, mtu, status);
    }

    public void handlerReceiveDeviceData(BluetoothDevice device, byte[] data) {
        BluetoothLog.d(TAG + String.format(Locale.CHINA, "HBand-JLFace 是否通过设备认证[%s] 接收到设备[%s]的数据[%s]", RcspAuthManager.getInstance().isAuthPass() ? "是" : "否",
                device, CHexConver.byte2HexStr(data)));
        // Until authentication passes, every received packet goes to the auth manager and the OTA
        // library sees none of them.
        if (!RcspAuthManager.getInstance().isAuthPass()) {
            RcspAuthManager.getInstance().handleAuthData(device, data);
        } else {
            onReceiveDeviceData(device, data);
        }
    }

    public boolean isJLOTAInitSuccess() {
        return isJLOTAInitSuccess;
    }

    /**
     * If authentication has already passed, reports status 1 at once. Otherwise it starts device
     * authentication, and no connection status is reported from here.
     */
    public void init(BluetoothGatt gatt) {
        mTargetDevice = gatt.getDevice();
        mConnectGatt = gatt;
        if (RcspAuthManager.getInstance().isAuthPass()) {
            BluetoothLog.e(TAG + "-init- 初始化杰理OTA库 （已通过设备认证）更新连接状态");
            onBtDeviceConnection(mTargetDevice, 1);
        } else {
            RcspAuthManager.getInstance().startDevAuthByOTAManager(mTargetDevice);
        }
    }

    public void initConnection(BluetoothDevice device, BluetoothGatt gatt) {
        BluetoothLog.e(TAG + "JL-OTA 更新连接状态");
        // A null device is ignored and the stored device and GATT keep their previous values.
        if (device != null) {
            mTargetDevice = device;
            mConnectGatt = gatt;
            // Goes through the conversion path, so the library receives status 1.
            handlerBtDeviceConnection(mTargetDevice, BluetoothGatt.STATE_CONNECTED);
        }
    }

    /**
     * The listener is stored before initByConnect so the connection callback can notify it. The
     * auth manager's gatt must already be non-null.
     */
    public void initSDK(OnOTASDKInitListener listener) {
        this.listener = listener;
        initByConnect(RcspAuthManager.getInstance().gatt);
    }

    @Override
    public void release() {
        super.release();
    }

    public void removeInitListener() {
        this.listener = null;
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // The write is asynchronous and this method always returns true, so the library is never
        // told about a failed write.
        JLBleDataManager.getInstance().writeDataByBleAsync(data);
        return true;
    }

    public void setJLOTAInitSuccess(boolean isJLOTAInitSuccess) {
        this.isJLOTAInitSuccess = isJLOTAInitSuccess;
    }

    public void setReconnectAddr(String btAddr) {
        // Addresses that fail Android's format check, which wants the upper-case colon-separated
        // form, are silently ignored.
        if (BluetoothAdapter.checkBluetoothAddress(btAddr)) {
            reConnectManager.setReconnectAddress(btAddr);
        }
    }

    /**
     * Labels the library's codes 0–4 for logging. Codes 2 and 4 are never produced by
     * changeConnectStatus.
     */
    public static String jlStatus2Str(int status) {
        String ret;
        switch (status) {
            case 0:                     // 连接断开
                ret = "JL-CONNECTION_DISCONNECT";
                break;
            case 1:                     // 连接成功
                ret = "JL-CONNECTION_OK";
                break;
            case 2:                     // 连接失败
                ret = "JL-CONNECTION_FAILED";
                break;
            case 3:                     // 正在连接
                ret = "JL-CONNECTION_CONNECTING";
                break;
            case 4:                     // 已经连接
                ret = "JL-CONNECTION_CONNECTED";
                break;
            default:
                ret = "JL-Status-unknown";
                break;
        }
        return ret;
    }

    /**
     * Labels the four Android GATT connection states for logging; any other value gets a generic
     * unknown label.
     */
    public static String newStatus2Str(int newStatus) {
        String ret;
        switch (newStatus) {
            case BluetoothGatt.STATE_DISCONNECTED:
                ret = "STATE_DISCONNECTED";
                break;
            case BluetoothGatt.STATE_CONNECTING:
                ret = "STATE_CONNECTING";
                break;
            case BluetoothGatt.STATE_CONNECTED:
                ret = "STATE_CONNECTED";
                break;
            case BluetoothGatt.STATE_DISCONNECTING:
                ret = "STATE_DISCONNECTING";
                break;
            default:
                ret = "BLE-Status-unknown";
                break;
        }
        return ret;
    }


    /**
     * True after a mandatory-upgrade or unfinished-resource event, or when the latest connection
     * query found a forced upgrade or expand mode 1.
     */
    public boolean isJlDeviceDfuModel() {
        return isJlDeviceDfuModel;
    }

    public void setJlDeviceDfuModel(boolean jlDeviceDfuModel) {
        isJlDeviceDfuModel = jlDeviceDfuModel;
    }
}
