package app.device.sync

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.bluetooth.manager.BluetoothManager2
import app.bluetooth.manager.CommandManager
import app.ble.model.DialInfo
import app.util.date.ByteUtils
import app.util.date.DateUtil
import app.event.MessageEvent
import app.firmware.ota.OtaManager
import app.ble.ota.IpcConstants
import app.device.listener.DeviceManager
import app.device.progress.SyncProgressManager
import app.util.AppLogger
import app.util.Countdown
import app.util.DateUtils2
import app.util.PreferenceStore
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.function.connect.ConnectActivity
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import com.vicpin.krealmextensions.c
import com.vicpin.krealmextensions.l
import m.e.v0
import s.a.a.c_2
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue

class BleManager : DeviceManager {
    var otaCallback: OtaManager? = null

    var sendCount = 0

    var commandCode = 0

    var extraParams: Map<*, *>? = null

    var isUpgrade = false

    val commandQueue: Queue<ByteArray> = LinkedList()

    var cmdCategory: Byte = 0
    var cmdId: Byte = 0
    var cmdParam: Byte = 0

    val delayedTaskExecutor = Countdown()
    var sending = false

    var connected = false

    // OpenCamera
    var cameraOpened = false

    var dialInfo: ZdDialInfo? = null

    var retryTimes = 0

    val pendingQueue: Queue<ByteArray> = LinkedList()

    val bleConnection = BleConnection()

    // OpenCamera
    override fun isOpenCamera(open: Boolean) {
        val s = AppLogger
        cameraOpened = true
        s.log("控制手表  $open")
        // The same command is sent in both cases; only the payload byte differs, 0x01 to open and
        // 0x00 to close.
        val packet = if (open) {
            commManager
                .value
                .buildA2dPacket(0x04, 0x46, byteArrayOf(0x01))
                .also { s.log("打开相机  ${ByteUtils.toHex(it)}") }
        } else {
            commManager
                .value
                .buildA2dPacket(0x04, 0x46, byteArrayOf(0x00))
                .also { s.log("关闭相机  ${ByteUtils.toHex(it)}") }
        }
        sendPacketDelayed(packet)
    }

    // 接收运动数据
    fun uploadSportData(sportMap: HashMap<String, Any>) {
        // Every scalar field must be present and an Int, or the cast throws; only the detail lists
        // may be missing or null.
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
        val sportGpsList = sportMap["gpsList"] as List<*>?
        val sportStepList = sportMap["stepList"] as List<*>?
        val sportHrList = sportMap["hrList"] as List<*>?
        val sportKilometerList = sportMap["kilometerList"] as List<*>?
        val sportSwimList = sportMap["swimList"] as List<*>?

        val dateStr = "${DateUtils2.formatDate("$year-$month-$day")} $hour:$minute:$second"
        val date = DateUtil.parse2(dateStr, "yyyy-MM-dd HH:mm:ss")

        AppLogger.log("运动数据接收  ${sportGpsList?.size}")

        // 转换设备上报的运动类型
        sportType = when (sportType) {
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
        // Raw values are divided by 1000, so 5230 is stored as 5.23.
        val distance = sportDistance / 1000.0f
        val calorie = sportCalorie / 1000.0f
        // 保存 运动数据
        HealthDataStore.saveSportWithDetails(
            date,
            sportType,
            sportTime,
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

    fun isConnectActivityTop(): Boolean {
        val activity = OSportApplication.instance
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reads only the top task. An empty result makes index 0 throw.
        val rti = am.getRunningTasks(1)
        return rti[0].topActivity!!.className == ConnectActivity::class.java.name
    }

    fun isFirmwareActivityTop(): Boolean {
        val activity = OSportApplication.instance
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val rti = am.getRunningTasks(1)
        return rti[0].topActivity!!.className == FirmwareUpdateActivity::class.java.name
    }

    var accumulatedLength = 0

    var lastPacket: ByteArray? = null

    // 新增数据栈
    val receivedChunks = ArrayList<ByteArray>()

    /**
     * Synchronized so only one caller at a time pulls the next command and resets the send state.
     * When the link is down or the queue is empty, it clears the queue, cancels the timer, resets
     * retryTimes and posts the completion event; otherwise it sends one packet.
     */
    @Synchronized
    fun sendNextCommand() {
        sending = false
        accumulatedLength = 0
        if (!isConnected() || commandQueue.isEmpty()) {
            AppLogger.log(" nextCommand 停止计时器")
            c_2.b().j(MessageEvent("dial_main_complete_synchronously"))
            retryTimes = 0
            commandQueue.clear()
            delayedTaskExecutor.cancel()
            return
        }
        sending = true
        // @note 批量加载表盘 这里会有额外数据需要发送 故提前处理
        val nextCommand: ByteArray?
        if (receivedChunks.isNotEmpty()) {
            nextCommand = receivedChunks.last()
            receivedChunks.remove(nextCommand)
        } else {
            nextCommand = commandQueue.poll()
        }
        bluetoothManager.value.sendCommand(nextCommand)

        // Bytes 6, 7 and 8 of the sent packet are kept as category, id and parameter; a null
        // packet gives 0 for all three.
        cmdCategory = nextCommand?.get(6) ?: 0
        cmdId = nextCommand?.get(7) ?: 0
        cmdParam = nextCommand?.get(8) ?: 0

        AppLogger.log("命令发送 nextCommand 发送数据 ${ByteUtils.toHex(nextCommand)}")
        sendCommandDelayed(nextCommand!!)
        // @note 发送的计数 方便计算出进度
        val sprint = retryTimes - commandQueue.size
        SyncProgressManager.getInstance().progressCallback?.onInts(sprint, retryTimes)
    }

    override fun onDestroy() {
        IpcConstants.stopped = true
    }

    override fun onMetricUnitChange(isMetric: Boolean) {
        // The packet always carries both stored unit settings, so a change to either resends both,
        // and the Boolean argument is not used.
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

    fun handleConnectState(isNow: Boolean, address: String, macAddress: String) {
        // Set before any checks, so it is true even when the connection is then rejected.
        connected = true

        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        val logger = AppLogger

        if (!isNow) {
            // An all-F address skips the stored-address check and always pairs.
            if (address.equals("FFFFFFFFFFFF", true)) {
                // 配对
                val bytesZD = commManager.value.buildPairPacket(
                    ByteUtils.macToBytes(PreferenceStore.getString("DEVICE_MAC", "000000000000")),
                    bleAddress,
                )
                logger.log("发送配对指令 bytesZD =  ${ByteUtils.toHex(bytesZD)}")
                enqueueData(bytesZD)

                AgpsManager.getInstance().sendEvent("CONNECTION_SUCCESS")
                // 功能查询
                sendFunctionQuery()
            } else {
                // Both the stored BLE address, with colons stripped, and the stored MAC must
                // match, ignoring case; any mismatch clears the stored device, unpairs it and
                // reports failure.
                if (bleAddress.replace(":", "").equals(address, true) && macAddress.equals(PreferenceStore.getString("DEVICE_MAC", "000000000000"), true)) {
                    // 配对
                    val bytesZD = commManager.value.buildPairPacket(
                        ByteUtils.macToBytes(PreferenceStore.getString("DEVICE_MAC", "000000000000")),
                        bleAddress,
                    )
                    logger.log("发送配对指令 bytesZD =  ${ByteUtils.toHex(bytesZD)}")
                    enqueueData(bytesZD)

                    AgpsManager.getInstance().sendEvent("CONNECTION_SUCCESS")
                    // 功能查询
                    sendFunctionQuery()
                } else { // 被其他设备连接
                    logger.log("被其他设备连接")
                    c(DeviceInfo())
                    // 解除绑定
                    unpairAddress(bleAddress)
                    AgpsManager.getInstance().sendEvent("CONNECTION_FAILED")
                    c_2.b().g(MessageEvent("CONNECTION_FAILED", "BLUETOOTH_MESSAGE", true))
                }
            }
        } else {
            // On this path a pair packet is sent only while ConnectActivity is on top; otherwise
            // the stored device is cleared and unpaired.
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
                c_2.b().g(MessageEvent("CONNECTION_FAILED_RESET", "BLUETOOTH_MESSAGE", true))

                c(DeviceInfo())

                // 解除绑定
                unpairAddress(bleAddress)

                c_2.b().g(MessageEvent("BLUETOOTH_MESSAGE", "CONNECTION_FAILED"))
            }
        }
    }

    override fun phoneIDLE() {
        AppLogger.log("OplayerManager phoneIDLE 挂断电话！")
        val packer = commManager.value.buildHangUpPacket(13, 2)
        enqueueData(packer)
    }

    companion object {
        val bluetoothManager: Lazy<BluetoothManager2> = lazy { BluetoothManager2.getInstance2(OSportApplication.instance) }
        val commManager: Lazy<CommandManager> = lazy { CommandManager.getInstance(OSportApplication.instance) }
    }

    fun onDeviceMessage(dialInfo: DialInfo) {
        val s = AppLogger
        s.log("手表-》App 表盘信息：$dialInfo")
        when (dialInfo.code) {
            0x00 -> {
                when (dialInfo.status) {
                    1 -> {
                        // 查询 0x81 与 0x84 两类表盘信息
                        val bytes = commManager.value.buildPhoneStatePacket(0x81.toByte())
                        val bytes2 = commManager.value.buildPhoneStatePacket(0x84.toByte())
                        // With nothing queued, both queries go straight out. Otherwise they are
                        // parked in receivedChunks so sendNextCommand sends them ahead of the
                        // queue, 0x84 before 0x81, since the list is read from the end.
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
                        // Posts the refresh to the main thread 3000 ms later.
                        Handler(Looper.getMainLooper()).postDelayed(DialRefreshTask2, 3000L)
                    }
                }
                PreferenceStore.putValue("oplayer_device_dial_version", dialInfo.status)
                c_2.b().j(MessageEvent("DIAL_KCT_SUPPORT"))
                PreferenceStore.putValue("device_support_dial", dialInfo.support.dialSupport)
                PreferenceStore.putValue("device_support_bg_switch", dialInfo.support.bgSwitch)
            }

            0x84 -> {
                Thread(DialInfoTask(dialInfo, this)).run { start() }
            }

            0x81 -> {
                val html5DialInfo = dialInfo.custom

                // When the lookup yields null, a new record gets a fresh id; otherwise the
                // returned record is updated in place.
                val settingDialInfo = l(ZdDialInfo()) ?: ZdDialInfo().apply {
                    id = incrementaID()
                }
                settingDialInfo.macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
                settingDialInfo.dialCount = html5DialInfo.dialCount
                settingDialInfo.dialCustomizeCount = html5DialInfo.dialCustomizeCount
                settingDialInfo.dialPrefabCount = html5DialInfo.dialPrefabCount
                settingDialInfo.dialId = html5DialInfo.dialId

                val dialCustomizeIds = html5DialInfo.dialCustomizeIds
                val dialPrefabIds = html5DialInfo.dialPrefabIds

                val dialCustomizeList = v0<Long>()
                val dialPrefabList = v0<Long>()

                // The id lists are copied element by element into the list type stored on the
                // record.
                for (dialId in dialCustomizeIds) {
                    dialCustomizeList.add(dialId)
                }

                for (dialId in dialPrefabIds) {
                    dialPrefabList.add(dialId)
                }
                settingDialInfo.dialCustomizeList = dialCustomizeList
                settingDialInfo.dialPrefabList = dialPrefabList
                this.dialInfo = settingDialInfo
            }
        }
    }
}
