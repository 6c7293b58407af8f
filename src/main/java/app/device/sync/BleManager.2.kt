package app.device.sync

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import app.bluetooth.manager.CommandManager
import app.bluetooth.manager.ConnectListener
import app.band.parser.PacketParser
import app.band.util.BandLog
import app.util.date.ByteUtils
import app.event.MessageEvent
import app.firmware.ota.OtaManager
import app.ble.ota.BleStateHandler
import app.device.firmware.ota.pxi.IPCConstant6
import app.ble.ota.PxiFirmware
import app.device.protocol.DeviceManager
import app.util.AppLogger
import app.device.util.AppUtils
import app.util.Countdown
import com.jieli.jl_audio_decode.exceptions.OpusException
import com.jieli.jl_audio_decode.opus.OpusManager
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import com.vicpin.krealmextensions.q
import java.io.File
import java.util.Date
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.greenrobot.eventbus.EventBus

/**
 * The annotation is needed because creating OpusManager below is declared to throw OpusException.
 */
class BleManager @Throws(OpusException::class) constructor() : DeviceManager {
    var accumulatedLength = 0
    var packetLength = 0
    var expectedLength = 0
    var cmdParam = 0
    var lastPacket: ByteArray? = null
    var otaManager: OtaManager? = null
    var retryTimes: Int = 0
    var extraParams: Map<*, *>? = null
    var connected = false
    var dfuPending: Boolean = false

    /**
     * 升级文件路径
     */
    var filePath: String? = null
    var cmdCategory: Byte = 0
    var cmdId: Byte = 0
    var cmdMain: Byte = 0
    var sending = false
    var sendCount = 0

    val opusManager = OpusManager()
    /**
     * A concurrent queue, so commands can be added and taken from different threads without
     * locking.
     */
    val commandQueue: Queue<ByteArray> = ConcurrentLinkedQueue<ByteArray>()
    var sendWindow = 4

    var connectListener: ConnectListener = object : ConnectListener {
        /**
         * 连接状态
         * @param connectState
         */
        override fun onConnectState(connectState: Int) {
            AppLogger.d("  onConnectState    $connectState")
            val info = DeviceInfoManager.getInstance().getDeviceInfo()

            // In DFU mode only the connected state starts work; connecting is just logged and
            // other states are ignored.
            if (info.isDFU) {//正在升级模式
                AppLogger.d("连接DFU设备  $connectState")

                when (connectState) {
                    BluetoothProfile.STATE_CONNECTING -> {
                        AppLogger.d("deviceDFUStateConnect: 正在连接中")
                    }

                    BluetoothProfile.STATE_CONNECTED -> {
                        AgpsManager.getInstance().onStatusUpgradeFirmware()
                        AppLogger.d("DFU设备连接成功  准备开始升级")
                        val deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo()
                        val bleAddress = deviceInfo.dfuBleAddress
                        val braceletType = deviceInfo.braceletType
                        // braceletType picks the upgrade path. Every branch except else needs
                        // filePath and does nothing when it is null.
                        when (braceletType) {
                            "20","21"->{
                                AppLogger.d("启动 锐域平台 升级方法 filePath ${filePath.isNullOrEmpty()} ")
                                filePath?.let {
                                    // The activity is started only when it is not already on top.
                                    // NEW_TASK is needed because the context is the application,
                                    // and CLEAR_TASK drops the existing task.
                                    if (!isFirmwareActivityTop()) {
                                        val context = OSportApplication.getContext2()
                                        val intent = Intent(context, FirmwareUpdateActivity::class.java)
                                        intent.putExtra("IsUnfinished", true)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        context.startActivity(intent)
                                    }
                                    startRkFirmware(it)
                                }
                            }
                            "0"->{
                                filePath?.let {
                                    AppLogger.d("nordic 平台开始升级  $it")
                                    AppLogger.d("nordic 文件是否存在  ${File(it).exists()}")
                                    DfuUpgrader.getInstance().upgrade_DFU(it, bleAddress)
                                }
                            }
                            "6"->{
                                filePath?.let {
                                    if (!isFirmwareActivityTop()) {
                                        val context = OSportApplication.getContext2()
                                        val intent = Intent(context, FirmwareUpdateActivity::class.java)
                                        intent.putExtra("IsUnfinished", true)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        context.startActivity(intent)
                                    }
                                    startPatchedFirmwareUpgrade(it)
                                }
                            }
                            "10"->{
                                filePath?.let {
                                    if (!isFirmwareActivityTop()) {
                                        val context = OSportApplication.getContext2()
                                        val intent = Intent(context, FirmwareUpdateActivity::class.java)
                                        intent.putExtra("IsUnfinished", true)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        context.startActivity(intent)
                                    }
                                    startFirmwareUpgrade(it)
                                }
                            }
                            else->{
                                // This path takes dfuFilePath and bleAddress from the device info
                                // instead of filePath and dfuBleAddress.
                                AppLogger.d("nordic 平台开始升级  ${deviceInfo.dfuFilePath}")
                                AppLogger.d("nordic 文件是否存在  ${File(deviceInfo.dfuFilePath).exists()}")
                                startNordicDfu(deviceInfo.dfuFilePath, deviceInfo.bleAddress)
                            }
                        }
                    }
                }
            } else {//普通连接模式
                when (connectState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        val mac = info.bleAddress
                        if (mac.isNotEmpty()) {
                            // The DFU address is derived and saved now so a later DFU connection
                            // can find the device.
                            info.dfuBleAddress = AppUtils.getDfuAddress(mac)
                            DeviceInfoManager.getInstance().setDeviceInfo(info)
                        }
                        AppLogger.d("onConnectState: 连接成功  $info")
                        // Follow-up work runs on the main thread 1 s after the connect event.
                        Handler(Looper.getMainLooper()).postDelayed(ConnectDelayTask(mac, this@BleManager), 1000L)
                    }

                    //连接失败
                    BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_DISCONNECTING -> {
                        AppLogger.d("onConnectState: 连接失败")
                        resetSyncState()
                        AgpsManager.getInstance().onStatusConnect("CONNECTION_FAILED_RECONNECT")
                    }

                    BluetoothProfile.STATE_CONNECTING -> {
                        AppLogger.d("onConnectState: 连接中")
                        AgpsManager.getInstance().onStatusConnect("CONNECTIONNTING")
                    }

                    // Bond states arrive on the same Int. BOND_NONE, BOND_BONDING and BOND_BONDED
                    // (10 to 12) do not overlap the profile states 0 to 3.
                    BluetoothDevice.BOND_BONDING -> {}
                    BluetoothDevice.BOND_BONDED -> {
                        AppLogger.d("onConnectState: 配对完成")
                        AgpsManager.getInstance().onStatusConnect("state_bond_bonded")
                    }

                    BluetoothDevice.BOND_NONE -> {
                        AppLogger.d("onConnectState: 配对取消")
                        AgpsManager.getInstance().onStatusConnect("state_bond_none")
                    }
                }
            }
        }

        /**
         * 命令返回
         * @param bs
         */
        override fun onCommand_d2a(bs: ByteArray) {
            AppLogger.i("ExampleBand", " Receive " + ByteUtils.bytesToHex(bs))
            packetLength = bs.size
            // return@check leaves only this run block, so every packet, including ignored ones and
            // fragments, still reaches the parser below.
            run check@{
                if (bs[0] == 0xBA.toByte()) {
                    // && binds tighter than ||, so the packet is skipped when no send is in flight
                    // and nothing is pending, or when it is shorter than 12 bytes, since indices
                    // up to 10 are read below.
                    if (!sending && pendingQueue.isEmpty() || bs.size < 12) {
                        return@check
                    }
                    // The sign-extended byte is shifted right by 6, so only the top two bits of
                    // byte 1 decide the value. Zero lets the next queued command go at once; any
                    // other value goes through sendCommandDelayed.
                    cmdParam = bs[1].toInt() shr 6
                    val dataLength = ByteUtils.bytesToInt(byteArrayOf(bs[2], bs[3]))
                    // Bytes 2 and 3 give the payload length and 8 header bytes are added, e.g. a
                    // length of 4 means a 12-byte packet in total.
                    expectedLength = dataLength + 8
                    AppLogger.d("主命令：" + String.format("%02X", bs[8]) +
                            " 副命令：" + String.format("%02X", bs[10]) +
                            " 此条数据的长度：" + expectedLength)
                    val mainCmd = bs[8]
                    val secondCmd = bs[10]
                    // A time request from the device is answered right away and skips the queue
                    // handling below.
                    if (mainCmd == 0x04.toByte() && secondCmd == 0x61.toByte()) {//当前时间
                        todayQuery(Date())
                        return@check
                    }
                    // A first fragment shorter than expectedLength seeds accumulatedLength, and
                    // continuation packets add to it.
                    if (expectedLength != packetLength) {
                        accumulatedLength += packetLength
                    } else if (cmdCategory == bs[6] && cmdId == bs[7] && cmdMain == mainCmd) {
                        // This reply is acknowledged by echoing bytes 14 and 13 in swapped order,
                        // followed by 1. The size > 14 check keeps index 14 in range.
                        if (bs[8] == 10.toByte() && bs[10] == 0xBA.toByte()) {
                            if (bs.size > 14) {
                                val previousCode = byteArrayOf(bs[14], bs[13])
                                val payload = ByteArray(3)
                                System.arraycopy(previousCode, 0, payload, 0, 2)
                                payload[2] = 1
                                val cmd = getCommManager.buildCommand(10.toByte(), (-70).toByte(), payload)
                                enqueueData(cmd)
                                sendNextCommand()
                                AppLogger.d("新运动回复 发送数据 " + cmd.contentToString())
                            }
                        } else if (bs[8] == 2.toByte() && bs[10] == 0x63.toByte()) {
                            // The size check keeps short replies from releasing the next command.
                            if (bs.size > 13) {
                                sendNextCommand()
                                AppLogger.d("文本闹钟回复 发送数据 ")
                            }
                        } else if (cmdParam == 0) {
                            sendNextCommand()
                        } else {
                            sendCommandDelayed(bs)
                        }
                    }
                } else {// 分包数据的后续部分
                    sendCommandDelayed(bs)
                    // accumulatedLength returns to 0 only on an exact match with expectedLength;
                    // if it overshoots, it keeps growing.
                    accumulatedLength += packetLength
                    AppLogger.d("字节长度：$accumulatedLength / $expectedLength")
                    if (expectedLength == accumulatedLength) {
                        accumulatedLength = 0
                        AppLogger.d("长度对应开始发送下一条数据")
                        if (cmdParam == 0) {
                            sendNextCommand()
                        }
                    }
                }
                // Continuation packets also reach this check; size > 10 keeps index 10 in range.
                if (bs.size > 10 && bs[8] == 10.toByte() && (bs[10] == 0xBA.toByte() || bs[10] == 0xA5.toByte()) && cmdParam == 0) {
                    AppLogger.d("同步完成最后一条命令！！！" + isSyncing() + "+" + isBusy())
                    if (!isSyncing() && !isBusy()) {
                        EventBus.getDefault().post(MessageEvent("update_notifi"))
                    }
                }
            }

            val commManager = getCommManager
            val context = OSportApplication.getContext2()
            // The parser is created on first use on the shared CommandManager and reused for all
            // later packets.
            if (commManager.parser == null) {
                commManager.parser = PacketParser(context)
            }
            // Parse failures are logged so one malformed packet does not break the receive
            // callback.
            try {
                commManager.parser!!.parse(bs, dataCallback)
            } catch (e: Exception) {
                e.printStackTrace()
                BandLog.e("数据解析错误   $e\n${ByteUtils.bytesToHex(bs)}")
            }
        }

        /**
         * 连接的设备
         * @param device
         */
        override fun onConnectDevice(device: BluetoothDevice) {
        }
    }

    val dataCallback = DeviceDataCallback(this)
    val syncCountdown = Countdown()
    val receivedChunks = ArrayList<ByteArray>()
    val pendingQueue: Queue<ByteArray> = ConcurrentLinkedQueue<ByteArray>()
    val commandCountdown = Countdown()
    var sendInterval = 150

    val dfuProgressListener: DfuProgressListenerAdapter = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnected(s: String) {
            AppLogger.d("nordic 升级监听 固件升级  ")
        }

        override fun onDeviceConnecting(s: String?) {
            super.onDeviceConnecting(s)
            AppLogger.d("nordic 升级监听 onDeviceConnecting  $s")
        }

        override fun onDeviceDisconnected(s: String) {
            AppLogger.d("nordic 升级监听 固件设备已断开")
        }

        override fun onDeviceDisconnecting(s: String) {
            AppLogger.d("nordic 升级监听 固件设备断开中")
        }

        override fun onDfuAborted(s: String) {
            AppLogger.d("nordic 升级监听 固件升级退出")
        }

        override fun onDfuCompleted(s: String?) {
            super.onDfuCompleted(s)
            AppLogger.d("nordic 升级监听  onDfuCompleted")
            val info = DeviceInfoManager.getInstance().getDeviceInfo()
            // The DFU flag is cleared and stored so the next connect goes through normal mode.
            info.isDFU = false
            info.q()
            // The listener is removed here once the upgrade completes.
            DfuServiceListenerHelper.unregisterProgressListener(OSportApplication.getContext2(), dfuProgressListener)
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", true))
        }

        override fun onDfuProcessStarted(s: String) {
            AppLogger.d("nordic 升级监听 开始固件升级")
        }

        override fun onDfuProcessStarting(s: String) {
            AppLogger.d("nordic 升级监听 开始固件升级中  ")
        }

        override fun onEnablingDfuMode(s: String) {
            AppLogger.d("dfu模式  s $s")
        }

        override fun onError(s: String?, error: Int, errorType: Int, message: String?) {
            super.onError(s, error, errorType, message)
            AppLogger.e("nordic 升级监听 固件升级失败 $s  $error   $errorType  $message")
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", false))
        }

        override fun onFirmwareValidating(s: String) {
            AppLogger.d("nordic 升级监听 固件校验中。。")
        }

        override fun onProgressChanged(
            s: String?,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            super.onProgressChanged(s, percent, speed, avgSpeed, currentPart, partsTotal)
            AppLogger.d("nordic 升级监听  $percent")
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", percent))
        }
    }

    var isDfuActive = true

    val mainHandler: Handler = UiCommandHandler(Looper.getMainLooper())

    var dfuHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // msg.obj must be a String for 0, 1 and 4 and an Int for 11, otherwise the cast
            // throws.
            when (msg.what) {
                0 -> AppLogger.d("消息  UI_CMD_UPDATE_OTA_STEP  " + msg.obj as String)

                1 -> AppLogger.d("消息  UI_CMD_UPDATE_ERROR_MSG  " + msg.obj as String)

                2 -> AppLogger.d("消息  UI_CMD_SCAN_BTN_CHECK  ")
                3 -> AppLogger.d("消息  UI_CMD_SCAN_BTN_UNCHECK  ")
                4 -> AppLogger.d("消息  UI_CMD_UPDATE_TIMER_COUNTE  " + msg.obj as String)

                5 -> {
                    AppLogger.d("消息  UI_CMD_RECONNECT  ")
                    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(IPCConstant6.address)
                    val mGattCallback = BleStateHandler()
                    val application = OSportApplication.getContext2()
                    mGattCallback.handler = this
                    // Returns without connecting when BLUETOOTH_CONNECT is not granted.
                    if (ContextCompat.checkSelfPermission(application, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                    // Connects with autoConnect false over LE transport; the callback holds this
                    // handler.
                    device.connectGatt(application, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
                }

                6 -> AppLogger.d("消息  UI_CMD_DEVICE_BEING_CLICKED  ")
                7 -> AppLogger.d("消息  UI_CMD_DEVICE_CLICK_RESPONSED  ")
                8 -> {
                    // Until message 9 clears isDfuActive, message 8 requests a 512-byte MTU on the
                    // current gatt; after that it re-enables the OTA start flags instead.
                    if (isDfuActive) {
                        val mGattCallback: BluetoothGattCallback = BleStateHandler()
                        val gatt = PxiFirmware.instance.gatt
                        gatt?.requestMtu(512)
                    } else {
                        IPCConstant6.otaStartEnabled = true
                        IPCConstant6.otaStarted = false
                    }
                    AppLogger.d("消息  UI_CMD_OTA_START_BTN_ENABLE  ")
                }

                9 -> {
                    isDfuActive = false
                    AppLogger.d("消息  UI_CMD_OTA_START_BTN_DISABLE  ")
                }

                10 -> AppLogger.d("消息  UI_CMD_OTA_SHOW_FW_VERSION  ")
                11 -> {
                    val progress = msg.obj as Int
                    AppLogger.d("消息  升级进度  $progress")
                    // A progress of 100 or more ends the upgrade as successful instead of
                    // reporting progress.
                    if (progress < 100) {
                        EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", progress))
                    } else {
                        EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", true))
                    }
                }

                else -> AppLogger.d("PXI  未知  ${msg.what} ")
            }
        }
    }

    companion object {
        /**
         * One CommandManager is shared by all BleManager instances and created on first use.
         */
        val getCommManager: CommandManager by lazy { CommandManager() }
    }
}
