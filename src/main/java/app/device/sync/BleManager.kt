package app.device.sync

import app.callback.BytePairCallback
import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.SmsManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.band.model.AlarmItem
import app.band.model.AlarmTextItem
import app.band.model.DialInfo
import app.band.parser.PacketParser
import app.ble.ota.BleStateHandler as PxiStateHandler
import app.ble.ota.IpcConstants
import app.ble.ota.PxiFirmware
import app.band.model.PhoneNotify
import app.band.model.ContactList
import app.bluetooth.manager.FundoBluetoothManager
import app.bluetooth.manager.BluetoothUnpairer
import app.bluetooth.manager.ByteAccumulator
import app.bluetooth.manager.CommandManager
import app.bluetooth.manager.ConnectListener
import app.bluetooth.manager.OtaUpgrader
import app.bluetooth.model.WeatherReport
import app.common.util.BondUtils
import app.constant.EventKeys
import app.core.config.Constants
import app.core.device.DeviceManager
import app.core.model.TimeZoneInfo
import app.device.util.FileDownloadCallback
import com.app.sdk.pointer.ClockHand
import com.app.sdk.pointer.PointerStep
import com.app.sdk.pointer.RotationDirection
import app.core.notification.NotificationFilter
import com.dradanor.orunningplus.sync.SyncProgressManager
import app.event.MessageEvent
import app.sport.core.function.sound.AlarmSoundPlayer
import app.firmware.ota.OtaManager
import app.ota.legacy.BleStateHandler
import app.ota.legacy.OtaFirmware
import app.record.CommandRecorder
import app.util.AppLogger
import app.util.AppUtils
import app.util.Countdown
import app.util.CrcTable
import app.util.DateUtils2
import app.util.DownloadManager
import app.util.FileUtils
import app.util.HeartRateUtil
import app.util.MusicController
import app.util.PreferenceStore
import app.util.RemoteControlHelper
import app.util.StoragePaths
import app.util.ToastUtils
import app.util.date.ByteUtils
import app.util.date.DateUtil
import app.util.Logger
import app.util.date.PacketEncoder
import app.util.date.PushType
import app.util.date.Slog
import app.util.locale.AppContextHolder
import app.util.date.TaskExecutor
import app.util.volume.VolumeController
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.NotificationDate
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.bean.RemindTextBean
import com.dradanor.orunningplus.bean.SyncDateRecordModel
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.function.connect.ConnectActivity
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import com.dradanor.orunningplus.function.firmware.nordicota.OplayerDfuService
import com.dradanor.orunningplus.function.pointer.PointerActivity
import com.dradanor.orunningplus.function.pointer.PointerFirstActivity
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.jieli.jl_audio_decode.exceptions.OpusException
import com.jieli.jl_audio_decode.opus.OpusManager
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.query
import h.y.a.ble.BleConnection
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.Timer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.zip.CRC32
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import io.realm.RealmList
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("StaticFieldLeak", "MissingPermission", "NewApi")
class BleManager internal constructor() : DeviceManager {
    private var commandParameters: Queue<ByteArray>? = null

    /**
     * Main-thread target for the messages of the GATT upgrade started by
     * startPatchedFirmwareUpgrade, which installs this handler on its PxiStateHandler. Codes 0–4,
     * 6, 7 and 10 only log. Code 5 reconnects, 8 asks for a larger MTU or flags the start in
     * IpcConstants, 9 ends the active state, and 11 turns a percentage into firmware update
     * events.
     */
    var dfuHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // For codes 0, 1 and 4 the sender must put a String in obj, because the cast
                // happens before logging.
                0 -> AppLogger.d("消息  UI_CMD_UPDATE_OTA_STEP  " + msg.obj as String)

                1 -> AppLogger.d("消息  UI_CMD_UPDATE_ERROR_MSG  " + msg.obj as String)

                2 -> AppLogger.d("消息  UI_CMD_SCAN_BTN_CHECK  ")
                3 -> AppLogger.d("消息  UI_CMD_SCAN_BTN_UNCHECK  ")
                4 -> AppLogger.d("消息  UI_CMD_UPDATE_TIMER_COUNTE  " + msg.obj as String)

                5 -> {
                    AppLogger.d("消息  UI_CMD_RECONNECT  ")
                    // Reconnects to the address kept in IpcConstants with a fresh PxiStateHandler
                    // whose handler is this same object, so the reconnected session keeps
                    // reporting its codes here.
                    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(IpcConstants.address)
                    val mGattCallback = PxiStateHandler()
                    val application = OSportApplication.getContext()
                    mGattCallback.handler = this
                    // On Android 12 and above, returns without connecting when BLUETOOTH_CONNECT is
                    // not granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(application, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                    // autoConnect is false, so this is a single direct connection attempt over the
                    // LE transport rather than a background wait for the device.
                    device.connectGatt(application, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
                }

                6 -> AppLogger.d("消息  UI_CMD_DEVICE_BEING_CLICKED  ")
                7 -> AppLogger.d("消息  UI_CMD_DEVICE_CLICK_RESPONSED  ")
                // Code 8 only touches the link while isDfuActive is set, that is, between
                // startPatchedFirmwareUpgrade and a later code 9. Otherwise it only marks the OTA
                // start as enabled and not yet started in IpcConstants.
                8 -> {
                    if (isDfuActive) {
                        val mGattCallback: BluetoothGattCallback = PxiStateHandler()
                        val gatt = PxiFirmware.instance.gatt
                        // The GATT object is the one PxiFirmware holds; while it is null the safe
                        // call skips the MTU request.
                        gatt?.requestMtu(512)
                    } else {
                        IpcConstants.otaStartEnabled = true
                        IpcConstants.otaStarted = false
                    }
                    AppLogger.d("消息  UI_CMD_OTA_START_BTN_ENABLE  ")
                }

                // Clears the flag that code 8 checks, so after this a code 8 only sets the
                // IpcConstants flags.
                9 -> {
                    isDfuActive = false
                    AppLogger.d("消息  UI_CMD_OTA_START_BTN_DISABLE  ")
                }

                10 -> AppLogger.d("消息  UI_CMD_OTA_SHOW_FW_VERSION  ")
                11 -> {
                    val progress = msg.obj as Int
                    AppLogger.d("消息  升级进度  $progress")
                    // Values below 100 are sent as progress and anything from 100 up counts as a
                    // successful end. For example, obj 37 posts FIRMWARE_UPDATE_PROGRESS with 37,
                    // and obj 100 posts FIRMWARE_UPDATE_END with true.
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

    /**
     * Added to FundoBluetoothManager's callback list by registerListener and removed by
     * unregisterListener. It receives link state changes and every raw frame the watch sends.
     */
    var connectListener: ConnectListener = object : ConnectListener {
        // Works in two modes, chosen by the stored DeviceInfo.isDFU flag. In DFU mode, state 2
        // starts the upgrade that matches braceletType. In normal mode, states become
        // DeviceManager2 status strings. The values 0–3 match the BluetoothProfile connection
        // states (disconnected, connecting, connected, disconnecting), and 10 and 12 match
        // BluetoothDevice's BOND_NONE and BOND_BONDED.
        override fun onConnectState(state: Int) {
            AppLogger.debug("  onConnectState    ${state}")
            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            // isDFU is cleared by dfuProgressListener.onDfuCompleted, so after a finished Nordic
            // upgrade the next connection takes the normal branch.
            if (deviceInfo.isDFU) {
                AppLogger.debug("连接DFU设备  $state")
                when (state) {
                    2 -> {
                        DeviceManager2.getInstance().onDfuConnected()
                        AppLogger.debug("DFU设备连接成功  准备开始升级")
                        // DeviceInfo is read again here. dfuBleAddress is the incremented address
                        // that the normal-mode state 2 branch below stored earlier.
                        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
                        val dfuBleAddress = deviceInfo.dfuBleAddress
                        when (deviceInfo.braceletType) {
                            "0" -> {
                                // Type "0" passes the path that updateFirmware stored, together
                                // with the DFU address, to FundoManager. With no stored path it
                                // returns without starting anything.
                                val filePath = filePath
                                if (filePath != null) {
                                    AppLogger.debug("nordic 平台开始升级  $filePath")
                                    AppLogger.debug("nordic 文件是否存在  ${File(filePath).exists()}")
                                    FundoManager.getInstance().upgrade_DFU(filePath, dfuBleAddress)
                                }
                                return
                            }
                            "20", "21" -> {
                                // Types "20" and "21" bring FirmwareUpdateActivity to the front
                                // with IsUnfinished set, unless it is already on top, and then
                                // start the timer-driven upload. CLEAR_TASK replaces the app's
                                // task with that screen.
                                val openPath = filePath
                                AppLogger.debug("启动 锐域平台 升级方法 filePath ${openPath.isNullOrEmpty()} ")
                                if (openPath != null) {
                                    if (!isFirmwareActivityTop()) {
                                        val context: Context = OSportApplication.getContext()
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
                                // Type "10" opens the same screen in the same way, then runs the
                                // GATT upgrade that reports to mainHandler.
                                val openPath = filePath
                                if (openPath != null) {
                                    if (!isFirmwareActivityTop()) {
                                        val context: Context = OSportApplication.getContext()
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
                                // Type "6" opens the same screen, then runs the patched upgrade
                                // that reports to dfuHandler.
                                val openPath = filePath
                                if (openPath != null) {
                                    if (!isFirmwareActivityTop()) {
                                        val context: Context = OSportApplication.getContext()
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

                        // Any other braceletType falls through to the Nordic DFU library. It uses
                        // the path saved in DeviceInfo rather than filePath; the !! below throws
                        // when dfuFilePath was never saved.
                        AppLogger.debug("nordic 平台开始升级  ${deviceInfo.dfuFilePath}")
                        AppLogger.debug("nordic 文件是否存在  ${File(deviceInfo.dfuFilePath).exists()}")

                        // This call uses bleAddress, not the dfuBleAddress that the type "0"
                        // branch uses.
                        startNordicDfu(deviceInfo.dfuFilePath!!, deviceInfo.bleAddress)

                    }
                    1 -> {
                        AppLogger.debug("deviceDFUStateConnect: 正在连接中")
                    }
                    else -> {

                    }
                }
                // In DFU mode the method returns here, so no normal-mode status is set.
                return
            } else {
                when (state) {
                    1 -> {
                        AppLogger.debug("onConnectState: 连接中")
                        DeviceManager2.getInstance().setStatus("CONNECTIONNTING")
                    }
                    // State 2: the incremented MAC is stored as dfuBleAddress for the type "0" DFU
                    // branch. One second later MacAddressWriteTask runs with the bound address. An
                    // empty address skips the store but still schedules the task.
                    2 -> {
                        val address = deviceInfo.bleAddress
                        if (address.isNotEmpty()) {
                            // AppUtils.incrementMacAddress derives the DFU address from the bound
                            // one; only the result is stored, and the bound address stays
                            // unchanged.
                            val mac8 = AppUtils.incrementMacAddress(address)

                            deviceInfo.dfuBleAddress = mac8
                            UserDataStore.getInstance().setDeviceInfo(deviceInfo)
                        }
                        AppLogger.debug("onConnectState: 连接成功  $deviceInfo")
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(MacAddressWriteTask(address, this@BleManager), 1000)
                    }

                    // Disconnecting or disconnected: both the local queue and
                    // FundoBluetoothManager's request queue are emptied, so frames queued for the
                    // dropped link are not sent after a reconnect.
                    0, 3 -> {
                        AppLogger.debug("onConnectState: 连接失败")
                        resetSyncState()
                        DeviceManager2.getInstance().setStatus("CONNECTION_FAILED_RECONNECT")
                    }

                    10 -> {
                        AppLogger.debug("onConnectState: 配对取消")
                        DeviceManager2.getInstance().setStatus("state_bond_none")
                    }
                    12 -> {
                        AppLogger.debug("onConnectState: 配对完成")
                        DeviceManager2.getInstance().setStatus("state_bond_bonded")
                    }

                }
            }

        }

        override fun onConnectDevice(device: BluetoothDevice?) {

        }

        // Called for every notification from the watch. First it decides whether the frame
        // completes the command in flight and, if so, moves the queue on. Then the same frame goes
        // to PacketParser, whose callbacks end in onDeviceMessage.
        override fun onCommand_d2a(value: ByteArray) {
            AppLogger.log("Oplayer", " Receive ${ByteUtils.bytesToHex(value)}")

            // The size of this notification alone. It is compared with the announced frame length
            // and added to the running byte count of a multi-part reply.
            mPacketSize = value.size

            // The labelled run block lets return@dispatch skip only the queue handling, so the
            // parsing after it still runs. A first byte of 0xBA marks a frame with a header; any
            // other first byte is taken as the continuation of a multi-part reply.
            run dispatch@{
                //解析指令
                if (value[0] == 0xBA.toByte()) {
                    // This groups as (nothing in flight AND nothing queued) OR shorter than 12
                    // bytes. A frame under 12 bytes is always ignored, which also keeps the reads
                    // of indexes 8 and 10 in range.
                    if (!sending && commandQueue.isEmpty() || value.size < 12) {
                        return@dispatch
                    }

                    // Keeps the top two bits of byte 1. Only when this is 0 does a matching reply
                    // move the queue on; otherwise the 2-second task is re-armed. For example,
                    // byte 1 of 0x00–0x3F gives 0 and 0x40 gives 1. A byte with the high bit set
                    // gives a negative value, because toInt sign-extends before the shift.
                    mByteArraySyncCount = value[1].toInt() shr 6
                    // ByteUtils.bytesToInt of bytes 2 and 3 gives the payload length, and adding 8
                    // gives the expected length of the whole frame. For example, a length of 4
                    // means a complete 12-byte frame.
                    val k = byteArrayOf(value[2], value[3])
                    mByteArraySize = ByteUtils.bytesToInt(k)
                    mByteArraySize += 8

                    AppLogger.debug("主命令：" + "%02X".format(value[8]) + " 副命令：" + "%02X".format(value[10]) + " 此条数据的长度：${mByteArraySize}")
                    // Bytes 8 and 10 are the main and sub command of the reply, as the log above
                    // labels them.
                    val sub = value[8]
                    val sub2 = value[10]
                    // A 0x04/0x61 frame makes the app start the full data sync in todayQuery with
                    // the current date, and skips the rest of the queue check for this frame.
                    if (sub == 0x04.toByte() && sub2 == 0x61.toByte()) {
                        todayQuery(Date())
                        return@dispatch
                    } else {
                        // When the frame announces more bytes than this notification holds, its
                        // size starts the running count, and the continuation branch below
                        // finishes the reply.
                        if (mByteArraySize != mPacketSize) {
                            // A complete frame answers the command in flight only when its bytes
                            // 6, 7 and 8 equal those that sendNextCommand recorded from the frame
                            // it sent. Other complete frames leave the queue as it is.
                            mByteArrayReadSize += mPacketSize
                        } else if (cmdCategory == value[6] && cmdId == value[7] && cmdParam == value[8]) {
                            //根据第6到8位与发送的命令比较
                            if (value[8] == 0x0A.toByte() && value[10] == 0xBA.toByte()) {
                                // A 0x0A/0xBA reply is answered: bytes 14 and 13 (in that order)
                                // plus a 1 are sent back as a 0x0A/0xBA command.
                                if (value.size > 13) {
                                    val commandManager = commManager.value
                                    val o1o2 = byteArrayOf(value[14], value[13])
                                    val args = ByteArray(3)
                                    System.arraycopy(o1o2, 0, args, 0, 2)
                                    args[2] = 1
                                    val cmd = commandManager.buildCommand(
                                        0x0A, 0xBA.toByte(), args
                                    )
                                    // While a frame is in flight, enqueueData only appends. The
                                    // explicit sendNextCommand then sends the head of the queue,
                                    // so the answer goes out in queue order.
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
                                    // A text-alarm reply (0x02/0x63) moves the queue on only when
                                    // it is longer than 13 bytes; a shorter one leaves the queue
                                    // waiting.
                                    sendNextCommand()
                                    AppLogger.debug("文本闹钟回复 发送数据 ")

                                }
                            } else {
                                // A sync count of 0 means the reply is finished and the next frame
                                // goes out. Any other value re-arms the 2-second SendCommandTask
                                // with this frame and waits.
                                if (mByteArraySyncCount == 0) {

                                    sendNextCommand()


                                } else {
                                    sendCommandDelayed(value)
                                }
                            }
                        }
                    }
                } else {
                    // A continuation frame re-arms the 2-second task with itself and adds its size
                    // to the count. For example, with an announced total of 300 bytes and a first
                    // 244-byte frame counted above, a 56-byte continuation brings the count to
                    // 300, which resets it and, with a sync count of 0, sends the next frame.
                    sendCommandDelayed(value)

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

                // Independent of the queue check: a 0x0A reply whose byte 10 is 0xBA or 0xA5, with
                // a sync count of 0, is treated as the last command of a sync. The update_notifi
                // event is posted only when neither isSyncing nor mSyncing is set.
                if (value.size > 10 && value.get(8) == 0x0A.toByte() && (value.get(10) == 0xBA.toByte()
                            || value.get(10) == 0xA5.toByte()) && mByteArraySyncCount == 0) {
                    //同步完成最后一条命令！！！
                    AppLogger.debug("同步完成最后一条命令！！！" + isSyncing + "+" + mSyncing)
                    if (!isSyncing && !mSyncing) {
                        EventBus.getDefault().post(app.event.MessageEvent("update_notifi"))
                    }
                }
            }

            // Parsing runs for every frame, including those the queue logic ignored or returned
            // from early. The parser is created on first use and kept on the shared
            // CommandManager.
            val commandManager = commManager.value
            val context = OSportApplication.getContext()
            val callback = bleConnection
            if (callback != null) {
                if (commandManager.packetParser == null) {
                    commandManager.packetParser = PacketParser(context)
                }
                // A parse failure, including a failed cast in onDeviceMessage, is logged with the
                // frame in hex and swallowed, so one bad frame does not stop the listener.
                try {
                    commandManager.packetParser?.parseCommand(value, callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error("数据解析错误   $e\n${ByteUtils.bytesToHex(value)}")
                }
            }
        }


    }

    // 新增数据栈
    val receivedChunks = ArrayList<ByteArray>()

    /**
     * A Countdown used to delay the second queue clear in disConnectBle; it is cleared when the
     * watch reports that it unbound itself.
     */
    val dataBuffer = Countdown()

    var chunkIndex = 0

    /**
     * Holds the queue size recorded at the end of todayQuery. sendNextCommand reports progress
     * against it and sets it back to 0 when the queue runs dry.
     */
    var retryTimes: Int = 0

    var lastPacket: ByteArray? = null

    /**
     * Message target handed to BleStateHandler by startFirmwareUpgrade.
     */
    val mainHandler: Handler = UiCommandHandler(Looper.getMainLooper())

    /**
     * FIFO of frames waiting to be sent, one at a time. Being concurrent, it lets producers on
     * other threads offer frames while the main thread polls. It is emptied on disconnect, unbind,
     * flash start, pointer homing, and whenever sendNextCommand finds it empty or the link down.
     */
    val commandQueue: Queue<ByteArray> = ConcurrentLinkedQueue<ByteArray>()

    /**
     * Set by startPatchedFirmwareUpgrade and cleared by dfuHandler code 9. While it is set,
     * dfuHandler code 8 requests a 512-byte MTU.
     */
    var isDfuActive = false

    private var priority = 0

    val dfuListener = DfuProgressListenerAdapter()

    /**
     * Where the parser hands each decoded watch message: onDeviceMessage of this manager.
     */
    val bleConnection = CommandRelay(this)

    /**
     * Runs SendCommandTask two seconds after each send or partial reply through
     * sendCommandDelayed. sendNextCommand cancels it when nothing is left to send.
     */
    val delayedTaskExecutor = Countdown()

    var flashPackLength = 0

    private var packetLength = 0

    var accumulatedLength = 0

    private var flashStep = 0

    var expectedLength = 0

    /**
     * The queue length right after onDeviceConnected2 queues its frames; disConnectBle sets it to
     * 0 and logs it.
     */
    var sendCount:Int = 0

    @JvmField
    var otaCallback: OtaManager? = null

    /**
     * 升级文件路径
     */
    var filePath: String? = null

    var commandCode = 0

    /**
     * The connect map from a 0x83/0x02 message (mainType -125). It is kept so that a later
     * successful password pairing (0x84/0x02) can call handleConnectState with the same
     * isNeedBind, mac and uuid.
     */
    var extraParams: Map<*, *>? = null

    /**
     * 是否处于连接状态
     */
    var connected = false

    var dfuPending: Boolean = false

    // OpenCamera
    var cameraOpened = false

    private var dialPushing = false

    /**
     * The dial state the watch last reported for 0x81, as built in onDeviceMessage(DialInfo), with
     * the customised and prefabricated dial ids copied into Realm lists.
     */
    var dialInfo: ZdDialInfo? = null

    /**
     * cmdCategory, cmdId and cmdParam are bytes 6, 7 and 8 of the frame sendNextCommand last sent.
     * onCommand_d2a compares the same bytes of a complete reply with them to decide that the reply
     * answers that frame.
     */
    var cmdCategory: Byte = 0

    var cmdId: Byte = 0

    var cmdParam: Byte = 0x0

    /**
     * Collects the audio bytes the watch streams (mainType -96, type 2) between a recording's
     * start and end; it is created on first use and cleared on start and cancel.
     */
    val extraManagerLazy: Lazy<ByteAccumulator> = lazy { ByteAccumulator() }

    /**
     * Set by sendNextCommand once it hands a frame to the Bluetooth manager, and cleared at the
     * start of the next sendNextCommand call. enqueueData sends immediately only when this is
     * false and the queue is empty.
     */
    var sending: Boolean = false

    /**
     * Decodes the recorded sound.opus into PCM when a recording ends; OpusDecodeCallback receives
     * the result with the PCM and WAV paths.
     */
    val opusManager: OpusManager = OpusManager()

    var otaManager: OtaManager? = null

    var cmdMain: Byte = 0

    var sendWindow = 4

    val dataCallback = CommandRelay(this)

    val syncCountdown = Countdown()

    /**
     * Contact frames that sendContacts sends one per call, each time the watch asks for more with
     * 0x04/0x63. The queue is cleared when it is found empty or the link is down.
     */
    val pendingQueue: Queue<ByteArray> = ConcurrentLinkedQueue<ByteArray>()

    val commandCountdown = Countdown()

    var sendInterval = 150

    /**
     * Listens to the Nordic DFU service started by startNordicDfu. It turns progress, failure and
     * completion into FIRMWARE_UPDATE_PROGRESS and FIRMWARE_UPDATE_END events; the other callbacks
     * only log.
     */
    val dfuProgressListener: DfuProgressListenerAdapter = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {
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

        // The library's percent is posted unchanged as progress on every callback.
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)

            AppLogger.debug("nordic 升级监听  $percent")

            EventBus.getDefault().post(
                MessageEvent("FIRMWARE_UPDATE_PROGRESS", percent)

            )
        }

        // A failure ends the upgrade on screen with false. Only onDfuCompleted unregisters this
        // listener.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            super.onError(deviceAddress, error, errorType, message)
            AppLogger.error("nordic 升级监听 固件升级失败 $deviceAddress  $error   $errorType  $message")
            EventBus.getDefault().post(
                MessageEvent("FIRMWARE_UPDATE_END", false)
            )
        }

        // Clearing isDFU makes onConnectState take the normal branch on the next connection. The
        // listener unregisters itself before success is reported.
        override fun onDfuCompleted(deviceAddress: String) {
            super.onDfuCompleted(deviceAddress)

            AppLogger.debug("nordic 升级监听  onDfuCompleted")

            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            deviceInfo.isDFU = false
            UserDataStore.getInstance().setDeviceInfo(deviceInfo)
            DfuServiceListenerHelper.unregisterProgressListener(OSportApplication.getContext(), this)
            EventBus.getDefault().post(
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

    /**
     * Set by buildDialFile before it pushes. While set, sendFlash_data reports progress from 0 to
     * 100; otherwise it adds 100.
     */
    private var isDialSending = false//表盘传输

    private var isCrcCheck: Boolean = false

    private var headerLength: Int = 0

    var flash_step = 0//flash升级第几步了

    val countdown = Countdown()

    /**
     * The whole file being sent in flash chunks. prepareFlash sets it, sendFlash_data slices it,
     * and it is set to null after the last chunk.
     */
    private var last_flash_packet: ByteArray? = null

    /**
     * Payload bytes per flash chunk, derived from the MTU in prepareFlash.
     */
    private var flash_packt_length: Int = 0

    /**
     * Size of the final chunk: the data size modulo the chunk size, computed when the watch
     * accepts the flash start. A value of 0 is replaced by a full chunk in sendFlash_data.
     */
    private var last_flash_packet_length = 0

    /**
     * Sends a dial file by one of two paths. braceletType "100" prepends an OtaUpgrader header and
     * streams the result through OtaUpgrader with DialSendCallback. Every other type uses the
     * flash protocol: prepareFlash with packet type 3, after which the watch's replies in
     * onDeviceMessage drive sendFlash_data. A file that FileUtils cannot read is silently ignored.
     */
    override fun pushDialFile(filePath: String) {
        val file = FileUtils.readFile(filePath)
        if (file != null) {

            // 1.  数据兼容
            var braceletType =
                UserDataStore.instance.deviceInfo.braceletType
            if ("100" == braceletType) {

                // The header is built from the file bytes and the dial push type, then copied in
                // front of them into one array. For example, a 100-byte header and a 50000-byte
                // file give 50100 bytes.
                val header =
                    OtaUpgrader.getInstance().buildFileHeader(file, PushType.DIAL_PUSH)
                val packetBin = ByteArray(header.size + file.size)
                System.arraycopy(header, 0, packetBin, 0, header.size)
                System.arraycopy(file, 0, packetBin, header.size, file.size)
                AppLogger.info("包大小：" + packetBin.size)
                val stream: InputStream = ByteArrayInputStream(packetBin)
                OtaUpgrader.getInstance().loadFile(stream)
                OtaUpgrader.getInstance().listener = DialSendCallback()

            } else {
                AppLogger.info("表盘文件推送开始")
                // Sends only the start frame; the chunks follow once the watch accepts it
                // (onDeviceMessage, type 2).
                prepareFlash(file, 3);
                // flash_step 3 marks this as a dial transfer; the end log in sendFlash_data runs
                // only when it is 0.
                flash_step = 3
            }

        }


    }

    /**
     * Sends chunk pack_remainder, a 0-based index here, out of pack_Sum chunks from
     * last_flash_packet. It is called once with index 0 when the watch accepts the start, and then
     * once per acknowledgement, with the next index on success or the same index again on failure.
     */
    fun sendFlash_data(pack_Sum: Int, pack_remainder: Int) {//分包发送数据
        // Returns after the last chunk has cleared the data, and when no flash transfer was
        // prepared.
        if (last_flash_packet == null) {
            AppLogger.info("flash数据为空")
            return
        }
        // Every index below pack_Sum - 1 is a full chunk copied from offset chunk size × index.
        // For example, 1000 bytes at 224 per chunk gives 5 chunks: indexes 0–3 copy 224 bytes each
        // from offsets 0, 224, 448 and 672, and index 4 is the last.
        if (pack_Sum - 1 > pack_remainder) {//小于最后一包
            val packet = ByteArray(flash_packt_length)
            System.arraycopy(last_flash_packet!!, flash_packt_length * pack_remainder, packet, 0, flash_packt_length)
            val newPacket =
                getCommManager.buildFlashPacket(pack_Sum, pack_remainder, packet)
            bluetoothManager.value.sendCommand(newPacket)
            // Progress is index divided by total, as a percentage. For example, index 2 of 5 gives
            // 40: a push from buildDialFile posts 40 and any other flash transfer posts 140.
            val sendProgress: Float =
                java.lang.Float.valueOf((pack_remainder).toFloat() / java.lang.Float.valueOf(pack_Sum.toFloat()) * 100)

            AppLogger.info("表盘推送进度  sendFlash_data ${100 + sendProgress}")
            if (isDialSending) {
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", sendProgress.toInt()))
            } else {
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", 100 + sendProgress.toInt()))

            }

        } else {//发最后一包

            AppLogger.info(
                "发送最后一包 数据大小   pack_Sum  "
                    .toString() + pack_Sum.toString() + "  pack_remainder  " + last_flash_packet_length
            )
            AppLogger.info("发送最后一包 " + pack_remainder + "/" + pack_Sum + " ")
            // When the size is an exact multiple of the chunk size, the stored remainder is 0, so
            // the last chunk is a full one. For example, 1000 bytes at 200 per chunk sends its
            // last 200 bytes from offset 800.
            if (last_flash_packet_length <= 0) {
                last_flash_packet_length = flash_packt_length
            }
            val packet = ByteArray(last_flash_packet_length)
            System.arraycopy(last_flash_packet!!, flash_packt_length * pack_remainder, packet, 0, last_flash_packet_length)
            val newPacket =
                getCommManager.buildFlashPacket(pack_Sum, pack_remainder, packet)
            AppLogger.info("sendFlash_data lastPckZD ${newPacket.contentToString()}")
            bluetoothManager.value.sendCommand(newPacket)
            // DIAL_SEND_END is posted as soon as the last chunk goes to the Bluetooth manager,
            // without waiting for the watch's acknowledgement of it.
            EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true))//同步结束
            if (flash_step == 0) {
                AppLogger.info("Agps同步结束！！！")

            }
            // With the data cleared, an acknowledgement that arrives after the last chunk returns
            // at the null check above.
            last_flash_packet = null

        }

    }

    /**
     * Starts a flash transfer. It stores the data, empties both send queues so that no queued
     * command interleaves with the chunks, sets the chunk size from the MTU, and sends the 20/1
     * start frame with packType and 0, 0, 0, 1 straight to the Bluetooth manager.
     */
    fun prepareFlash(headCode: ByteArray, packType: Int) {
        last_flash_packet = headCode
        AppLogger.info("發送flash數據 清空方法隊列")
        resetSyncState()
        // The chunk size is the MTU less 3 + 2 + 11 + 5 = 21 bytes. For example, an MTU of 247
        // gives 226 payload bytes per chunk.
        flash_packt_length = BleConnection.mtuSize - 3 - 2 - 11 - 5
        val params = byteArrayOf(
            packType.toByte(),
            0, 0, 0, 1
        )
        val fundoBluetoothManager = getCommManager.bluetoothManager
        // Without a FundoBluetoothManager the start frame is never sent, so the watch never
        // answers and no chunk goes out, although the data and queues were already changed.
        if (fundoBluetoothManager == null) {
            Slog.d("FundoBluetoothManager is null ")
        } else {
            // The start payload is wrapped with 20 and 1 and then encoded with flag 0x00 by
            // PacketEncoder, not built by CommandManager like the other commands.
            val flashPacket =
                PacketEncoder.encodeFrame(PacketEncoder.wrapFrame(20, 1, params), 0x00)
            fundoBluetoothManager.sendCommand(flashPacket)
        }
    }

    /**
     * Hands one frame to SendInstructionTask 80 ms later. Each call creates its own Timer thread,
     * and nothing is scheduled while the link is down.
     */
    fun sendPacketDelayed(array: ByteArray) {

        if (!isConnected()) return
        Timer().schedule(SendInstructionTask(array), 80)
    }

    /**
     * Builds a custom dial file from a template in the app assets and the user's picture, then
     * pushes it. The template is chosen from braceletType, the stored device_dial_type and
     * position. The picture is scaled twice (background and preview), converted to byte-swapped
     * 2-byte pixels and copied to fixed offsets. A CRC of the body is written into the first 4
     * bytes, and the file is saved before pushDialFile reads it back.
     */
    @Throws(IOException::class)
    fun buildDialFile(filePath: String, position: Int) {
        var braceletType = UserDataStore.instance.deviceInfo.braceletType
        FileUtils.createDir(Constants.SDPATH) // the templates are copied there (a fresh install has no folder)

        // 1.  区分表盘数据文件
        if (braceletType?.contains("10") == true || braceletType?.contains("6") == true) {
            // This branch uses contains, not equality, so any braceletType containing "10" or "6"
            // takes it, for example "100", "16" or "6". The four names are indexed by position
            // 0–3.
            val dial_file = arrayOf(
                "240280_YX_top.bin",
                "240280_YX_right.bin",
                "240280_YX_bottom.bin",
                "240280_YX_left.bin"
            )

            val dial_file_OY = arrayOf(
                "240240_YX_top.bin",
                "240240_YX_right.bin",
                "240240_YX_bottom.bin",
                "240240_YX_left.bin"
            )

            val dial_file_new_AB287E = arrayOf(
                "218_120_center.bin",
                "218_120_bottom.bin"
            )

            // device_dial_type is stored when the watch reports it (onDeviceMessage, mainType 22,
            // type 6); 0 is used until it has reported.
            var dialType = PreferenceStore.getInt("device_dial_type", 0)
            var DIAL_FILE_NAME = dial_file[position]
            var lcdWidth: Int
            var middle_lcdWidth: Int
            // Type 0 uses the 240×240 templates with a 160-wide preview. Any other type keeps the
            // 280-wide templates with a 187-wide preview, unless type 4 below changes them.
            if (dialType == 0) {//240240
                DIAL_FILE_NAME = dial_file_OY[position]
                middle_lcdWidth = 160
                lcdWidth = 240
            } else {
                middle_lcdWidth = 187
                lcdWidth = 280
            }
            var lcdHeight = 218
            var middle_lcdHeight: Int
            // Type 4 uses the second file of the two-file set, with images 218 high and 120 wide
            // for both background and preview. Every other type uses a background 240 high and a
            // preview 160 high.
            if (dialType == 4) {
                DIAL_FILE_NAME = dial_file_new_AB287E[1]
                middle_lcdHeight = 218
                lcdWidth = 120
                middle_lcdWidth = 120
            } else {
                lcdHeight = 240
                middle_lcdHeight = 160
            }


            // Both sizes count 2 bytes per pixel. For example, the type 0 background is 240 × 240
            // × 2 = 115200 bytes and its preview 160 × 160 × 2 = 51200.
            val dial_leng = lcdHeight * lcdWidth * 2

            val middle_dial_length = middle_lcdHeight * middle_lcdWidth * 2

            // 5 文件读取转byte数组

            val context = OSportApplication.getContext()


            val dial_middle_path = Constants.SDPATH.absolutePath
            val dial_middle_file = FileUtils.getFile(dial_middle_path, DIAL_FILE_NAME)
            // The template is copied from the assets on every call, so a file written by an
            // earlier build is overwritten before it is read.
            AppUtils.writeStreamToFile(
                context.assets.open("bin/$DIAL_FILE_NAME"),
                dial_middle_file
            )
            AppLogger.debug("文件长度 = " + dial_middle_file.length())
            var dial_middle_data = dial_middle_file.readBytes()


            //预览图
            var image = BitmapFactory.decodeFile(
                filePath,
                AppUtils.getBitmapOptions(filePath, middle_lcdHeight, middle_lcdWidth)
            )
            // The picture is decoded with options sized for the target and then scaled to the
            // preview height and width.
            var dial_image = AppUtils.scaleBitmap(image, middle_lcdHeight, middle_lcdWidth)

            // The buffer holds the bitmap's full byteCount; only the first height × width × 2
            // bytes are copied into the file below.
            var byteBuffer = ByteBuffer.allocate(dial_image.byteCount)
            dial_image.copyPixelsToBuffer(byteBuffer)
            var data = byteBuffer.array();
            // Swaps each pair of bytes, reversing the byte order of every 16-bit pixel. For
            // example, 0x12, 0x34 becomes 0x34, 0x12. The loop reads i + 1, so it needs an even
            // byte count.
            for (i in data.indices step 2) {
                val temp = data[i]
                data[i] = data[i + 1]
                data[i + 1] = temp
            }

            // The layout is a 64-byte header, then the preview, then the background. For example,
            // for type 0 the preview starts at 64 and the background at 64 + 51200 = 51264.
            System.arraycopy(
                data,
                0,
                dial_middle_data,
                64,
                middle_dial_length
            )


            //背景图
            image = BitmapFactory.decodeFile(
                filePath,
                AppUtils.getBitmapOptions(
                    filePath,
                    lcdHeight,
                    lcdWidth
                )
            )
            dial_image = AppUtils.scaleBitmap(
                image,
                lcdHeight,
                lcdWidth
            )
            byteBuffer = ByteBuffer.allocate(dial_image.byteCount)
            dial_image.copyPixelsToBuffer(byteBuffer)
            data = byteBuffer.array();
            for (i in data.indices step 2) {
                val temp = data[i]
                data[i] = data[i + 1]
                data[i + 1] = temp
            }

            System.arraycopy(
                data, 0,
                dial_middle_data, middle_dial_length + 64,
                dial_leng
            )
            //计算CRC32，校验64字节头部之后的数据
            val crcBytes = ByteArray(dial_middle_data.size - 64)
            // Everything after the 64-byte header is checked; the CRC itself is written into bytes
            // 0–3, inside the header.
            System.arraycopy(dial_middle_data, 64, crcBytes, 0, crcBytes.size)

            // java.util.zip.CRC32 works on the body. The 32-bit value goes through
            // ByteUtils.intToBytes, whose byte order decides how it lands in bytes 0–3.
            val crc = CRC32()
            crc.update(crcBytes, 0, crcBytes.size)
            val crcValue = ByteUtils.intToBytes(crc.value.toInt())
            System.arraycopy(crcValue, 0, dial_middle_data, 0, crcValue.size)
            AppLogger.info("生成的文件大小：" + dial_middle_data.size)
            dial_middle_file.writeBytes(dial_middle_data)//写文件
            // Set just before pushing, so sendFlash_data reports this dial's progress without the
            // 100 offset.
            isDialSending = true
            pushDialFile(dial_middle_file.absolutePath)

        } else {
            // Other bracelet types use templates whose pixel data sits at the end of the file: the
            // background, 8 bytes, then the preview.
            val dial_file = arrayOf(
                "time_top_1.bin",
                "time_right_1.bin",
                "time_bottom_1.bin",
                "time_left_1.bin"
            )
            var dial_file2 =
                arrayOf(
                    "time_top_2.bin",
                    "time_right_2.bin",
                    "time_bottom_2.bin",
                    "time_left_2.bin"
                )
            // Type 3 has only top and bottom templates, so positions 1 and 3 reuse them.
            var dial_file3 =
                arrayOf(
                    "3_time_top.bin",
                    "3_time_top.bin",
                    "3_time_bottom.bin",
                    "3_time_bottom.bin"
                )
            var dialType = PreferenceStore.getInt("device_dial_type", 0)
            var DIAL_FILE_NAME = dial_file[position]
            var lcdHeight = 240
            var lcdWidth = 240

            var middle_lcdHeight = 160
            var middle_lcdWidth = 160
            // Type 2 uses a 240×280 background with a 187×160 preview, and type 3 a 128×220
            // background with a 220×128 preview. All other types keep 240×240 and 160×160.
            if (dialType == 2) {
                lcdHeight = 240
                lcdWidth = 280
                DIAL_FILE_NAME = dial_file2[position]
                middle_lcdHeight = 187
                middle_lcdWidth = 160
            } else if (dialType == 3) {
                DIAL_FILE_NAME = dial_file3[position]
                middle_lcdHeight = 220
                middle_lcdWidth = 128
                lcdHeight = 128
                lcdWidth = 220
            }


            var dial_leng = lcdHeight * lcdWidth * 2

            val middle_dial_length = middle_lcdHeight * middle_lcdWidth * 2


            // 5 文件读取转byte数组

            var context = OSportApplication.getContext()


            val dial_middle_path = Constants.SDPATH.absolutePath
            val dial_middle_file = FileUtils.getFile(dial_middle_path, DIAL_FILE_NAME)
            AppUtils.writeStreamToFile(
                context.assets.open("bin/$DIAL_FILE_NAME"),
                dial_middle_file
            )
            AppLogger.debug("文件长度 = " + dial_middle_file.length())

            var dial_middle_data = dial_middle_file.readBytes()


            //背景图
            var image = BitmapFactory.decodeFile(
                filePath,
                AppUtils.getBitmapOptions(filePath, lcdHeight, lcdWidth)
            )
            var dial_image = AppUtils.scaleBitmap(image, lcdHeight, lcdWidth)
            // For type 1 the picture is inverted and mirrored before conversion; the same is done
            // to the preview below.
            if (dialType == 1) {
                dial_image = ToastUtils.mirrorBitmap(ToastUtils.invertBitmap(dial_image))
            }
            var byteBuffer = ByteBuffer.allocate(dial_image.byteCount)
            dial_image.copyPixelsToBuffer(byteBuffer)
            var data = byteBuffer.array();
            for (i in data.indices step 2) {
                val temp = data[i]
                data[i] = data[i + 1]
                data[i + 1] = temp
            }


            //图片数据位于文件尾部：背景图 + 8字节 + 预览图
            val main_start_leng =
                dial_middle_data.size - (dial_leng + 8 + middle_dial_length)
            // The background starts at the file size minus (background + 8 + preview). For
            // example, a 200000-byte template with 240×240 and 160×160 images gives 200000 −
            // (115200 + 8 + 51200) = 33592.
            System.arraycopy(
                data,
                0,
                dial_middle_data,
                main_start_leng,
                dial_leng
            )


            //预览图
            image = BitmapFactory.decodeFile(
                filePath,
                AppUtils.getBitmapOptions(
                    filePath,
                    middle_lcdWidth,
                    middle_lcdHeight
                )
            )
            // The preview is scaled with width and height passed in the other order from the
            // background call above.
            dial_image = AppUtils.scaleBitmap(
                image,
                middle_lcdWidth,
                middle_lcdHeight
            )
            if (dialType == 1) {
                dial_image = ToastUtils.mirrorBitmap(ToastUtils.invertBitmap(dial_image))
            }
            byteBuffer = ByteBuffer.allocate(dial_image.byteCount)
            dial_image.copyPixelsToBuffer(byteBuffer)
            data = byteBuffer.array();
            for (i in data.indices step 2) {
                val temp = data[i]
                data[i] = data[i + 1]
                data[i + 1] = temp
            }
            // The preview goes after the background and the 8-byte gap, so it ends exactly at the
            // end of the file.
            System.arraycopy(
                data,
                0,
                dial_middle_data,
                main_start_leng + dial_leng + 8,
                middle_dial_length
            )
            //计算CRC32，校验前4字节之后的数据
            val crcBytes = ByteArray(dial_middle_data.size - 4)

            // The checksum covers everything after the 4-byte checksum field itself.
            System.arraycopy(
                dial_middle_data,
                4,
                crcBytes,
                0,
                crcBytes.size
            )
            // A table-driven CRC: it starts from all ones (-1), folds in each byte through
            // CrcTable, and inverts at the end. Masking with 0xff after the xor keeps the table
            // index in 0–255 even for negative bytes.
            var crc = -0x1
            for (aPacketBin in crcBytes) {
                crc = CrcTable.table[(crc xor aPacketBin.toInt()) and 0xff] xor (crc ushr 8)
            }
            crc = crc.inv()

            // CRC 按小端写入文件前4个字节
            val valu = byteArrayOf(
                (crc shr 0 and 0xff).toByte(),
                (crc shr 8 and 0xff).toByte(),
                (crc shr 16 and 0xff).toByte(),
                (crc shr 24 and 0xff).toByte(),
            )
            // The value is written low byte first. For example, 0x11223344 is stored as 44 33 22
            // 11.
            System.arraycopy(valu, 0, dial_middle_data, 0, 4)
            dial_middle_file.writeBytes(dial_middle_data)//写文件
            isDialSending = true
            pushDialFile(dial_middle_file.absolutePath)

        }
    }

    @Synchronized
    fun enqueueData(array: ByteArray) {
        if (!isConnected()) return
        // The frame is queued before sendNextCommand runs, because sendNextCommand treats an empty
        // queue as the end of the work and clears it.
        if (commandQueue.isEmpty() && !sending) {
            commandQueue.offer(array)//添加到队列的尾部
            sendNextCommand()
        } else {
            commandQueue.offer(array)
        }
    }

    /**
     * Sends all stored alarms as one packet, 80 ms later. Reminders without an hour, minute or
     * type are skipped. With no stored reminders a packet built from an empty list is still sent.
     */
    fun sendAlarms() {
        val mRemindBeans =
            RemindBean().query { }
        var mList: MutableList<AlarmItem> = ArrayList()
        if (mRemindBeans.isNotEmpty()) {
            for (mRemindBean in mRemindBeans) {
                if (mRemindBean.startHour == null || mRemindBean.startMinute == null || mRemindBean.type == null) {
                    continue
                }
                val on = mRemindBean.open
                // Hour, minute and type are truncated to one byte each, and a null repeat becomes
                // an empty string.
                val hour = mRemindBean.startHour!!.toByte()
                val minute = mRemindBean.startMinute!!.toByte()
                val repeat = mRemindBean.repeat
                val type = mRemindBean.type!!.toByte()
                mList.add(AlarmItem(on, hour, minute, repeat.orEmpty(), type))
            }
            AppLogger.info("发送闹钟  $mList")
            val packet =
                getCommManager.command_a2d_setAlarm_pack(mList)
            sendPacketDelayed(packet)
        } else {
            val packet =
                getCommManager.command_a2d_setAlarm_pack(mList)
            sendPacketDelayed(packet)
        }

    }

    /**
     * Same as sendAlarms for text alarms, with their custom text. Here a reminder with a null
     * hour, minute or type throws NullPointerException at the !! instead of being skipped.
     */
    fun sendTextAlarms() {
        val mRemindBeans =
            RemindTextBean().query { }
        var mList: MutableList<AlarmTextItem> = ArrayList()
        Slog.d("command_a2d_setAlarm_pack  remidn siz2 $mRemindBeans")
        if (mRemindBeans.isNotEmpty()) {

            for (mRemindBean in mRemindBeans) {


                val hour = mRemindBean.startHour
                val minute = mRemindBean.startMinute
                val type = mRemindBean.type
                mList.add(
                    AlarmTextItem(
                        mRemindBean.open,
                        hour!!.toByte(),
                        minute!!.toByte(),
                        mRemindBean.repeat.orEmpty(),
                        type!!.toByte(),
                        mRemindBean.customText.orEmpty()
                    )
                )


            }
            val packet =
                getCommManager.command_a2d_setTextAlarm_pack(mList)
            sendPacketDelayed(packet)
            Slog.d("command_a2d_setAlarm_pack  remidn size " + mList.size)
        } else {
            val packet =
                getCommManager.command_a2d_setTextAlarm_pack(mList)
            sendPacketDelayed(packet)

        }

    }

    /**
     * Builds one 0x02/0x10 payload for all clocks. It holds a 4-byte timestamp, a count byte, and
     * for each clock an offset byte, a name-length byte and the city name as 2-byte chars. A null
     * list sends a command with an empty payload.
     */
    fun sendWorldClockList(list: List<WorldClockBean>?) {
        var schedule = ByteArray(0)
        var time = ByteArray(4)
        var size = ByteArray(1)
        var count: Int? = null
        var b = true
        list?.let {
            count = list.size
            list.forEach {
                val timeZoneInfo = TimeZoneInfo()
                // Uses the clock's zone id, or its name when the id is null.
                val zoneId: String = it.zoneId() ?: it.name.orEmpty()
                AppLogger.info("输出dateFormat.parse(inputTime$it")
                timeZoneInfo.count = list.size
                timeZoneInfo.zoneName = zoneId

                // The offset comes from the clock's name, not its zone id. Integer.parseInt below
                // throws NumberFormatException when formatOffset's result is not a plain integer.
                val h1 = DateUtils2.formatOffset(it.name).toString()
                timeZoneInfo.offset = h1
                AppLogger.info("输出dateFormat.parse(inputTime)$timeZoneInfo+${it.timeOffset()}=$zoneId+${
                    DateUtils2.formatOffset(
                        it.zoneId()
                    )
                }+$count")
                val zoneName = timeZoneInfo.zoneName
                val timeZone = Integer.parseInt(timeZoneInfo.offset)
                Logger.debug("TimeZoneName = $zoneName")
                Logger.debug("TimeZone = $timeZone")
                // Only the part after the last '/' is sent, two bytes per char. For example,
                // "Asia/Tokyo" sends "Tokyo", 5 chars as 10 bytes.
                val chars = zoneName.substring(zoneName.lastIndexOf("/") + 1, zoneName.length).toCharArray()
                val nameLength = chars.size * 2
                val nameBytes = ByteArray(nameLength)
                // each char's two bytes are written in swapped order
                for (i in chars.indices) {
                    val charBytes = ByteUtils.charToBytes(chars[i])
                    nameBytes[i * 2] = charBytes[1]
                    nameBytes[i * 2 + 1] = charBytes[0]
                }
                Logger.debug("TimeZoneName = $nameLength")
                Logger.debug("timeZoneName = " + ByteUtils.toHexString(nameBytes))
                // entry: offset byte, name length byte, name bytes
                val longTobyte = ByteArray(nameLength + 2)
                // The offset and name length are truncated to one byte. A negative offset keeps
                // its two's-complement low byte, for example -5 becomes 0xFB.
                longTobyte[0] = (timeZone and 0xff).toByte()
                longTobyte[1] = (nameLength and 0xff).toByte()
                System.arraycopy(nameBytes, 0, longTobyte, 2, nameLength)
                Logger.debug("TimeZoneNamevalue == " + ByteUtils.toHexString(longTobyte))
                zoneName.toCharArray()
                // the first entry is preceded by the 4-byte timestamp and the entry count
                if (b) {
                    // Seconds since the epoch. ByteBuffer is big-endian, so bytes 4–7 are the low
                    // 32 bits, high byte first.
                    val currentTimeMillis = System.currentTimeMillis() / 1000
                    val byteBuffer = ByteBuffer.allocate(java.lang.Long.BYTES)
                    byteBuffer.putLong(currentTimeMillis)

                    time[0] = byteBuffer[4]
                    time[1] = byteBuffer[5]
                    time[2] = byteBuffer[6]
                    time[3] = byteBuffer[7]
                    if (count != null)
                        size[0] = count!!.toByte()
                    else
                        size[0] = 0x1.toByte()
                    // The first entry is preceded by 4 timestamp bytes and 1 count byte. schedule
                    // is still empty then, so the array is the entry size plus 5.
                    val w1 = schedule.size + longTobyte.size + 5
                    val w2 = ByteArray(w1)
                    System.arraycopy(time, 0, w2, 0, 4)
                    System.arraycopy(size, 0, w2, 4, 1)
                    System.arraycopy(schedule, 0, w2, 5, schedule.size)
                    System.arraycopy(
                        longTobyte,
                        0,
                        w2,
                        schedule.size + 5,
                        longTobyte.size
                    )
                    schedule = w2
                    b = false
                } else {
                    // Later entries are appended to the end of the payload built so far.
                    val w2 = schedule.size + longTobyte.size
                    val w1 = ByteArray(w2)

                    System.arraycopy(schedule, 0, w1, 0, schedule.size)
                    System.arraycopy(longTobyte, 0, w1, schedule.size, longTobyte.size)
                    schedule = w1
                }
                AppLogger.info("输出bytes====:" + longTobyte.contentToString())
            }
        }

        AppLogger.info("输出bytes==" + schedule.contentToString())
        /**
         * sschedule   bytes Date bytes,countbytes世界时钟时间戳集合
         */
        val writeBytes = getCommManager.buildWorldClockCommand(
            0x02.toByte(),
            0x10.toByte(),
            schedule
        )

        // Sent 80 ms later as one frame, however many clocks it holds.
        sendPacketDelayed(writeBytes)
    }

    /**
     * Starts the Nordic DFU service with the zip at filePath for macAddress. The progress listener
     * is registered before the service starts so that early callbacks reach it. The service runs
     * without foreground mode and without its own notification, and the buttonless secure DFU
     * option is enabled.
     */
    fun startNordicDfu(filePath: String, macAddress: String) {

        AppLogger.warn("startFirmware : DfuServiceListener")
        DfuServiceListenerHelper.registerProgressListener(
            OSportApplication.getContext(),
            dfuProgressListener
        )
        val starter = DfuServiceInitiator(macAddress)
        starter.setDeviceName(UserDataStore.getInstance().deviceInfo.bleName)
        starter.setZip(filePath)
        starter.setForeground(false)
        starter.setDisableNotification(true)
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        starter.start(
            OSportApplication.getContext(),
            OplayerDfuService::class.java
        )
        AppLogger.info("开始nodic 升级  filePath $filePath   $macAddress ")
    }

    /**
     * Upgrade path for braceletType "10". It fills the OtaFirmware singleton, loads the file
     * padded to a multiple of 128 bytes, drops the normal link, and 2 seconds later connects GATT
     * through OtaConnectGattTask with a BleStateHandler that reports to mainHandler. It does
     * nothing while disconnected or when the file cannot be read.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun startFirmwareUpgrade(filename: String) {
        OtaFirmware.instance.vendor = otaVendorUuid
        OtaFirmware.instance.model = otaPatchType
        OtaFirmware.instance.status = 0x14
        OtaFirmware.instance.otaType = 0x0A
        OtaFirmware.instance.chunkCount = 0x0A
        OtaFirmware.instance.version = 0x00
        OtaFirmware.instance.versionValid = false
        AppLogger.info("PXI 开始固件升级     $filename   mConnectionState   ${isConnected()}")
        if (isConnected()) {
            val firmwareFile = File(filename)
            val firmwareFileName = filename.substring(filename.lastIndexOf("/") + 1)

            // extraction from filename of version
            var firmwareVersionIndex = firmwareFileName.lastIndexOf("_V")
            // A version is taken from names like file_V1.0.bin: the text between the last "_V" and
            // ".bin". For example, "band_V2.3.bin" gives "2.3". Otherwise deviceName stays null.
            val firmwareExtension = firmwareFileName.lastIndexOf(".bin")

            OtaFirmware.instance.deviceName = null

            if (firmwareVersionIndex != -1 && firmwareExtension != -1 && firmwareExtension > firmwareVersionIndex + 2)
            // format: file_V1.0.bin
            {
                OtaFirmware.instance.deviceName =
                    firmwareFileName.substring(firmwareVersionIndex + 2, firmwareExtension)
                AppLogger.info("File name " + OtaFirmware.instance.deviceName)
            }


            var output: ByteArrayOutputStream? = null
            try {
                val inputStream = FileInputStream(firmwareFile)
                output = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var bytesRead: Int
                // Reads in 1 KB blocks until read returns -1.
                while (inputStream.read(buf, 0, buf.size).also { bytesRead = it } >= 0) {
                    output.write(buf, 0, bytesRead)
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                // On an IOException the stream is left open and the method returns before any link
                // change.
                return
            }

            /// contains the whole file  将整个文件写入到t中
            val t = output.toByteArray()


            // Binary length is padded to a multiple of 128 bytes


            val f2: ByteArray = if (0 != t!!.size % 128) {
                // Pads with zero bytes up to the next multiple of 128. For example, for 1000
                // bytes: 1000 % 128 = 104, and 128 − 104 + 1000 = 1024.
                ByteArray(128 - t.size % 128 + t.size)
            } else {
                ByteArray(t.size)
            }
            for (i in t.indices) {
                f2[i] = t[i]
            }
            OtaFirmware.instance.firmwareData = f2

            // The state handler reports to mainHandler, and OtaConnectGattTask uses it as the
            // callback of the new GATT connection.
            val handler = BleStateHandler()
            OSportApplication.getContext()
            handler.handler = mainHandler


            val address = UserDataStore.getInstance().deviceInfo.bleAddress
            val remoteDevice =
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
            // The normal link is dropped before the GATT connect, which is posted 2 seconds later
            // on the main thread.
            bluetoothManager.value.disconnect(false)

            AppLogger.info("当前连接设备  name ${remoteDevice.name}  address   ${remoteDevice.address}")
            val connectTextTask = OtaConnectGattTask(remoteDevice, handler)
            Handler(Looper.getMainLooper()).postDelayed(connectTextTask, 2000)
        } else {
            AppLogger.info("设备未连接")
        }

    }

    /**
     * pxi开始固件升级
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("UseRequireInsteadOfGet")
    fun startPatchedFirmwareUpgrade(filename: String) {

        // Upgrade path for braceletType "6". It loads and pads the file as startFirmwareUpgrade
        // does, but uses PxiFirmware, which also takes a revision and computes checksums. Messages
        // go to dfuHandler, and isDfuActive is set so that dfuHandler's code 8 asks for the
        // 512-byte MTU.
        PxiFirmware.instance.vendor = otaVendorUuid
        PxiFirmware.instance.model = otaPatchType
        PxiFirmware.instance.revision = otaFirmwareVersion
        PxiFirmware.instance.chunkIndex = 0x14
        PxiFirmware.instance.otaType = 0x0A
        PxiFirmware.instance.chunkCount = 0x0A
        PxiFirmware.instance.version = 0x00
        PxiFirmware.instance.compressed = false
        AppLogger.info("PXI 开始固件升级     $filename   mConnectionState   ${isConnected()}")
        if (isConnected()) {
            val firmwareFile = File(filename)
            val firmwareFileName = filename.substring(filename.lastIndexOf("/") + 1)

            // extraction from filename of version
            var firmwareVersionIndex = firmwareFileName.lastIndexOf("_V")
            val firmwareExtension = firmwareFileName.lastIndexOf(".bin")

            PxiFirmware.instance.deviceName = null

            if (firmwareVersionIndex != -1 && firmwareExtension != -1 && firmwareExtension > firmwareVersionIndex + 2)
            // format: file_V1.0.bin
            {
                PxiFirmware.instance.deviceName =
                    firmwareFileName.substring(firmwareVersionIndex + 2, firmwareExtension)
                AppLogger.info("File name " + PxiFirmware.instance.deviceName)
            }


            var output: ByteArrayOutputStream? = null
            try {
                val inputStream: InputStream = FileInputStream(firmwareFile)
                output = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buf, 0, buf.size).also { bytesRead = it } >= 0) {
                    output.write(buf, 0, bytesRead)
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }

            /// contains the whole file  将整个文件写入到t中
            val t = output.toByteArray()
            Log.i("TAG", "orignal len:" + t.size)


            // Binary length is padded to a multiple of 128 bytes


            var f2: ByteArray?
            f2 = if (0 != t!!.size % 128) {
                ByteArray(128 - t.size % 128 + t.size)
            } else {
                ByteArray(t.size)
            }
            Log.i("TAG", "patched_length:" + f2.size)
            for (i in t.indices) {
                f2[i] = t[i]
            }
            Log.i("TAG", "Binary data size : " + f2.size)
            PxiFirmware.instance.firmwareData = f2
            // The checksums are computed over the padded array just assigned, so they include the
            // zero padding.
            PxiFirmware.instance.computeChecksums()


            val handler = PxiStateHandler()
            OSportApplication.getContext()
            handler.handler = dfuHandler
            // Set before the link is dropped, so a code 8 arriving from the new connection finds
            // it set.
            isDfuActive = true

            val address = UserDataStore.getInstance().deviceInfo.bleAddress
            val remoteDevice =
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
            bluetoothManager.value.disconnect(false)
            AppLogger.info("当前连接设备  name ${remoteDevice?.name}  address   ${remoteDevice?.address}")
            // ConnectGattTask opens the upgrade connection 2 seconds after the disconnect, with
            // dfuHandler receiving its messages.
            Handler(Looper.getMainLooper()).postDelayed(ConnectGattTask(remoteDevice, handler), 2000)

        } else {
            AppLogger.info("设备未连接")
        }


    }

    /**
     * Upgrade path for braceletType "20", "21" and "22". It reads the file (the bytes are only
     * logged), drops the normal link, and 3 seconds later runs FirmwareUploadTask with the path
     * and the stored DeviceInfo. An empty path returns early; a missing file is only reported, and
     * the upload is still scheduled.
     */
    fun startRkFirmware(filePath: String) {
        if (filePath.isEmpty()) {
            AppLogger.warn("固件地址爲空")
            return
        }

        val deviceInfo = UserDataStore.getInstance().deviceInfo

        var readFile: ByteArray? = null
        val file = File(filePath)
        if (file.isFile) {
            try {
                FileInputStream(file).use { input ->

                    val buffer = ByteArray(1024)
                    val output = ByteArrayOutputStream()
                    var bytesRead: Int

                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }
                    readFile = output.toByteArray()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            println("文件不存在！")
        }
        AppLogger.warn("startRKFirm: filePath = $filePath")
        AppLogger.warn("startRKFirm: file = ${file.length()}")
        AppLogger.warn("startRKFirm: readFile = ${readFile?.size}")

        // The disconnect happens whether or not the file could be read.
        bluetoothManager.value.disconnect(false)
        val firmwareUploadTask = FirmwareUploadTask(this, deviceInfo, filePath)
        Handler(Looper.getMainLooper()).postDelayed(firmwareUploadTask, 3000)
    }

    /**
     * Schedules SendCommandTask with the frame 2 seconds later on delayedTaskExecutor.
     * sendNextCommand calls this after each send, and onCommand_d2a calls it with partial replies.
     */
    fun sendCommandDelayed(cmd: ByteArray) {
        delayedTaskExecutor.postDelayed(2000L, SendCommandTask(cmd, this))
    }

    /**
     * Downloads GPS assistance data when the watch supports it, the queue is idle, and the
     * configured interval has passed. The source is Firebase Remote Config JSON: array "0",
     * indexed by the agps_type the watch reported. The URL gets either the phone's best last-known
     * position or the device id, and the file goes into a new timestamped folder handled by
     * AgpsDownloadCallback.
     */
    @Throws(IOException::class, JSONException::class)
    open fun syncAgpsData() {
        val mPrefs = PreferenceStore
        val bo = mPrefs.getBoolean("device_support_agps", false)
        AppLogger.info("是否支持Agps：$bo")
        // device_support_agps is bit 12 of the feature flags stored by onDeviceMessage.
        if (!bo) return
        // only sync while no command is queued or being sent
        if (!commandQueue.isEmpty() || sending) {
            return
        }
        // An empty or invalid config string makes the JSONObject constructor throw JSONException,
        // which reaches the caller as @Throws declares.
        val str =
            OSportApplication.firebaseRemoteConfig.getString("agps_download_data").ifEmpty { "" }
        AppLogger.info("apgs json-> $str")
        val jSONObject = JSONObject(str)
        val jSONArray =
            jSONObject.getJSONArray("0")
        val type = mPrefs.getInt("agps_type", 0)
        AppLogger.info("APGS类型：$type")
        // getJSONObject throws JSONException when agps_type is past the end of the array.
        val jSONObject2 = jSONArray.getJSONObject(type)
        val url = jSONObject2.getString("url")
        val aLong = mPrefs.getLong(
            "device_sync_apgs_time",
            0L
        )
        // syncInterval is in seconds, so 86400 allows one download per day.
        val interval = jSONObject2.getLong("syncInterval") * 1000
        if (Date().time - aLong > interval) {
            // The time is stored before the download starts, so a failed download or a missing
            // location still waits for the next interval.
            mPrefs.putValue(
                "device_sync_apgs_time",
                Date().time
            )
            val file = StoragePaths.dir
            if (!file.exists()) {
                file.mkdirs()
            }
            // A new folder named with the current milliseconds is created for each download.
            val AgpsFilePath = file.absolutePath + File.separator + "AgpsFile" + File.separator + System.currentTimeMillis()
            val downloadFile = AgpsFilePath
            if (!FileUtils.exists(downloadFile)) {
                FileUtils.createDir(downloadFile)
            }
            var location: Location? = null
            val context = OSportApplication.getContext()
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = locationManager.getProviders(true)
            // Both location permissions must be granted; without them location stays null and
            // nothing is downloaded.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                for (provider in providers) {
                    val loc = locationManager.getLastKnownLocation(provider)
                    if (loc == null) continue
                    // Keeps the most accurate last-known fix across enabled providers, meaning the
                    // smallest accuracy radius.
                    if (location == null || loc.accuracy < location.accuracy) {
                        location = loc
                    }
                }
            }
            if (null != location) {
                AppLogger.info("获取的地址：$url")
                AppLogger.info("获取的坐标：" + location.longitude + ", " + location.latitude)
                var downloadUrl = ""
                // gpsVersion "0" appends the position as longitude,latitude; any other value uses
                // the device id instead. Both start with "&" and are appended directly to the
                // configured URL.
                if (jSONObject2.getString("gpsVersion") == "0") {
                    downloadUrl += "&ast_pos=" + location.longitude + ',' + location.latitude
                } else {
                    downloadUrl = "&device_id=" + OSportApplication.appInfo.androidId

                }
                downloadUrl = "$url$downloadUrl"

                val downloadCallback = AgpsDownloadCallback(downloadFile, interval)
                val manager = DownloadManager.getInstance()
                AppLogger.info("文件下载 $downloadUrl $downloadFile")
                // Asks for the identity encoding so the server returns the file uncompressed.
                val request =
                    Request.Builder().addHeader("Accept-Encoding", "identity").url(downloadUrl)
                        .build()
                FirebasePerfOkHttpClient.enqueue(
                    manager.client.newCall(request),
                    FileDownloadCallback(
                        downloadCallback,
                        manager,
                        downloadFile,
                        "AGPS.bin"
                    )
                )
            } else {
                AppLogger.warn("Gps坐标为null！！！")
            }
        } else {
            AppLogger.info("时间间隔未超过24小时，不同步Agps！！！")
        }
    }

    var syncProgress = 0

    val extraManager: ByteAccumulator
        get() = extraManagerLazy.value

    var packetIndex = 0

    /**
     * First exchange after a connection or a successful pairing. It empties the queues, then
     * queues in order: 1/0x12, the time with the language's format code and the 24-hour flag, the
     * hour format, 0x12/0x08, 0x02/0x2e, 0x16/0x05, 0x04/0x60, and the phone's current playback
     * state with music and call volumes and their maxima.
     */
    fun onDeviceConnected2() {
        AppLogger.d("数据同步 deviceConnectedSuccess ")
        // resetSyncState already empties commandQueue; the clear below is a second clear of the
        // same queue.
        resetSyncState()
        commandQueue.clear()
        // The first enqueueData sends immediately when nothing is in flight; the rest wait for
        // replies.
        enqueueData(getCommManager.buildCommand(1, 0x12))
        enqueueData(
            getCommManager.buildTimeCommand(
                getCommManager.getTimeFormatCode(AppContextHolder.getLanguage()).toByte(),
                !PreferenceStore.getBoolean("IS_12HOURFORMAT", false)
            )
        )
        enqueueData(getCommManager.buildHourFormatCommand(!PreferenceStore.getBoolean("IS_12HOURFORMAT", false)))
        enqueueData(getCommManager.buildCommand(0x12, 0x08))
        enqueueData(getCommManager.buildCommand(0x02, 0x2e))
        enqueueData(getCommManager.buildCommand(0x16, 0x05))
        enqueueData(getCommManager.buildCommand(0x04, 0x60))
        UserDataStore.getInstance().saveUserInfo(UserDataStore.getInstance().userInfo)
        val callVolume = VolumeController.getInstance().callVolume
        val musicVolume = VolumeController.getInstance().musicVolume
        val musicMaxVolume = VolumeController.getInstance().musicMaxVolume
        val callMaxVolume = VolumeController.getInstance().callMaxVolume
        // The playback state goes to the watch as 1 or 0.
        val isPlaying = if (VolumeController.getInstance().isPlaying) 1 else 0
        AppLogger.d("音乐当前播放状态：${isPlaying != 0}")
        enqueueData(
            getCommManager.buildVolumeCommand(
                isPlaying,
                musicVolume,
                musicMaxVolume,
                callVolume,
                callMaxVolume
            )
        )
        // Recorded after all frames are queued, so it counts the frames still waiting after the
        // first went out.
        sendCount = commandQueue.size
    }

    /**
     * Resends the time command with the language's format code, so the watch's time display
     * follows a language change.
     */
    override fun chageLanguage() {
        val timeFormatCode = getCommManager.getTimeFormatCode(AppContextHolder.getLanguage())
        val bytes = getCommManager.buildTimeCommand(
            timeFormatCode.toByte(),
            !PreferenceStore.getBoolean("IS_12HOURFORMAT", false)
        )
        sendPacketDelayed(bytes)
    }

    /**
     * Empties commandQueue and FundoBluetoothManager's own request queue and marks that queue not
     * busy, so nothing queued on either layer goes out later. sending and the parked extra frames
     * are left as they are.
     */
    fun resetSyncState() {
        commandQueue.clear()
        val sendQueue = bluetoothManager.value.commandQueue
        sendQueue.busy = false
        sendQueue.requests.clear()
    }

    /**
     * 0x05/0x50 makes the watch signal its location, sent 80 ms later.
     */
    override fun findDevice() {
        val bytes = getCommManager.buildCommand(0x05, 0x50)
        sendPacketDelayed(bytes)
    }

    /**
     * The removed reminder is not used; all stored alarms are sent again.
     */
    override fun delReminds(reminds: RemindBean) {
        sendAlarms()
    }

    /**
     * Connected only when the manager's connection reports STATE_CONNECTED; a null connection
     * counts as disconnected.
     */
    override fun isConnected(): Boolean {
        val bleConnection = bluetoothManager.value.bleConnection
        return bleConnection?.connectionState == BluetoothProfile.STATE_CONNECTED
    }

    override fun isCameraActivityTop(): Boolean {
        return super.isCameraActivityTop()
    }

    /**
     * Queues two frames. The first is 0x03/0x30 with today's low, high, code and current
     * temperature. The second is 0x03/0x37 with a dated location header and up to 7 forecasts:
     * today first, then future days from forecasList. Temperatures are truncated to Int and then
     * to a byte, so negative values go as two's complement.
     */
    override fun SendWeather2Device(
        address: String?,
        currTemp: Double,
        maxTemp: Double,
        minTemp: Double,
        weatherCode: Int,
        forecasList: List<LocalWeatherBean?>
    ) {
        val mmax = maxTemp.toInt()
        var mmin = minTemp.toInt()
        val mtemp = currTemp.toInt()
        val weatherMap = HashMap<String, Int>()

        // Equal low and high are sent with the low one degree lower, for example 20/20 becomes
        // 19/20; the adjusted low is also used in today's forecast entry.
        if (mmin == mmax) {
            mmin--
        }
        weatherMap["lowTemp"] = mmin
        weatherMap["highTemp"] = mmax
        weatherMap["code"] = weatherCode
        weatherMap["temp"] = mtemp


        val bytes1 = getCommManager.buildCommandWithData(
            0x03, 0x30,
            byteArrayOf(
                (weatherMap["lowTemp"] ?: 0).toByte(),
                (weatherMap["highTemp"] ?: 0).toByte(),
                (weatherMap["code"] ?: 0).toByte(),
                (weatherMap["temp"] ?: 0).toByte()
            )
        )
        enqueueData(bytes1)

        val weatherReport = WeatherReport()
        weatherReport.date = Date()
        weatherReport.location = address

        val forecasts = mutableListOf<WeatherReport.Forecast>()
        val forecast = weatherReport.Forecast().apply {
            this.maxTemp = mmax
            this.minTemp = mmin
            this.currTemp = mtemp
            this.weatherCode = weatherCode
        }
        forecasts.add(forecast)

        for (localWeatherBean in forecasList) {
            if (localWeatherBean != null) {
                // SimpleDateFormat.parse throws ParseException for a date not in yyyy-MM-dd form,
                // which stops the method after the first frame was queued.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = format.parse(localWeatherBean.date)
                // Only dates after now are kept. A date parses to midnight, so today's entry is
                // already past and only later days are added.
                if (date != null && Date().time < date.time) {
                    val forecast = weatherReport.Forecast().apply {
                        this.maxTemp = localWeatherBean.maxTemp.toInt()
                        this.minTemp = localWeatherBean.minTemp.toInt()
                        this.currTemp = localWeatherBean.currTemp.toInt()
                        this.weatherCode = localWeatherBean.weatherCode
                    }
                    forecasts.add(forecast)
                }
            }
        }

        weatherReport.forecasts = forecasts

        // 未来天气预报，最多发送 7 条
        if (weatherReport.forecasts.isEmpty()) {
            throw IllegalArgumentException("send FutureWeather is null")
        }
        val reportDate = weatherReport.date
        val year = DateUtil.getYear(reportDate)
        val month = DateUtil.getMonth(reportDate)
        val day = DateUtil.getDay(reportDate)
        val hour = DateUtil.getHour(reportDate)
        val locationBytes = ByteUtils.stringToBytes(weatherReport.location)
        val reportForecasts = weatherReport.forecasts
        // At most 7 entries are sent, taken in list order.
        val count = Math.min(7, reportForecasts.size)
        // The layout is year − 2000, month, day, hour, location length, the location bytes, then 4
        // bytes per forecast (min, max, code, current). For example, a 6-byte location with 3
        // forecasts gives 6 + 5 + 12 = 23 bytes.
        val data = ByteArray(count * 4 + (locationBytes.size + 5))
        data[0] = (year - 2000).toByte()
        data[1] = month.toByte()
        data[2] = day.toByte()
        data[3] = hour.toByte()
        // The location length is stored in one byte, so only lengths up to 255 fit the field.
        data[4] = locationBytes.size.toByte()
        System.arraycopy(locationBytes, 0, data, 5, locationBytes.size)
        var offset = locationBytes.size + 5
        for (index in 0 until count) {
            val item = reportForecasts[index]
            data[offset++] = item.minTemp.toByte()
            data[offset++] = item.maxTemp.toByte()
            data[offset++] = item.weatherCode.toByte()
            data[offset++] = item.currTemp.toByte()
        }
        val futureWeatherBytes = getCommManager.buildCommandWithData(0x03, 0x37, data)
        enqueueData(futureWeatherBytes)
    }

    override fun bindBle(bluetoothLeDevice: BluetoothDeviceInfo) {
        AppLogger.d(" Zentro Manager 连接设备    $bluetoothLeDevice ")
        // Records whether the chosen watch needs pairing; connectWithDelay reads this value back.
        PreferenceStore.putBoolean("oplayer_device_pair", bluetoothLeDevice.isPair)

        connectWithDelay(bluetoothLeDevice.scanResult.bleDevice.macAddress)
    }

    /** Connects again to the bound watch (after a drop), as a bind does. */
    override fun reConnect() {
        connectWithDelay(UserDataStore.getInstance().getDeviceInfo().bleAddress)
    }

    /**
     * Clears connected and connects 1 second later through ConnectDeviceTask, passing whether the
     * last bound watch was marked as paired.
     */
    fun connectWithDelay(address: String) {
        connected = false
        val isPaired = PreferenceStore.getBoolean("oplayer_device_pair", false)
        AppLogger.d(" Zentro Manager zentroPair    $isPaired")
        Handler(Looper.getMainLooper()).postDelayed(ConnectDeviceTask(address, isPaired), 1000L)
    }

    /**
     * Unbinds the watch. If a classic Bluetooth call address was stored and the watch supports
     * contacts, it removes that bond and disconnects its profiles. It then empties the queue and
     * sends 0x04/0x42 straight to the Bluetooth manager. One second later the queue is emptied
     * again, dropping anything queued in the meantime.
     */
    override fun disConnectBle() {
        AppLogger.d("disConnectBle")
        val unbindBytesZD = getCommManager.buildCommand(0x04, 0x42)
        AppLogger.d("解除绑定 unbindBytesZD ")

        val callAddress = PreferenceStore.getString("contact_call_bt_address", "")
        if (callAddress.isNotEmpty()) {
            if (PreferenceStore.getBoolean("device_support_contact", false)) {
                val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(callAddress)
                val connector = BluetoothConnector.getInstance()
                try {
                    // A failed bond removal is logged, and the profile disconnect still goes
                    // ahead.
                    BondUtils.removeBond(remoteDevice.javaClass, remoteDevice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val manager = connector.manager
                if (manager != null) {
                    manager.disconnectByProfiles(remoteDevice)
                }
            }
        }
        sendCount = 0
        commandQueue.clear()
        // Sent directly rather than through commandQueue, so it does not wait behind a frame in
        // flight.
        bluetoothManager.value.sendCommand(unbindBytesZD)
        dataBuffer.schedule(1000L) {
            this.commandQueue.clear()
            val sb = StringBuilder()
            sb.append("删数据 mSendCount  ")
            sb.append(this.sendCount)
            sb.append("-isBLEConnectedZD-")
            sb.append(isConnected())
            AppLogger.d(sb.toString())
        }
    }

    /**
     * Removes the system bond (only while the adapter is on), disconnects the manager with true,
     * and empties both queues. An empty address skips the unpair but still disconnects.
     */
    fun unpairAddress(address: String) {
        AppLogger.d("address $address")
        if (address.isNotEmpty()) {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val remoteDevice = adapter.getRemoteDevice(address)
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            if (defaultAdapter.isEnabled) {
                BluetoothUnpairer.unpairDevice(remoteDevice.address)
            }
        }
        bluetoothManager.value.disconnect(true)
        resetSyncState()
    }

    /**
     * Sends 0x04/0x4a with a 0 byte, then endId and agree as 0 or 1, 80 ms later.
     */
    override fun editDialActivity(endId: Boolean, agree: Boolean) {
        Slog.d("发送抬手亮屏  isWristOpen $agree")
        val gestureControlBytes = getCommManager.buildCommandWithData(
            0x04, 0x4a,
            byteArrayOf(
                0,
                (if (endId) 1 else 0).toByte(),
                (if (agree) 1 else 0).toByte()
            )
        )
        sendPacketDelayed(gestureControlBytes)
        AppLogger.d("手势控制 gestureBytesZD  ${ByteUtils.bytesToHex(gestureControlBytes)}")
    }

    /**
     * Sends the phone's best last-known position for the watch's GPS. With no permission or no
     * fix, zeros are sent for all three values.
     */
    fun sendAgpsLocation() {

        val context = OSportApplication.getContext()

        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
        var location: Location? = null

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            for (provider in providers) {
                val currentLocation = locationManager.getLastKnownLocation(provider)
                if (currentLocation != null) {
                    if (location == null || currentLocation.accuracy < location.accuracy) {
                        location = currentLocation
                    }
                }
            }
        }
        val latitude = location?.latitude ?: 0.0
        val longitude = location?.longitude ?: 0.0
        val altitude = location?.altitude ?: 0.0

        // 纬度、经度各 4 字节（乘以 1E6，高位在前），海拔 2 字节（低位在前）
        val agpsManager = CommandManager.getInstance()
        val data = ByteArray(10)
        // Latitude and longitude are scaled by 10^6 and written high byte first; altitude in
        // metres is written low byte first. For example, latitude 31.2 gives 31200000, and
        // altitude 300 gives 2C 01.
        val latitudeValue = (latitude * 1E06).toLong()
        val longitudeValue = (longitude * 1E06).toLong()
        val altitudeValue = altitude.toLong()
        for (i in 0 until 4) {
            data[i] = (0xffL and (latitudeValue shr (3 - i) * 8)).toInt().toByte()
        }
        for (i in 0 until 4) {
            data[i + 4] = ((longitudeValue shr (3 - i) * 8) and 0xffL).toInt().toByte()
        }
        // Only the low 16 bits of the altitude are sent, and only the low 32 bits of each scaled
        // coordinate.
        data[8] = (altitudeValue and 0xffL).toInt().toByte()
        data[9] = (altitudeValue shr 8 and 0xffL).toInt().toByte()
        val commandByte = agpsManager.buildCommandWithData(0x02, 0x51, data)

        AppLogger.d("获取AGPS的类型！！！ ${ByteUtils.bytesToHex(commandByte)}")


        enqueueData(commandByte)

    }

    fun sendMusicInfo(musicName: String, musicSinger: String) {
        AppLogger.d("同步音乐信息：$musicName $musicSinger")
        val hex = ByteUtils.bytesToHex(getCommManager.buildMusicInfoCommand(musicName, musicSinger))
        AppLogger.d("同步音乐信息：${hex.length} $hex")

        //同步音乐信息
        val bytes = getCommManager.buildMusicInfoCommand(musicName, musicSinger)
        // The command is built once for the log above and again here for sending.
        sendPacketDelayed(bytes)
    }

    /**
     * Sends the notification switch bitmask as 8 bytes, least significant first, but only when the
     * watch reported notification switch support. The value goes through hex and back to bytes,
     * high first, and is then reversed and padded with zeros.
     */
    fun setMessagePushSwitch(bit: Long) {
        AppLogger.d("设置消息推送开关：$bit ")
        val supportNotify = PreferenceStore.getBoolean("notification_switch_support", false)
        if (!supportNotify) return

        // 将消息推送开关转换为 8 个字节的小端字节数组
        val bigInt = BigInteger("${bit}")
        // For example, 0x1A2B becomes "1a2b" and then the bytes 1A 2B. The two-byte case below
        // sends 2B 1A 00 00 00 00 00 00.
        val binArr = ByteUtils.hexToBytes(bigInt.toString(16))
        AppLogger.d("输出binArr==${ByteUtils.bytesToHex(binArr)}--${binArr.size}")
        val bytes1 = when {
            binArr.size == 1 -> getCommManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[0], 0x00,
                    0x00, 0x00,
                    0x00, 0x00,
                    0x00, 0x00
                )
            )
            binArr.size == 2 -> getCommManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[1], binArr[0],
                    0x00, 0x00,
                    0x00, 0x00,
                    0x00, 0x00
                )
            )
            binArr.size == 3 -> getCommManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[2], binArr[1], binArr[0],
                    0x00, 0x00,
                    0x00, 0x00,
                    0x00
                )
            )
            binArr.size == 4 -> getCommManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[3], binArr[2], binArr[1], binArr[0],
                    0x00, 0x00,
                    0x00, 0x00
                )
            )
            binArr.size == 5 -> getCommManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[4], binArr[3], binArr[2], binArr[1], binArr[0],
                    0x00, 0x00,
                    0x00
                )
            )
            binArr.size == 6 -> getCommManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[5], binArr[4], binArr[3], binArr[2], binArr[1], binArr[0],
                    0x00, 0x00
                )
            )
            binArr.size == 7 -> getCommManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[6], binArr[5], binArr[4], binArr[3], binArr[2], binArr[1], binArr[0],
                    0x00
                )
            )
            binArr.size == 8 -> getCommManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[7], binArr[6], binArr[5], binArr[4], binArr[3], binArr[2], binArr[1],
                    binArr[0]
                )
            )
            else -> getCommManager.buildCommandWithData(0x02, 0x29, binArr)
        }
        sendPacketDelayed(bytes1)
    }

    var isUpgrade = false

    // OpenCamera
    override fun isOpenCamera(open: Boolean) {
        val s = AppLogger
        // Marks that the app asked the watch to open its camera. The watch's own open report (type
        // 70) that arrives while it is set is skipped once.
        cameraOpened = true
        s.log("控制手表  $open")
        val packet = if (open) {
            commManager
                .value
                .buildCommandWithData(0x04, 0x46, byteArrayOf(0x01))
                .also { s.log("打开相机  ${ByteUtils.toHex(it)}") }
        } else {
            commManager
                .value
                .buildCommandWithData(0x04, 0x46, byteArrayOf(0x00))
                .also { s.log("关闭相机  ${ByteUtils.toHex(it)}") }
        }
        sendPacketDelayed(packet)
    }

    // 接收运动数据
    fun uploadSportData(sportMap: HashMap<String, Any>) {
        // Reads one workout record from the parser's map; every key read here must be present with
        // the cast type, or a cast exception follows. It maps the watch's sport code to the app's,
        // divides distance and calories by 1000, and stores the record through HealthDataStore.
        val year = sportMap["year"] as Int
        val month = sportMap["month"] as Int
        val day = sportMap["day"] as Int
        val hour = sportMap["hour"] as Int
        val minute = sportMap["minute"] as Int
        val second = sportMap["second"] as Int
        var sportType = sportMap["type"] as Int
        val sportTime = sportMap["sportTime"] as Int
        val sportDistance = sportMap["sportDistance"] as Int
        val sportCalorie = sportMap["sportCalorie"] as Int
        val sportStep = sportMap["sportStep"] as Int
        val sportHeartMax = sportMap["maxHeart"] as Int
        val sportHeartAvg = sportMap["avgHeart"] as Int
        val sportHeartMin = sportMap["minHeart"] as Int
        val sportFreqMax = sportMap["maxFrequency"] as Int
        val sportFreqAvg = sportMap["avgFrequency"] as Int
        val sportFreqMin = sportMap["minFrequency"] as Int
        val sportSpeedMax = sportMap["maxPace"] as Int
        val sportSpeedAvg = sportMap["avgPace"] as Int
        val sportSpeedMin = sportMap["minPace"] as Int

        @Suppress("UNUSED_VARIABLE")
        val sportGpsNumber = sportMap["gpsNumber"] as Int
        // The detail lists may be null and are stored as given.
        val sportGpsList = sportMap["gpsList"] as List<Any>?
        val sportStepList = sportMap["stepList"] as List<Any>?
        val sportHrList = sportMap["hrList"] as List<Any>?
        val sportKilometerList = sportMap["kilometerList"] as List<Any>?
        val sportSwimList = sportMap["swimList"] as List<Any>?

        val dateStr = "${DateUtils2.formatDate("$year-$month-$day")} $hour:$minute:$second"
        // The date string joins the formatted date with the raw hour, minute and second, so single
        // digits stay unpadded, for example "7:5:9".
        val date = DateUtil.parse2(dateStr, "yyyy-MM-dd HH:mm:ss")

        AppLogger.log("运动数据接收  ${sportGpsList?.size}")

        // 转换设备上报的运动类型
        sportType = when (sportType) {
            // Codes 1–5 and 10 keep their value, unlisted codes pass through unchanged, and 23
            // becomes −23.
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            50 -> 14
            51 -> 9
            8 -> 12
            9 -> 8
            10 -> 10
            11 -> 6
            12 -> 31
            13 -> 22
            14 -> 15
            15 -> 16
            16 -> 13
            17 -> 11
            18 -> 7
            23 -> -23
            24 -> 17
            25 -> 18
            26 -> 19
            27 -> 20
            28 -> 21
            29 -> 27
            30 -> 28
            31 -> 29
            32 -> 30
            33 -> 23
            else -> sportType
        }
        // For example, 5230 becomes 5.23 and 180000 becomes 180.0.
        val distance = sportDistance / 1000.0f
        val calorie = sportCalorie / 1000.0f
        // 保存 运动数据
        HealthDataStore.saveSportWithDetails(
            date,
            sportType,
            sportTime.toLong(),
            sportStep,
            distance,
            calorie,
            sportHeartMax,
            sportHeartMin,
            sportHeartAvg,
            sportFreqMax,
            sportFreqMin,
            sportFreqAvg,
            sportSpeedMax,
            sportSpeedMin,
            sportSpeedAvg,
            null,
            null,
            null,
            sportGpsList,
            2,
            sportStepList,
            sportHrList,
            sportKilometerList,
            sportSwimList,
        )
    }

    /**
     * Checks the top activity of the app's most recent task. On current Android, getRunningTasks
     * reports only the caller's own tasks, which is all this check needs.
     */
    fun isConnectActivityTop(): Boolean {
        val activity = OSportApplication.instance
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val rti = am.getRunningTasks(1)
        return rti[0].topActivity!!.className == ConnectActivity::class.java.name
    }

    /** The watch asks for the pointer set-up only when neither pointer screen is already open. */
    fun isPointerActivityShowing(): Boolean = topActivityName() == PointerFirstActivity::class.java.name

    fun isPointerCalibrating(): Boolean = topActivityName() == PointerActivity::class.java.name

    /**
     * A null-safe variant: with no task or no top activity it returns null, and the two checks
     * above return false.
     */
    private fun topActivityName(): String? {
        val am = OSportApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.getRunningTasks(1).firstOrNull()?.topActivity?.className
    }

    /** The phone was paired with the watch before (pairing sets it, unbinding clears it). */
    private fun hasPairPassword(): Boolean = PreferenceStore.getBoolean("oplayer_device_pair", false)

    /** The watch unbound itself (reset on the watch): the screens see the connection gone. */
    private fun onDeviceUnbound() {
        DeviceManager2.getInstance().setStatus("CONNECTION_FAILED")
    }

    /**
     * Used by onConnectState so that the firmware screen is not started again when it is already
     * showing.
     */
    fun isFirmwareActivityTop(): Boolean {
        val activity = OSportApplication.instance
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val rti = am.getRunningTasks(1)
        return rti[0].topActivity!!.className == FirmwareUpdateActivity::class.java.name
    }

    /**
     * Core of the send queue. It resets the in-flight state, then either stops (link down or
     * nothing left: clears the queue, resets retryTimes, cancels the delayed task and posts a
     * sticky dial_main_complete_synchronously), or sends one frame. It records that frame's bytes
     * 6–8 for matching the reply, arms the 2-second SendCommandTask, and reports progress.
     */
    @Synchronized
    fun sendNextCommand() {
        // Cleared first so that an early return leaves the manager idle and the next enqueueData
        // sends at once.
        sending = false
        accumulatedLength = 0
        // receivedChunks are not checked here, so frames parked there wait until commandQueue
        // holds a frame too.
        if (!isConnected() || commandQueue.isEmpty()) {
            AppLogger.log(" nextCommand 停止计时器")
            EventBus.getDefault().postSticky(MessageEvent("dial_main_complete_synchronously"))
            retryTimes = 0
            commandQueue.clear()
            delayedTaskExecutor.cancel()
            return
        }
        sending = true
        // @note 批量加载表盘 这里会有额外数据需要发送 故提前处理
        val nextCommand: ByteArray?
        if (receivedChunks.isNotEmpty()) {
            // Frames parked by onDeviceMessage(DialInfo) go before commandQueue and are taken from
            // the end, so the last one parked goes first.
            nextCommand = receivedChunks.last()
            receivedChunks.remove(nextCommand)
        } else {
            nextCommand = commandQueue.poll()
        }
        // The frame goes to the Bluetooth manager before its bytes are recorded; this runs on the
        // caller's thread.
        bluetoothManager.value.sendCommand(nextCommand)

        // Bytes 6, 7 and 8 are the category, id and parameter that onCommand_d2a compares with
        // each complete reply.
        cmdCategory = nextCommand?.get(6) ?: 0
        cmdId = nextCommand?.get(7) ?: 0
        cmdParam = nextCommand?.get(8) ?: 0

        AppLogger.log("命令发送 nextCommand 发送数据 ${ByteUtils.toHex(nextCommand)}")
        // The timeout task holds the sent frame; the next sendNextCommand replaces it through
        // sendCommandDelayed or cancels it.
        sendCommandDelayed(nextCommand!!)
        // @note 发送的计数 方便计算出进度
        val sprint = retryTimes - commandQueue.size
        // For example, if todayQuery queued 20 frames, retryTimes is 20; after the fifth send 15
        // remain, so 5 of 20 is reported.
        SyncProgressManager.getInstance().progressCallback?.onInts(sprint, retryTimes)
    }

    /**
     * Sets the shared IpcConstants stop flag.
     */
    override fun onDestroy() {
        IpcConstants.stopped = true
    }

    /**
     * Both unit changes send the same 0x?? unit packet built from the two stored preferences, so
     * either call sends the current length and temperature units together.
     */
    override fun onMetricUnitChange(isMetric: Boolean) {
        val packer = commManager.value.buildUnitPacket(
            PreferenceStore.getInt("CURR_UNIT", 0),
            PreferenceStore.getInt("CURR_UNIT_TEMP", 0),
        )
        sendPacketDelayed(packer)
    }

    override fun onTempChange(isMetric: Boolean) {
        val packer = commManager.value.buildUnitPacket(
            PreferenceStore.getInt("CURR_UNIT", 0),
            PreferenceStore.getInt("CURR_UNIT_TEMP", 0),
        )
        sendPacketDelayed(packer)
    }

    /**
     * Decides, after the watch reports its binding, whether to pair. With isNow false: a watch
     * reporting the all-F address, or one matching both the stored address and the phone MAC, gets
     * the pair frame, CONNECTION_SUCCESS and a feature query; any other watch clears the stored
     * device and unpairs. With isNow true: it pairs only while ConnectActivity is on top, and
     * otherwise resets and unpairs.
     */
    fun handleConnectState(isNow: Boolean, address: String, macAddress: String) {
        // Set before any check, so even the branches that unpair leave connected true.
        connected = true

        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        val logger = AppLogger

        if (!isNow) {
            if (address.equals("FFFFFFFFFFFF", true)) {
                // 配对
                val bytesZD = commManager.value.buildPairPacket(
                    ByteUtils.macToBytes(PreferenceStore.getString("DEVICE_MAC", "000000000000")),
                    bleAddress,
                )
                // The pair frame carries the phone MAC stored as DEVICE_MAC (all zeros when none
                // is stored) and the bound address.
                logger.log("发送配对指令 bytesZD =  ${ByteUtils.toHex(bytesZD)}")
                enqueueData(bytesZD)

                DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS")
                // 功能查询
                requestFunction()
            } else {
                // The stored address is compared without colons, for example "AA:BB:CC:DD:EE:FF"
                // against "AABBCCDDEEFF". macAddress here is the uuid value from the connect map,
                // compared with DEVICE_MAC.
                if (bleAddress.replace(":", "").equals(address, true) && macAddress.equals(PreferenceStore.getString("DEVICE_MAC", "000000000000"), true)) {
                    // 配对
                    val bytesZD = commManager.value.buildPairPacket(
                        ByteUtils.macToBytes(PreferenceStore.getString("DEVICE_MAC", "000000000000")),
                        bleAddress,
                    )
                    logger.log("发送配对指令 bytesZD =  ${ByteUtils.toHex(bytesZD)}")
                    enqueueData(bytesZD)

                    DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS")
                    // 功能查询
                    requestFunction()
                } else { // 被其他设备连接
                    logger.log("被其他设备连接")
                    // bleAddress was read before this reset, so unpairAddress below still receives
                    // the old address.
                    UserDataStore.getInstance().setDeviceInfo(DeviceInfo())
                    // 解除绑定
                    unpairAddress(bleAddress)
                    DeviceManager2.getInstance().setStatus("CONNECTION_FAILED")
                    EventBus.getDefault().post(MessageEvent("CONNECTION_FAILED", "BLUETOOTH_MESSAGE", true))
                }
            }
        } else {
            // getRunningTasks reports the app's own tasks, so this is true only when the app's
            // connect screen is in front.
            val isConnTop = isConnectActivityTop()

            logger.log("isConnTop   $isConnTop")

            if (isConnTop) {
                val bytesZD = commManager.value.buildPairPacket(
                    ByteUtils.macToBytes(PreferenceStore.getString("DEVICE_MAC", "000000000000")),
                    bleAddress,
                )

                logger.log("发送配对指令  bytesZD = ${ByteUtils.toHex(bytesZD)}")

                enqueueData(bytesZD)
            } else {
                // 重置重连情况
                logger.log("重置重连情况")
                EventBus.getDefault().post(MessageEvent("CONNECTION_FAILED_RESET", "BLUETOOTH_MESSAGE", true))

                UserDataStore.getInstance().setDeviceInfo(DeviceInfo())

                // 解除绑定
                unpairAddress(bleAddress)

                EventBus.getDefault().post(MessageEvent("BLUETOOTH_MESSAGE", "CONNECTION_FAILED"))
            }
        }
    }

    override fun phoneIDLE() {
        AppLogger.log("OplayerManager phoneIDLE 挂断电话！")
        // Queued rather than delayed, so it goes out in order with anything already waiting.
        val packer = commManager.value.buildHangUpPacket(13, 2)
        enqueueData(packer)
    }

    /**
     * Handles dial reports by code. 0x00 stores the version and support flags and, for status 1,
     * asks for 0x81 and 0x84 details. Other statuses refresh the dial screen after 3 seconds. 0x84
     * runs DialInfoTask on a new thread. 0x81 updates the single stored ZdDialInfo record and
     * keeps it in dialInfo.
     */
    fun onDeviceMessage(dialInfo: DialInfo) {
        val s = AppLogger
        s.log("手表-》App 表盘信息：$dialInfo")
        when (dialInfo.code) {
            0x00 -> {
                when (dialInfo.status) {
                    1 -> {
                        // 查询 0x81 与 0x84 两类表盘信息
                        val bytes = commManager.value.buildPhoneStatePacket(0x81.toByte())
                        // With an empty queue both requests go straight to the Bluetooth manager.
                        // Otherwise they are parked in receivedChunks, which sendNextCommand sends
                        // before the rest of the queue.
                        val bytes2 = commManager.value.buildPhoneStatePacket(0x84.toByte())
                        if (commandQueue.isEmpty()) {
                            bluetoothManager.value.sendCommand(bytes)
                            bluetoothManager.value.sendCommand(bytes2)
                        } else {
                            receivedChunks.add(bytes)
                            receivedChunks.add(bytes2)
                        }
                    }

                    else -> {
                        s.log("DIAL_MAIN_FRAGMENT_REFRESH")
                        Handler(Looper.getMainLooper()).postDelayed(DialRefreshNotifyTask.INSTANCE, 3000L)
                    }
                }
                // The status is stored as the dial version for every status, including 1.
                PreferenceStore.putValue("oplayer_device_dial_version", dialInfo.status)
                EventBus.getDefault().postSticky(MessageEvent("DIAL_KCT_SUPPORT"))
                PreferenceStore.putValue("device_support_dial", dialInfo.support.dialSupport)
                PreferenceStore.putValue("device_support_bg_switch", dialInfo.support.bgSwitch)
            }

            0x84 -> {
                // run here is Kotlin's scope function, not Thread.run, so start() launches
                // DialInfoTask on a new thread.
                Thread(DialInfoTask(dialInfo, this)).run { start() }
            }

            0x81 -> {
                val html5DialInfo = dialInfo.custom

                // The first stored record is reused for whichever watch is bound now; a new record
                // gets its id from incrementaID.
                val settingDialInfo = ZdDialInfo().queryFirst() ?: ZdDialInfo().apply {
                    id = incrementaID()
                }
                settingDialInfo.macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
                settingDialInfo.dialCount = html5DialInfo.dialCount
                settingDialInfo.dialCustomizeCount = html5DialInfo.dialCustomizeCount
                settingDialInfo.dialPrefabCount = html5DialInfo.dialPrefabCount
                settingDialInfo.dialId = html5DialInfo.dialId

                val dialCustomizeIds = html5DialInfo.dialCustomizeIds
                val dialPrefabIds = html5DialInfo.dialPrefabIds

                val dialCustomizeList = RealmList<Long>()
                val dialPrefabList = RealmList<Long>()

                for (dialId in dialCustomizeIds) {
                    dialCustomizeList.add(dialId)
                }

                for (dialId in dialPrefabIds) {
                    dialPrefabList.add(dialId)
                }
                settingDialInfo.dialCustomizeList = dialCustomizeList
                settingDialInfo.dialPrefabList = dialPrefabList
                // Only the in-memory record is updated here; the fields are copied onto the
                // queried object.
                this.dialInfo = settingDialInfo
            }
        }
    }

    var sendIndex: Int = 0

     override fun queryPower() {
        val commondManager = commManager.value
        Slog.d("发送指令请求电量")

        // 4/64 is the same 0x04/0x40 battery request that todayQuery queues; the answer arrives as
        // mainType 4, type 65.
        sendPacketDelayed(commondManager.buildCommand(4.toByte(), 64.toByte()))
    }

  //校准指针
    /**
     * 指针
     * 指针方向
     * 步数
     */
    fun calibratePointer(
        pointerType: ClockHand,
        pointerDirection: RotationDirection,
        stepLength: PointerStep
    ) {
        // Encodes the hand (1 for hour, 0 otherwise), the direction (0 for clockwise, 1 otherwise)
        // and the step (1 for small, 0 otherwise) into a 16/6 command.
        val pointerVal: Int = if (pointerType == ClockHand.Hour) 1 else 0
        val directionVal: Int = if (pointerDirection == RotationDirection.Clockwise) 0 else 1
        val stepVal: Int = if (stepLength == PointerStep.Small) 1 else 0
        AppLogger.instance.log("输出指针校准==：$pointerVal++$directionVal++$stepVal")
        sendPacketDelayed(
            CommandManager.getInstance().buildCommandWithData(
                16.toByte(),
                6.toByte(),
                byteArrayOf(pointerVal.toByte(), directionVal.toByte(), stepVal.toByte())
            )
        );
    }

    //重新升级
    override fun reConnDfuDevice(filePath: String) {
        // Restarts the Nordic DFU on the bound bleAddress, not on dfuBleAddress.
        startNordicDfu(
            filePath,
            UserDataStore.getInstance().getDeviceInfo().bleAddress
        )
    }

    /**
     * Adds connectListener to the manager's callback list only once and installs the whole list on
     * the connection again. With no connection nothing is registered.
     */
    override fun registerListener() {
        val mInstance: FundoBluetoothManager = bluetoothManager.value
        if (connectListener == null) Log.d("[FundoBluetoothManager]", "FundoConnectListener is null")
        else if (mInstance.bleConnection == null) Log.d(
            "[FundoBluetoothManager]",
            "BLEBluetooth is null"
        )
        else if (!mInstance.pendingCommands!!.contains(connectListener)) {
            mInstance.pendingCommands!!.add(connectListener)
            mInstance.bleConnection.setCallbacks(mInstance.pendingCommands!!)
        }
    }

    override fun resetWatch() {
        val commandManager = commManager.value
        sendPacketDelayed(
            commandManager.buildCommand(
                0xc.toByte(),
                0xc7.toByte()
            )
        )
    }

    /**
     * 设备回坪
     */
    /** When the user started the pointer set-up (PointerFirstActivity's start button). */
    var pointerStartTime: Date? = null

    /** Sends one command through the send queue (the pointer calibration steps: one write at a time). */
    fun sendCommand(bytes: ByteArray) = enqueueData(bytes)

    fun setPointerHoming(objent: Boolean) {
        // Empties commandQueue before sending 16/8 with 1 or 0; the homing frame itself goes
        // through the 80 ms delayed send, not the queue.
        commandQueue.clear()
        val commondManager = CommandManager.getInstance()
        sendPacketDelayed(
            commondManager.buildCommandWithData(
                16.toByte(),
                8.toByte(), byteArrayOf(
                    if (objent) {
                        1.toByte()
                    } else {
                        0.toByte()
                    }
                )
            )
        )
    }

    //防打扰模式设置
    override fun saveDisturbRemidns(reminds: RemindBean) {
        // Builds 0x06/0x64 with enable, then start and end hour and minute, one byte each. The !!
        // throw NullPointerException when any time field is missing.
        val map: MutableMap<String, Any?> = HashMap()
        map["enable"] = reminds.open
        map["startHour"] = reminds.startHour!!
        map["startMin"] = reminds.startMinute!!
        map["endHour"] = reminds.endHour!!
        map["endMin"] = reminds.endMinute!!
        val manager = commManager.value

        // 勿扰 5 包
        val drin = ByteArray(5)
        val enable =
            if ((map["enable"] as Boolean)) 1 else 0
        val startHour =
            map["startHour"] as Int
        val startMin =
            map["startMin"] as Int
        val endHour =
            map["endHour"] as Int
        val endMin =
            map["endMin"] as Int
        // Each value is truncated to one byte, so hours and minutes fit as they are.
        drin[0] = enable.toByte()
        drin[1] = startHour.toByte()
        drin[2] = startMin.toByte()
        drin[3] = endHour.toByte()
        drin[4] = endMin.toByte()
        Slog.d("勿扰模式下发    \n $map")
        val packet = manager.buildCommandWithData(0x6.toByte(), 0x64.toByte(), drin)
        sendPacketDelayed(packet)
    }

    //喝水
    override fun saveDrinkRemidns(reminds: RemindBean) {
        // Builds 0x02/0x28 with 8 bytes: enable, start and end times, a repeat byte, and the
        // interval in bytes 6–7. Every field read with !! must be set.
        val map: MutableMap<String, Any?> = HashMap()
        map["enable"] = reminds.open
        map["startHour"] = reminds.startHour!!
        map["startMin"] = reminds.startMinute!!
        map["endHour"] = reminds.endHour!!
        map["endMin"] = reminds.endMinute!!
        map["repeat"] = reminds.repeat!!
        map["interval"] = reminds.interval!!
        AppUtils.reportMap("saveDrinkRemidns ", map, AppLogger.instance)
        val manager = commManager.value
        // 喝水 8 包
        val enable = if ((map["enable"] as Boolean)) 1 else 0
        val startHour =
            map["startHour"] as Int
        val startMin =
            map["startMin"] as Int
        val endHour =
            map["endHour"] as Int
        val endMin =
            map["endMin"] as Int
        val repeatHex =
            map["repeat"] as String?
        val interval =
            (map["interval"] as Int)
        // The array keeps its zeros wherever a case below writes nothing, for example an interval
        // longer than two bytes.
        val drin = ByteArray(8)
        drin[0] = enable.toByte()
        drin[1] = startHour.toByte()
        drin[2] = startMin.toByte()
        drin[3] = endHour.toByte()
        drin[4] = endMin.toByte()
        // A "0" is appended to the day flags, the string is reversed, and ByteUtils.parseHexByte
        // turns it into one byte. For example, "1111100" becomes "11111000" and then "00011111".
        val i = repeatHex + "0"
        drin[5] = ByteUtils.parseHexByte(
            StringBuffer(i).reverse().toString()
        )
        // The interval goes to hex and then bytes. A single byte lands in byte 6 with byte 7 zero;
        // two bytes are swapped into 6 and 7. For example, 30 gives 1E, 00, and if parseHexBytes
        // returns 12 34 for 0x1234, the result is 34, 12.
        val hex = Integer.toHexString(interval)
        val bytes = ByteUtils.parseHexBytes(hex)
        when (bytes!!.size) {
            0 -> {
                drin[6] = 0
                drin[7] = interval.toByte()
            }


            1 -> {
                drin[6] = bytes[0]
                drin[7] = 0
            }

            2 -> {
                drin[6] = bytes[1]
                drin[7] = bytes[0]
            }

            else -> {}
        }
        Slog.d("喝水提醒   $map")
        val packet = manager.buildCommandWithData(0x2.toByte(), 0x28.toByte(), drin)
        sendPacketDelayed(packet)
    }

    //心率
    override fun saveHRRemidns(reminds: RemindBean) {
        // Builds 0x09/0x92 with enable, start and end times and the interval in one byte each. An
        // interval above 255 keeps only its low byte, for example 300 becomes 44.
        val map: MutableMap<String, Any?> = HashMap()
        map["enable"] = reminds.open
        map["startHour"] = reminds.startHour!!
        map["startMin"] = reminds.startMinute!!
        map["endHour"] = reminds.endHour!!
        map["endMin"] = reminds.endMinute!!
        map["interval"] = reminds.interval!!
        val manager = commManager.value
        // 心率定时 6 包
        val heart = ByteArray(6)
        val enable =
            if ((map["enable"] as Boolean)) 1 else 0
        val startHour =
            map["startHour"] as Int
        val startMin =
            map["startMin"] as Int
        val endHour =
            map["endHour"] as Int
        val endMin =
            map["endMin"] as Int
        val interval =
            map["interval"] as Int
        heart[0] = enable.toByte()
        heart[1] = startHour.toByte()
        heart[2] = startMin.toByte()
        heart[3] = endHour.toByte()
        heart[4] = endMin.toByte()
        heart[5] = interval.toByte()
        Slog.d("发送心率定时设置  $map")
        val packet = manager.buildCommandWithData(0x9.toByte(), 0x92.toByte(), heart)
        AppLogger.instance.log("心率定时检测 heartZD = " + ByteUtils.bytesToHex(packet))
        sendPacketDelayed(packet)
    }

    //下发女性设置
    override fun saveMenstruation(menstruation: MenstruationBean) {
        // Sends 0x02/0x46 with 11 bytes, chosen by MENSTRUAL_CYCLE_SETTING: 1 uses the last period
        // and the cycle settings, 2 uses the due date and the pregnancy reminder time, and any
        // other value sends the cycle dates with enable 0.
        var mTime = menstruation
            .lastTimeMenstruation
                // The packet is built from the menstruation data given: the cycle is
                // periodMenstruation, the period's length period.
                val cycle = menstruation.periodMenstruation
                // The same cycle and period values are sent in every mode, including pregnancy.
                val continuedTime = menstruation.period
                val preferenceStore = PreferenceStore.instance
        var remindTimeDay = preferenceStore.getInt("REMINDTIMEDAY", 0)
        // first_selected_mode is stored as a string; Integer.valueOf throws NumberFormatException
        // when it is not numeric.
        val preTime = Integer.valueOf(preferenceStore.getString("first_selected_mode", "0"))
        var startHour: Int = menstruation.endHour
        var startMin: Int = menstruation.endMinute
        var enable = 0
        // enable is 1 only when the mode's first-time flag is still true and the health switch is
        // on; otherwise the dates are sent switched off.
        if (preferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 1) {
            if (preferenceStore.getBoolean("first_womens_health_setting", true) && preferenceStore.getBoolean("first_womens_health_button_open", false)
            ) {
                enable = 1
            }
        } else if (preferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 2) {
            //打开了孕期模式
            if (menstruation.pregnancyDueDate != null) {
                // In pregnancy mode the due date replaces the last period date only when it is
                // set.
                mTime = menstruation.pregnancyDueDate
            }

            startHour = menstruation.pregnancyEndHour
            startMin = menstruation.pregnancyEndMinute
            remindTimeDay = preferenceStore.getInt("PREGNANCY_REMIND_TIME_DAY", 0)
            if (preferenceStore.getBoolean("first_pregnancy_setting", true) && preferenceStore.getBoolean("first_womens_health_button_open", false)
            ) {
                enable = 1
            }
        }

        AppLogger.instance.log("月经发送成功2===" + preferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0) + "+" + enable + "+" + mTime)
        val dateUtils = DateUtils2.instance
        // Without a last period (or due date) there is nothing to send.
        if (mTime == null) return
        // mTime is checked for null just above, so from here on the date calls have a value.
        val year = dateUtils.getYear(mTime)
        // The year is sent as its distance from 2000: 2024 gives 24 and 1998 gives 2. A year of
        // exactly 2000 is passed on as 2000.
        val tempTime = if (year > 2000) year % 2000 else if (year < 2000) 2000 - year else year
        // 孕期和月经 11包
        val manager = commManager.value
        // Each field is element [1] of PacketEncoder.shortBytes. remindTimeDay alone sends both
        // elements, [1] and then [0].
        val packet = manager.buildCommandWithData(
            0x2.toByte(),
            0x46.toByte(),
            byteArrayOf(
                PacketEncoder.shortBytes(enable)[1],
                PacketEncoder.shortBytes(preTime)[1],
                PacketEncoder.shortBytes(tempTime)[1],
                PacketEncoder.shortBytes(dateUtils.getMonth(mTime))[1],
                PacketEncoder.shortBytes(dateUtils.getDay(mTime))[1],
                PacketEncoder.shortBytes(cycle)[1],
                PacketEncoder.shortBytes(continuedTime)[1],
                PacketEncoder.shortBytes(remindTimeDay)[1],
                PacketEncoder.shortBytes(remindTimeDay)[0],
                PacketEncoder.shortBytes(startHour)[1],
                PacketEncoder.shortBytes(startMin)[1]
            )
        )
        sendPacketDelayed(packet)
        AppLogger.instance.log(
            "月经发送成功2=" + preTime + "+" + tempTime + "+" + dateUtils.getMonth(
                mTime
            ) + "+" + dateUtils.getDay(mTime) + "+" + cycle + "+" + continuedTime + "+" + dateUtils.getWeek(
                mTime
            )
        )
        // Only logs the first ten packet bytes; nothing is sent here.
        AppUtils.appendIntAndReport(
            StringBuilder().append("月经发送成功 ").append(packet[0]).append(packet[1])
                .append(packet[2]).append(packet[3]).append(packet[4])
                .append(packet[5]).append(packet[6]).append(packet[7]).append(
                    packet[8]
                ), packet[9].toInt(), AppLogger.instance
        )
    }

    /**
     * After the base implementation has run, all stored alarms are sent to the watch.
     */
    override fun saveReminds(reminds: List<RemindBean>) {
        super.saveReminds(reminds)
        sendAlarms()
    }

    /**
     * 久坐提醒
     *
     * @param reminds
     */
    override fun saveSedentaryRemidns(reminds: RemindBean) {
        // Builds 0x02/0x25: enable, start hour, end hour, the repeat byte, the interval in bytes
        // 4–5 and the step threshold in bytes 6–7. Unlike the drink reminder, two-byte values keep
        // parseHexBytes' order, with its first byte in 4 or 6.
        val map = HashMap<String, Any?>()
        map.put("enable", reminds.open)
        map.put("start", reminds.startHour!!)
        map.put("end", reminds.endHour!!)
        map.put("repeat", reminds.repeat!!)
        map.put("time", reminds.interval!!)
        map.put("threshold", reminds.threshold!!)

        // 久坐 8 包
        val manager = commManager.value
        val enable = if ((map["enable"] as Boolean)) 1 else 0
        val start =
            map["start"] as Int
        val end =
            map["end"] as Int
        val repeatHex =
            map["repeat"] as String
        val time = map["time"] as Int
        val threshold =
            map["threshold"] as Int
        val drin = ByteArray(8)
        drin[0] = enable.toByte()
        drin[1] = start.toByte()
        drin[2] = end.toByte()
        // Built the same way as the drink reminder's repeat byte: a "0" appended, the string
        // reversed, then ByteUtils.parseHexByte.
        val i = repeatHex + "0"
        drin[3] = ByteUtils.parseHexByte(
            StringBuffer(i).reverse().toString()
        )
        val hexTime = Integer.toHexString(time)
        val bytesTime = ByteUtils.parseHexBytes(hexTime)
        AppUtils.logAppendedInt(
            StringBuilder().append("久坐时间数组  "),bytesTime!!.size )
        // For example, an interval of 60 is one byte: byte 4 is 0x3C and byte 5 is 0.
        when (bytesTime.size) {
            0 -> {
                drin[5] = 0
                drin[4] = time.toByte()
            }

            1 -> {
                drin[5] = 0
                drin[4] = bytesTime[0]
            }

            2 -> {
                drin[4] = bytesTime[0]
                drin[5] = bytesTime[1]
            }

            else -> {}
        }
        // For example, a threshold of 100 is one byte: byte 6 is 0x64 and byte 7 is 0.
        val hexStep = Integer.toHexString(threshold)
        val bytesStep = ByteUtils.parseHexBytes(hexStep)
        AppUtils.logAppendedInt(
            StringBuilder().append("步数数组  "), bytesStep!!.size)
        when (bytesStep.size) {
            0 -> {
                drin[7] = 0
                drin[6] = threshold.toByte()
            }


            1 -> {
                drin[7] = 0
                drin[6] = bytesStep[0]
            }

            2 -> {
                drin[7] = bytesStep[1]
                drin[6] = bytesStep[0]
            }

            else -> {}
        }

        val packet = manager.buildCommandWithData(0x2.toByte(), 0x25.toByte(), drin)
        sendPacketDelayed(packet)
    }

    //体温
    override fun saveTempRemidns(reminds: RemindBean) {
        // Builds 0x12/0x06 with the same 6-byte layout as the heart-rate timer: enable, start and
        // end times, and the interval in one byte.
        val map: MutableMap<String, Any?> = HashMap()
        map["enable"] = reminds.open
        map["startHour"] = reminds.startHour!!
        map["startMin"] = reminds.startMinute!!
        map["endHour"] = reminds.endHour!!
        map["endMin"] = reminds.endMinute!!
        map["interval"] = reminds.interval!!
        val manager = commManager.value

        // 体温 6 包
        val temp = ByteArray(6)
        val enable =
            if ((map["enable"] as Boolean)) 1 else 0
        val startHour =
            map["startHour"] as Int
        val startMin =
            map["startMin"] as Int
        val endHour =
            map["endHour"] as Int
        val endMin =
            map["endMin"] as Int
        val interval =
            map["interval"] as Int
        temp[0] = enable.toByte()
        temp[1] = startHour.toByte()
        temp[2] = startMin.toByte()
        temp[3] = endHour.toByte()
        temp[4] = endMin.toByte()
        temp[5] = interval.toByte()
        Slog.d("发送体温定时设置  $map")
        val packet = manager.buildCommandWithData(0x12.toByte(), 0x6.toByte(), temp)
        sendPacketDelayed(packet)
    }

    var otaData: ByteArray? = null

    /**
     * packSum and packRemainder are set when the watch accepts a flash start, from
     * last_flash_packet and the chunk size.
     */
    var packSum = 0

    var packRemainder = 0

    /**
     * The platform code from the last firmware info reply (type 19); it is also stored in
     * DeviceInfo.
     */
    var platformCode = 0

    var headByte: Byte = 0

    var typeByte: Byte = 0

    var keyByte: Byte = 0

    var needReconnect = false

    // 待发送数据缓冲
    val sendQueue: Queue<ByteArray> = ConcurrentLinkedQueue()

    val packetList: ArrayList<ByteArray> = ArrayList()

    val receiveQueue: Queue<ByteArray> = ConcurrentLinkedQueue()

    /**
     * Entry point for every message PacketParser decodes, through CommandRelay. It records the
     * pair, then branches on mainType, compared as signed bytes so that -125 is 0x83, and casts
     * anys to the shape each message carries. When no mainType branch matches, the trailing chain
     * checks type alone: flash replies, firmware info, and live and history health data. Several
     * branches move the send queue on with sendNextCommand or enqueueData.
     */
    fun onDeviceMessage(mainType: Byte, type: Byte, anys: Any) {
        // Every message is recorded, including ones that no branch below handles.
        CommandRecorder.getInstance().record(mainType, type)
        // 0x83 says how the watch wants to connect: type 1 connects without pairing, and type 2
        // carries the binding map.
        if (mainType.toInt() == -125) {
            if (type.toInt() == 1) {
                AppLogger.log("不支持配对 直接链接")
                DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS")
                onDeviceConnected2()
                connected = true
            } else if (type.toInt() == 2) {
                val connectMap = anys as HashMap<*, *>
                extraParams = connectMap
                val isNeedBind = connectMap["isNeedBind"] as Boolean
                val mac = connectMap["mac"] as String
                val uuid = connectMap["uuid"] as String
                // pairValue 0 means no password pairing in the app. Otherwise a password is asked
                // for when the phone paired before or the watch reports the all-F address; in any
                // other case the stored binding is dropped.
                if ((connectMap["pairValue"] as Int) == 0) {
                    AppLogger.log("不进行应用层密码配对")
                    handleConnectState(isNeedBind, mac, uuid)
                } else {
                    AppLogger.log("需要进行应用层密码配对")
                    val hasPassword = hasPairPassword()
                    val isDefaultMac = mac.equals("FFFFFFFFFFFF", ignoreCase = true)
                    if (!hasPassword && !isDefaultMac) {
                        val address: String = UserDataStore.getInstance().getDeviceInfo().bleAddress
                        EventBus.getDefault().post(
                            MessageEvent(
                                "CONNECTION_FAILED_RESET",
                                "BLUETOOTH_MESSAGE",
                                java.lang.Boolean.TRUE
                            )
                        )
                        DeviceInfo().deleteAll()
                        unpairAddress(address)
                        EventBus.getDefault().post(MessageEvent("BLUETOOTH_MESSAGE", "CONNECTION_FAILED"))
                    } else {
                        EventBus.getDefault().post(MessageEvent("password_pair"))
                    }
                }
            }
        } else if (mainType.toInt() == 4) {
            // mainType 4 covers unbinding (67), the pairing result (69), battery (65), camera
            // (70–72), the contact count (97) and the contact request (99).
            val appLogger = AppLogger
            appLogger.log(
                StringBuilder().append("设备命令 mainType = ").append(mainType.toInt()).append(",type = ").append(type.toInt()).append(",anys = ")
                    .append(anys).toString()
            )
            if (type.toInt() == 67) {
                // The watch unbound itself: the pairing flag and stored device are cleared, the
                // system bond is removed and screens see the connection fail.
                if (anys as Boolean) {
                    dataBuffer.clear()
                    PreferenceStore.put("oplayer_device_pair", false)
                    val address: String = UserDataStore.getInstance().getDeviceInfo().bleAddress
                    DeviceInfo().deleteAll()
                    unpairAddress(address)
                    onDeviceUnbound()
                }
            } else if (type.toInt() == 69) {
                appLogger.log("配对是否成功 $anys")
                // A successful pairing runs the first sync; a failed one unbinds through
                // disConnectBle.
                if (anys as Boolean) {
                    DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS")
                    onDeviceConnected2()
                } else {
                    disConnectBle()
                    appLogger.log("配对不成功，已经被其他设备配对")
                }
            } else if (type.toInt() == 65) {
                val batteryMap = anys as HashMap<*, *>
                AppUtils.reportMap("电量返回  ", batteryMap, appLogger)
                val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
                // DATA_BATTERY is parsed from its string form, so any numeric type in the map
                // works.
                deviceInfo.battery = Integer.parseInt(batteryMap["DATA_BATTERY"].toString())
                UserDataStore.getInstance().setDeviceInfo(deviceInfo)
                EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BATTERY"))
            } else if (type.toInt() == 70) {
                appLogger.log(StringBuilder("手表打开相机 ").append(cameraOpened).toString())
                // An open report that arrives while the app's own request is marked is skipped,
                // and the mark is cleared.
                if (cameraOpened) {
                    cameraOpened = false
                    return
                }
                if (isCameraActivityTop()) {
                    return
                }
                // When the watch opens the camera and the camera screen is not on top, the app
                // answers with the open command.
                isOpenCamera(true)
            } else if (type.toInt() == 71) {
                appLogger.log("手表拍照")
                isOpenCamera(true)
            } else if (type.toInt() == 72) {
                appLogger.log("手表退出拍照")
                cameraOpened = false
                EventBus.getDefault().post(MessageEvent(EventKeys.CAMERA_MESSAGE, "END_CAMERA"))
            } else if (type.toInt() == 97) {
                val contactMap = anys as HashMap<*, *>
                val totalContact: Int
                // The map may carry singleMaximum besides totalContact; only the total is stored.
                if (contactMap.size > 1) {
                    totalContact = contactMap["totalContact"] as Int
                    val singleMaximum = contactMap["singleMaximum"] as Int
                    AppUtils.reportStringInt("单次最大发送联系人个数 = ", singleMaximum, appLogger)
                } else {
                    totalContact = contactMap["totalContact"] as Int
                }
                AppUtils.reportStringInt("收到设备端联系人总数 = ", totalContact, appLogger)
                PreferenceStore.put("device_support_contact_number", totalContact)
            } else if (type.toInt() == 99) {
                // Each 0x04/0x63 from the watch pulls the next contact frame from pendingQueue.
                sendContacts()
            }
        } else if (mainType.toInt() == 22) {
            // mainType 22 (0x16) covers dials: info (2), the dial format type (6) and the switch
            // result (4).
            if (type.toInt() == 2) {
                if (anys is DialInfo) {
                    onDeviceMessage(anys)
                }
            } else if (type.toInt() == 6) {
                // Stored for buildDialFile, which picks its templates and sizes from this value.
                val dialType = anys as Int
                PreferenceStore.put("device_dial_type", dialType)
            } else if (type.toInt() == 4) {
                val switchResult = anys as Int
                AppUtils.reportStringInt("表盘切换返回", switchResult, AppLogger)
                // A result of 1 is success; any other value posts the error event.
                if (switchResult == 1) {
                    EventBus.getDefault().post(MessageEvent("dial_send_progress"))
                } else {
                    EventBus.getDefault().post(MessageEvent("dial_setting_status_return_error"))
                }
            }
        } else if (mainType.toInt() == 18) {
            // mainType 18 (0x12) covers body temperature: timer settings (9), history (2) and the
            // current value (3).
            if (type.toInt() == 9) {
                val timingMap = anys as HashMap<String, Any>
                AppUtils.reportMap("众动体温定时返回  ", timingMap, AppLogger)
                HealthDataStore.saveTempRemind(timingMap)
            } else if (type.toInt() == 2) {
                val temperatureList = anys as List<HashMap<String, Any?>>
                AppLogger.log("历史体温 history  temp return  $temperatureList")
                saveTempHistory(temperatureList)
            } else if (type.toInt() == 3) {
                val temperature = anys as Double
                AppLogger.log("curr temp return  $temperature")
                HealthDataStore.saveCurrentTemp(temperature.toFloat())
            }
        } else if (mainType.toInt() == 13) {
            // mainType 13 (0x0D) carries the gesture settings, music keys (4–9), volume (10) and a
            // remote command (2).
            if (type.toInt() == 74) {
                val gestureMap = anys as HashMap<*, *>
                val raise = gestureMap["raise"] as Boolean
                val wrist = gestureMap["wrist"] as Boolean
                val preferenceStore = PreferenceStore
                preferenceStore.put("IS_RAISE", raise)
                preferenceStore.put("IS_WRIST", wrist)
                val appLogger = AppLogger
                appLogger.log("--writeGesture raise $raise ")
                appLogger.log("--writeGesture wrist $wrist ")
            } else if (type.toInt() == 4) {
                MusicController.getInstance().next()
            } else if (type.toInt() == 5) {
                MusicController.getInstance().playOrPause()
            } else if (type.toInt() == 6) {
                MusicController.getInstance().previous()
            } else if (type.toInt() == 7) {
                MusicController.getInstance().stop()
            } else if (type.toInt() == 8) {
                MusicController.getInstance().volumeUp()
            } else if (type.toInt() == 9) {
                MusicController.getInstance().volumeDown()
            } else if (type.toInt() == 10) {
                // Volume request: the type is 1 for music or 2 for calls, and the value is a
                // percentage of that stream's maximum.
                val volumeMap = anys as HashMap<*, *>
                val appLogger = AppLogger
                appLogger.log("音量回复：$volumeMap")
                val volumeType = volumeMap["type"] as Int
                val volumeValue = volumeMap["value"] as Int
                val controller = VolumeController.getInstance()
                val maxCallVolume = controller.getMaxCallVolume()
                val maxMusicVolume = controller.getMaxMusicVolume()
                appLogger.log("音乐设置：类型 = $volumeType  值 = $volumeValue")
                // A vendor OS is detected by reflection. Any failure, including a missing class,
                // leaves the flag false.
                var isHarmonyOs = false
                try {
                    val buildExClass = Class.forName("com.huawei.system.BuildEx")
                    isHarmonyOs = "Harmony".equals(
                        buildExClass.getMethod("getOsBrand").invoke(buildExClass).toString(),
                        ignoreCase = true
                    )
                } catch (e: Throwable) {
                    // not a HarmonyOS device
                }
                // On that OS the volume is changed by key presses instead of being set directly.
                // For calls only one step is taken per message, towards the target.
                if (isHarmonyOs) {
                    // Step the volume key by key until the requested level is reached
                    if (volumeType != 1) {
                        if (volumeType == 2) {
                            val MaxVolB = controller.getCallVolume()
                            // The target is the percentage of the maximum, truncated. For example,
                            // 50% of 15 gives 7.
                            val floor2 = (volumeValue / 100.0 * maxCallVolume).toInt()
                            appLogger.log("当前通话音量：$MaxVolB  $floor2")
                            if (MaxVolB < floor2) {
                                MusicController.getInstance().volumeUp()
                            } else {
                                MusicController.getInstance().volumeDown()
                            }
                        }
                    } else {
                        var MaxVolA = controller.getMusicVolume()
                        val floor1 = (volumeValue / 100.0 * maxMusicVolume).toInt()
                        appLogger.log("当前媒体音量：$MaxVolA  $floor1")
                        val maxVolume = controller.getMaxMusicVolume()
                        // At the maximum target the loop presses up maxVolume − current + 1 times;
                        // at 0 it presses down current + 1 times; otherwise it steps to the
                        // target. For example, from 4 to 7 it presses up three times.
                        if (floor1 == maxVolume) {
                            while (MaxVolA <= maxVolume) {
                                MusicController.getInstance().volumeUp()
                                MaxVolA++
                            }
                        } else if (floor1 == 0) {
                            while (MaxVolA >= floor1) {
                                MusicController.getInstance().volumeDown()
                                MaxVolA--
                            }
                        } else if (MaxVolA < floor1) {
                            while (MaxVolA < floor1) {
                                MusicController.getInstance().volumeUp()
                                MaxVolA++
                            }
                        } else {
                            while (MaxVolA > floor1) {
                                MusicController.getInstance().volumeDown()
                                MaxVolA--
                            }
                        }
                    }
                } else if (volumeType == 1) {
                    // Elsewhere music volume is set directly, and a request of 93–97% is raised by
                    // 2 first. For example, 95% of 15 becomes 97/100 × 15 = 14.55, which is set as
                    // 14.
                    controller.setMusicVolume(
                        ((if (93 <= volumeValue && volumeValue < 98) {
                            volumeValue + 2
                        } else volumeValue) / 100.0 * maxMusicVolume).toInt()
                    )
                } else if (volumeType == 2) {
                    controller.setCallVolume((volumeValue / 100.0 * maxCallVolume).toInt())
                }
            } else if (type.toInt() == 2) {
                RemoteControlHelper.handleRemoteCommand()
            }
        } else if (mainType.toInt() == -127) {
            // mainType -127 (0x81): the type 2 result is posted as MessageEvent(4, result); 8, 4
            // and 6 post events 1, 2 and 3; 7 is ignored.
            if (type.toInt() != 7) {
                if (type.toInt() == 2) {
                    val replyResult = anys as Boolean
                    AppLogger.log("回復結果  $replyResult")
                    EventBus.getDefault().post(MessageEvent(4, replyResult))
                } else if (type.toInt() == 8) {
                    EventBus.getDefault().post(MessageEvent(1))
                } else if (type.toInt() == 4) {
                    EventBus.getDefault().post(MessageEvent(2))
                } else if (type.toInt() == 6) {
                    EventBus.getDefault().post(MessageEvent(3))
                }
            }
        } else if (mainType.toInt() == -124) {
            // mainType -124 (0x84): the result of the password sent by sendPassword. Success
            // reuses the map kept in extraParams; if none was kept, only the event below is
            // posted.
            if (type.toInt() == 2) {
                val pairState = anys as Boolean
                AppLogger.log("密码配对状态：$pairState")
                if (pairState) {
                    val params = extraParams
                    if (params != null) {
                        val isNeedBind = params["isNeedBind"] as Boolean
                        val mac = params["mac"] as String
                        val uuid = params["uuid"] as String
                        handleConnectState(isNeedBind, mac, uuid)
                    }
                } else {
                    unpairAddress(UserDataStore.getInstance().getDeviceInfo().bleAddress)
                    DeviceManager2.getInstance().setStatus("CONNECTION_FAILED")
                    EventBus.getDefault().post(
                        MessageEvent(
                            "CONNECTION_FAILED",
                            "BLUETOOTH_MESSAGE",
                            java.lang.Boolean.FALSE
                        )
                    )
                }
                // Posted for both outcomes, after the success or failure handling.
                EventBus.getDefault().post(MessageEvent("password_pair_state", pairState))
            }
        } else if (mainType.toInt() == 2) {
            // mainType 2 answers settings and feature queries.
            val appLogger = AppLogger
            AppUtils.reportStringInt("输出type", type.toInt(), appLogger)
            if (type.toInt() == 82) {
                // anys is a Byte here. It is stored as agps_type, which syncAgpsData uses as the
                // index into the config array.
                val agpsType = anys as Byte
                AppUtils.reportStringInt("COMMAND_AGPS_MODULE_RESULT AGPS类型：", agpsType.toInt(), appLogger)
                PreferenceStore.put("agps_type", agpsType.toInt())
            } else if (type.toInt() == 64) {
                // Type 64 clears dial support and the stored feature flags, then moves the queue
                // on.
                val preferenceStore = PreferenceStore
                preferenceStore.put("device_support_dial", false)
                preferenceStore.put("oplayer_device_function", 0)
                sendNextCommand()
            } else if (type.toInt() == 65) {
                // The device reports its supported features as bit flags
                if (anys is Int) {
                    // The feature flag bits are: 0 heart rate, 10 contacts, 11 cycle, 12 AGPS, 13
                    // pressure, 14 music info, 16 pointer, 18 world clock, 19 notification list,
                    // 20 text alarm, 22 sport push, 24 business card and 25 SMS reply. For
                    // example, 0x1401 sets bits 0, 10 and 12.
                    val functionFlags = anys
                    val preferenceStore = PreferenceStore
                    preferenceStore.put("oplayer_device_function", functionFlags)
                    preferenceStore.put("device_support_hr", (functionFlags and 1) != 0)
                    val supportContact = (functionFlags shr 10 and 1) != 0
                    preferenceStore.put("device_support_contact", supportContact)
                    EventBus.getDefault().post(MessageEvent("device_support_contact"))
                    // With contacts, the classic Bluetooth open and state requests are queued, and
                    // their reply (type 67) moves the queue on. Without them the queue moves on
                    // here.
                    if (supportContact) {
                        val openBT = commManager.value.openBT()
                        val getBTState = commManager.value.getBTState()
                        enqueueData(openBT)
                        enqueueData(getBTState)
                    } else {
                        sendNextCommand()
                    }
                    val supportAgps = (functionFlags shr 12 and 1) != 0
                    preferenceStore.put("device_support_agps", supportAgps)
                    // syncAgpsData returns at once while commandQueue holds frames or one is in
                    // flight.
                    if (supportAgps) {
                        syncAgpsData()
                    }
                    preferenceStore.put("women_cycle_watch", (functionFlags shr 11 and 1) != 0)
                    preferenceStore.put("women_pressure", (functionFlags shr 13 and 1) != 0)
                    preferenceStore.put("music_info", (functionFlags shr 14 and 1) != 0)
                    val pointerSupportNot = (functionFlags shr 16 and 1) != 0
                    preferenceStore.put("POINTER_SUPPORT_NOT", pointerSupportNot)
                    // When the pointer bit is set, the calibration-complete command is queued.
                    if (pointerSupportNot) {
                        val calibration = commManager.value.commandAccomplishCalibration()
                        enqueueData(calibration)
                    }
                    appLogger.log(
                        "pointerSupportNotMap￥" + pointerSupportNot + "+" +
                                preferenceStore.getBoolean("POINTER_SUPPORT_NOT", false)
                    )
                    val supportWorldClock = (functionFlags shr 18 and 1) != 0
                    preferenceStore.put("world_clock", supportWorldClock)
                    if (supportWorldClock) {
                        // Clocks are de-duplicated by id, keeping the first of each, before one
                        // list frame is sent.
                        val worldClocks = WorldClockBean().query(SwitchQuery)
                        if (!worldClocks.isEmpty()) {
                            val idSet = HashSet<Any?>()
                            val distinctClocks = ArrayList<WorldClockBean>()
                            val iterator = worldClocks.iterator()
                            while (iterator.hasNext()) {
                                val worldClock = iterator.next()
                                if (idSet.add(worldClock.id)) {
                                    distinctClocks.add(worldClock)
                                }
                            }
                            sendWorldClockList(distinctClocks.toMutableList())
                        }
                    }
                    val supportNotifyList = (functionFlags shr 19 and 1) != 0
                    val preferenceStore3 = PreferenceStore
                    preferenceStore3.put("notify_list", supportNotifyList)
                    val appLogger5 = AppLogger
                    appLogger5.log("通知类型列表==$supportNotifyList")
                    val supportTextAlarm = (functionFlags shr 20 and 1) != 0
                    preferenceStore3.put("text_alarm_clock", supportTextAlarm)
                    preferenceStore3.put("sport_push_support", (functionFlags shr 22 and 1) != 0)
                    val supportBusinessCard = (functionFlags shr 24 and 1) != 0
                    preferenceStore3.put("business_card", supportBusinessCard)
                    if (supportBusinessCard) {
                        val businessCardTypes = commManager.value.commandGetSupportedBusinessCardTypes()
                        enqueueData(businessCardTypes)
                    }
                    preferenceStore3.put("SMS_REPLY", (functionFlags shr 25 and 1) != 0)
                    appLogger5.log("是否支持文本闹钟==$supportTextAlarm")
                    appLogger5.log("输出是否支持多时区==$supportWorldClock")
                }
            } else if (type.toInt() == 67) {
                // Classic Bluetooth state of the watch's call side. Type 0 carries its address,
                // which is formatted and connected through BluetoothConnector, and the name and
                // address are stored for disConnectBle. The queue moves on either way.
                appLogger.log("OplayerManager -》 COMMAND_RESULT_BT_STATE")
                if (anys is PhoneNotify) {
                    appLogger.log("经典蓝牙 $anys")
                    if (anys.type == 0) {
                        val remoteDevice: BluetoothDevice =
                            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ByteUtils.bytesToHex(anys.address).chunked(2).joinToString(":"))
                        appLogger.log("receiveBTDada: remoteDevice = $remoteDevice")
                        val context: Context = OSportApplication.getContext()
                        BluetoothConnector.getInstance().connect(context, remoteDevice)
                        val callBTName = anys.name
                        val preferenceStore = PreferenceStore
                        preferenceStore.put("contact_call_bt_name", callBTName)
                        val address = remoteDevice.address
                        preferenceStore.put("contact_call_bt_address", address)
                        EventBus.getDefault().post(MessageEvent("contacts_device_support"))
                    }
                    sendNextCommand()
                }
            } else if (type.toInt() == 69) {
                if (anys is Int) {
                    appLogger.log("receiveBTDada: 打开设备蓝牙3.0返回  $anys")
                }
            } else if (type.toInt() == 47) {
                appLogger.log("读取系统配置返回  $anys")
                // The reminder settings are saved on a GlobalScope coroutine, so the parser thread
                // does not wait for the database.
                GlobalScope.launch { saveRemindCoroutine(anys as Array<Any>) }
            } else if (type.toInt() == 63) {
                appLogger.log("新读取系统配置返回  $anys")
                GlobalScope.launch { saveRemindSwitchCoroutine(anys as Array<Any>) }
            } else if (type.toInt() == 72) {
                PreferenceStore.put("MENSTRUAL_CYCLE", true)
                anys as Array<*>
                appLogger.log("setMenstrualCycle = true ")
            } else if (type.toInt() == 43) {
                // A binary string, for example "101" is stored as 5.
                val supportBits = anys as String
                appLogger.log(
                    StringBuilder("支持通知类型返回 =  ").append(BigInteger(supportBits, 2).toLong()).toString()
                )
                val notificationSupport = BigInteger(supportBits, 2).toLong()
                PreferenceStore.put("watch_notification_support_return", notificationSupport)
            } else if (type.toInt() == -91) {
                val ixdaVioInfo = anys as ContactList
                appLogger.log("运动推送信息返回：$ixdaVioInfo")
                EventBus.getDefault().post(MessageEvent("sport_push_info", ixdaVioInfo))
            } else if (type.toInt() == -89) {
                val deleted = anys as Boolean
                appLogger.log("运动推送删除成功返回：$deleted")
                EventBus.getDefault().post(MessageEvent("sport_push_delete", deleted))
            } else if (type.toInt() == 99) {
                // The list under textRemindsNew replaces what HealthDataStore keeps for text
                // alarms.
                val textReminds = (anys as HashMap<*, *>)["textRemindsNew"] as List<AlarmTextItem>
                HealthDataStore.saveTextAlarms(textReminds)
                appLogger.log("文本闹钟返回==$textReminds")
            } else if (type.toInt() == 101) {
                val remindNumber = anys as Int
                PreferenceStore.put("text_remind_supported_number", remindNumber)
                appLogger.log("文本闹钟个数返回==$remindNumber")
            } else if (type.toInt() == -60) {
                val cardTypeResult = anys as Int
                EventBus.getDefault().post(MessageEvent("set_name_card_type_return", cardTypeResult))
                appLogger.log("名片设置响应返回==$cardTypeResult")
            } else if (type.toInt() == -62) {
                val cardTypes = anys as Int
                PreferenceStore.put("supported_business_card_types_return", cardTypes)
                appLogger.log("名片支持响应返回==$cardTypes")
            }
        } else if (mainType.toInt() == 16) {
            // mainType 16: when type 9 reports 0 and neither pointer screen is open, the pointer
            // set-up screen starts in a cleared task.
            if (type.toInt() == 9 && (anys as Int) == 0 && !isPointerActivityShowing() && !isPointerCalibrating()) {
                val context: Context = OSportApplication.getContext()
                val intent = Intent(context, PointerFirstActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        } else if (mainType.toInt() == 6) {
            if (type.toInt() == 97) {
                // mainType 6, type 97: each entry with a number is sent as an SMS when SEND_SMS is
                // granted (0 is PERMISSION_GRANTED); otherwise a toast asks for the permission.
                // Entries with an empty number are skipped.
                for (smsMap in anys as List<HashMap<*, *>>) {
                    val number = smsMap["number"] as String
                    if (number == "") {
                        continue
                    }
                    val information = smsMap["information"] as String
                    val appLogger = AppLogger
                    appLogger.log(
                        "短信返回发送  $number $information++${ByteUtils.toByteString(number)}+${ByteUtils.toHexString(number.toByteArray())}"
                    )
                    if (number != "") {
                        if (ContextCompat.checkSelfPermission(
                                OSportApplication.getContext(),
                                "android.permission.SEND_SMS"
                            ) == 0
                        ) {
                            val sdkInt = Build.VERSION.SDK_INT
                            // Both SDK branches build the same immutable broadcast intents; only
                            // the SmsManager lookup below differs.
                            val sentPendingIntent: PendingIntent = if (sdkInt >= 31) {
                                PendingIntent.getBroadcast(
                                    OSportApplication.getContext(),
                                    0,
                                    Intent("SMS_SENT"),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            } else {
                                PendingIntent.getBroadcast(
                                    OSportApplication.getContext(),
                                    0,
                                    Intent("SMS_SENT"),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            }
                            val deliveredPendingIntent: PendingIntent = if (sdkInt >= 31) {
                                PendingIntent.getBroadcast(
                                    OSportApplication.getContext(),
                                    0,
                                    Intent("SMS_DELIVERED"),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            } else {
                                PendingIntent.getBroadcast(
                                    OSportApplication.getContext(),
                                    0,
                                    Intent("SMS_DELIVERED"),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            }
                            // From API 31 the SmsManager comes from getSystemService, below that
                            // from getDefault.
                            val smsManager: SmsManager = if (sdkInt >= 31) {
                                OSportApplication.getContext()
                                    .getSystemService(SmsManager::class.java) as SmsManager
                            } else {
                                SmsManager.getDefault()
                            }
                            appLogger.log("输出timestamp==$information +$number")
                            smsManager.sendTextMessage(
                                number,
                                null,
                                information,
                                sentPendingIntent,
                                deliveredPendingIntent
                            )
                            continue
                        }
                        val context: Context = OSportApplication.getContext()
                        val message = OSportApplication.getContext().resources
                            .getString(com.benda.fitpro.R.string.permission_readSMS)
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else if (mainType.toInt() == -96) {
            // mainType -96 (0xA0): recording, dial generation and AI answer states. The recording
            // state is 1 for start, 2 for end and 3 for cancel.
            if (type.toInt() == 1) {
                val recordState = anys as Int
                if (recordState == 1) {
                    AppLogger.log("录音开始")
                    extraManager.clear()
                } else if (recordState == 2) {
                    AppLogger.log("录音结束")
                    // Writing and decoding run on a coroutine. Earlier sound.opus and sound.pcm
                    // files are deleted first, so an empty recording never leaves an old file to
                    // decode.
                    GlobalScope.launch {
                        val recordDir: String = StringBuilder().append(StoragePaths.rootDir.absolutePath).append(File.separator).append("Record").toString()
                        if (!FileUtils.isFileExists(recordDir)) {
                            FileUtils.createDir(recordDir)
                        }
                        val opusPath: String = recordDir + File.separator + "sound.opus"
                        val opusFile = File(opusPath)
                        if (opusFile.exists()) {
                            opusFile.delete()
                        }
                        val audioBuffer = extraManager
                        val audioData = audioBuffer.buffer
                        if (audioData != null && audioData.size > 0) {
                            var stream: FileOutputStream? = null
                            try {
                                stream = FileOutputStream(File(opusPath))
                                stream.write(audioBuffer.buffer)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                if (stream != null) {
                                    try {
                                        stream.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else if (Slog.enabled) {
                            Log.i("SlogLib_Tag", StringBuilder("i:   ").append("音频数据为空！").toString())
                        }
                        val pcmPath: String = StringBuilder(recordDir).append(File.separator).append("sound.pcm").toString()
                        val pcmFile = File(pcmPath)
                        if (pcmFile.exists()) {
                            pcmFile.delete()
                        }
                        // The WAV name uses the current time in seconds, so each recording gets
                        // its own file.
                        val wavPath = recordDir + File.separator + Date().time / 1000 + "_sound.wav"
                        opusManager.decodeFile(
                            opusPath,
                            pcmPath,
                            OpusDecodeCallback(pcmPath, wavPath, this@BleManager)
                        )
                    }
                } else if (recordState == 3) {
                    AppLogger.log("录音取消")
                    extraManager.clear()
                }
            } else if (type.toInt() == 2) {
                // Each audio chunk is appended in arrival order until the end state.
                extraManager.append(anys as ByteArray)
            } else if (type.toInt() == 4) {
                val dialState = anys as Int
                if (dialState == 0) {
                    AppLogger.log("表盘生成取消！")
                } else if (dialState == 1) {
                    AppLogger.log("表盘开始生成！")
                    EventBus.getDefault().post(MessageEvent("make_dial"))
                }
            } else if (type.toInt() == 6) {
                val aiState = anys as Int
                if (aiState == 0) {
                    AppLogger.log("开始AI回答")
                } else if (aiState == 1) {
                    AppLogger.log("取消AI回答！")
                }
            }
        } else if (type.toInt() == 2) {
            // Type 2 is the watch's answer to the flash start from prepareFlash. A true third
            // element computes the chunk count and the last chunk's size, then sends chunk 0.
            val otaResult = anys as Array<*>
            otaResult[0] as Int
            otaResult[1] as Int
            if (otaResult[2] as Boolean) {
                val data = last_flash_packet
                if (data != null) {
                    // A ceiling division: for example, 1000 bytes at 226 per chunk gives 5 chunks,
                    // and 1000 % 226 = 96 bytes for the last one.
                    packSum = ((data.size.toLong() + flash_packt_length - 1) / flash_packt_length).toInt()
                    packRemainder = data.size % flash_packt_length
                    last_flash_packet_length = packRemainder
                    AppUtils.appendIntAndReport(
                        StringBuilder("数据大小  ").append(data.size)
                            .append("  pack_Sum  ")
                            .append(packSum).append("  pack_remainder  "),
                        packRemainder,
                        AppLogger
                    )
                    sendFlash_data(packSum, 0)
                }
            }
        } else if (type.toInt() == 4) {
            // Type 4 acknowledges a chunk: on success the next index is sent, otherwise the same
            // one again. Replies with fewer than 3 elements are ignored.
            val otaResponse = anys as Array<*>
            val appLogger = AppLogger
            appLogger.log("发送数据回应  $otaResponse")
            if (otaResponse.size >= 3) {
                val PackSum = otaResponse[0] as Int
                val PackIndex = otaResponse[1] as Int
                val Success = otaResponse[2] as Boolean
                appLogger.log("  数据接收返回   pack_sum  $PackSum")
                appLogger.log("  数据接收返回   pack_index  $PackIndex")
                appLogger.log("  数据接收返回   issuccess  $Success")
                sendFlash_data(PackSum, if (Success) PackIndex + 1 else PackIndex)
            }
        } else if (type.toInt() == 19) {
            // Type 19 is firmware info. It stores the version, braceletType and platformCode,
            // which the upgrade and dial paths read, sets heart-rate support from the platform
            // code, asks for an automatic firmware check, and creates a default reminder when none
            // is stored.
            val appLogger = AppLogger
            appLogger.log("固件信息返回")
            // An empty string stands for no firmware info and is ignored.
            if (anys is String && anys == "") {
                return
            }
            val firmwareInfo = anys as Array<*>
            val version = firmwareInfo[0] as String
            val braceletType = firmwareInfo[1] as Int
            val PlatformCode = firmwareInfo[2] as Int
            platformCode = PlatformCode
            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            deviceInfo.platformCode = PlatformCode.toString()
            deviceInfo.braceletType = braceletType.toString()
            deviceInfo.version = version
            UserDataStore.getInstance().setDeviceInfo(deviceInfo)
            val firmwareLog = StringBuilder()
            firmwareLog.append("固件信息返回  version ")
            firmwareLog.append(version)
            firmwareLog.append("  braceletType ")
            firmwareLog.append(braceletType)
            firmwareLog.append("  platformCode ")
            firmwareLog.append(PlatformCode)
            appLogger.log(firmwareLog.toString())

            val preferenceStore = PreferenceStore
            // Both branches do the same thing, so the stored flag is replaced by the platform
            // check whatever its earlier value.
            if (preferenceStore.getBoolean("device_support_hr", false)) {
                val showHeartRate = HeartRateUtil.isHeartRateSupported(PlatformCode.toString())
                appLogger.log("固件信息返回  showHeartRate $showHeartRate ")
                preferenceStore.put("device_support_hr", showHeartRate)
            } else {
                val showHeartRate = HeartRateUtil.isHeartRateSupported(PlatformCode.toString())
                appLogger.log("固件信息返回  showHeartRate $showHeartRate ")
                preferenceStore.put("device_support_hr", showHeartRate)
            }

            EventBus.getDefault().post(MessageEvent("FIRMWARE_CHECK_VERSION_AUTO"))

            // Create a default reminder when none is stored yet
            if (deviceInfo.deviceType == "DEVICE_OPLAYER" &&
                RemindBean().query(RemindQuery).isEmpty()
            ) {
                // The default reminder is type 1, on, every day from 00:00 to 23:59, with interval
                // 30 and threshold 100.
                val remindBean = RemindBean()
                remindBean.bleMac = deviceInfo.bleAddress
                remindBean.remind = true
                remindBean.type = 1
                remindBean.open = true
                remindBean.repeat = "1111111"
                remindBean.startHour = 0
                remindBean.startMinute = 0
                remindBean.endHour = 23
                remindBean.endMinute = 59
                remindBean.interval = 30
                remindBean.threshold = 100
                remindBean.save()
                appLogger.log("输出DEVICE_OPLAYERDEVICE_OPLAYER $remindBean")
            }
        } else if (type.toInt() == 81) {
            AppLogger.log("查找手机  ")
            val context: Context = OSportApplication.getContext()
            // The alarm player is created once; the second null check inside the lock keeps two
            // threads from both creating one.
            if (AlarmSoundPlayer.instance == null) {
                synchronized(AlarmSoundPlayer::class.java) {
                    if (AlarmSoundPlayer.instance == null) {
                        AlarmSoundPlayer.instance = AlarmSoundPlayer(context)
                    }
                }
            }
            val deviceScanner = AlarmSoundPlayer.instance
            if (deviceScanner != null) {
                // The parser hands on the whole frame: a data byte 0 is the watch's stop.
                val frame = anys as ByteArray
                // Any frame of 5 bytes or fewer, and any nonzero byte 5, starts the alarm.
                if (frame.size > 5 && frame[5].toInt() == 0) deviceScanner.stop() else deviceScanner.start()
            }
        } else if (type.toInt() == -84) {
            val stepMap = anys as HashMap<*, *>
            val step = stepMap["DATA_STEP"] as Int
            val distance = stepMap["DATA_DISTANCE"] as Float
            val calorie = stepMap["DATA_CALORIE"] as Float
            // Live steps are saved by DateRecordTask on the shared executor under the syncStepData
            // key.
            val stepSyncTask = DateRecordTask(step, distance, calorie)
            TaskExecutor.Holder.executor.execute("syncStepData", stepSyncTask)
            AppLogger.log("实时步数返回  $anys")
        } else if (type.toInt() == -85) {
            AppLogger.log("实时心率返回  $anys")
            val heartRate = anys as Int
            // Only positive heart rates are saved.
            if (heartRate > 0) {
                HealthDataStore.saveHeartRate(heartRate)
            }
        } else if (type.toInt() == -93) {
            AppLogger.log("历史步数返回  $anys")
            // An empty string stands for no history and is ignored.
            if (anys is String && anys == "") {
                return
            }
            val stepList = anys as List<HashMap<String, Any>>
            Thread(SaveHistoryStepTask(stepList)).start()
        } else if (type.toInt() == -92) {
            AppLogger.log("历史心率返回  $anys")
            if (anys is String && anys == "") {
                return
            }
            val heartRateList = anys as List<HashMap<String, Any>>
            val heartRates = ArrayList<HashMap<String, Any>>()
            // The task gets the history and an empty list to fill.
            Thread(HistoryHeartRateTask(heartRateList, heartRates)).start()
        } else if (type.toInt() == -81) {
            AppLogger.log("历史血氧返回  $anys")
            for (oxygenMap in anys as List<HashMap<*, *>>) {
                val date = oxygenMap["date"] as Date
                val bloodOxygen = oxygenMap["bo"] as Int
                // Only positive blood oxygen values are saved, each with its own date.
                if (bloodOxygen > 0) {
                    HealthDataStore.saveHistoryBloodOxygen(bloodOxygen, date)
                }
            }
        } else if (type.toInt() == -83) {
            AppLogger.log("历史血压返回  $anys")
            for (pressureMap in anys as List<HashMap<*, *>>) {
                val date = pressureMap["date"] as Date
                val bpmMax = pressureMap["bpmMax"] as Int
                val bpmMin = pressureMap["bpmMin"] as Int
                val address: String = UserDataStore.getInstance().getDeviceInfo().bleAddress
                // Each reading is saved under the bound address.
                HealthDataStore.saveHistoryBloodPressureByMac(address, bpmMax, bpmMin, date)
            }
        } else if (type.toInt() == -78) {
            if (anys is String && anys == "") {
                return
            }
            AppLogger.log("  实时血氧返回     $anys")
            // An empty string stands for no reading; any other value must be an Int.
            HealthDataStore.saveBloodOxygen(anys as Int)
        } else if (type.toInt() == -79) {
            val pressureMap = anys as HashMap<*, *>
            AppLogger.log("  实时血压返回     $anys")
            val bpmMax = pressureMap["bpmMax"] as Int
            val bpmMin = pressureMap["bpmMin"] as Int
            // A reading is saved only when the lower value is positive.
            if (bpmMin > 0) {
                HealthDataStore.saveBloodPressure(bpmMax, bpmMin)
            }
        } else if (type.toInt() == -91) {
            if (anys is List<*>) {
                AppLogger.log("历史运动返回  $anys")
                val iterator = anys.iterator()
                while (iterator.hasNext()) {
                    // Each element must be a map with the keys uploadSportData reads.
                    uploadSportData(iterator.next() as HashMap<String, Any>)
                }
            }
        } else if (type.toInt() == -94) {
            AppLogger.log("历史睡眠返回  $anys")
            val sleepData = anys as Array<Any?>
            // The sleep array goes through a one-item Observable to SleepDataConsumer; errors go
            // to SleepSaveErrorConsumer.
            io.reactivex.Observable.just(sleepData).subscribe(
                SleepDataConsumer,
                SleepSaveErrorConsumer.INSTANCE
            )
        } else if (type.toInt() == -70) {
            if (anys is List<*>) {
                // Motion data is saved by SaveMotionDataTask on the shared executor under the
                // syncSportData key.
                val saveMotionTask = SaveMotionDataTask(anys, this)
                TaskExecutor.Holder.executor.execute("syncSportData", saveMotionTask)
            }
        } else if (type.toInt() == -68) {
            if (anys is String && anys == "") {
                return
            }
            AppLogger.log("  实时压力返回     $anys")
            HealthDataStore.saveCurrentPressure(anys as Int)
        } else if (type.toInt() == -67 && anys is List<*>) {
            // Each pressure record is saved, then one update event is posted for the whole list.
            for (pressureMap in anys as List<HashMap<String, Any>>) {
                HealthDataStore.saveFreshPressure(pressureMap)
            }
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_PRESSURE"))
        }
    }

    var state: Int = 0

    /**
     * Checked together with mSyncing before update_notifi is posted at the end of a sync.
     */
    var isSyncing = false

    var index: Int = 0

    val dataQueue: Queue<ByteArray> = LinkedList()

    /**
     * The reverse of registerListener: it removes connectListener and installs the remaining list
     * on the connection.
     */
    override fun unregisterListener() {
        val device = bluetoothManager.value
        val listener = connectListener
        if (listener == null) {
            Log.d("[FundoBluetoothManager]", "FundoConnectListener is null")
            return
        }
        if (device.bleConnection == null) {
            Log.d("[FundoBluetoothManager]", "BLEBluetooth is null")
        } else if (device.pendingCommands.contains(listener)) {
            device.pendingCommands.remove(listener)
            device.bleConnection!!.setCallbacks(device.pendingCommands)
        }
    }

    /**
     * Stores the path for a later DFU-mode connection, which onConnectState handles, and starts
     * the upgrade that matches braceletType. "100" empties the queues and streams the file to
     * OtaUpgrader with FirmwareUpdateCallback; an unknown type is only logged.
     */
    override fun updateFirmware(filePath: String) {
        this.filePath = filePath
        val info = UserDataStore.getInstance().getDeviceInfo()
        info.dfuBleAddress
        when (info.braceletType) {
            "0" -> {
                AppLogger.log("启动 nordic平台 升级方法")
                startNordicDfu(filePath, info.bleAddress)
            }
            "10" -> {
                AppLogger.log("启动 原相平台 升级方法")
                startFirmwareUpgrade(filePath)
            }
            "20", "21", "22" -> {
                AppLogger.log("启动 锐域平台 升级方法")
                startRkFirmware(filePath)
            }
            "6" -> {
                AppLogger.log("启动 原相平台6 升级方法" + filePath)
                startPatchedFirmwareUpgrade(filePath)
            }
            "100" -> {
                AppLogger.log("锐域平台 新升级方式")
                resetSyncState()
                val loadFile = File(filePath)
                val fileInputStream = FileInputStream(loadFile)
                // FileInputStream throws FileNotFoundException for a missing file before the
                // listener is set.
                OtaUpgrader.getInstance().loadFile(fileInputStream)
                OtaUpgrader.getInstance().listener = FirmwareUpdateCallback()
            }
            else -> {
                AppLogger.log("未知主板类型  $info")
            }
        }
    }

    fun restoreContactCallAddress() {
        // Bit 10 of the device function flags
        if ((PreferenceStore.getInt("oplayer_device_function", 0) shr 10 and 1) != 0) {
            // A stored address is expected: getRemoteDevice rejects an empty string with
            // IllegalArgumentException. The stored address is cleared before the unpair.
            val bluetoothAddress: String =
                PreferenceStore.getString("contact_call_bt_address", "")
            PreferenceStore.putValue("contact_call_bt_address", "")
            BluetoothUnpairer.unpairDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothAddress).address
            )
        }
    }

    /**
     * Skips readings below 1. Timestamps with fewer than 13 digits are taken as seconds and
     * multiplied by 1000, for example 1700000000 becomes 1700000000000 ms. An update event is
     * posted for every saved reading.
     */
    fun saveTempHistory(histroyTemp: List<HashMap<String, Any?>>) {
        AppLogger.log("saveTemp  $histroyTemp")
        histroyTemp.forEach { rec ->
            val temperature = rec["temperature"] as Double
            if (temperature < 1) return@forEach
            var timestamp = rec["timestamp"] as Long
            if (timestamp.toString().length < 13) timestamp *= 1000
            val date = Date(timestamp)
            AppLogger.log("历史体温返回  $temperature $date")
            HealthDataStore.saveBodyTemp(temperature.toFloat(), date)
            AppUtils.postMessage("UPDATE_TYPE_TEMP", EventBus.getDefault())
        }
    }

    /**
     *  发送命令   A2   下发密码配对
     */
    fun sendPassword(num: String) {
        // Each character's code goes into a 6-byte array, with zeros after the last character. For
        // example, "1234" gives 31 32 33 34 00 00. More than 6 characters throw
        // ArrayIndexOutOfBoundsException.
        AppUtils.reportConcat("发送密码到手表：", num, AppLogger)
        val cm = commManager.value
        val pwdArr = ByteArray(6)
        for (i in 0 until num.length) {
            pwdArr[i] = num[i].code.toByte()
        }
        Slog.d("密码配对:" + ByteUtils.toHexString(pwdArr))
        // 0x84/0x01 carries the password; the watch answers with 0x84/0x02, handled in
        // onDeviceMessage.
        val data: ByteArray = cm.commandA2dPasswordPairSend(0x84.toByte(), 0x01.toByte(), pwdArr)
        sendPacketDelayed(data)
    }

    fun sendContacts() {
        // One contact frame is sent per call, directly and not through commandQueue.
        if (isConnected() && !pendingQueue.isEmpty()) {
            val logger = AppLogger
            logger.log("sendContactsByteArray: 剩余联系人数 = " + pendingQueue.size)
            val data = pendingQueue.poll()
            logger.log("sendContactsByteArray: 发送联系人数据 = " + ByteUtils.bytesToHex(data))
            val device = bluetoothManager.value
            device.sendCommand(data)
        } else {
            pendingQueue.clear()
        }
    }

    var disconnectDelay = 0

    var retryCount: Int = 4

    /**
     * The expected total length of the reply being received, which is the payload length plus 8.
     */
    var mByteArraySize = 0

    var mPacketSize = 0

    /**
     * Bytes of that reply seen so far; it is reset to 0 when it equals the expected length.
     */
    var mByteArrayReadSize = 0

    var currentCommand: ByteArray? = null

    /**
     * The top two bits of byte 1 of the last header frame; 0 allows the queue to move on.
     */
    var mByteArraySyncCount = 0

    var mKey1: Byte = 0

    var mKey2: Byte = 0

    var mKey3: Byte = 0

    // 缓存的数据
    val cacheData = ArrayList<ByteArray>()

    /**
     * Checked with isSyncing at the end of a sync before update_notifi is posted.
     */
    var mSyncing = false

    val mFirstSyncFlow: Queue<ByteArray> = ConcurrentLinkedQueue()

    var syncDelay = 150

    var firstSyncData: Map<*, *>? = null

    /**
     * Read by otaMessageHandler's code 8 and cleared by its code 9.
     */
    var isOtaStartEnabled = true

    val uiHandler: Handler = UiCommandHandler(
        Looper.getMainLooper()
    )

    /**
     * Uses the same message codes as dfuHandler. Code 8 is gated by isOtaStartEnabled and, when
     * that is false, sets IpcConstants.otaPending instead of otaStartEnabled.
     */
    var otaMessageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> AppLogger.debug("消息  UI_CMD_UPDATE_OTA_STEP  ${msg.obj as String}")
                1 -> AppLogger.debug("消息  UI_CMD_UPDATE_ERROR_MSG  ${msg.obj as String}")
                2 -> AppLogger.debug("消息  UI_CMD_SCAN_BTN_CHECK  ")
                3 -> AppLogger.debug("消息  UI_CMD_SCAN_BTN_UNCHECK  ")
                4 -> AppLogger.debug("消息  UI_CMD_UPDATE_TIMER_COUNTE  ${msg.obj as String}")

                5 -> {
                    AppLogger.debug("消息  UI_CMD_RECONNECT  ")
                    val bleAdapter = BluetoothAdapter.getDefaultAdapter()
                    val remoteDevice: BluetoothDevice =
                        bleAdapter.getRemoteDevice(IpcConstants.address)
                    // A fresh state handler reporting to this handler, used for the reconnect
                    // below.
                    val bleState = PxiStateHandler()
                    bleState.handler = this
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (ContextCompat.checkSelfPermission(
                            OSportApplication.getContext(),
                            "android.permission.BLUETOOTH_CONNECT"
                        )
                                != PackageManager.PERMISSION_GRANTED)
                    ) {
                        return
                    }
                    remoteDevice.connectGatt(
                        OSportApplication.getContext(),
                        false,
                        bleState,
                        BluetoothDevice.TRANSPORT_LE
                    )
                }

                6 -> AppLogger.debug("消息  UI_CMD_DEVICE_BEING_CLICKED  ")
                7 -> AppLogger.debug("消息  UI_CMD_DEVICE_CLICK_RESPONSED  ")
                8 -> {
                    if (isOtaStartEnabled) {
                        PxiStateHandler()
                        var gatt: BluetoothGatt? = null
                        gatt = PxiFirmware.instance.gatt
                        gatt?.let {
                            it.requestMtu(512)
                        }
                    } else {
                        IpcConstants.otaPending = true
                        IpcConstants.otaStarted = false
                    }

                    AppLogger.debug("消息  UI_CMD_OTA_START_BTN_ENABLE  ")
                }

                9 -> {
                    isOtaStartEnabled = false
                    AppLogger.debug("消息  UI_CMD_OTA_START_BTN_DISABLE  ")
                }

                10 -> AppLogger.debug("消息  UI_CMD_OTA_SHOW_FW_VERSION  ")
                11 -> {
                    val progress = msg.obj as Int
                    AppLogger.debug("消息  升级进度  $progress")
                    if (progress < 100) {
                        EventBus.getDefault().post(
                            MessageEvent("FIRMWARE_UPDATE_PROGRESS", progress)
                        )
                    } else {
                        EventBus.getDefault().post(
                            MessageEvent("FIRMWARE_UPDATE_END", true)
                        )
                    }
                }

                else -> AppLogger.debug("PXI  未知  " + msg.what + " ")
            }
        }
    }

    override fun onBTOff() {}

    var dataLength = 0

    var dataType: Byte = 0

    /**
     * Queues three frames in this order: the user profile (0x02/0x23), the strides (0x02/0x34) and
     * the goals (0x02/0x22). The goals hold the step goal in 3 bytes, low first, then calories,
     * distance × 1000 and sleep, 4 bytes each in the order ByteUtils.intToBytes returns.
     */
    override fun saveUserInfo(userinfo: UserInfo) {

        val stepGoal = userinfo.stepGoal// 步数目标
        val caloriesGoal = userinfo.caloriesGoal.toInt()
        val distanceGoal = (userinfo.distanceGoal * 1000).toInt()
        val sleepGoal = userinfo.sleepGoal
        val stepGoalHex = Integer.toHexString(stepGoal)
        val stepGoalBytes = ByteUtils.hexToBytes(stepGoalHex)
        Slog.d("command_a2d_setStepGoal_pack $stepGoalHex")
        val goalData = ByteArray(16)
        // 目标步数按低位在前写入前3个字节
        when (stepGoalBytes.size) {
            // For example, a step goal of 10000 is "2710"; if hexToBytes returns 27 10, bytes 0–2
            // become 10 27 00. Goals needing more than 3 bytes leave them zero.
            0 -> {
                goalData[0] = 0
                goalData[1] = 0
                goalData[2] = 0
            }
            1 -> {
                goalData[0] = stepGoalBytes[0]
                goalData[1] = 0
                goalData[2] = 0
            }
            2 -> {
                goalData[0] = stepGoalBytes[1]
                goalData[1] = stepGoalBytes[0]
                goalData[2] = 0
            }
            3 -> {
                goalData[0] = stepGoalBytes[2]
                goalData[1] = stepGoalBytes[1]
                goalData[2] = stepGoalBytes[0]
            }
            else -> {
                Slog.d("数据异常  " + stepGoalBytes.toString())
            }
        }
        goalData[3] = 0
        val caloriesBytes = ByteUtils.intToBytes(caloriesGoal)
        goalData[7] = caloriesBytes[3]
        goalData[6] = caloriesBytes[2]
        goalData[5] = caloriesBytes[1]
        goalData[4] = caloriesBytes[0]
        val distanceBytes = ByteUtils.intToBytes(distanceGoal)
        goalData[11] = distanceBytes[3]
        goalData[10] = distanceBytes[2]
        goalData[9] = distanceBytes[1]
        goalData[8] = distanceBytes[0]
        val sleepBytes = ByteUtils.intToBytes(sleepGoal)
        goalData[15] = sleepBytes[3]
        goalData[14] = sleepBytes[2]
        goalData[13] = sleepBytes[1]
        goalData[12] = sleepBytes[0]
        val stepData: ByteArray = CommandManager.getInstance().buildCommandWithData(
                0x02,
                0x22,
                goalData
        )

        //步长
        val stepData2 = CommandManager.getInstance().buildCommandWithData(
                0x02,
                0x34,
                byteArrayOf(
                        ((userinfo.walkingStride.toInt() and 0xff).toByte()),
                        ((userinfo.runningStride.toInt() and 0xff).toByte())
                )
        )
        AppLogger.log("发送目标步数  " + ByteUtils.bytesToHex(stepData))
        AppLogger.log("发送步距  " + ByteUtils.bytesToHex(stepData2))

        val userinfoMap2 = HashMap<String, Int>()
        val birthday = userinfo.birthday
        val age = if (birthday == null) {
            0
        } else {
            val calendar = Calendar.getInstance()
            // require throws IllegalArgumentException for a birthday in the future.
            require(!calendar.time.before(birthday)) { "The birthDay is before Now.It's unbelievable!" }
            val yearNow = calendar.get(Calendar.YEAR)
            val monthNow = calendar.get(Calendar.MONTH)
            val dayNow = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.time = birthday
            val yearBirth = calendar.get(Calendar.YEAR)
            val monthBirth = calendar.get(Calendar.MONTH)
            val dayBirth = calendar.get(Calendar.DAY_OF_MONTH)
            // One year is subtracted when this year's birthday is still ahead. For example, born
            // 15 June 1990 with today 10 June 2024 gives 34 − 1 = 33.
            val years = yearNow - yearBirth
            // 今年生日未到则减一岁
            if (monthNow <= monthBirth && (monthNow != monthBirth || dayNow < dayBirth)) years - 1 else years
        }
        var height = 170
        var weight = 60
        // DecimalFormat with FLOOR truncates, so 172.8 cm gives 172. Any failure keeps the
        // defaults of 170 and 60.
        try {
            val df: DecimalFormat
            df = DecimalFormat("#")
            df.roundingMode = RoundingMode.FLOOR
            height = df.format(userinfo.height).toInt()
            weight = df.format(userinfo.weight).toInt()
        } catch (e: Exception) {

        }
        var sex=0
        userinfo.gender.let {
            sex=it
        }

        //存入性别,年龄,身高,体重
        userinfoMap2["DATA_USER_GENDER"] = sex
        userinfoMap2["DATA_USER_AGE"] = age
        userinfoMap2["DATA_USER_HEIGHT"] = height
        userinfoMap2["DATA_USER_WEIGHT"] = weight
        //存入目标模式
        userinfoMap2["DATA_USER_GOAL_MODEL"] = 0
        //存入目标步数
        userinfoMap2["DATA_USER_GOAL_STEP"] = userinfo.stepGoal


        val commandManager = CommandManager.getInstance()


        val bytesData = ByteArray(8)


        // Each value is truncated to one byte; heights over 127 go out with the high bit set.
        bytesData[0] = userinfoMap2["DATA_USER_GENDER"]!!.toByte()
        bytesData[1] = userinfoMap2["DATA_USER_AGE"]!!.toByte()
        bytesData[2] = userinfoMap2["DATA_USER_HEIGHT"]!!.toByte()
        bytesData[3] = userinfoMap2["DATA_USER_WEIGHT"]!!.toByte()

        // The step goal is written again here in bytes 4–6, low byte first, as in the goals frame.
        val b = ByteUtils.hexToBytes(Integer.toHexString(userinfoMap2["DATA_USER_GOAL_STEP"]!!))
        when (b.size) {
            0 -> {
                bytesData[4] = 0
                bytesData[5] = 0
                bytesData[6] = 0
            }
            1 -> {
                bytesData[4] = b[0]
                bytesData[5] = 0
                bytesData[6] = 0
            }
            2 -> {
                bytesData[4] = b[1]
                bytesData[5] = b[0]
                bytesData[6] = 0.toByte()
            }
            3 -> {
                bytesData[4] = b[2]
                bytesData[5] = b[1]
                bytesData[6] = b[0]
            }
            else -> {
                Slog.d("数据异常  " + b.toString())
            }
        }
        bytesData[7] = userinfoMap2["DATA_USER_GOAL_MODEL"]!!.toByte()

        Slog.d("用户信息  bytes[4] " + bytesData[4])
        Slog.d("用户信息  bytes[5] " + bytesData[5])
        Slog.d("用户信息  bytes[6] " + bytesData[6])

        Slog.d("用户信息   " + userinfoMap2.toString())
        // The profile frame is queued first, then the strides, then the goals built at the top.
        val userinfodata = commandManager.buildCommandWithData(0x02, 0x23, bytesData)
        enqueueData(userinfodata)
        enqueueData(stepData2)
        enqueueData(stepData)
    }

    /**
     * 转发通知消息，来电，短信等等
     */
    override fun sendNotification(notification: NotificationDate) {

        // Nothing is sent until handleConnectState or the no-pairing path has set connected. The
        // text is the title and content, the type byte comes from the package, long text is cut,
        // full-width characters are converted, and 0x06/0x60 carries the type followed by the text
        // bytes.
        if (!connected) return
        var notificationText = notification.contentTitle + " : " + notification.contentText
        var messageType = 22
        val pkg = notification.pkg

        // Unlisted packages get type 10; the two packages in the empty branch keep the default of
        // 22.
        when (pkg) {
            // For the NotificationFilter.first package only the title is sent, with type 0.
            NotificationFilter.first -> {
                notificationText = notification.contentTitle.toString()
                messageType = 0x00

            }
            NotificationFilter.second, "com.android.mms" -> {
                messageType = 0x01
            }
            "com.tencent.mobileqq" -> {
                messageType = 2
            }
            "com.tencent.mm" -> {
                messageType = 3
            }

            "com.whatsapp" -> {
                messageType = 7
            }

            "com.facebook.orca" -> {
                messageType = 5
            }

            "com.twitter.android" -> {
                messageType = 6
            }

            "com.linkedin.android" -> {
                messageType = 9
            }

            "com.instagram.android" -> {
                messageType = 8
            }

            "com.facebook.katana" -> {
                messageType = 4
            }

            "jp.naver.line.android" -> {
                messageType = 18
            }

            "com.viber.voip" -> {
                messageType = 17
            }

            "com.microsoft.office.outlook" -> {
                messageType = 10
            }

            "org.telegram.messenger.web", "org.telegram.messenger" -> {
                // Telegram 保持默认类型 22
            }

            "com.skype.raider" -> {
                messageType = 19
            }

            else -> {
                messageType = 10
            }
        }

        // For example, a 120-character text becomes its first 92 characters plus "...", 95 in all.
        if (notificationText.length>95){
            notificationText=notificationText.substring(0,92)+"..."
        }
        notificationText=ToastUtils.fullToHalf(notificationText)

        val message = notificationText
        val commandManager = getCommManager
        // An empty text throws IllegalArgumentException instead of sending.
        if (TextUtils.isEmpty(message)) {
            Slog.d("COMMAND_a2d_sendNotification_pack: 消息内容为空")
            throw IllegalArgumentException("COMMAND_a2d_sendNotification_pack message isEmpty")
        }
        val messageBytes = ByteUtils.stringToBytes(message)
        // One type byte followed by the text bytes.
        val bytes = ByteArray(messageBytes.size + 1)
        bytes[0] = messageType.toByte()
        messageBytes.forEachIndexed { index, byte ->
            bytes[index + 1] = byte
        }
        Slog.d("消息下发   " + ByteUtils.bytesToHex(bytes))
        sendPacketDelayed(commandManager.buildCommandWithData(0x06, 0x60, bytes))
    }

    /**
     * (true 表示12小时制,  false 为24小时制）
     */
    override fun switchTimeType(is12Hour: Boolean) {
        AppLogger.log("切换小时制   $is12Hour")
        // buildTimeCommand receives true for the 24-hour format.
        val timeCommand = getCommManager.buildTimeCommand(!is12Hour)
        sendPacketDelayed(timeCommand)
    }



    fun requestFunction() {
        // The feature query 0x02/0x40. The flag reply (type 65) stores the features and continues
        // the queue.
        val bytes = getCommManager.buildCommand(0x02, 0x40)
        enqueueData(bytes)
    }

    /**
     * 查询当天数据
     */
    override fun todayQuery(date: Date) {
        // Queues the full data sync and stores its size in retryTimes for progress. The days since
        // this address's last sync, capped at 6, decide how many past days of steps are requested,
        // and the sync time is updated before anything is queued.
        AppLogger.log("数据同步 todayQuery ")
        val address = UserDataStore.getInstance().deviceInfo.bleAddress
        val recordModel = SyncDateRecordModel().queryFirst { equalTo("mac", address) }
        val instance = Calendar.getInstance()
        // With no record the time is 0, so the days since the epoch are counted and the cap turns
        // them into 6.
        instance.time = Date(recordModel?.lastSyncTime ?: 0L)
        var days = DateUtils2.daysBetween(instance.time, date)


        //当间隔日期超过7天，只同步最近的数据
        if (days >= 7) days = 6
        // A new record is created only for a non-empty address; an existing one gets the current
        // time.
        if (recordModel == null && address.isNotEmpty()) {
            SyncDateRecordModel(SyncDateRecordModel.incrementID(), address, Date().time).save()
        } else if (recordModel != null) {
            recordModel.lastSyncTime = Date().time
            recordModel.save()
        }
        Slog.d("发送指令请求电量")

        //读取电量
        enqueueData(getCommManager.buildCommand(0x04, 0x40))
        //查询表盘
        enqueueData(getCommManager.dialState(0))

        // Logs the dial request just queued, which is the last element.
        AppLogger.log("command_a2d_getdial_pack ${ByteUtils.bytesToHex(commandQueue.last())}")

        val todayDate = date
        // The start of today, used for the second 0x01 request below.
        val todayDateZero = DateUtils2.dayStart(todayDate)

        //请求当前步数
        var hisStep = getCommManager.buildCommandWithData(0x0a, 0xa6.toByte(), byteArrayOf(0x03))

        enqueueData(hisStep)
        // The current-step request is queued twice.
        hisStep = getCommManager.buildCommandWithData(0x0a, 0xa6.toByte(), byteArrayOf(0x03))

        enqueueData(hisStep)

        //同步历史步数
        val syncHisCalendar = Calendar.getInstance()
        // For example, with days 3 the loop queues the days 3, 2 and 1 before today, oldest first;
        // today follows separately.
        syncHisCalendar.add(Calendar.DATE, -1 * days.toInt())


        while (days > 0) {
            AppLogger.log("同步历史步数日期：${syncHisCalendar.time}")
            enqueueData(getCommManager.dateCommand(0x03, syncHisCalendar.time))
            syncHisCalendar.add(Calendar.DATE, 1)
            days--
        }


        // Today's requests for several record types follow, each built by dateCommand from the
        // type and the date.
        enqueueData(getCommManager.dateCommand(0x03, todayDate))
        enqueueData(getCommManager.dateCommand(0x01, todayDate))

        //睡眠数据
        enqueueData(getCommManager.dateCommand(0x01, todayDateZero))
        enqueueData(getCommManager.dateCommand(0x02, todayDate))

        enqueueData(getCommManager.dateCommand(0x05, todayDate))

        enqueueData(getCommManager.dateCommand(0x07, todayDate))
        enqueueData(getCommManager.dateCommand(0x08, todayDate))

        // Text alarms and their supported count are queried only when the watch reported the text
        // alarm feature.
        if (PreferenceStore.getBoolean("text_alarm_clock", false)) {
            enqueueData(getCommManager.buildCommand(0x02, 0x62))
            enqueueData(getCommManager.buildCommand(0x02, 0x64))
        }

        enqueueData(getCommManager.buildCommand(0x02, 0x47))
        enqueueData(getCommManager.buildCommand(0x02, 0x2a))


        // Seven bytes: year − 2000, month, day, hour, minute, second, and the second again.
        val datas = ByteArray(7)
        datas[0] = (DateUtil.year(todayDate) - 2000).toByte()
        datas[1] = DateUtil.monthOfYear(todayDate).toByte()
        datas[2] = DateUtil.dayOfMonth(todayDate).toByte()
        datas[3] = DateUtil.hourOfDay(todayDate).toByte()
        datas[4] = DateUtil.minuteOfHour(todayDate).toByte()
        datas[5] = DateUtil.secondOfMinute(todayDate).toByte()
        datas[6] = datas[5]
        enqueueData(getCommManager.buildCommandWithData(0x12, 0x01, datas))
        enqueueData(getCommManager.dateCommand(0x04, todayDate))

        // Stored after the whole sync is queued, so sendNextCommand can report the sent count
        // against the total.
        retryTimes = commandQueue.size
    }

    /** The watch's dial format; DialSelectPresenterImpl's check falls back to it when no adapter id is set. */
    var dialFormatType: Int = 0

    /**
     * Switches the watch to one of its dials (0x16/0x03 with the dial id in four bytes, high byte
     * first, as the watch lists its ids); the watch answers 0x16/0x04 ("表盘切换返回").
     */
    fun sendDialId(dialId: Long) {
        // For example, id 0x01020304 gives 01 02 03 04; bits above the low 32 are dropped.
        val id = byteArrayOf((dialId shr 24).toByte(), (dialId shr 16).toByte(), (dialId shr 8).toByte(), dialId.toByte())
        enqueueData(getCommManager.buildCommandWithData(0x16, 0x03, id))
    }

    /** The GPS workout screen's listeners of the watch's device-info changes (type, status). */
    val deviceInfoUpdateListeners: MutableList<BytePairCallback> = ArrayList()

    /** Set while the GPS workout screen sends its live data (0x81/0x03) to the watch. */
    @JvmField
    var sportSyncActive = false

    /** The phone's GPS workout state for the watch: 0x81/0x01 with the state byte (the watch answers 0x81/0x02). */
    override fun sendSportStatus(status: Int) {
        // The status byte is the low byte of status.
        enqueueData(getCommManager.buildCommand(0x81.toByte(), 0x01, byteArrayOf(status.toByte())))
    }

    /**
     * Holds the shared singleton and the lazily fetched manager singletons. instance is created
     * once, under a lock, by OplayerManagerFactory.
     */
    companion object {
        @JvmStatic
        val instance: BleManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, OplayerManagerFactory)

        /** The name several screens call the instance by. */
        @JvmStatic
        fun getInstance4(): BleManager = instance

        @JvmField
        val bluetoothManager: Lazy<FundoBluetoothManager> = lazy { FundoBluetoothManager.getInstance() }
        @JvmField
        val commManager: Lazy<CommandManager> = lazy { CommandManager.getInstance() }
        /**
         * The same CommandManager singleton as commManager, reached without .value.
         */
        val getCommManager: CommandManager by lazy { CommandManager.getInstance() }

        /**
         * Copied into the firmware descriptors' vendor, model and revision fields by the two GATT
         * upgrade paths.
         */
        private val otaVendorUuid = "FF00"
        private val otaPatchType = "FF01"
        private val otaFirmwareVersion = "FF02"

        // Rethrows any throwable without requiring it to be declared.
        private fun <T : Throwable> throwsAny(ex: Throwable): Nothing {
            @Suppress("UNCHECKED_CAST")
            throw ex as T
        }
    }

    /** Stores the text reminders an editor saved (sendTextAlarms sends the stored ones to the watch). */
    fun writeTextReminds(reminds: List<RemindTextBean>) {
        // Saves each reminder as given, without the duplicate check storeTextAlarms makes.
        reminds.forEach { it.save() }
    }

    /**
     * Keeps toggled text reminders stored for sendTextAlarms: the list's switch saves its row
     * itself, so only a reminder the database does not hold yet is saved here (no second copy).
     */
    fun storeTextAlarms(reminds: List<RemindTextBean>) {
        // A reminder is saved only when no stored one has the same bleMac, type, start hour, start
        // minute and repeat. It runs one query per reminder.
        reminds.filter { remind ->
            RemindTextBean().query {
                equalTo("bleMac", remind.bleMac)
                equalTo("type", remind.type)
                equalTo("startHour", remind.startHour)
                equalTo("startMinute", remind.startMinute)
                equalTo("repeat", remind.repeat)
            }.isEmpty()
        }.forEach { it.save() }
    }
}
