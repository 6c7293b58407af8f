package app.device.sync

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import app.band.parser.PacketParser
import app.bluetooth.manager.CommandManager
import app.bluetooth.manager.ConnectListener
import app.ble.ota.BleStateHandler
import app.ble.ota.IPCConstant6
import app.ble.ota.PxiFirmware
import app.core.DeviceManager
import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import app.util.Countdown
import app.util.date.ByteUtils
import app.util.date.LogUtils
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
import s.a.a.c_2

/**
 * 蓝牙设备的管理，连接、发送指令、接受指令等
 * A centralized BLE manager for connecting to and communicating with BLE devices.
 */
class BleManager private constructor() : DeviceManager {

    /**
     * This must be assigned before the first notification arrives, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var commManagerLazy: Lazy<CommandManager>
    }

    val opusManager: OpusManager = OpusManager()
    // 待发送数据缓冲
    val sendQueue: Queue<ByteArray> = ConcurrentLinkedQueue()

    val bleConnection = BleConnection(this)

    var disconnectDelay = 0
    var retryCount: Int = 4

    var connectListener: ConnectListener = object : ConnectListener {
        override fun onConnectState(state: Int) {
            AppLogger.debug("  onConnectState    ${state}")
            // The isDFU flag decides whether every state code below is read as a DFU connection or
            // as a normal one.
            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            if (deviceInfo.isDFU) {
                AppLogger.debug("连接DFU设备  $state")
                when (state) {
                    2 -> {
                        ConnectStateManager.getInstance().onDfuConnected()
                        AppLogger.debug("DFU设备连接成功  准备开始升级")
                        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
                        val dfuBleAddress = deviceInfo.dfuBleAddress
                        when (deviceInfo.braceletType) {
                            "0" -> {
                                // The property is copied to a local value so the null check can
                                // smart-cast a mutable var.
                                val filePath = filePath
                                if (filePath != null) {
                                    AppLogger.debug("nordic 平台开始升级  $filePath")
                                    AppLogger.debug("nordic 文件是否存在  ${File(filePath).exists()}")
                                    DfuUpgrader.getInstance().upgrade_DFU(filePath, dfuBleAddress)
                                }
                                // Each platform type returns here, so the generic Nordic path
                                // below runs only for other bracelet types.
                                return
                            }
                            "20", "21" -> {
                                val openPath = filePath
                                AppLogger.debug("启动 锐域平台 升级方法 filePath ${openPath.isNullOrEmpty()} ")
                                if (openPath != null) {
                                    // Starting from the application context requires
                                    // FLAG_ACTIVITY_NEW_TASK. The screen is relaunched only when
                                    // it is not already on top, because CLEAR_TASK would wipe the
                                    // current stack.
                                    if (!isFirmwareActivityTop()) {
                                        val context: Context = OSportApplication.getContext2()
                                        val intent = Intent(context, FirmwareUpdateActivity::class.java)
                                        intent.putExtra("IsUnfinished", true)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        context.startActivity(intent)
                                    }
                                    startRkFirmware(openPath)
                                }
                                return
                            }
                            "10" -> {
                                val openPath = filePath
                                if (openPath != null) {
                                    if (!isFirmwareActivityTop()) {
                                        val context: Context = OSportApplication.getContext2()
                                        val intent = Intent(context, FirmwareUpdateActivity::class.java)
                                        intent.putExtra("IsUnfinished", true)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        context.startActivity(intent)
                                    }
                                    startFirmwareUpgrade(openPath)
                                }
                                return
                            }
                            "6" -> {
                                val openPath = filePath
                                if (openPath != null) {
                                    if (!isFirmwareActivityTop()) {
                                        val context: Context = OSportApplication.getContext2()
                                        val intent = Intent(context, FirmwareUpdateActivity::class.java)
                                        intent.putExtra("IsUnfinished", true)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        context.startActivity(intent)
                                    }
                                    startPatchedFirmwareUpgrade(openPath)
                                }
                                return
                            }
                        }

                        AppLogger.debug("nordic 平台开始升级  ${deviceInfo.dfuFilePath}")
                        AppLogger.debug("nordic 文件是否存在  ${File(deviceInfo.dfuFilePath).exists()}")

                        // Unlike type "0", which targets dfuBleAddress, this fallback targets
                        // bleAddress.
                        startNordicDfu(deviceInfo.dfuFilePath, deviceInfo.bleAddress)

                    }
                    1 -> {
                        AppLogger.debug("deviceDFUStateConnect: 正在连接中")
                    }
                    else -> {

                    }
                }
                // A DFU device never falls through to the normal connection states.
                return
            } else {
                when (state) {
                    1 -> {
                        AppLogger.debug("onConnectState: 连接中")
                        ConnectStateManager.getInstance().sendState("CONNECTIONNTING")
                    }
                    2 -> {
                        val address = deviceInfo.bleAddress
                        // The DFU address is derived and stored only when a BLE address is known.
                        if (address.isNotEmpty()) {
                            val mac8 = AppUtils.getDfuAddress(address)

                            deviceInfo.dfuBleAddress = mac8
                            UserDataStore.getInstance().deviceInfo = deviceInfo
                        }
                        AppLogger.debug("onConnectState: 连接成功  $deviceInfo")
                        val handler = Handler(Looper.getMainLooper())
                        // The MAC write runs 1000 ms later on the main looper, even when the
                        // address is empty.
                        handler.postDelayed(MacAddressWriteTask(address, this@BleManager), 1000)
                    }

                    0, 3 -> {
                        AppLogger.debug("onConnectState: 连接失败")
                        resetSyncState()
                        ConnectStateManager.getInstance().sendState("CONNECTION_FAILED_RECONNECT")
                    }

                    // State 10 and state 12 match BluetoothDevice.BOND_NONE and BOND_BONDED.
                    10 -> {
                        AppLogger.debug("onConnectState: 配对取消")
                        ConnectStateManager.getInstance().sendState("state_bond_none")
                    }
                    12 -> {
                        AppLogger.debug("onConnectState: 配对完成")
                        ConnectStateManager.getInstance().sendState("state_bond_bonded")
                    }

                }
            }

        }

        override fun onConnectDevice(device: BluetoothDevice?) {

        }

        override fun onCommand_d2a(value: ByteArray) {
            AppLogger.log("Oplayer", " Receive ${ByteUtils.bytesToHex(value)}")

            // This holds the size of the current notification only, not of the frame being
            // assembled.
            mPacketSize = value.size

            run dispatch@{
                //解析指令
                if (value[0] == 0xBA.toByte()) {
                    // This groups as (not syncing AND first-sync queue empty) OR shorter than 12
                    // bytes. A frame under 12 bytes is always ignored, which also keeps the reads
                    // of indexes 8 and 10 in range.
                    if (!mSyncing && mFirstSyncFlow.isEmpty() || value.size < 12) {
                        return@dispatch
                    }

                    // The top two bits of byte 1 give the count of frames still to come. For
                    // example, 0x40 gives 1. Toint sign-extends, so a byte of 0x80 or above gives
                    // a negative count, which is treated like any nonzero count.
                    mByteArraySyncCount = value[1].toInt() shr 6
                    val k = byteArrayOf(value[2], value[3])
                    // The declared length in bytes 2–3 plus 8 is the full frame size. For example,
                    // if those bytes decode to 20, 28 bytes are expected across one or more
                    // notifications.
                    mByteArraySize = ByteUtils.bytesToInt(k)
                    mByteArraySize += 8

                    AppLogger.debug("主命令：" + "%02X".format(value[8]) + " 副命令：" + "%02X".format(value[10]) + " 此条数据的长度：${mByteArraySize}")
                    val sub = value[8]
                    val sub2 = value[10]
                    // Bytes 8 and 10 equal to 0x04/0x61 trigger a query for today's date. This
                    // frame bypasses the length and key checks.
                    if (sub == 0x04.toByte() && sub2 == 0x61.toByte()) {
                        todayQuery(Date())
                        return@dispatch
                    } else {
                        // If this notification is shorter than the frame, its size starts the
                        // running total. Continuation packets that do not start with 0xBA add to
                        // it in the else branch below.
                        if (mByteArraySize != mPacketSize) {
                            mByteArrayReadSize += mPacketSize
                        } else if (mKey1 == value[6] && mKey2 == value[7] && mKey3 == value[8]) {
                            //根据第6到8位与发送的命令比较
                            if (value[8] == 0x0A.toByte() && value[10] == 0xBA.toByte()) {
                                if (value.size > 13) {
                                    val commandManager = commManagerLazy.value
                                    // Bytes 13 and 14 are echoed in swapped order, with a trailing
                                    // 1. For example, 0x01 and 0x02 become args [0x02, 0x01,
                                    // 0x01].
                                    val o1o2 = byteArrayOf(value[14], value[13])
                                    val args = ByteArray(3)
                                    System.arraycopy(o1o2, 0, args, 0, 2)
                                    args[2] = 1
                                    val cmd = commandManager.buildCommand(
                                        0x0A, 0xBA.toByte(), args
                                    )
                                    enqueueData(cmd)
                                    sendNextCommand()
                                    val sb = StringBuilder().apply {
                                        append("新运动回复 发送数据 ")
                                        append(cmd.contentToString())
                                    }
                                    AppLogger.debug(sb.toString())
                                }
                            } else if (value[8] == 0x02.toByte() && value[10] == 0x63.toByte()) {
                                //文本闹钟
                                if (value.size > 13) {
                                    sendNextCommand()
                                    AppLogger.debug("文本闹钟回复 发送数据 ")

                                }
                            } else {
                                // A count of zero marks the last frame of the reply, so the next
                                // queued command may go out. Otherwise the frame is answered
                                // through sendCommandDelayed and the queue waits.
                                if (mByteArraySyncCount == 0) {

                                    sendNextCommand()


                                } else {
                                    sendCommandDelayed(value)
                                }
                            }
                        }
                    }
                } else {
                    sendCommandDelayed(value)

                    // The queue advances only when the total equals the declared size exactly. For
                    // example, a 28-byte frame sent as 20 + 8 matches on the second packet and
                    // resets the total to 0.
                    mByteArrayReadSize += mPacketSize
                    AppLogger.debug("字节长度：$mByteArrayReadSize / $mByteArraySize")
                    if (mByteArraySize == mByteArrayReadSize) {
                        mByteArrayReadSize = 0
                        AppLogger.debug("长度对应开始发送下一条数据")
                        if (mByteArraySyncCount == 0) {

                            sendNextCommand()


                        }
                    }
                }

                // When this last-sync frame arrives, update_notifi is posted only if no sync is
                // running or pending.
                if (value.size > 10 && value.get(8) == 0x0A.toByte() && (value.get(10) == 0xBA.toByte()
                            || value.get(10) == 0xA5.toByte()) && mByteArraySyncCount == 0) {
                    //同步完成最后一条命令！！！
                    AppLogger.debug("同步完成最后一条命令！！！" + isSyncInProgress() + "+" + isSyncPending())
                    if (!isSyncInProgress() && !isSyncPending()) {
                        c_2.b().g(app.event.MessageEvent("update_notifi"))
                    }
                }
            }

            // The labelled return only leaves the run block, so every notification still reaches
            // the parser below, including frames that dispatch skipped or answered early.
            val commandManager = commManagerLazy.value
            val context = OSportApplication.getContext2()
            val callback = bleConnection
            if (callback != null) {
                // The parser is created on first use and then reused for every later packet.
                if (commandManager.packetParser == null) {
                    commandManager.packetParser = PacketParser(context)
                }
                // Parse errors are logged with the raw bytes, so one malformed packet does not
                // throw out of the notification callback.
                try {
                    commandManager.packetParser?.parse(value, callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.error("数据解析错误   $e\n${ByteUtils.bytesToHex(value)}")
                }
            }
        }


    }



    var filePath: String? = null

    val countdown = Countdown()


    var mByteArraySize = 0
    var mPacketSize = 0
    var mByteArrayReadSize = 0
    var currentCommand: ByteArray? = null
    var mByteArraySyncCount = 0
    /**
     * These are compared with bytes 6–8 of an incoming frame to match it to the command that was
     * sent.
     */
    var mKey1: Byte = 0
    var mKey2: Byte = 0
    var mKey3: Byte = 0
    // 缓存的数据
    val cacheData = ArrayList<ByteArray>()

    val syncCountdown = Countdown()

    var mSyncing = false

    val mFirstSyncFlow: Queue<ByteArray> = ConcurrentLinkedQueue()

    var syncDelay = 150

    var firstSyncData: Map<*, *>? = null


    val dfuProgressListener: DfuProgressListenerAdapter = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String?) {
            super.onDeviceConnecting(deviceAddress)

            AppLogger.debug("nordic 升级监听 onDeviceConnecting  $deviceAddress")
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            AppLogger.debug("nordic 升级监听 固件设备断开中")
        }


        override fun onDeviceConnected(deviceAddress: String) {
            AppLogger.debug("nordic 升级监听 固件升级  ")
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            AppLogger.debug("nordic 升级监听 开始固件升级中  ")
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            AppLogger.debug("nordic 升级监听 开始固件升级")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            AppLogger.debug("dfu模式  s $deviceAddress")
        }

        override fun onProgressChanged(deviceAddress: String?, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)

            AppLogger.debug("nordic 升级监听  $percent")

            c_2.b().g(
                MessageEvent("FIRMWARE_UPDATE_PROGRESS", percent)

            )
        }

        override fun onError(deviceAddress: String?, error: Int, errorType: Int, message: String?) {
            super.onError(deviceAddress, error, errorType, message)
            AppLogger.error("nordic 升级监听 固件升级失败 $deviceAddress  $error   $errorType  $message")
            c_2.b().g(
                MessageEvent("FIRMWARE_UPDATE_END", false)
            )
        }

        override fun onDfuCompleted(deviceAddress: String?) {
            super.onDfuCompleted(deviceAddress)

            AppLogger.debug("nordic 升级监听  onDfuCompleted")

            // The DFU branch of onConnectState depends on isDFU, so it is cleared once the upgrade
            // completes.
            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            deviceInfo.isDFU = false
            deviceInfo.q()
            // The listener is removed only on completion. onError and onDfuAborted leave it
            // registered.
            DfuServiceListenerHelper.unregisterProgressListener(OSportApplication.getContext2(), dfuProgressListener)
            c_2.b().g(
                MessageEvent("FIRMWARE_UPDATE_END", true)
            )
        }
        override fun onDeviceDisconnected(deviceAddress: String) {
            AppLogger.debug("nordic 升级监听 固件设备已断开")
        }

        override fun onDfuAborted(deviceAddress: String) {
            AppLogger.debug("nordic 升级监听 固件升级退出")
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            AppLogger.debug("nordic 升级监听 固件校验中。。")
        }
    }

    var isOtaStartEnabled = true
    val uiHandler: Handler = UiCommandHandler(
        Looper.getMainLooper()
    )

    var otaMessageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // For what codes 0, 1 and 4, msg.obj must be a String, or the cast throws.
                0 -> AppLogger.debug("消息  UI_CMD_UPDATE_OTA_STEP  ${msg.obj as String}")
                1 -> AppLogger.debug("消息  UI_CMD_UPDATE_ERROR_MSG  ${msg.obj as String}")
                2 -> AppLogger.debug("消息  UI_CMD_SCAN_BTN_CHECK  ")
                3 -> AppLogger.debug("消息  UI_CMD_SCAN_BTN_UNCHECK  ")
                4 -> AppLogger.debug("消息  UI_CMD_UPDATE_TIMER_COUNTE  ${msg.obj as String}")

                5 -> {
                    AppLogger.debug("消息  UI_CMD_RECONNECT  ")
                    val bleAdapter = BluetoothAdapter.getDefaultAdapter()
                    val remoteDevice: BluetoothDevice =
                        bleAdapter.getRemoteDevice(IPCConstant6.address)
                    val bleState = BleStateHandler()
                    // The state handler posts its events back to this same handler.
                    bleState.handler = this
                    // On Android 12 and above, connectGatt needs BLUETOOTH_CONNECT. Without that
                    // permission the reconnect is silently dropped.
                    if ((ContextCompat.checkSelfPermission(
                            OSportApplication.getContext2(),
                            "android.permission.BLUETOOTH_CONNECT"
                        )
                                != PackageManager.PERMISSION_GRANTED)
                    ) {
                        return
                    }
                    // With autoConnect set to false, this is a direct connection attempt over the
                    // LE transport.
                    remoteDevice.connectGatt(
                        OSportApplication.getContext2(),
                        false,
                        bleState,
                        BluetoothDevice.TRANSPORT_LE
                    )
                }

                6 -> AppLogger.debug("消息  UI_CMD_DEVICE_BEING_CLICKED  ")
                7 -> AppLogger.debug("消息  UI_CMD_DEVICE_CLICK_RESPONSED  ")
                8 -> {
                    if (isOtaStartEnabled) {
                        BleStateHandler()
                        var gatt: BluetoothGatt? = null
                        gatt = PxiFirmware.instance.gatt
                        gatt?.let {
                            it.requestMtu(512)
                        }
                    } else {
                        // If the start button was disabled by what 9, OTA is only marked pending
                        // instead of starting.
                        IPCConstant6.otaPending = true
                        IPCConstant6.otaStarted = false
                    }

                    AppLogger.debug("消息  UI_CMD_OTA_START_BTN_ENABLE  ")
                }

                9 -> {
                    // Nothing in this handler sets it back to true.
                    isOtaStartEnabled = false
                    AppLogger.debug("消息  UI_CMD_OTA_START_BTN_DISABLE  ")
                }

                10 -> AppLogger.debug("消息  UI_CMD_OTA_SHOW_FW_VERSION  ")
                11 -> {
                    // msg.obj must be an Int. A value of 100 or more is reported as a successful
                    // end, not as progress.
                    val progress = msg.obj as Int
                    AppLogger.debug("消息  升级进度  $progress")
                    if (progress < 100) {
                        c_2.b().g(
                            MessageEvent("FIRMWARE_UPDATE_PROGRESS", progress)
                        )
                    } else {
                        c_2.b().g(
                            MessageEvent("FIRMWARE_UPDATE_END", true)
                        )
                    }
                }

                else -> AppLogger.debug("PXI  未知  " + msg.what + " ")
            }
        }
    }
}
