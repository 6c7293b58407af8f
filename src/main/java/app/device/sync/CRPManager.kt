/*
 * Drives one CRP-family band over BLE for the app's DeviceManager interface. A single lazily built
 * instance connects by MAC address. When the link reaches state 2, the state listener queries
 * contact limits, firmware version and watch faces, and attaches the health, camera, battery,
 * weather, phone and find-phone listeners. Settings calls turn app beans such as reminders,
 * profile, units, weather, notifications and contacts into CRP info objects sent over
 * bleConnection. todayQuery asks the band for steps, sleep and heart rate; the answers come back
 * through the listeners and go to HealthDataStore. firmwareUpdating is set by updateFirmware and
 * cleared by its callbacks, and while it is set that sync is suspended.
 */
package app.device.sync

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper

import app.util.date.DateUtil
import app.core.notification.NotificationFilter.NotificationPackages
import app.core.device.DeviceManager
import app.event.MessageEvent
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PaceFormatter
import app.util.PreferenceStore
import app.media.image.BitmapUtils
import com.benda.fitpro.R
import app.constant.EventKeys
import com.crrepa.ble.CRPBleClient
import com.crrepa.ble.conn.CRPBleConnection
import com.crrepa.ble.conn.CRPBleDevice
import com.crrepa.ble.conn.bean.CRPAlarmInfo
import com.crrepa.ble.conn.bean.CRPContactConfigInfo
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo
import com.crrepa.ble.conn.bean.CRPHeartRateInfo
import com.crrepa.ble.conn.bean.CRPHistoryHeartRateInfo
import com.crrepa.ble.conn.bean.CRPMessageInfo
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo
import com.crrepa.ble.conn.bean.CRPUserInfo
import com.crrepa.ble.conn.listener.CRPBleConnectionStateListener
import com.crrepa.ble.conn.listener.CRPBleECGChangeListener
import com.crrepa.ble.conn.listener.CRPBleFirmwareUpgradeListener
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener
import com.crrepa.ble.conn.listener.CRPBloodPressureChangeListener
import com.crrepa.ble.conn.listener.CRPCameraOperationListener
import com.crrepa.ble.conn.listener.CRPDeviceLanguageListener
import com.crrepa.ble.conn.listener.CRPFileTransListener
import com.crrepa.ble.conn.listener.CRPFindPhoneListener
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener
import com.crrepa.ble.conn.listener.CRPQueryContactConfigListener
import com.crrepa.ble.conn.listener.CRPSleepChangeListener
import com.crrepa.ble.conn.listener.CRPStepChangeListener
import com.crrepa.ble.conn.type.CRPHistoryDay
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.dradanor.orunningplus.bean.ContactBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.NotificationDate
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.bean.UserInfo
import com.vicpin.krealmextensions.query
import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CRPManager : DeviceManager {
    /**
     * While true, todayQuery sends no data requests.
     */
    private var firmwareUpdating = false
    companion object {
        /**
         * This synchronized lazy holder builds the manager on the first getInstance call, and
         * every later call returns that same object.
         */
        private val managerHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CRPManager() }

        /** The one CRP manager (the family the app uses for DEVICE_CRP bands). */
        @JvmStatic
        fun getInstance(): CRPManager = managerHolder.value

        /**
         * One CRPBleClient is created per process on first use, with the application context.
         */
        private val getCRPBleClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CRPBleClient.create(OSportApplication.getContext())
        }
    }
    /**
     * Holds the firmware version string from the last successful connection. It is empty until
     * that query answers, and updateFirmware only logs it.
     */
    var deviceTag = ""
    /**
     * Looks up the address through the shared client and opens a connection. It attaches
     * connectionStateListener, which drives everything that follows a successful link.
     */
    fun connectToDevice(bleAddress: String) {
        this.bleDevice = getCRPBleClient.getBleDevice(bleAddress)
        bleDevice?.apply {

            // bleConnection is reassigned only when getBleDevice returns a device. If connect
            // returns null, bleConnection becomes null and every later command is skipped.
            this@CRPManager.bleConnection = this.connect()?.apply {
                setConnectionStateListener(connectionStateListener)
            }
        }
    }
    private var bleDevice: CRPBleDevice? = null
    /**
     * Every use of this field is a null-checked call, so band commands are silently skipped while
     * it is null.
     */
    var bleConnection: CRPBleConnection? = null
    /**
     * Holds the band's contact slot limits and avatar size, refreshed on each successful
     * connection. sendContacts needs it to be set.
     */
    var contactConfig: CRPContactConfigInfo? = null
    /**
     * Holds the last raw state from onConnectionStateChange. isConnected treats only 2 as
     * connected.
     */
    private var connectionState = 0
    private val connectionStateListener: CRPBleConnectionStateListener = object : CRPBleConnectionStateListener {
        override fun onConnectionStateChange(state: Int) {
            AppLogger.logger.info("CRPManager: onConnectionStateChange state = $state")
            connectionState = state
            when (state) {
                // State 0 tells the UI the link failed and moves DeviceManager2 to its reconnect
                // status.
                0 -> {
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_CONNECT_FAILD"))
                    // A retry refused while the link is still down posts no new drop, which the keep-alive would retry at once.
                    if (DeviceManager2.getInstance().status != "CONNECTION_FAILED_RECONNECT") DeviceManager2.getInstance().setStatus("CONNECTION_FAILED_RECONNECT")
                }
                // State 1 changes nothing beyond the recorded connectionState.
                1 -> {
                }
                // State 2 announces success, then reads the contact config, attaches the data
                // listeners and queries firmware version and supported faces. All of this runs
                // again on every reconnect.
                2 -> {
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_CONNECT_SUCCESS"))
                    DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS")
                    getContactConfig()
                    listener()
                    // The dial store is asked by firmware version and supported faces (DialListPresenter)
                    bleConnection?.queryFirmwareVersion { deviceTag = it }
                    bleConnection?.querySupportWatchFace(SupportWatchFaceCallback(this@CRPManager))
                }
            }
        }
    }

    /**
     * Asks the band for its contact limits. On success the config replaces contactConfig; on
     * failure only the code is logged and any earlier value stays.
     */
    private fun getContactConfig() {
        bleConnection?.queryContactConfig(object : CRPQueryContactConfigListener {
            override fun onQueryContactConfigComplete(config: CRPContactConfigInfo) {
                AppLogger.logger.info(
                    "onQueryContactConfigComplete : 联系人容量 = " + config.count
                            + ", 联系人名称长度 = " + config.nameLength
                            + ", 联系人名称类别 = " + config.nameTypeCount
                            + ", 联系人号码长度 = " + config.numLength
                            + ", 联系人号码类别 = " + config.numTypeCount
                            + ", 联系人头像宽度 = " + config.width
                            + ", 联系人头像高度 = " + config.height
                )
                contactConfig = config
            }

            override fun onQueryContactConfigFail(code: Int) {
                AppLogger.logger.info("onQueryContactConfigFail : $code")
            }

        })
    }

    override fun resetWatch() {
        bleConnection?.reset()
    }

    /**
     * On sends 0 and off sends 1.
     */
    override fun switchTimeType(isOn: Boolean) {
        bleConnection?.sendTimeSystem(if (isOn) 0 else 1)
    }

    override fun delReminds(reminds: RemindBean) {
    }


    override fun findDevice() {
        bleConnection?.findDevice()
    }

    /**
     * Computes whole years of age from the birthday and sends it with weight, height and gender,
     * each truncated to Int. A missing birthday sends age 0.
     */
    override fun saveUserInfo(userinfo: UserInfo) {
        val birthday = userinfo.birthday
        val age: Int = if (birthday == null) {
            0
        } else {
            val now = Calendar.getInstance()
            // A birthday after now throws IllegalArgumentException, and nothing is sent.
            if (now.time.before(birthday)) {
                throw IllegalArgumentException("The birthDay is before Now.It's unbelievable!")
            }
            val yearNow = now[Calendar.YEAR]
            val monthNow = now[Calendar.MONTH]
            val dayOfMonthNow = now[Calendar.DAY_OF_MONTH]
            // The same Calendar is reused: today's fields are read first, then it is moved to the
            // birthday to read those.
            now.time = birthday
            val yearBirth = now[Calendar.YEAR]
            val monthBirth = now[Calendar.MONTH]
            val dayOfMonthBirth = now[Calendar.DAY_OF_MONTH]
            var age = yearNow - yearBirth
            // The year difference drops by one while this year's birthday is still ahead, meaning
            // a later month, or the same month with a later day. Example: birthday on day 20 of
            // this month, today day 10, and a year difference of 30 sends 29.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) {
                        age--
                    }
                } else {
                    age--
                }
            }
            age
        }
        bleConnection?.sendUserInfo(
            CRPUserInfo(
                userinfo.weight.toInt(),
                userinfo.height.toInt(),
                userinfo.gender.toInt(),
                age
            )
        )
    }

    override fun saveTempRemidns(reminds: RemindBean) {
    }
    /**
     * After the base call the given list is not used. Every stored alarm reminder is re-read from
     * Realm and sent as a new CRP alarm.
     */
    override fun saveReminds(reminds: List<RemindBean>) {
        super.saveReminds(reminds)
        val alarms = RemindBean().query {
            equalTo("type", RemindBean.TYPE_ALARM)
        }
        for (remindBean in alarms) {
            val alarmInfo = CRPAlarmInfo()
            alarmInfo.setEnable(remindBean.open)
            // The alarm id is the reminder's position in the query result, so ids follow result
            // order starting at 0.
            alarmInfo.id = alarms.indexOf(remindBean)

            remindBean.startHour?.apply {
                alarmInfo.hour = this.toInt()
            }
            remindBean.startMinute?.apply {
                alarmInfo.minute = this.toInt()
            }
            // repeat is a string of '0' and '1' flags. Index i holding '1' adds 2 to the power i,
            // for i from 0 to 6. Example: "1010100" gives 1 + 4 + 16 = 21.
            remindBean.repeat?.apply {
                var repeatMode = 0
                for (i in 0 until this.length - 1) {
                    val flag = this.substring(i, i + 1)

                    var cNumber = if (flag == "1") {
                        when (i) {
                            0 -> {

                                1
                            }
                            1 -> {

                                2
                            }
                            2 -> {

                                4
                            }
                            3 -> {

                                8
                            }
                            4 -> {

                                16
                            }
                            5 -> {

                                32
                            }
                            6 -> {

                                64
                            }
                            else -> {
                                0
                            }
                        }
                    } else {
                        0
                    }
                    repeatMode += cNumber

                }

                alarmInfo.repeatMode = repeatMode

            }
            // Every alarm is stamped with the current time.
            alarmInfo.date = Date()
            bleConnection?.sendNewAlarm(alarmInfo)

        }

    }

    /**
     * Only the on/off flag is sent; the bean's times and interval are not used here.
     */
    override fun saveSedentaryRemidns(reminds: RemindBean) {

        AppLogger.logger.info("CRP saveSedentaryRemidns " + reminds)
        bleConnection?.sendSedentaryReminder(reminds.open)

    }

    /**
     * Builds a drink-water period from the start time, the interval in minutes and a reminder
     * count.
     */
    override fun saveDrinkRemidns(reminds: RemindBean) {

        val info = CRPDrinkWaterPeriodInfo()
        info.setEnable(reminds.open)
        var startHour = 0
        reminds.startHour?.apply {
            info.startHour = this.toInt()
            startHour = this.toInt()
        }
        reminds.startMinute?.apply {
            info.startMinute = this.toInt()
        }
        reminds.interval?.apply {
            val period = this.toInt()
            info.period = period
            var count = 0
            // count is the whole hours from the start hour to 24, divided by the interval in whole
            // hours, minus one. Example: start 8 with interval 120 gives 16 / 2 - 1 = 7. An
            // interval under 60 minutes gives count 0.
            if (period != 0 && period / 60 != 0) {
                count = (24 - startHour) / (period / 60) - 1
            }


            info.count = count
        }

        bleConnection?.sendDrinkWaterReminder(info)


    }

    /**
     * An open reminder that has an interval turns timed heart-rate measurement on with the fixed
     * argument 6; the interval's own value is not passed. A closed reminder disables it.
     */
    override fun saveHRRemidns(reminds: RemindBean) {
        AppLogger.logger.info("saveHRRemidns " + reminds)
        if (reminds.open) {
            reminds.interval?.apply {
                bleConnection?.enableTimingMeasureHeartRate(6)
            }

        } else {
            bleConnection?.disableTimingMeasureHeartRate()
        }

    }

    /**
     * An open reminder sends its stored start and end times, and null fields leave the new
     * object's values untouched. A closed one sends 00:00 to 00:00.
     */
    override fun saveDisturbRemidns(reminds: RemindBean) {
        val doNotDistrubTime = CRPPeriodTimeInfo()
        if (reminds.open) {
            reminds.startHour?.apply {
                doNotDistrubTime.startHour = this.toInt()
            }
            reminds.startMinute?.apply {
                doNotDistrubTime.startMinute = this.toInt()
            }
            reminds.endHour?.apply {
                doNotDistrubTime.endHour = this.toInt()
            }
            reminds.endMinute?.apply {
                doNotDistrubTime.endMinute = this.toInt()
            }
            bleConnection?.sendDoNotDistrubTime(doNotDistrubTime)
        } else {
            doNotDistrubTime.startHour = 0
            doNotDistrubTime.startMinute = 0
            doNotDistrubTime.endHour = 0
            doNotDistrubTime.endMinute = 0
            bleConnection?.sendDoNotDistrubTime(doNotDistrubTime)

        }


    }

    /**
     * Enters or leaves the band's camera screen. Photo and exit events come back through
     * cameraListener.
     */
    override fun isOpenCamera(isOpen: Boolean) {
        if (isOpen) {
            bleConnection?.enterCameraView()
        } else {
            bleConnection?.exitCameraView()

        }
    }

    /**
     * Requests steps and sleep for today and the three previous days, plus heart-rate data. The
     * answers arrive later through the listeners attached on connect.
     */
    override fun todayQuery(date: Date) {

        if (!firmwareUpdating) {
            bleConnection?.syncStep()
            bleConnection?.queryHistoryStep(CRPHistoryDay.YESTERDAY)
            bleConnection?.queryHistoryStep(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY)
            bleConnection?.queryHistoryStep(CRPHistoryDay.THREE_DAYS_AGO)

            bleConnection?.queryStepsCategory(2)

            bleConnection?.syncSleep()
            bleConnection?.syncRemSleep()
            bleConnection?.queryHistorySleep(CRPHistoryDay.YESTERDAY)
            bleConnection?.queryHistorySleep(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY)
            bleConnection?.queryHistorySleep(CRPHistoryDay.THREE_DAYS_AGO)
            bleConnection?.queryTodayHeartRate(1)
            bleConnection?.queryLastDynamicRate(CRPHistoryDynamicRateType.FIRST_HEART_RATE)
            bleConnection?.queryLastDynamicRate(CRPHistoryDynamicRateType.SECOND_HEART_RATE)
            bleConnection?.queryLastDynamicRate(CRPHistoryDynamicRateType.THIRD_HEART_RATE)

            bleConnection?.queryMovementHeartRate()


        }
        // SYNC_DATA_COMPLETE is posted on the main thread 3 seconds later in every case, whether
        // or not requests went out or answers came back.
        Handler(Looper.getMainLooper()).postDelayed(
            { EventBus.getDefault().post(MessageEvent("SYNC_DATA_COMPLETE")) },
            3000
        )


    }

    /**
     * These listener objects live as long as the manager and are attached to each new connection
     * by listener().
     */
    private val stepListener: CRPStepChangeListener = StepChangeListener()
    private var sleepListener: CRPSleepChangeListener? = SleepChangeListener()
    private var heartRateListener: CRPHeartRateChangeListener? =
        object : CRPHeartRateChangeListener {
            override fun onHistoryHeartRate(list: List<CRPHistoryHeartRateInfo>?) {
            }

            // The list holds one value per 5-minute slot of today. Each value in 1..254 goes to
            // saveHeartRateIfNeeded at its slot time. Example: index 12 becomes minute 60 of
            // today.
            override fun onMeasureComplete(type: CRPHistoryDynamicRateType, heartRateInfo: CRPHeartRateInfo) {

                heartRateInfo.heartRateList?.apply {

                    for ((index, i) in this.withIndex()) {
                        if ((i in 1..254)) {
                            var time = index * 5
                            val timeStr = DateUtils2.instance.minutesToTime(time)
                            val dayStr = DateUtils2.instance.formatDate(Date(), "yyyy-MM-dd")
                            if (dayStr.isNotEmpty()) {
                                val dayDate = DateUtils2.instance.parseDate("$dayStr $timeStr", "yyyy-MM-dd HH:mm")
                                if (dayDate != null) {
                                    AppLogger.logger.info("saveHistoryHeartRate $i ${DateUtils2.instance.formatDate(dayDate, "yyyy-MM-dd HH:mm")} ")
                                    HealthDataStore.saveHeartRateIfNeeded(i, dayDate)
                                }
                            }
                        }
                    }
                    // Once the list is handled, movement heart-rate records are requested; that
                    // answer arrives in onMovementMeasureResult.
                    bleConnection?.queryMovementHeartRate()

                }

            }

            // A single measurement in 1..254 is stored as the current heart rate. onMeasuring
            // applies the same rule to interim values.
            override fun onOnceMeasureComplete(heartRate: Int) {

                AppLogger.logger.info("onOnceMeasureComplete  $heartRate")

                if ((heartRate in 1..254)) {
                    HealthDataStore.saveHeartRate(heartRate)

                }

            }

            // Uses the same 5-minute slot mapping as onMeasureComplete, but keeps any positive
            // value, 255 and above included, and does not check the day string.
            override fun on24HourMeasureResult(heartRateInfo: CRPHeartRateInfo) {
                val heartRateList = heartRateInfo.heartRateList
                AppLogger.logger.info("on24HourMeasureResult " + heartRateList)
                heartRateList?.apply {
                    for ((index, i) in this.withIndex()) {
                        if (i > 0) {
                            var time = index * 5


                            val timeStr = DateUtils2.instance.minutesToTime(time)
                            val dayStr = DateUtils2.instance.formatDate(Date(), "yyyy-MM-dd")
                            val dayDate = DateUtils2.instance.parseDate("$dayStr $timeStr", "yyyy-MM-dd HH:mm")
                            if (dayDate != null) {
                                AppLogger.logger.info("saveHistoryHeartRate $i ${DateUtils2.instance.formatDate(dayDate, "yyyy-MM-dd HH:mm")} ")
                                HealthDataStore.saveHeartRateIfNeeded(i, dayDate)

                            }


                        }
                    }


                }

            }

            override fun onMeasuring(heartRate: Int) {

                AppLogger.logger.info("onMeasuring  $heartRate")

                if ((heartRate in 1..254)) {
                    HealthDataStore.saveHeartRate(heartRate)

                }

            }

            // Each movement record becomes one saved sport session. Its heart-rate figures come
            // from readings already stored for this device between the session's start and end.
            override fun onMovementMeasureResult(movementHeartRateInfoList: List<CRPMovementHeartRateInfo>) {

                var mac = UserDataStore.instance.getDeviceInfo().bleAddress
                for (crpMovementHeartRateInfo in movementHeartRateInfoList) {
                    AppLogger.logger.info("保存運動類型  " + crpMovementHeartRateInfo.type)
                    var type = 1
                    // Maps the band's movement type code to the app's sport type; any code not
                    // listed keeps type 1.
                    when (crpMovementHeartRateInfo.type.toByte().toInt()) {
                        0 -> {
                            type = 1
                        }
                        1 -> {
                            type = 2
                        }
                        8 -> {
                            type = 4
                        }
                        2 -> {
                            type = 6
                        }
                        7 -> {
                            type = 7
                        }
                        4 -> {
                            type = 8
                        }
                        15 -> {
                            type = 9
                        }
                        5 -> {
                            type = 10
                        }
                        6 -> {
                            type = 11
                        }
                        3 -> {
                            type = 12
                        }
                        12 -> {
                            type = 15
                        }
                    }
                    AppLogger.logger.info("同步CRP运动 " + crpMovementHeartRateInfo.startTime + "  " + crpMovementHeartRateInfo.endTime + "  " + crpMovementHeartRateInfo.validTime + "  " + crpMovementHeartRateInfo.distance + " " + type)
                    // Records with zero valid time are skipped, which also keeps the pace division
                    // below from dividing by zero.
                    if (crpMovementHeartRateInfo.validTime == 0) {
                        AppLogger.logger.warn("CRP无效运动数据")
                        continue
                    }
                    // startTime and endTime are read as epoch milliseconds by Date(Long).
                    var start = Date(crpMovementHeartRateInfo.startTime)
                    var end = Date(crpMovementHeartRateInfo.endTime)
                    DateUtil.getYear(start)
                    DateUtil.getMonth(start)
                    DateUtil.getDay(start)
                    var heartRates = HeartRateBean().query {
                        equalTo("macAddress", mac)
                        between("date", start, end)
                    }
                    val list = heartRates.map { heartRate -> heartRate.heartrate }
                    // With no readings in the window, max and min are -1 and avg becomes 0,
                    // because the average of an empty list is NaN and NaN.toInt() is 0.
                    val max = list.maxOrNull() ?: -1
                    val min = list.minOrNull() ?: -1
                    val avg = list.average().toInt()


                    // Distance over valid time, times 3.6, gives a speed, and 3600 divided by that
                    // speed gives the pace. Example: 6000 over 2000 is 3, times 3.6 is 10.8, so
                    // the pace is 333. Zero or negative distance gives 0.
                    var pace = if (crpMovementHeartRateInfo.distance <= 0 && crpMovementHeartRateInfo.validTime > 0) {

                        0
                    } else {
                        (3600.div((crpMovementHeartRateInfo.distance.div(crpMovementHeartRateInfo.validTime) * 3.6))).toInt()
                    }
                    // Results above 10000, including an infinite one whose toInt is Int.MAX_VALUE,
                    // are stored as 0.
                    pace = if(pace>10000) 0 else pace
                    AppLogger.logger.info("保存平均配速 " + pace+ "  " + (crpMovementHeartRateInfo.distance) + "  " + (crpMovementHeartRateInfo.validTime) )
                    // The session is saved with valid time as its duration, distance divided by
                    // 1000, and the computed heart-rate figures and pace. The remaining detail
                    // slots are null or empty.
                    HealthDataStore
                        .saveSportWithDetails(start,
                            type,
                                (crpMovementHeartRateInfo.validTime).toLong(),
                                crpMovementHeartRateInfo.steps,
                                (crpMovementHeartRateInfo.distance.toFloat()) / 1000,
                                crpMovementHeartRateInfo.calories.toFloat(),
                                max,
                            min,
                            avg,
                            null,
                            null,
                            null,
                            null,
                            null,
                        pace.toString().toInt(),
                        "",
                        null,
                        null,
                        null,
                        2,
                        null,
                        null,
                        null,
                        null
                        )


                }

            }

        }
    private var bloodPressureListener: CRPBloodPressureChangeListener =
        BloodPressureListener()

    private var bloodOxygenListener: CRPBloodOxygenChangeListener = BloodOxygenListener()
    private var ecgListener: CRPBleECGChangeListener = EcgListener()
    /**
     * Forwards the band's camera events; onShutter does nothing.
     */
    private var cameraListener: CRPCameraOperationListener = object : CRPCameraOperationListener {
        override fun onTakePhoto() {
            // The camera screen takes the picture on this event (CameraListener's hand-off).
            CameraListener(this@CRPManager).onTakePhoto()

        }

        override fun onShutter() {
        }

        override fun onExitCamera() {
            // The camera screen closes on this event.
            EventBus.getDefault().post(MessageEvent(EventKeys.CAMERA_STATE, "END_CAMERA"))
        }

    }
    private var batteryListener: DeviceBatteryListener = DeviceBatteryListener()
    private var weatherListener: WeatherChangeListener = WeatherChangeListener()
    /**
     * Phone operation commands from the band are only logged.
     */
    private var phoneListener: CRPPhoneOperationListener = CRPPhoneOperationListener { type ->
        AppLogger.logger.info("onOperationChange $type")
    }
    private var findPhoneListener: CRPFindPhoneListener = FindPhoneListener()
    /**
     * Sends today's weather and an eight-entry forecast. Today's code and range come first, then
     * each non-null forecast day, and the list is cut or padded to eight.
     */
    override fun SendWeather2Device(cityName: String?, temp: Double, maxTemp: Double, minTemp: Double, weatherCode: Int, forecasList: List<LocalWeatherBean?>) {
        AppLogger.logger.info("魔样发送天气 cityName $cityName temp $temp maxTemp $maxTemp minTemp $minTemp code $weatherCode 预报 $forecasList")
        // The current, max and min values go through PaceFormatter's conversion and are truncated
        // to Int.
        val ntemp = PaceFormatter.convertTemperature(temp.toFloat()).toInt()
        val nmaxTemp = PaceFormatter.convertTemperature(maxTemp.toFloat()).toInt()
        val nminTemp = PaceFormatter.convertTemperature(minTemp.toFloat()).toInt()

        bleConnection?.sendTodayWeather(CRPTodayWeatherInfo(cityName, "", "", 0, ntemp, mapWeatherIcon( weatherCode)))
        val list: MutableList<CRPFutureWeatherInfo.FutureBean> = ArrayList()

        list.add(CRPFutureWeatherInfo.FutureBean(mapWeatherIcon( weatherCode), nminTemp, nmaxTemp))

        for (dailyBean in forecasList) {
            if (dailyBean == null) {
                continue
            }

            // Forecast days are converted here by the CURR_UNIT_TEMP setting: 0 keeps the value,
            // and anything else applies value × 1.8 + 32. Example: 20 becomes 68.
            val maxTemprature: Float
            maxTemprature = if (PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0) == 0) {
                dailyBean.maxTemp.toFloat()
            } else {
                dailyBean.maxTemp.toFloat() * 1.8f + 32
            }
            val minTemprature: Float
            minTemprature = if (PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0) == 0) {
                dailyBean.minTemp.toFloat()
            } else {
                dailyBean.minTemp.toFloat() * 1.8f + 32
            }
            list.add(CRPFutureWeatherInfo.FutureBean(mapWeatherIcon( dailyBean.weatherCode), minTemprature.toInt(), maxTemprature.toInt()))
        }
        if (list.size > 0) {
            var listF: List<CRPFutureWeatherInfo.FutureBean> = list
            // More than eight entries keep the first eight. Fewer are padded with (0, 0, 0)
            // entries, and because listF is then the same list, the padding is sent too.
            if (list.size > 8) {
                listF = list.subList(0, 8)
            } else if (list.size < 8) {
                val n = 8 - list.size
                for (i in 1..n) {
                    list.add(CRPFutureWeatherInfo.FutureBean(0, 0, 0))
                }
            }
            bleConnection?.sendFutureWeather(CRPFutureWeatherInfo(listF))
            for (bean in listF) {
                AppLogger.logger.info("${listF.size} --- FutureWeather send ${bean.weatherId} ${bean.highTemperature} ${bean.lowTemperature}")
            }
        }
    }

    /**
     * Maps weather codes 0, 1, 2 and 3 to icon ids 5, 2, 3 and 4; every other code gives 1.
     */
    fun mapWeatherIcon(weatherCode: Int): Int {
        var newType = 1
        when (weatherCode) {
            1 -> newType = 2
            0 -> newType = 5
            2 -> newType = 3
            3 -> newType = 4
        }
        return newType
    }



    /**
     * Connects by the MAC address of the scanned device.
     */
    override fun bindBle(bluetoothLeDevice: BluetoothDeviceInfo) {
        connectToDevice(bluetoothLeDevice.scanResult.bleDevice.macAddress)

    }

    var watchFaceList: MutableList<Int> = ArrayList()
    var statusCode = 1
    /**
     * Only logs. The band listeners are attached in listener() once the link reaches state 2.
     */
    override fun registerListener() {
        AppLogger.logger.debug("CRPManager","registerListener")

    }

    /**
     * Sends contact avatars one at a time. Each completed transfer calls this again with position
     * + 1, and the chain ends when position reaches the list size.
     */
    fun sendContacts(contacts: List<ContactBean>, position: Int) {
        AppLogger.logger.info("sendContacts: position = $position")
        if (position < contacts.size) {
            val contact = contacts[position]

            // A contact with a null or empty name sends nothing and does not advance, so the chain
            // stops there.
            if (contact.contactName != null && contact.contactName!!.isNotEmpty()) {
                // contactConfig must already be set by a successful config query, or this throws.
                val height = contactConfig!!.height
                val width = contactConfig!!.width

                val options = BitmapFactory.Options()
                // With inScaled false the placeholder keeps its stored pixel size. It is sent as
                // is when the band reports a width of 0 or less.
                options.inScaled = false
                var mBitmap = BitmapFactory.decodeResource(
                    OSportApplication.getContext().resources,
                    R.mipmap.detail_avatar,
                    options
                )

                if (width > 0) {
                    // Starts from a text avatar made of the name's first letter, which is replaced
                    // by the contact photo when one is stored.
                    var avatarBitmap = BitmapUtils.createTextAvatar(width, contact.contactName?.substring(0,1))
                    if (contact.contactPhoto != null) {
                        AppLogger.logger.info("sendContacts: 头像不为空")
                        val uri = Uri.parse(contact.contactPhoto)
                        val pictureData =
                            OSportApplication.getContext().contentResolver.openInputStream(
                                uri
                            )
                        val bitmap = pictureData.use { BitmapFactory.decodeStream(it) }
                        avatarBitmap = BitmapUtils.toAvatarBitmap(bitmap)

                    }
                    // Scales the avatar to the band's width and height separately. Example: a
                    // 200-pixel-wide avatar with width 100 gives a scale of 0.5.
                    val widhtScale = width.toFloat() / avatarBitmap.width
                    val heightScale = height.toFloat() / avatarBitmap.height
                    val scale = Matrix()
                    scale.postScale(widhtScale, heightScale)
                    mBitmap = Bitmap.createBitmap(
                        avatarBitmap,
                        0,
                        0,
                        avatarBitmap.width,
                        avatarBitmap.height,
                        scale,
                        true
                    )
                }
                bleConnection?.sendContactAvatar(
                    position, mBitmap, 30,
                    object : CRPFileTransListener {
                        override fun onTransProgressStarting() {
                            AppLogger.logger.info("sendContacts: onTransProgressStarting")

                        }

                        override fun onTransProgressChanged(percent: Int) {
                            AppLogger.logger.info("sendContacts: onTransProgressChanged position = $position ,percent = $percent")
                        }

                        override fun onTransCompleted() {
                            AppLogger.logger.info("sendContacts: onTransCompleted")
                            sendContacts(contacts, position + 1)
                        }

                        // A failed transfer does not call the next position, so the remaining
                        // contacts are not sent.
                        override fun onError(errCode: Int) {
                        }
                    })
            }
        } else {
            AppLogger.logger.info("sendContacts: 发送完成")

        }


    }

    /**
     * Only queries and logs the band's language; nothing is changed.
     */
    override fun chageLanguage() {
        bleConnection?.queryDeviceLanguage(object : CRPDeviceLanguageListener {
            override fun onDeviceLanguage(language: Byte) {
                AppLogger.logger.info("queryDeviceLanguage device: $language")
            }

            override fun onDeviceLanguageFail(code: Int) {
            }
        })


    }

    /**
     * Disconnects through the device object; bleConnection keeps its reference.
     */
    override fun disConnectBle() {
        bleDevice?.apply {
            disconnect()
        }

    }

    /**
     * Only isFin is sent, as the quick-view flag.
     */
    override fun editDialActivity(dialCode: Boolean, isFin: Boolean) {
        bleConnection?.sendQuickView(isFin)
    }

    /**
     * Returns true only when a device object exists and the last reported state is 2. The device's
     * own isConnected is only logged.
     */
    override fun isConnected(): Boolean {
        bleDevice?.apply {
            AppLogger.logger.debug("CRPManager","isConnected: " +bleDevice?.isConnected)
            AppLogger.logger.debug("CRPManager","mConnectionState: " +connectionState)
            return connectionState == 2

        }
        return false
    }

    override fun onBTOff() {
    }


    override fun onDestroy() {

    }


    /**
     * The flag is not used; the stored CURR_UNIT value is sent as a byte.
     */
    override fun onMetricUnitChange(unit: Boolean) {
        val unitC = PreferenceStore.instance.getInt("CURR_UNIT", 0)
        AppLogger.logger.info("unit = $unitC")
        bleConnection?.sendMetricSystem(unitC.toByte())
    }

    /**
     * Sends the stored temperature unit, then requests weather again so the band gets temperatures
     * in the new unit.
     */
    override fun onTempChange(isDf: Boolean) {
        val unitC = PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0)
        bleConnection?.sendTempUnit(unitC.toByte())
        val chatUser = UserDataStore.instance.getUserInfo()
        requestWeather(chatUser.latitude, chatUser.longitude)


    }

    override fun phoneIDLE() {
        bleConnection?.sendCall0ffHook()

    }


    /**
     * The answer arrives in DeviceBatteryListener.
     */
    override fun queryPower() {
        bleConnection?.queryDeviceBattery()
    }

    /**
     * Starts the upgrade at once through updateFirmware.
     */
    override fun reConnDfuDevice(firmwarePath: String) {
        updateFirmware(firmwarePath)

    }

    /**
     * Only logs; nothing is sent to the band.
     */
    override fun saveMenstruation(menstruation: MenstruationBean) {
        AppLogger.logger.info("月经发送成功 ")
    }

    /**
     * Runs only while connected. Listed packages choose a CRP message type. SMS sends just the
     * title, other apps send "title : text", and unlisted packages keep type 128.
     */
    override fun sendNotification(notification: NotificationDate

    ) {
        if (isConnected()) {
            var type = 128
            var title = notification.contentTitle.toString() + " : " + notification.contentText
            when (notification.pkg) {
                NotificationPackages.smsPackage -> {
                    title = notification.contentTitle.toString()
                    type = 1
                }
                NotificationPackages.callPackage -> {
                    type = 0
                }
                "org.telegram.messenger.web" -> {
                    type = 131
                }
                "com.facebook.katana" -> {
                    type = 130
                }
                "com.twitter.android" -> {
                    type = 131
                }
                "com.whatsapp" -> {
                    type = 4
                }
                "com.tencent.mm" -> {
                    type = 2
                }
                "com.tencent.mobileqq" -> {
                    type = 3
                }
                "jp.naver.line.android" -> {
                    type = 9
                }
                "com.skype.raider" -> {
                    type = 7
                }
                "com.linkedin.android" -> {
                    type = 9
                }
                "com.instagram.android" -> {
                    type = 6
                }
                else -> {

                }
            }
            // In-call UI notifications are dropped after the type switch, before any message is
            // built.
            if (notification.pkg == "com.android.incallui") {
                AppLogger.logger.info("来电的垃圾消息")

                return
            }
            // The message flags and versionCode are the same for every notification.
            val crpMessageInfo = CRPMessageInfo()
            crpMessageInfo.setHs(false)
            crpMessageInfo.setSmallScreen(false)
            crpMessageInfo.message = title
            crpMessageInfo.type = type;
            crpMessageInfo.versionCode = 177;
            bleConnection?.sendMessage(crpMessageInfo)
        }
    }


    /**
     * Attaches the data and control listeners to the current connection. It runs on each state 2,
     * so every new connection gets the same listener objects.
     */
    private fun listener() {
        bleConnection?.setStepChangeListener(stepListener)

        sleepListener?.apply {
            bleConnection?.setSleepChangeListener(this)
        }

        heartRateListener?.apply {
            bleConnection?.setHeartRateChangeListener(this)
        }

        bleConnection?.setBloodPressureChangeListener(bloodPressureListener)

        bleConnection?.setBloodOxygenChangeListener(bloodOxygenListener)

        bleConnection?.setCameraOperationListener(cameraListener)
        bleConnection?.setDeviceBatteryListener(batteryListener)

        bleConnection?.setWeatherChangeListener(weatherListener)

        bleConnection?.setPhoneOperationListener(phoneListener)
        bleConnection?.setFindPhoneListener(findPhoneListener)
    }

    /**
     * Only logs; the listeners stay attached.
     */
    override fun unregisterListener() {
        AppLogger.logger.debug("CRPManager","unregisterListener")
    }

    /** A downloaded dial file goes to the band as a watch face; WatchFaceTransListener posts its progress and end. */
    override fun pushDialFile(filePath: String) {
        bleConnection?.sendWatchFace(java.io.File(filePath), WatchFaceTransListener())
    }

    /**
     * firmwareUpdating blocks todayQuery until onError, onUpgradeAborted or onUpgradeCompleted clears it.
     */
    override fun updateFirmware(firmwarePath: String) {
        firmwareUpdating = true
        AppLogger.logger.info("updateFirmware  $firmwarePath")
        deviceTag.apply {
            AppLogger.logger.info("updateFirmware  $this")
        }
        // Progress posts FIRMWARE_UPDATE_PROGRESS with the percent. An error posts
        // FIRMWARE_UPDATE_END with false, and completion posts it with true.
        bleConnection?.startFirmwareUpgrade(
            true,
            object : CRPBleFirmwareUpgradeListener {
                override fun onError(code: Int, message: String?) {
                    AppLogger.logger.info("updateFirmware: 魔样升级出错 $code $message ")
                    firmwareUpdating = false
                    EventBus.getDefault()
                            .post(MessageEvent("FIRMWARE_UPDATE_END", false))

                }

                override fun onFirmwareDownloadComplete() {
                    AppLogger.logger.info("updateFirmware: onFirmwareDownloadComplete")
                }

                override fun onFirmwareDownloadStarting() {
                    AppLogger.logger.info("updateFirmware: onFirmwareDownloadStarting")
                }

                // An abort clears the flag but posts no end event.
                override fun onUpgradeAborted() {
                    AppLogger.logger.info("updateFirmware: onUpgradeAborted")
                    firmwareUpdating = false
                }

                override fun onUpgradeCompleted() {
                    AppLogger.logger.info("updateFirmware: onUpgradeCompleted")
                    EventBus.getDefault()
                        .post(MessageEvent("FIRMWARE_UPDATE_END", true))
                    firmwareUpdating = false


                }

                override fun onUpgradeProgressChanged(percent: Int, speed: Float) {
                    AppLogger.logger.info("updateFirmware: onUpgradeProgressChanged $percent $speed:")
                    EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS",percent))

                }

                override fun onUpgradeProgressStarting(started: Boolean) {
                    AppLogger.logger.info("updateFirmware: onUpgradeProgressStarting")

                }

            })
    }
}
