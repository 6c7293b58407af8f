/*
 * Turns the app's device requests into Bluetooth traffic for one watch family: most overrides
 * build a small byte payload and send it as a coded request through the shared BleCommandQueue or
 * BleClient, and a dedicated callback object handles each answer. One shared manager is reached
 * through the companion's lazily built instance. Connection status is kept in connectionState,
 * which isConnected compares with 10 and onBTOff sets to 4. todayQuery and sendSportStatus both
 * assign the queue's single data listener, so live data goes to whichever of them ran last.
 * Firmware updates go through the Nordic DFU service instead, with dfuListener forwarding progress
 * onto the EventBus.
 */
package app.device.sync

import android.os.Handler
import android.os.Looper
import app.core.notification.NotificationFilter
import app.data.SportTypeManager
import app.event.MessageEvent
import app.util.AppLogger
import app.util.Countdown
import app.util.PreferenceStore
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.NotificationDate
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.function.firmware.nordicota.OplayerDfuService
import com.vicpin.krealmextensions.query
import app.bluetooth.model.WeatherReport
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.greenrobot.eventbus.EventBus
import ycbt.client.BleClient
import ycbt.client.SendCommand
import ycbt.client.cache.BondCache
import app.ble.command.BleCommandQueue
import ycbt.client.gatt.BleManager
import app.ble.sdk.listener.DataListener
import app.ble.sdk.listener.StateListener
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The constructor is private, so callers go through instance and share the same connection state,
 * sport counters and listeners.
 */
class DeviceManager private constructor() : app.core.device.DeviceManager {

    override fun disConnectBle() {
        AppLogger.info("disConnectBle")
        AppLogger.info("解除绑定 unbindBytesZD ${UserDataStore.instance.deviceInfo.bleAddress}")
        BondCache.saveBondAddress("")
        // Both the gatt-level BleManager and BleClient are told to disconnect.
        BleManager.getInstance().disconnect()
        BleClient.disconnect()
        // DisconnectTimeoutTask runs 2000 ms later on reminderQueue rather than immediately;
        // reminderQueue is set up when the object is constructed, so it exists by the time this
        // method can run.
        reminderQueue.schedule(2000L, DisconnectTimeoutTask(this))
        DeviceManager2.getInstance().setStatus("CONNECTION_FAILED")
    }

    /**
     * Only the value 10 counts as connected; the initial 102 and the 4 written by onBTOff both
     * read as disconnected.
     */
    override fun isConnected(): Boolean = connectionState == 10

    /**
     * Both ignore their argument. saveUserInfo builds its bytes from PreferenceStore, so the new
     * temperature or clock preference must already be stored when these are called.
     */
    override fun onTempChange(celsius: Boolean) { saveUserInfo(UserDataStore.instance.userInfo) }
    override fun switchTimeType(twelveHour: Boolean) { saveUserInfo(UserDataStore.instance.userInfo) }

    /**
     * Public JVM fields, so Java code reads and writes them without accessors; within this class
     * only pausedSteps is ever written, cleared by sendSportStatus on start.
     */
    @JvmField var sportDistance: Int = 0
    @JvmField var sportCalories: Int = 0
    @JvmField var sportSteps: Int = 0
    @JvmField var pausedDistance: Int = 0

    @JvmField var pausedCalories: Int = 0
    @JvmField var pausedSteps: Int = 0
    /**
     * Read only by onBTOff: when false, losing Bluetooth while connected changes connectionState
     * without posting MessageEvent(1).
     */
    @JvmField var connectedOnce: Boolean = false
    @JvmField var connectionState: Int = 102
    /**
     * One listener object per manager; registerListener adds it to the queue's state listeners and
     * unregisterListener hands the same object to BleClient.
     */
    private var bleListener: StateListener = GlobalConnectionCallback(this)
    /**
     * Read from SportTypeManager on every access, so each sport command carries the sport type
     * current at the moment it is sent.
     */
    val workMode: Int get() = SportTypeManager.getInstance().sportType
    /**
     * Starts at 4 and is set back to 4 whenever sendSportStatus receives 0.
     */
    @JvmField var sportState : Int = 4
    /**
     * 开始dfu升级
     */
    fun startDfu(filePath: String, target: String){
        AppLogger.debug("startFirmware : DfuServiceListener")
        // The progress listener is registered before the service starts so that its earliest
        // events are not missed.
        DfuServiceListenerHelper.registerProgressListener(
                OSportApplication.context,
                dfuListener)
        // The initiator targets the given address, uses the bound device's name and the zip at
        // filePath, runs in the background without a notification, and enables the library's
        // experimental buttonless secure DFU option.
        DfuServiceInitiator(target)
                .setDeviceName(UserDataStore.instance.deviceInfo.bleName)
                .setZip(filePath)
                .setForeground(false)
                .setDisableNotification(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                .start(OSportApplication.context, OplayerDfuService::class.java);

        AppLogger.info("开始nodic 升级  filePath $filePath   $target ")

    }
    /**
     * Most callbacks only log; completion and errors go to the adapter's defaults, and
     * onProgressChanged is the only one that tells the rest of the app anything.
     */
    val dfuListener: DfuProgressListenerAdapter = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnected(deviceAddress: String) {
            AppLogger.info("nordic 升级监听 固件升级  ")
        }

        override fun onDeviceConnecting(deviceAddress: String) {
            super.onDeviceConnecting(deviceAddress)
            AppLogger.info("nordic 升级监听 onDeviceConnecting  $deviceAddress")
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            AppLogger.info("nordic 升级监听 固件设备已断开")

        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            AppLogger.info("nordic 升级监听 固件设备断开中")
        }

        override fun onDfuAborted(deviceAddress: String) {
            AppLogger.info("nordic 升级监听 固件升级退出")
        }

        override fun onDfuCompleted(deviceAddress: String) {
            super.onDfuCompleted(deviceAddress)
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            AppLogger.info("nordic 升级监听 开始固件升级")

        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            AppLogger.info("nordic 升级监听 开始固件升级中  ")

        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            AppLogger.info("dfu模式  s $deviceAddress")

        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            super.onError(deviceAddress, error, errorType, message)
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            AppLogger.info("nordic 升级监听 固件校验中。。")

        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)
            AppLogger.info("nordic 升级监听  " + percent)
            // Subscribers to FIRMWARE_UPDATE_PROGRESS receive the percent as the event value, for
            // example 42 while 42 percent is done.
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", percent))
        }
    }
    /**
     * 手环固件升级，当前已绑定设备
     */
    override fun reConnDfuDevice( filePath: String) {
        // Updates the device whose address is stored in deviceInfo, the same path that
        // updateFirmware takes.
        startDfu(filePath, UserDataStore.instance.deviceInfo.bleAddress)
    }

    /**
     * Timer queue used by disConnectBle to run DisconnectTimeoutTask after 2000 ms.
     */
    val reminderQueue = Countdown()

    fun setRealtimeMeasure(open: Boolean, type: Int) {
        AppLogger.info("实时测量设置" + open + " type" + type)
        BleClient.disconnect()
        val response = RealtimeMeasureSetupCallback()
        // Two-byte payload: 1 to start or 0 to stop, then the type truncated to its low byte, so
        // type 300 is sent as 44.
        val answer = byteArrayOf((if (open) 1 else 0).toByte(), type.toByte())
        BleCommandQueue.getInstance().sendRequest(815, answer, 2, response)
    }

    fun sendRemindSchedule() {
        // Looks up reminders stored for the bound device's address whose remind flag is false;
        // only the first match is ever sent.
        var remindSets = RemindBean().query {
            equalTo("bleMac", UserDataStore.instance.deviceInfo.bleAddress)
            equalTo("remind", false)
        }
        if (!remindSets.isEmpty()) {
            var remind = remindSets.first();
            // A reminder with no start hour, start minute or type, or with a null repeat string,
            // sends nothing.
            if (remind.startHour != null && remind.startMinute != null && remind.type != null) {
                var cmd = ArrayList<Int>()

                if (remind.repeat != null) {
                    var repeat = 0
                    // Every character of the string is examined, up to and including the last
                    // one.
                    val length = remind.repeat!!.length
                    for (i in 0 until length) {
                        var day = remind.repeat!!.substring(i, i + 1)
                        if (day == "1") {
                            // 第 i 位对应的星期位掩码
                            var d = 0
                            // Position 0 maps to 2 and position 6 maps to 1, so the last position
                            // takes the lowest bit and positions past 6 add nothing. For example,
                            // "1000001" gives 2 + 1 = 3, and "1111111" gives 127, which still fits
                            // in a signed byte.
                            when (i) {
                                0 -> d = 2
                                1 -> d = 4
                                2 -> d = 8
                                3 -> d = 16
                                4 -> d = 32
                                5 -> d = 64
                                6 -> d = 1
                            }
                            repeat += d
                        }
                    }
                    var open = if (remind.open) 1 else 0
                    val response = EmptyResultCallback()
                    // Six bytes in order: 1, type, start hour, start minute, weekday mask, enabled
                    // flag; each Int is truncated to its low byte.
                    val answer =
                            byteArrayOf(1).plus(remind.type!!.toByte())
                                    .plus(remind.startHour!!.toByte())
                                    .plus(remind.startMinute!!.toByte())
                                    .plus(repeat.toByte())
                                    .plus(open.toByte())
                    BleCommandQueue.getInstance().sendRequest(0x101, answer, 2, response)
                    AppLogger.info("输出dd￥\$+" + cmd)
                }
            }
        }
    }

    override fun phoneIDLE() {
    }

    fun connectDelayed(address: String) {
        // RemoveBondTask runs for the address on the main thread one second later, not right away.
        Handler(Looper.getMainLooper()).postDelayed(RemoveBondTask(address), 1000)
    }

    override fun saveTempRemidns(reminds: RemindBean) {

    }

    override fun chageLanguage() {

    }

    override fun saveMenstruation(menstruation: MenstruationBean) {

    }

    /**
     * 绑定设备
     */
    override fun bindBle( bluetoothLeDevice: BluetoothDeviceInfo) {
        AppLogger.info(" YCManager 连接设备    $bluetoothLeDevice ")
        // The MAC address is taken from the scan result inside the device info; the work itself is
        // done by the delayed task.
        var scanResultBLe = bluetoothLeDevice.scanResult.bleDevice
        val bleAddress = scanResultBLe.macAddress

        connectDelayed(address = bleAddress)
    }

    override fun saveDrinkRemidns(reminds: RemindBean) {

    }

    override fun editDialActivity(changeName: Boolean, fromCustom : Boolean) {

    }

    /**
     * The list is ignored and the reminder is reread from the database by sendRemindSchedule, so
     * changes must be stored before this call; delReminds works the same way.
     */
    override fun saveReminds(reminds: List<RemindBean>) {
        sendRemindSchedule()
    }

    override fun onBTOff() {
        AppLogger.info("输出isConnected=" + isConnected())
        // Nothing changes unless the device is connected. The event is posted only when
        // connectedOnce is set, and writing 4 then makes isConnected return false.
        if (isConnected()) {
            if (connectedOnce) {
                EventBus.getDefault().post(MessageEvent(1))
            }
            connectionState = 4
        }
    }

    override fun SendWeather2Device(city: String?, currTemp: Double, maxTemp: Double, minTemp: Double, weatherCode: Int, forecasList: List<LocalWeatherBean?>) {
        // Temperatures are truncated toward zero, so 21.9 becomes 21 and -3.7 becomes -3.
        var max = maxTemp.toInt()
        var min = minTemp.toInt()
        var temp = currTemp.toInt()
        var map = HashMap<String, Any>()
        // Equal high and low values are pulled apart by lowering the low one: 20 and 20 become 19
        // and 20.
        if (min == max) {
            min--
        }
        map["lowTemp"] = min
        map["highTemp"] = max
        map["code"] = weatherCode
        map["temp"] = temp

        // The first forecast is the current day built from the arguments; each non-null entry of
        // forecasList follows in order, and null entries are skipped.
        val data = WeatherReport().apply {
            date = Date()
            this.city = city
            forecasts = ArrayList<WeatherReport.Forecast>().apply {
                add(Forecast().apply {
                    this.maxTemp = max
                    this.minTemp = min
                    this.currTemp = temp
                    this.weatherCode = weatherCode
                })
                forecasList.forEach {
                    if (it != null) {
                        add(Forecast().apply {
                            this.maxTemp = it.maxTemp.toInt()
                            this.minTemp = it.minTemp.toInt()
                            this.currTemp = it.currTemp.toInt()
                            this.weatherCode = it.weatherCode
                        })
                    }
                }
            }
        }


    }

    override fun saveDisturbRemidns(reminds: RemindBean) {

    }

    override fun updateFirmware( filePath: String) {
        startDfu(filePath, UserDataStore.instance.deviceInfo.bleAddress)
    }

    override fun delReminds(reminds: RemindBean) {

        sendRemindSchedule()
    }

    override fun saveSedentaryRemidns(reminds: RemindBean) {
        val startHour = reminds.startHour!!
        val startMinute = reminds.startMinute!!
        val endHour = reminds.endHour!!
        val endMinute = reminds.endMinute!!
        // Positive intervals are divided by 30 using integer division, so 90 gives 3 and 20 gives
        // 0, while zero or a negative value gives 1. A null time or interval field throws at its
        // !!.
        var interval = if (reminds.interval!! > 0) {
            reminds.interval!! / 30
        } else {
            1
        }
        AppLogger.info("输出Interval==$interval++$endHour++$endMinute")

    }

    override fun saveUserInfo( userInfo: UserInfo) {
        val sp = PreferenceStore
        val weightUnit = sp.getInt("CURR_UNIT_WEIGHT", 0)
        // Weight unit 0 sends 0, 1 sends 1, and any other stored value sends 2.
        val decimal = if (weightUnit == 0) 0 else if (weightUnit == 1) 1 else 2
        // The distance byte is 1 only when CURR_UNIT is 1; the temperature byte is 0 only when
        // CURR_UNIT_TEMP is 0.
        val isMile= if (sp.getInt("CURR_UNIT", 0) == 1) 1 else 0
         val isFahrenheit=
             if (sp.getInt("CURR_UNIT_TEMP", 0) == 0) 0 else 1
         // This byte is 1 when the 12-hour preference is set, whatever the variable's name
         // suggests.
         var is24=  if (sp.getBoolean("IS_12HOURFORMAT", false)) 1 else 0
        val response = UnitSettingCallback()


        // Six bytes: distance, weight, temperature, time format, then two zero bytes, sent as
        // request 0x104.
        val requestData =
                byteArrayOf(isMile.toByte()).plus(decimal.toByte()).plus(isFahrenheit.toByte()).plus(is24.toByte()).plus(0.toByte()).plus(0.toByte())

        BleCommandQueue.getInstance().sendRequest(0x104, requestData, 2, response)
    }

    override fun todayQuery(deviceTodayTime: Date) {
        AppLogger.info("数据同步 todayQuery ")
        // The battery request and the stored heart-rate support flag come before any of the sync
        // requests below.
        queryPower()
        PreferenceStore.putValue("device_support_hr",true)
        var response = ResultPrintCallback();
        var byteArray = ByteArray(0)
        BleCommandQueue.getInstance().sendRequest(544,byteArray,2,response)
        val response2 = RealtimeMotionCallback()
        val beginAnswer = byteArrayOf(1).plus(0.toByte()).plus(2.toByte())
        BleCommandQueue.getInstance().sendCommand(0x309,12,beginAnswer,2,response2)
        // These locals are captured by the two listeners below, and each call to todayQuery
        // creates fresh ones.
        var heartValue = 0
        var bo = 0
        var bp: Int? = null
        // Assigning this takes the queue's data listener slot, so a RealSportListener installed by
        // sendSportStatus stops receiving data once todayQuery runs, and the reverse also holds.
        BleCommandQueue.getInstance().dataListener = object :
            DataListener {
            override fun onDataReceived(code: Int, resultMap: HashMap<*, *>?) {
                if (resultMap == null) {
                    return;
                }
                if (resultMap.containsKey("heartValue")){
                    heartValue = resultMap.get("heartValue") as Int
                }
                // Blood pressure is packed into one Int, systolic in bits 16 to 23 and diastolic
                // in bits 8 to 15. The systolic value assigns and so clears earlier bits, and the
                // diastolic value is ORed in: 120 and 80 give 7864320 or 20480 = 7884800.
                if (resultMap.containsKey("bloodSBP")) bp = resultMap.get("bloodSBP") as Int shl 16
                if (resultMap.containsKey("bloodDBP")) bp = (bp ?: 0) or (resultMap.get("bloodDBP") as Int shl 8)
                if (resultMap.containsKey("bloodOxygenValue")) bo = resultMap.get("bloodOxygenValue") as Int
            }
        }
        // Device info fills the same values using the same packing, but here both halves are ORed,
        // so bits from earlier readings stay set.
        BleCommandQueue.getInstance().eventListener = object : DeviceInfoResponse(){
            override fun onDeviceInfo(deviceInfo: DeviceSessionInfo?) {
                if (deviceInfo==null) return
                deviceInfo.heartData?.let { heartValue = it }
                deviceInfo.bpm_diastolic?.let { bp = (bp ?: 0) or (it shl 8) }
                deviceInfo.bpm_systolic?.let { bp = (bp ?: 0) or (it shl 16) }
                deviceInfo.bioxygen?.let { bo = it }
            }
        }
        // Each history command gets its own lambda. 0x506 only logs, while the others forward the
        // answer unchanged to their matching singleton callback.
        BleClient.sendCommand(0x506) { code, ratio, resultMap ->
            AppLogger.info("HeartRateHistoryCallback${code},$ratio,${resultMap.toString()}")
        }
        BleClient.sendCommand(0x508) { code, ratio, resultMap ->
            AppLogger.info("BloodPressure2HistoryData${code},$ratio,${resultMap.toString()}")
            BloodPressureHistoryCallback.INSTANCE.onDataResponse(code, ratio, resultMap)
        }
        BleClient.sendCommand(0x509) { code, ratio, resultMap ->
            AppLogger.info("SyncCombinationHistoryData${code},$ratio,${resultMap.toString()}")
            SyncCombinationHistoryCallback.INSTANCE.onDataResponse(code, ratio, resultMap)
        }
        BleClient.sendCommand(0x502) { code, ratio, resultMap ->
            AppLogger.info("HistorySportData${code},$ratio,${resultMap.toString()}")
            SyncHistorySportCallback.INSTANCE.onDataResponse(code, ratio, resultMap)
        }
        BleClient.sendCommand(0x504) { code, ratio, resultMap ->
            AppLogger.info("SleepHistoryData${code},$ratio,${resultMap.toString()}")
            SleepHistoryCallback.INSTANCE.onDataResponse(code, ratio, resultMap)
        }
        var responseHostory = HistoryRequestCallback()
        // The last request of the sync is 0x31E with the single byte 2, answered through
        // HistoryRequestCallback.
        BleCommandQueue.getInstance().sendRequest(0x31E,byteArrayOf(2),2,responseHostory)


    }


    /**
     * The phone's workout for the watch (0 started, 1 ended, 2 stopped) as the sport control
     * 0x030C [state, type]: start 1, end 0, pause 2. From the start the watch's live figures reach
     * the run screen through RealSportListener.
     */
    override fun sendSportStatus(status: Int) {
        // Status values other than 0, 1 and 2 send nothing.
        when (status) {
            0 -> {
                // Starting resets sportState and pausedSteps only; the other sport and paused
                // counters keep their values.
                sportState = 4
                pausedSteps = 0
                // The listener is installed before the start command goes out, so data arriving
                // right after the start reaches it.
                BleCommandQueue.getInstance().dataListener = RealSportListener(this, Ref.BooleanRef().apply { element = true })
                BleClient.sendSettingCommand(1, workMode, RealtimeMotionCallback.INSTANCE)
            }
            // Ending uses the shared EndSportCallback instance, while pausing builds a
            // PauseSportCallback bound to this manager.
            1 -> BleClient.sendSettingCommand(0, workMode, EndSportCallback.INSTANCE)
            2 -> BleClient.sendSettingCommand(2, workMode, PauseSportCallback(this))
        }
    }

    override fun findDevice() {

        AppLogger.info("查找设备")

        var findBandCallback = FindDeviceCallback()

        // Request 0x300 with the fixed payload 1, 5, 2, answered through FindDeviceCallback.
        BleCommandQueue.getInstance().sendRequest(
                0x300,
                byteArrayOf(
                        0x01,
                        5,
                        2
                ),
                2,
                findBandCallback
        )

    }


    override fun registerListener() {
        val queue = BleCommandQueue.getInstance()
        // The list is created on the first registration; calling registerListener again adds
        // bleListener a second time.
        if (queue.stateListeners == null) {
            queue.stateListeners = ArrayList()
        }
        queue.stateListeners!!.add(bleListener)
        AppLogger.info("onConnectState: 连接=")

    }

    override fun sendNotification(notification: NotificationDate) {
        AppLogger.info("sendNotification=  "+notification.contentTitle+"     "+notification.contentText)
        var type = 4 // 0 短信，1 来电，4 其它，5 微信，7 twitter ，8 facebook ，9 messenger ，10 whatsapp ，11link，12 instagram，13 Skype,  14 Line,15 SnapChat，16 Telegram
        // Packages not listed keep the default 4, and com.tencent.mobileqq maps to 4 explicitly,
        // so it is treated the same as an unknown app.
        when (notification.pkg) {
            NotificationFilter.NotificationPackages.smsPackage -> {
                type = 0
            }
            NotificationFilter.NotificationPackages.callPackage -> type = 1
            "com.tencent.mobileqq" -> type = 4
            "com.tencent.mm" -> type = 5
            "com.twitter.android" -> type = 7
            "com.facebook.katana" -> type = 8
            "com.facebook.orca" -> type = 9
            "com.whatsapp" -> type = 10
            "com.linkedin.android" -> type = 11
            "com.instagram.android" -> type = 12
            "com.skype.raider" -> type = 13
            "jp.naver.line.android" -> type = 14
            "com.snapchat.android" -> type = 15
            "org.telegram.messenger.web" -> type = 16

        }
        // Nothing is sent when the title or text is null or empty. Both strings travel inside
        // SendCommand, while the request payload itself is empty.
        if (notification.contentTitle != null && notification.contentText != null) {
            AppLogger.info("type=￥"+type)
            val appNameText = notification.contentTitle
            val infoText = notification.contentText
            var response = DeviceSyncCallback()

            if (appNameText.length >= 1 && infoText.length >= 1) {
                val pushResponse = SendCommand(appNameText, infoText, type, response)
                BleCommandQueue.getInstance().sendRequest(0x20B, ByteArray(0), 2, pushResponse)
            }
        }
    }

    override fun unregisterListener() {
        BleClient.removeConnectStateListener(bleListener)

    }

    override fun queryPower() {
        AppLogger.info("S输出查询设备电量")

        var response = BatteryInfoCallback()
        // Request 0x200 with a fixed two-byte payload; BatteryInfoCallback handles the answer.
        BleCommandQueue.getInstance().sendRequest(
                0x200,
                byteArrayOf(71, 67),
                2,
                response
        )
    }

    override fun onMetricUnitChange(metric: Boolean) {

    }

    override fun onDestroy() {

    }

    override fun resetWatch() {
        var reset = ResetWatchCallback()

        // Request 0x10E with a fixed four-byte payload; ResetWatchCallback handles the answer.
        BleCommandQueue.getInstance().sendRequest(
                0x10E,
                byteArrayOf(82,83,89,83),
                2,
                reset
        )
    }

    override fun saveHRRemidns(reminds: RemindBean) {
        var hour: Int
        // An interval above 10 is used as it is, and anything up to 10 becomes 30: 5 gives 30, 60
        // gives 60. Values above 127 wrap when turned into a byte, so 200 is sent as -56.
        if (reminds.interval!! > 10) {
            hour = reminds.interval!!
        } else {
            hour = 30
        }
        AppLogger.info("输出reminds$reminds")
        var open = if (reminds.open) 1 else 0

        // The same enabled flag and interval go out in two requests: 0x10C with
        // HeartRateModeCallback, then 0x126 with BloodOxygenModeCallback.
        val response1 = HeartRateModeCallback()
        val answer =
                byteArrayOf(open.toByte())
                        .plus(hour.toByte())
        BleCommandQueue.getInstance().sendRequest(0x10C, answer, 2, response1)
        var open2 = if (reminds.open) 1 else 0
        val boResponse = BloodOxygenModeCallback()
        val boAnswer =
                byteArrayOf(open2.toByte())
                        .plus(hour.toByte())
        BleCommandQueue.getInstance().sendRequest(0x126, boAnswer, 2, boResponse)
    }


    override fun isCameraActivityTop(): Boolean {


        // Returns the interface's default result unchanged.
        return super.isCameraActivityTop()
    }


    override fun isOpenCamera(open: Boolean) {
        AppLogger.info("输出codecode4"+open)

        BleClient.disconnect()
        var openInt = if (open) 1 else 0

        var response = BatteryQueryCallback(this)
        // Request 782, written as 781 + 1, carries one byte that is 1 to open or 0 to close; a
        // BatteryQueryCallback bound to this manager handles the answer.
        BleCommandQueue.getInstance().sendRequest(781+1,byteArrayOf(openInt.toByte()),2,response
        )
    }

    companion object {
        /**
         * SYNCHRONIZED mode builds the manager once, even when several threads ask for it at the
         * same time.
         */
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
             DeviceManager()
        }

        @JvmStatic
        val instance: DeviceManager by lazyInstance
    }
}
