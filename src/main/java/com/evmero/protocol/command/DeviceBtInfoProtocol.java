package com.evmero.protocol.command;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.bt.classic.BtConnector;
import com.evmero.protocol.bt.classic.BtDeviceHelper;
import com.evmero.protocol.bt.classic.state.BtInfoState;
import com.evmero.protocol.listener.data.IDeviceBTConnectionListener;
import com.evmero.protocol.listener.data.IDeviceBTInfoListener;
import com.evmero.protocol.model.datas.BTInfo;
import com.evmero.protocol.operate.CommandCode;

/**
 * Sends the 0xBD classic Bluetooth commands and tracks the device's reported state. It also drives
 * the app-side BT connect loop on the main looper.
 */
public final class DeviceBtInfoProtocol extends BleCommand {

    private boolean btOn;
    private boolean autoConnect;
    private boolean btConnected;
    private boolean extraFlag;
    public BTInfo currentBTInfo;

    /**
     * openBt sends with this write response, and it is not reassigned here. Writes from the retry
     * path therefore have their results ignored.
     */
    private BleWriteResponse writeResponse = NoopWriteResponse.INSTANCE;
    public BluetoothClient bleClient;
    private int retryCount;
    private String mac;
    private IDeviceBTConnectionListener connectionListener;
    private BTInfo.BTStatus btStatus;
    private IDeviceBTInfoListener infoListener;


    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 17 re-runs scheduleConnect until the password confirmation has come
                // back.
                case 17:
                    scheduleConnect("等待A1校验通过，循环监测到密码后开始连接BT");
                    break;
                // Message 18 fires 15 s after a connect attempt. retryCount 1 (odd) triggers one
                // more openBt. retryCount 2 (even) resets to 0 and reports a timeout, so there are
                // at most two attempts per cycle.
                case 18:
                    // BT 连接超时检查
                    setAutoConnect(false);
                    if (retryCount % 2 == 0) {
                        retryCount = 0;
                        IDeviceBTConnectionListener btConnectionListener = getConnectionListener();
                        if (btConnectionListener != null) {
                            btConnectionListener.onDeviceBTConnectTimeout();
                        }
                    } else {
                        // Mask 1 forces autoConnect false. Bit 2 is clear, so the broadcast flag
                        // is the current isBtConnected().
                        openBtWithDefaults(DeviceBtInfoProtocol.this, false, isBtConnected(), 1, null);
                    }
                    break;
            }


        }
    };



    private final void connectDevice(BluetoothDevice bluetoothDevice) {
        BtConnector.getInstance().connect(bluetoothDevice);
    }

    /**
     * In i2, bit 1 forces z to false and bit 2 forces z2 to true. obj is ignored.
     */
    public static void openBtWithDefaults(DeviceBtInfoProtocol deviceBtInfoProtocol, boolean z, boolean z2, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            z = false;
        }
        if ((i2 & 2) != 0) {
            z2 = true;
        }
        deviceBtInfoProtocol.openBt(z, z2);
    }

    /**
     * Uses the stored bleClient, mac and writeResponse, so setBleClient and setMac must be called
     * first.
     */
    private final void openBt(boolean z, boolean z2) {
        new StringBuilder().append("【BT】- 打开开关 openBT- isAutoConnect = ").append(z)
                .append("  Mac = ").append(this.mac).append("  isA1Callback = ").append(VPOperateManager.isPasswordConfirmBack)
                .append(" \n").append(" bleClient = ").append(this.bleClient).toString();
        openBTSwitch(z, z2, this.bleClient, this.mac, this.writeResponse);
    }

    public final void setAutoConnect(boolean autoConnect) {
    }

    @Override
    public void openBTSwitch(boolean z, boolean z2, BluetoothClient bluetoothClient, String str, BleWriteResponse bleWriteResponse) {
        super.openBTSwitch(z, z2, bluetoothClient, str, bleWriteResponse);
        byte[] buildBtInfoCmd = buildBtInfoCmd(true, z, z2, false);
        send(buildBtInfoCmd, bluetoothClient, str, bleWriteResponse);
    }

    public static final int getRetryCount(DeviceBtInfoProtocol deviceBtInfoProtocol) {
        return deviceBtInfoProtocol.retryCount;
    }

    public static final void setRetryCount(DeviceBtInfoProtocol deviceBtInfoProtocol, int retryCount) {
        deviceBtInfoProtocol.retryCount = retryCount;
    }


    /**
     * Layout of the command bytes:
     */
    private final byte[] buildBtInfoCmd(boolean btOpen, boolean autoConnect, boolean btBroadcast, boolean bind) {
        byte[] bArr = new byte[20];
        bArr[0] = (byte) 189;
        bArr[1] = (byte) 1;
        bArr[2] = (byte) (btOpen ? autoConnect ? 1 : 2 : 0);
        bArr[3] = (byte) (btBroadcast ? 1 : 0);
        bArr[4] = (byte) (bind ? 2 : 1);
        return bArr;
    }

    @Override
    public void settingBTInfo(boolean z, boolean z2, boolean z3, boolean z4, BluetoothClient bluetoothClient, String str, BleWriteResponse bleWriteResponse) {
        super.settingBTInfo(z, z2, z3, z4, bluetoothClient, str, bleWriteResponse);
        // Argument order differs here: z is the auto-connect flag and z2 the open flag.
        byte[] buildBtInfoCmd = buildBtInfoCmd(z2, z, z3, z4);
        send(buildBtInfoCmd, bluetoothClient, str, bleWriteResponse);

    }

    public final IDeviceBTConnectionListener getConnectionListener() {
        return this.connectionListener;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final void setBleClient(BluetoothClient bluetoothClient) {
        this.bleClient = bluetoothClient;
    }

    public final void setConnectionListener(IDeviceBTConnectionListener iDeviceBTConnectionListener) {
        this.connectionListener = iDeviceBTConnectionListener;
    }

    public final void setInfoListener(IDeviceBTInfoListener iDeviceBTInfoListener) {
        this.infoListener = iDeviceBTInfoListener;
    }

    public final void setMac(String str) {
        this.mac = str;
    }

    public final void scheduleConnect(String str) {
        // An even count means the previous cycle has finished, so it restarts at 0. An odd count
        // is kept, so the retry attempt reaches 2.
        if (this.retryCount % 2 == 0) {
            this.retryCount = 0;
        }
        IDeviceBTConnectionListener connectionListener = getConnectionListener();
        if (connectionListener != null) {
            // This is reported on every call, including each 300 ms poll while waiting for the
            // password confirmation.
            connectionListener.onDeviceBTConnecting();
        }
        if (!VPOperateManager.isPasswordConfirmBack) {
            // 密码校验尚未回调，稍后再次检查
            this.handler.postDelayed(
                    new Runnable() {
                        @Override
                        public final void run() {
                            getHandler().sendEmptyMessage(17);
                        }
                    },
                    300);
        } else {
            this.retryCount++;
            BluetoothDevice device = BtDeviceHelper.getRemoteDevice(this.mac);
            connectDevice(device);
            this.handler.postDelayed(
                    new Runnable() {
                        @Override
                        public final void run() {
                            getHandler().sendEmptyMessage(18);
                        }
                    },
                    15000);
        }
    }



    public final void sendBtSettingCmd(
            boolean enable, boolean autoConnect, BluetoothClient client,
            String mac, BleWriteResponse response) {
        // The autoConnect argument fills the broadcast byte. The auto-connect byte reuses the
        // value last reported by the device.
        byte[] buildCmd = buildBtInfoCmd(enable, this.autoConnect, autoConnect, false);
        send(buildCmd, client, mac, response);
    }

    public final boolean isBtConnected() {
        return this.btConnected;
    }

    /**
     * 读取设备BT信息
     */
    @Override
    public void readBTInfo(BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
        super.readBTInfo(mClient, mac, mBleWriteResponse);
        send(CommandCode.READ_BT_INFO, mClient, mac, mBleWriteResponse);
    }

    @Override
    public void handler(byte[] bArr) {
        super.handler(bArr);
        // Replies shorter than 20 bytes, or null, are dropped before any state changes.
        if (bArr == null || bArr.length < 20) {
            return;
        }
        // Reply layout:
        byte b2 = bArr[1];
        byte b3 = bArr[2];
        byte b4 = bArr[3];
        byte b5 = bArr[4];
        byte b6 = bArr[5];
        byte b7 = bArr[6];
        // The state fields are refreshed before the operation is checked, so even failure or
        // unsupported replies overwrite them.
        BtInfoState.deviceFlag = bArr[7];
        this.btOn = b5 == 1 || b5 == 2;
        this.autoConnect = b5 == 1;
        this.btConnected = b6 == 1;
        this.extraFlag = b7 == 1;
        this.btStatus = BTInfo.BTStatus.Companion.getBTStatusByValue(b4);
        this.currentBTInfo = new BTInfo(this.btStatus, this.btOn, this.autoConnect, this.btConnected, this.extraFlag);
        String str;
        switch (b2) {
            case 0:
                if (infoListener != null) {
                    infoListener.onDeviceBTFunctionNotSupport();
                }
                return;
            case 1:
                if (b3 == 1) {
                    StringBuilder newBuilderString = new StringBuilder("【BT】-设备BT信息设置:-> 成功 \n ");
                    newBuilderString.append(this.currentBTInfo).toString();
                    IDeviceBTInfoListener iDeviceBTInfoListener = this.infoListener;
                    if (iDeviceBTInfoListener != null) {
                        iDeviceBTInfoListener.onDeviceBTInfoSettingSuccess(this.currentBTInfo);
                    }
                    // After a successful set, the app connects only when the device is
                    // broadcasting and will not auto-connect itself.
                    if (this.btStatus != BTInfo.BTStatus.BROADCASTING || this.autoConnect) {
                        return;
                    }
                    str = "设置打开BT开关，设备不自动回连 =》 开始连接";
                    break;
                } else if (b3 == 0) {
                    IDeviceBTInfoListener iDeviceBTInfoListener2 = this.infoListener;
                    if (iDeviceBTInfoListener2 != null) {
                        iDeviceBTInfoListener2.onDeviceBTInfoSettingFailed();
                    }
                    return;
                } else {
                    return;
                }
            case 2:
                if (b3 == 1) {
                    StringBuilder newBuilderString2 = new StringBuilder("【BT】-设备BT信息读取:-> 成功 \n ");
                    newBuilderString2.append(this.currentBTInfo).toString();
                    IDeviceBTInfoListener iDeviceBTInfoListener3 = this.infoListener;
                    if (iDeviceBTInfoListener3 != null) {
                        iDeviceBTInfoListener3.onDeviceBTInfoReadSuccess(this.currentBTInfo);
                    }
                    return;
                } else if (b3 == 0) {
                    IDeviceBTInfoListener iDeviceBTInfoListener4 = this.infoListener;
                    if (iDeviceBTInfoListener4 != null) {
                        iDeviceBTInfoListener4.onDeviceBTInfoReadFailed();
                    }
                    return;
                } else {
                    return;
                }
            case 3:
                if (b3 != 1) {
                    return;
                }
                StringBuilder newBuilderString3 = new StringBuilder("【BT】-设备BT信息主动上报-> \n ");
                newBuilderString3.append(this.currentBTInfo).toString();
                IDeviceBTInfoListener iDeviceBTInfoListener5 = this.infoListener;
                if (iDeviceBTInfoListener5 != null) {
                    iDeviceBTInfoListener5.onDeviceBTInfoReport(this.currentBTInfo);
                }
                BTInfo.BTStatus bTStatus = this.btStatus;
                // An unrecognised status value leaves btStatus null, and no connection callback is
                // made.
                if (bTStatus == null) {
                    return;
                }
                switch (BtStatusMappings.$SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus[bTStatus.ordinal()]) {
                    case 1:
                        IDeviceBTConnectionListener iDeviceBTConnectionListener = this.connectionListener;
                        if (iDeviceBTConnectionListener != null) {
                            iDeviceBTConnectionListener.onDeviceBTConnected();
                        }
                        // Clearing all pending messages cancels any queued poll (17) or timeout
                        // (18) once the connection state is settled.
                        this.handler.removeCallbacksAndMessages(null);
                        return;
                    case 2:
                        this.handler.removeCallbacksAndMessages(null);
                        IDeviceBTConnectionListener iDeviceBTConnectionListener2 = this.connectionListener;
                        if (iDeviceBTConnectionListener2 != null) {
                            iDeviceBTConnectionListener2.onDeviceBTDisconnected();
                        }
                        return;
                    case 3:
                        VPOperateManager vPOperateManager = VPOperateManager.getInstance();
                        // The third mapped status acts only when the SDK is set to auto-connect
                        // BT.
                        if (!vPOperateManager.isAutoConnectBTBySdk()) {
                            return;
                        }
                        if (this.autoConnect) {
                            // The device will auto-connect but the password is not confirmed, so
                            // the switch is re-sent with auto-connect off.
                            if (!VPOperateManager.isPasswordConfirmBack) {
                                openBt(false, this.btConnected);
                                return;
                            }
                            IDeviceBTConnectionListener iDeviceBTConnectionListener3 = this.connectionListener;
                            if (iDeviceBTConnectionListener3 != null) {
                                iDeviceBTConnectionListener3.onDeviceBTDisconnected();
                            }
                            return;
                        }
                        str = "收到设备上报 设备不回连 App发起连接->connectBT";
                        break;
                    default:
                        return;
                }
                break;
            default:
                return;
        }
        scheduleConnect(str);
    }
}
