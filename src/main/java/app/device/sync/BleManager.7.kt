package app.device.sync

import android.util.Log
import app.bluetooth.manager.BluetoothManager2
import app.bluetooth.manager.CommandManager
import app.bluetooth.manager.ConnectListener
import app.core.device.DeviceManager
import app.crypto.pointer.ClockHand
import app.crypto.pointer.PointerStep
import app.crypto.pointer.RotationDirection
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import h.d.a.a.AppUtils
import app.util.date.ByteUtils
import app.util.date.PacketEncoder
import app.util.date.Slog
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.RemindBean
import java.util.HashMap
import java.util.Queue
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter

// Sends device queries and reminder settings to the watch, and handles pointer calibration
// and menstruation data.
class BleManager : DeviceManager {

    /**
     * Both singletons are fetched on first use and then shared by every BleManager instance.
     */
    companion object {
        val bluetoothManager: Lazy<BluetoothManager2> = lazy { BluetoothManager2.getInstance() }
        val commManager: Lazy<CommandManager> = lazy { CommandManager.getInstance() }
    }

    var sendCount:Int = 0

    var connectListener: ConnectListener? = null

    //命令队列
    lateinit var commandQueue: Queue<ByteArray>

    var sendIndex: Int = 0

    lateinit var dfuProgressListener: DfuProgressListenerAdapter


     override fun queryPower() {
        val commondManager = commManager.value
        Slog.d("发送指令请求电量")

        sendPacketDelayed(commondManager.packCommand(4.toByte(), 64.toByte()))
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
        // Wire encoding: hour hand is 1 and any other hand 0, clockwise is 0 and any other
        // direction 1, a small step is 1 and any other step 0.
        val pointerVal: Int = if (pointerType == ClockHand.Hour) 1 else 0
        val directionVal: Int = if (pointerDirection == RotationDirection.Clockwise) 0 else 1
        val stepVal: Int = if (stepLength == PointerStep.Small) 1 else 0
        AppLogger.instance.log("输出指针校准==：$pointerVal++$directionVal++$stepVal")
        sendPacketDelayed(
            CommandManager.getInstance().packCommandWithData(
                16.toByte(),
                6.toByte(),
                byteArrayOf(pointerVal.toByte(), directionVal.toByte(), stepVal.toByte())
            )
        );
    }
    //重新升级
    override fun reConnDfuDevice(filePath: String) {
        startNordicDfu(
            filePath,
            UserDataStore.getInstance().getDeviceInfo().getBleAddress()
        )
    }
    /**
     * The listener is added only when it is not already in the pending list, so repeated calls
     * never register it twice. The whole list is then handed to the connection.
     */
    override fun registerListener() {
        val mInstance: BluetoothManager2 = bluetoothManager.value
        if (connectListener == null) Log.d("[FundoBluetoothManager]", "FundoConnectListener is null")
        else if (mInstance.bleConnection == null) Log.d(
            "[FundoBluetoothManager]",
            "BLEBluetooth is null"
        )
        else if (!mInstance.pendingCommands!!.contains(connectListener)) {
            mInstance.pendingCommands!!.add(connectListener!!)
            mInstance.bleConnection.updateListeners(mInstance.pendingCommands!!)
        }
    }

    override fun resetWatch() {
        val commandManager = commManager.value
        sendPacketDelayed(
            commandManager.packCommand(
                0xc.toByte(),
                0xc7.toByte()
            )
        )
    }

    /**
     * 设备回坪
     */
    fun setPointerHoming(objent: Boolean) {
        // Pending queued commands are dropped before the homing command is sent, so the homing
        // command does not wait behind them. This throws if commandQueue was never initialised.
        commandQueue.clear()
        val commondManager = CommandManager.getInstance()
        sendPacketDelayed(
            commondManager.packCommandWithData(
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
        val map: MutableMap<String, Any?> = HashMap()
        map["enable"] = reminds.open
        // The !! checks throw as soon as any time field of the reminder is null, before any packet
        // is built.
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
        // Payload order is enable, start hour, start minute, end hour, end minute, one byte each.
        drin[0] = enable.toByte()
        drin[1] = startHour.toByte()
        drin[2] = startMin.toByte()
        drin[3] = endHour.toByte()
        drin[4] = endMin.toByte()
        Slog.d("勿扰模式下发    \n $map")
        val packet = manager.packCommandWithData(0x6.toByte(), 0x64.toByte(), drin)
        sendPacketDelayed(packet)
    }


    //喝水
    override fun saveDrinkRemidns(reminds: RemindBean) {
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
        val drin = ByteArray(8)
        drin[0] = enable.toByte()
        drin[1] = startHour.toByte()
        drin[2] = startMin.toByte()
        drin[3] = endHour.toByte()
        drin[4] = endMin.toByte()
        // A "0" is appended and the string reversed, so the padding character comes first and the
        // last repeat character second.
        val i = repeatHex + "0"
        drin[5] = ByteUtils.parseHexByte(
            StringBuffer(i).reverse().toString()
        )
        // The interval is turned into hex text and parsed back into bytes. The number of parsed
        // bytes decides where the bytes go.
        val hex = Integer.toHexString(interval)
        val bytes = ByteUtils.parseHexBytes(hex)
        when (bytes!!.size) {
            // When nothing was parsed, the interval falls back to its low 8 bits in byte 7.
            0 -> {
                drin[6] = 0
                drin[7] = interval.toByte()
            }


            // One parsed byte goes to byte 6 and byte 7 stays 0.
            1 -> {
                drin[6] = bytes[0]
                drin[7] = 0
            }

            // With two parsed bytes, byte 6 takes the second byte and byte 7 the first, so the
            // order is swapped from the parse order. Longer results leave both bytes at 0.
            2 -> {
                drin[6] = bytes[1]
                drin[7] = bytes[0]
            }

            else -> {}
        }
        Slog.d("喝水提醒   $map")
        val packet = manager.packCommandWithData(0x2.toByte(), 0x28.toByte(), drin)
        sendPacketDelayed(packet)
    }
    //心率
    override fun saveHRRemidns(reminds: RemindBean) {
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
        // toByte keeps only the low 8 bits, so an interval of 300 is sent as 44.
        heart[5] = interval.toByte()
        Slog.d("发送心率定时设置  $map")
        val packet = manager.packCommandWithData(0x9.toByte(), 0x92.toByte(), heart)
        AppLogger.instance.log("心率定时检测 heartZD = " + ByteUtils.bytesToHex(packet))
        sendPacketDelayed(packet)
    }
    //下发女性设置
    override fun saveMenstruation(menstruation: MenstruationBean) {
        var mTime = UserDataStore.getInstance().getMenstruationBean()
            .lastTimeMenstruation
                // The packet is built from the stored menstruation data. The menstruation argument
                // is not read.
                val cycle = UserDataStore.getInstance()
            .getMenstruationBean().period
                val continuedTime = UserDataStore.getInstance()
            .getMenstruationBean().periodMenstruation
                val preferenceStore = PreferenceStore.instance
        var remindTimeDay = preferenceStore.getInt("REMINDTIMEDAY", 0)
        // Integer.valueOf throws NumberFormatException when the stored mode is not numeric.
        val preTime = Integer.valueOf(preferenceStore.getString("first_selected_mode", "0"))
        var startHour: Int = UserDataStore.getInstance()
            .getMenstruationBean().endHour
        var startMin: Int = UserDataStore.getInstance()
            .getMenstruationBean().endMinute
        var enable = 0
        // Mode 1 is the menstrual cycle and mode 2 is pregnancy. Any other mode keeps enable at 0
        // but still sends the packet.
        if (preferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 1) {
            if (preferenceStore.getBoolean("first_womens_health_setting", true) && preferenceStore.getBoolean("first_womens_health_button_open", false)
            ) {
                enable = 1
            }
        } else if (preferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 2) {
            //打开了孕期模式
            if (UserDataStore.getInstance().getMenstruationBean().pregnancyDueDate != null) {
                // The due date replaces the last period date only when one is set. The reminder
                // time and day count below switch to the pregnancy fields regardless.
                mTime = UserDataStore.getInstance().menstruationBean.pregnancyDueDate
            }

            startHour = UserDataStore.getInstance().menstruationBean.pregnancyEndHour
            startMin = UserDataStore.getInstance().menstruationBean.pregnancyEndMinute
            remindTimeDay = preferenceStore.getInt("PREGNANCY_REMIND_TIME_DAY", 0)
            if (preferenceStore.getBoolean("first_pregnancy_setting", true) && preferenceStore.getBoolean("first_womens_health_button_open", false)
            ) {
                enable = 1
            }
        }

        AppLogger.instance.log("月经发送成功2===" + preferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0) + "+" + enable + "+" + mTime)
        val dateUtils = DateUtils2.instance
        val year = dateUtils.getYear(mTime)
        // Only the year offset fits in one byte, for example 2024 is sent as 24.
        val tempTime = if (year > 2000) year % 2000 else if (year < 2000) 2000 - year else year
        // 孕期和月经 11包
        val manager = commManager.value
        // Eleven payload bytes. The remind day count is the only field sent with both of its
        // shortBytes bytes, [1] and then [0]. Every other field sends only [1].
        val packet = manager.packCommandWithData(
            0x2.toByte(),
            0x46.toByte(),
            byteArrayOf(
                PacketEncoder.shortBytes(enable)!![1],
                PacketEncoder.shortBytes(preTime)!![1],
                PacketEncoder.shortBytes(tempTime)!![1],
                PacketEncoder.shortBytes(dateUtils.getMonth(mTime))!![1],
                PacketEncoder.shortBytes(dateUtils.getDay(mTime))!![1],
                PacketEncoder.shortBytes(cycle)!![1],
                PacketEncoder.shortBytes(continuedTime)!![1],
                PacketEncoder.shortBytes(remindTimeDay)!![1],
                PacketEncoder.shortBytes(remindTimeDay)!![0],
                PacketEncoder.shortBytes(startHour)!![1],
                PacketEncoder.shortBytes(startMin)!![1]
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
        // This reads packet indices 0 to 9, so the packet must be at least 10 bytes long.
        AppUtils.appendIntAndReport(
            StringBuilder().append("月经发送成功 ").append(packet[0]).append(packet[1])
                .append(packet[2]).append(packet[3]).append(packet[4])
                .append(packet[5]).append(packet[6]).append(packet[7]).append(
                    packet[8]
                ), packet[9], AppLogger.instance
        )
    }

    override fun saveReminds(reminds: List<RemindBean?>) {
        // The base class handles the reminders first, then the alarms are sent to the watch.
        super.saveReminds(reminds)
        sendAlarms()
    }

    /**
     * 久坐提醒
     *
     * @param reminds
     */
    override fun saveSedentaryRemidns(reminds: RemindBean) {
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
        // Same bit-string handling as the drink reminder: "0" is appended and the result reversed
        // before parsing.
        val i = repeatHex + "0"
        drin[3] = ByteUtils.parseHexByte(
            StringBuffer(i).reverse().toString()
        )
        val hexTime = Integer.toHexString(time)
        val bytesTime = ByteUtils.parseHexBytes(hexTime)
        AppUtils.logAppendedInt(
            StringBuilder().append("久坐时间数组  "),bytesTime!!.size )
        // Unlike the drink reminder, two parsed bytes keep their parse order here: byte 4 takes
        // the first and byte 5 the second.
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
        val hexStep = Integer.toHexString(threshold)
        val bytesStep = ByteUtils.parseHexBytes(hexStep)
        AppUtils.logAppendedInt(
            StringBuilder().append("步数数组  "), bytesStep!!.size)
        // The step threshold is split the same way into bytes 6 and 7. Values needing more than
        // two bytes leave both at 0.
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

        val packet = manager.packCommandWithData(0x2.toByte(), 0x25.toByte(), drin)
        sendPacketDelayed(packet)
    }

    //体温
    override fun saveTempRemidns(reminds: RemindBean) {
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
        // The interval is truncated to its low 8 bits, as for heart rate.
        temp[5] = interval.toByte()
        Slog.d("发送体温定时设置  $map")
        val packet = manager.packCommandWithData(0x12.toByte(), 0x6.toByte(), temp)
        sendPacketDelayed(packet)
    }

}
