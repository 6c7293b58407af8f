package app.device.core.sync

import android.text.TextUtils
import app.common.base.util.ToastUtils
import app.device.core.manager.DeviceManager
import app.device.core.notification.NotificationFilter
import app.util.AppLogger2
import app.util.DateUtils2
import app.util.PreferenceStore
import app.bluetooth.manager.CommandManager
import app.util.date.ByteUtils
import app.util.date.DateUtil
import app.util.date.Slog
import com.dradanor.orunningplus.bean.NotificationDate
import com.dradanor.orunningplus.bean.SyncDateRecordModel
import com.dradanor.orunningplus.bean.UserInfo
import com.vicpin.krealmextensions.a
import com.vicpin.krealmextensions.m
import com.vicpin.krealmextensions.q
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue

class BleManager : DeviceManager {

    var dataLength = 0

    var dataBuffer: ByteArray? = null

    /**
     * 是否处于连接状态
     */
    var connected = false

    var dataType: Byte = 0

    var retryTimes = 0

    val commandQueue: Queue<ByteArray> = LinkedList()

    companion object {
        private val getCommManager by lazy { CommandManager.instance() }


    }

    override fun saveUserInfo(userinfo: UserInfo) {

        val stepGoal = userinfo.stepGoal// 步数目标
        val caloriesGoal = userinfo.caloriesGoal.toInt()
        // Scaled by 1000 and truncated, so 5.5 becomes 5500.
        val distanceGoal = (userinfo.distanceGoal * 1000).toInt()
        val sleepGoal = userinfo.sleepGoal
        val stepGoalHex = Integer.toHexString(stepGoal)
        val stepGoalBytes = ByteUtils.hexToBytes(stepGoalHex)
        Slog.d("command_a2d_setStepGoal_pack $stepGoalHex")
        val goalData = ByteArray(16)
        // 目标步数按低位在前写入前3个字节
        when (stepGoalBytes.size) {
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
                // A goal needing more than 3 bytes is only logged, leaving bytes 0 to 2 at zero.
                Slog.d("数据异常  " + stepGoalBytes.toString())
            }
        }
        goalData[3] = 0
        val caloriesBytes = ByteUtils.intToBytes(caloriesGoal)
        // The calorie, distance and sleep bytes are copied in the order intToBytes returns them, 4
        // bytes each at offsets 4, 8 and 12.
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
        val stepData: ByteArray = CommandManager.instance().dataCommand(
                0x02,
                0x22,
                goalData
        )

        //步长
        val stepData2 = CommandManager.instance().dataCommand(
                0x02,
                0x34,
                byteArrayOf(
                        ((userinfo.walkingStride.toInt() and 0xff).toByte()),
                        ((userinfo.runningStride.toInt() and 0xff).toByte())
                )
        )
        AppLogger2.log("发送目标步数  " + ByteUtils.bytesToHex(stepData))
        AppLogger2.log("发送步距  " + ByteUtils.bytesToHex(stepData2))

        val userinfoMap2 = HashMap<String, Int>()
        val birthday = userinfo.birthday
        val age = if (birthday == null) {
            0
        } else {
            val calendar = Calendar.getInstance()
            require(!calendar.before(birthday)) { "The birthDay is before Now.It's unbelievable!" }
            val yearNow = calendar.get(Calendar.YEAR)
            val monthNow = calendar.get(Calendar.MONTH)
            val dayNow = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.time = birthday
            val yearBirth = calendar.get(Calendar.YEAR)
            val monthBirth = calendar.get(Calendar.MONTH)
            val dayBirth = calendar.get(Calendar.DAY_OF_MONTH)
            val years = yearNow - yearBirth
            // 今年生日未到则减一岁
            if (monthNow <= monthBirth && (monthNow != monthBirth || dayNow < dayBirth)) years - 1 else years
        }
        var height = 170
        var weight = 60
        try {
            val df: DecimalFormat
            df = DecimalFormat("#")
            // FLOOR drops the fraction, so 172.9 becomes 172; if parsing fails, the defaults 170
            // and 60 are kept.
            df.roundingMode = RoundingMode.FLOOR
            height = df.format(userinfo.height).toInt()
            weight = df.format(userinfo.weight).toInt()
        } catch (e: Exception) {

        }
        var sex=0
        userinfo.gender?.let {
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


        val commandManager = CommandManager.instance()


        val bytesData = ByteArray(8)


        // toByte keeps only the low 8 bits, so a height of 170 goes out as 0xAA, and values above
        // 255 wrap.
        bytesData[0] = userinfoMap2["DATA_USER_GENDER"]!!.toByte()
        bytesData[1] = userinfoMap2["DATA_USER_AGE"]!!.toByte()
        bytesData[2] = userinfoMap2["DATA_USER_HEIGHT"]!!.toByte()
        bytesData[3] = userinfoMap2["DATA_USER_WEIGHT"]!!.toByte()

        // Same low-byte-first 3-byte packing as the goal packet above.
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
        val userinfodata = commandManager.dataCommand(0x02, 0x23, bytesData)
        // Queued in this order: user info, then stride, then goals.
        enqueueData(userinfodata)
        enqueueData(stepData2)
        enqueueData(stepData)
    }

    /**
     * 转发通知消息，来电，短信等等
     */
    override fun sendNotification(notification: NotificationDate) {

        if (!connected) return
        var notificationText = notification.contentTitle + " : " + notification.contentText
        var messageType = 22
        val pkg = notification.pkg

        when (pkg) {
            // For this filter only the title is forwarded, without the content text.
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

        // Keeps the text at 95 characters or fewer: anything longer becomes the first 92
        // characters plus "...", exactly 95.
        if (notificationText.length>95){
            notificationText=notificationText.substring(0,92)+"..."
        }
        notificationText=ToastUtils.fullToHalf(notificationText)

        val message = notificationText
        val commandManager = getCommManager
        // Runs after the cut and the conversion, so a notification whose resulting text is empty
        // throws IllegalArgumentException instead of sending.
        if (TextUtils.isEmpty(message)) {
            Slog.d("COMMAND_a2d_sendNotification_pack: 消息内容为空")
            throw IllegalArgumentException("COMMAND_a2d_sendNotification_pack message isEmpty")
        }
        // The payload is one type byte followed by the text bytes.
        val messageBytes = ByteUtils.stringToBytes(message)
        val bytes = ByteArray(messageBytes.size + 1)
        bytes[0] = messageType.toByte()
        messageBytes.forEachIndexed { index, byte ->
            bytes[index + 1] = byte
        }
        Slog.d("消息下发   " + ByteUtils.bytesToHex(bytes))
        sendPacketDelayed(commandManager.dataCommand(0x06, 0x60, bytes))
    }

    /**
     * (true 表示12小时制,  false 为24小时制）
     */
    override fun switchTimeType(is12Hour: Boolean) {
        AppLogger2.log("切换小时制   $is12Hour")
        // The flag is inverted here, so setTimeCommand receives true for 24-hour time.
        val timeCommand = getCommManager.setTimeCommand(!is12Hour)
        sendPacketDelayed(timeCommand)
    }



    fun requestFunction() {
        val bytes = getCommManager.simpleCommand(0x02, 0x40)
        enqueueData(bytes)
    }

    /**
     * 查询当天数据
     */
    override fun todayQuery(date: Date) {
        AppLogger2.log("数据同步 todayQuery ")
        val address = BleAddress
        val recordModel = SyncDateRecordModel().m { equalTo("mac", address) }
        val instance = Calendar.getInstance()
        // With no stored record the last sync time is 0, so the gap is large and is clamped to 6
        // days below.
        instance.time = Date(recordModel?.lastSyncTime ?: 0L)
        var days = DateUtils2.daysBetween(instance.time, date)


        //当间隔日期超过7天，只同步最近的数据
        if (days >= 7) days = 6
        // The sync time is stored before any command is queued, so it marks when the request was
        // made, not when the data arrived.
        if (recordModel == null && address.isNotEmpty()) {
            SyncDateRecordModel(SyncDateRecordModel.incrementID(), address, Date().time).q()
        } else {
            recordModel!!.lastSyncTime = Date().time
            recordModel.a()
        }
        Slog.d("发送指令请求电量")

        //读取电量
        enqueueData(getCommManager.simpleCommand(0x04, 0x40))
        //查询表盘
        enqueueData(getCommManager.dialState(0))

        AppLogger2.log("command_a2d_getdial_pack ${ByteUtils.bytesToHex(commandQueue.last())}")

        val todayDate = date
        val todayDateZero = DateUtils2.dayStart(todayDate)

        //请求当前步数
        var hisStep = getCommManager.dataCommand(0x0a, 0xa6.toByte(), byteArrayOf(0x03))

        enqueueData(hisStep)
        hisStep = getCommManager.dataCommand(0x0a, 0xa6.toByte(), byteArrayOf(0x03))

        enqueueData(hisStep)

        //同步历史步数
        val syncHisCalendar = Calendar.getInstance()
        // The loop starts "days" days back and stops at yesterday; with days = 3 it requests
        // today-3, today-2 and today-1, and today is requested separately below.
        syncHisCalendar.add(Calendar.DATE, -1 * days.toInt())


        while (days > 0) {
            AppLogger2.log("同步历史步数日期：${syncHisCalendar.time}")
            enqueueData(getCommManager.dateCommand(0x03, syncHisCalendar.time))
            syncHisCalendar.add(Calendar.DATE, 1)
            days--
        }


        enqueueData(getCommManager.dateCommand(0x03, todayDate))
        enqueueData(getCommManager.dateCommand(0x01, todayDate))

        //睡眠数据
        enqueueData(getCommManager.dateCommand(0x01, todayDateZero))
        enqueueData(getCommManager.dateCommand(0x02, todayDate))

        enqueueData(getCommManager.dateCommand(0x05, todayDate))

        enqueueData(getCommManager.dateCommand(0x07, todayDate))
        enqueueData(getCommManager.dateCommand(0x08, todayDate))

        // The alarm queries are only queued when the "text_alarm_clock" preference is on.
        if (PreferenceStore.getBoolean("text_alarm_clock", false)) {
            enqueueData(getCommManager.simpleCommand(0x02, 0x62))
            enqueueData(getCommManager.simpleCommand(0x02, 0x64))
        }

        enqueueData(getCommManager.simpleCommand(0x02, 0x47))
        enqueueData(getCommManager.simpleCommand(0x02, 0x2a))


        val datas = ByteArray(7)
        // The year is sent as an offset from 2000, so 2024 is sent as 24.
        datas[0] = (DateUtil.year(todayDate) - 2000).toByte()
        datas[1] = DateUtil.monthOfYear(todayDate).toByte()
        datas[2] = DateUtil.dayOfMonth(todayDate).toByte()
        datas[3] = DateUtil.hourOfDay(todayDate).toByte()
        datas[4] = DateUtil.minuteOfHour(todayDate).toByte()
        datas[5] = DateUtil.secondOfMinute(todayDate).toByte()
        datas[6] = datas[5]
        enqueueData(getCommManager.dataCommand(0x12, 0x01, datas))
        enqueueData(getCommManager.dateCommand(0x04, todayDate))

        // Set after everything is queued, so it equals the number of commands queued by this sync
        // plus any already waiting.
        retryTimes = commandQueue.size
    }


}
