/*
 * Sends Bluetooth-classic switch commands over BLE and parses the 20-byte replies into BTInfo,
 * which it passes to the info and connection listeners. openBTSwitch, settingBTInfo,
 * sendBtSettingCmd and readBTInfo all build frames with buildBtInfoCmd or a command constant and
 * send them; replies arrive through handler. A main-looper Handler drives the app-side connect
 * loop. scheduleConnect polls every 300 ms until the password confirmation flag is set, then
 * connects and arms a 15 s timeout. retryCount is shared between scheduleConnect and the timeout
 * message, so a failed first attempt is retried once before a timeout is reported.
 */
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

public final class DeviceBtInfoProtocol extends BleCommand {

    private boolean btOn;
    private boolean autoConnect;
    private boolean btConnected;
    private boolean extraFlag;
    /**
     * Rebuilt from the flags each time handler accepts a 20-byte reply, so it always reflects the
     * latest parsed frame.
     */
    public BTInfo currentBTInfo;

    /**
     * Default write callback for the resends made through openBt, so internal retries never need a
     * caller-supplied response.
     */
    private BleWriteResponse writeResponse = NoopWriteResponse.INSTANCE;
    public BluetoothClient bleClient;
    /**
     * Odd means one connect attempt is in flight. Even means there is none yet, or the second
     * attempt has been made, and scheduleConnect then resets it to 0.
     */
    private int retryCount;
    /**
     * Used by openBt and scheduleConnect for internal resends and connects, so it must be set
     * before the connect loop starts.
     */
    private String mac;
    private IDeviceBTConnectionListener connectionListener;
    private BTInfo.BTStatus btStatus;
    private IDeviceBTInfoListener infoListener;


    /**
     * Runs on the main thread. Message 17 re-runs scheduleConnect and message 18 is the connect
     * timeout; both are posted only by scheduleConnect.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    // Re-entering scheduleConnect polls the password flag every 300 ms until it is
                    // set.
                    scheduleConnect("等待A1校验通过，循环监测到密码后开始连接BT");
                    break;
                case 18:
                    // BT 连接超时检查
                    setAutoConnect(false);
                    // Example: the first attempt raises retryCount to 1, and the timeout sees an
                    // odd value and resends the open command. A later scheduleConnect raises the
                    // count to 2, so the next timeout reports onDeviceBTConnectTimeout and resets
                    // the count.
                    if (retryCount % 2 == 0) {
                        retryCount = 0;
                        IDeviceBTConnectionListener btConnectionListener = getConnectionListener();
                        if (btConnectionListener != null) {
                            btConnectionListener.onDeviceBTConnectTimeout();
                        }
                    } else {
                        // Mask 1 forces autoConnect off, and the current connected flag is passed
                        // as the broadcast flag.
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
     * In mask, bit 1 forces autoConnect to false and bit 2 forces btBroadcast to true. unused is ignored.
     */
    public static void openBtWithDefaults(DeviceBtInfoProtocol deviceBtInfoProtocol, boolean autoConnect, boolean btBroadcast, int mask, Object unused) {
        // Example: mask 3 with (true, false) sends autoConnect=false and btBroadcast=true, while
        // mask 0 passes both arguments through unchanged.
        if ((mask & 1) != 0) {
            autoConnect = false;
        }
        if ((mask & 2) != 0) {
            btBroadcast = true;
        }
        deviceBtInfoProtocol.openBt(autoConnect, btBroadcast);
    }

    private final void openBt(boolean autoConnect, boolean btBroadcast) {
        new StringBuilder().append("【BT】- 打开开关 openBT- isAutoConnect = ").append(autoConnect)
                .append("  Mac = ").append(this.mac).append("  isA1Callback = ").append(VPOperateManager.isPasswordConfirmBack)
                .append(" \n").append(" bleClient = ").append(this.bleClient).toString();
        // Uses the stored client, mac and default write response rather than caller arguments.
        openBTSwitch(autoConnect, btBroadcast, this.bleClient, this.mac, this.writeResponse);
    }

    public final void setAutoConnect(boolean autoConnect) {
    }

    @Override
    public void openBTSwitch(boolean autoConnect, boolean btBroadcast, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        super.openBTSwitch(autoConnect, btBroadcast, bluetoothClient, mac, bleWriteResponse);
        // Example: autoConnect=false and btBroadcast=true give bytes 189, 1, 2, 1, 1, followed by
        // zeros.
        byte[] buildBtInfoCmd = buildBtInfoCmd(true, autoConnect, btBroadcast, false);
        send(buildBtInfoCmd, bluetoothClient, mac, bleWriteResponse);
    }

    /**
     * Static accessors on an instance argument, so code outside the class can read and reset the
     * retry counter.
     */
    public static final int getRetryCount(DeviceBtInfoProtocol deviceBtInfoProtocol) {
        return deviceBtInfoProtocol.retryCount;
    }

    public static final void setRetryCount(DeviceBtInfoProtocol deviceBtInfoProtocol, int retryCount) {
        deviceBtInfoProtocol.retryCount = retryCount;
    }


    /**
     * Builds a fixed 20-byte frame. Bytes 0–1 are constant, byte 2 carries the switch state, byte
     * 3 the broadcast flag and byte 4 the bind flag; the rest stay zero.
     */
    private final byte[] buildBtInfoCmd(boolean btOpen, boolean autoConnect, boolean btBroadcast, boolean bind) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 189;
        cmd[1] = (byte) 1;
        // Gives 0 when closed, 1 when open with auto-connect and 2 when open without it, which is
        // the same coding handler reads back from reply byte 4.
        cmd[2] = (byte) (btOpen ? autoConnect ? 1 : 2 : 0);
        cmd[3] = (byte) (btBroadcast ? 1 : 0);
        cmd[4] = (byte) (bind ? 2 : 1);
        return cmd;
    }

    @Override
    public void settingBTInfo(boolean autoConnect, boolean btOpen, boolean btBroadcast, boolean bind, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        super.settingBTInfo(autoConnect, btOpen, btBroadcast, bind, bluetoothClient, mac, bleWriteResponse);
        // Argument order differs here: autoConnect is the auto-connect flag and btOpen the open flag.
        byte[] buildBtInfoCmd = buildBtInfoCmd(btOpen, autoConnect, btBroadcast, bind);
        send(buildBtInfoCmd, bluetoothClient, mac, bleWriteResponse);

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

    public final void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * The reason argument is not used in the body. Every call notifies onDeviceBTConnecting first,
     * even while it is still waiting for the password flag.
     */
    public final void scheduleConnect(String reason) {
        if (this.retryCount % 2 == 0) {
            this.retryCount = 0;
        }
        IDeviceBTConnectionListener connectionListener = getConnectionListener();
        if (connectionListener != null) {
            connectionListener.onDeviceBTConnecting();
        }
        // Until the password confirmation arrives, no connect is made and only message 17 is
        // queued to check again.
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
            // The increment happens before connecting, so the timeout for a first attempt sees an
            // odd count and retries.
            this.retryCount++;
            // Resolves the stored MAC into a classic BluetoothDevice for BtConnector.
            BluetoothDevice device = BtDeviceHelper.getRemoteDevice(this.mac);
            connectDevice(device);
            // If no connected report clears the handler within 15 s, message 18 runs the
            // retry-or-timeout step.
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
        // The auto-connect byte comes from the flag parsed by handler from the last reply, while
        // the autoConnect argument fills the broadcast byte.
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
        // The device answers with operation 2, which handler reports as a read success or failure.
        send(CommandCode.READ_BT_INFO, mClient, mac, mBleWriteResponse);
    }

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        // Short or null frames are dropped before any state changes, so earlier flags and
        // currentBTInfo stay as they were.
        if (data == null || data.length < 20) {
            return;
        }
        byte operation = data[1];
        byte result = data[2];
        byte statusValue = data[3];
        byte switchState = data[4];
        byte connectedState = data[5];
        byte extraState = data[6];
        // Stored before the operation switch, so it is updated even for the not-supported reply.
        BtInfoState.deviceFlag = data[7];
        // Switch state 1 means on with auto-connect and 2 means on without it; any other value
        // means off.
        this.btOn = switchState == 1 || switchState == 2;
        this.autoConnect = switchState == 1;
        this.btConnected = connectedState == 1;
        this.extraFlag = extraState == 1;
        // The status may be null, and the report branch checks for that before using the status
        // table.
        this.btStatus = BTInfo.BTStatus.Companion.getBTStatusByValue(statusValue);
        this.currentBTInfo = new BTInfo(this.btStatus, this.btOn, this.autoConnect, this.btConnected, this.extraFlag);
        String reason;
        // Operation 0 means not supported, 1 is a setting reply, 2 is a read reply and 3 is an
        // unsolicited report. Any other value, and any result other than 0 or 1, is ignored.
        switch (operation) {
            case 0:
                if (infoListener != null) {
                    infoListener.onDeviceBTFunctionNotSupport();
                }
                return;
            case 1:
                if (result == 1) {
                    StringBuilder newBuilderString = new StringBuilder("【BT】-设备BT信息设置:-> 成功 \n ");
                    newBuilderString.append(this.currentBTInfo).toString();
                    IDeviceBTInfoListener iDeviceBTInfoListener = this.infoListener;
                    if (iDeviceBTInfoListener != null) {
                        iDeviceBTInfoListener.onDeviceBTInfoSettingSuccess(this.currentBTInfo);
                    }
                    // The app starts its own connect only when the device reports BROADCASTING
                    // without auto-connect.
                    if (this.btStatus != BTInfo.BTStatus.BROADCASTING || this.autoConnect) {
                        return;
                    }
                    reason = "设置打开BT开关，设备不自动回连 =》 开始连接";
                    break;
                } else if (result == 0) {
                    IDeviceBTInfoListener iDeviceBTInfoListener2 = this.infoListener;
                    if (iDeviceBTInfoListener2 != null) {
                        iDeviceBTInfoListener2.onDeviceBTInfoSettingFailed();
                    }
                    return;
                } else {
                    return;
                }
            case 2:
                if (result == 1) {
                    StringBuilder newBuilderString2 = new StringBuilder("【BT】-设备BT信息读取:-> 成功 \n ");
                    newBuilderString2.append(this.currentBTInfo).toString();
                    IDeviceBTInfoListener iDeviceBTInfoListener3 = this.infoListener;
                    if (iDeviceBTInfoListener3 != null) {
                        iDeviceBTInfoListener3.onDeviceBTInfoReadSuccess(this.currentBTInfo);
                    }
                    return;
                } else if (result == 0) {
                    IDeviceBTInfoListener iDeviceBTInfoListener4 = this.infoListener;
                    if (iDeviceBTInfoListener4 != null) {
                        iDeviceBTInfoListener4.onDeviceBTInfoReadFailed();
                    }
                    return;
                } else {
                    return;
                }
            case 3:
                if (result != 1) {
                    return;
                }
                StringBuilder newBuilderString3 = new StringBuilder("【BT】-设备BT信息主动上报-> \n ");
                newBuilderString3.append(this.currentBTInfo).toString();
                IDeviceBTInfoListener iDeviceBTInfoListener5 = this.infoListener;
                if (iDeviceBTInfoListener5 != null) {
                    iDeviceBTInfoListener5.onDeviceBTInfoReport(this.currentBTInfo);
                }
                BTInfo.BTStatus bTStatus = this.btStatus;
                if (bTStatus == null) {
                    return;
                }
                // Cases 1–3 come from a lookup table indexed by the status ordinal; statuses the
                // table maps elsewhere do nothing.
                switch (BtStatusMappings.BT_STATUS_CASES[bTStatus.ordinal()]) {
                    case 1:
                        IDeviceBTConnectionListener iDeviceBTConnectionListener = this.connectionListener;
                        if (iDeviceBTConnectionListener != null) {
                            iDeviceBTConnectionListener.onDeviceBTConnected();
                        }
                        // Clearing all callbacks and messages cancels any pending 300 ms poll and
                        // 15 s timeout, which ends the connect loop.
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
                        // With SDK auto-connect off, this report does not trigger any reconnect
                        // logic.
                        if (!vPOperateManager.isAutoConnectBTBySdk()) {
                            return;
                        }
                        if (this.autoConnect) {
                            // Before password confirmation, the switch is resent with auto-connect
                            // off. After confirmation, the report is treated as a disconnect.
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
                        reason = "收到设备上报 设备不回连 App发起连接->connectBT";
                        break;
                    default:
                        return;
                }
                break;
            default:
                return;
        }
        // Shared tail for the setting-success and report cases that break out of the switch with a
        // reason.
        scheduleConnect(reason);
    }
}
