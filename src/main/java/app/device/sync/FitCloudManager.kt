package app.device.sync

import app.core.device.DeviceManager
import app.event.MessageEvent
import app.util.AppLogger
import app.util.PreferenceStore
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.NotificationDate
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.bean.UserInfo
import com.vicpin.krealmextensions.save
import com.htsmart.wristband2.WristbandApplication
import com.htsmart.wristband2.WristbandManager
import com.htsmart.wristband2.bean.DialBinInfo
import app.dial.callback.TaskGetDialCustomInfo
import com.htsmart.wristband2.bean.WristbandConfig
import com.htsmart.wristband2.bean.WristbandNotification
import com.htsmart.wristband2.bean.config.WomenHealthyConfig
import com.htsmart.wristband2.dfu.DfuCallback
import com.htsmart.wristband2.dfu.DfuManager
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The FitCloud band family (DEVICE_FITCLOUD), reached through the wristband2 SDK's
 * WristbandManager. Synced data goes through WristbandDataHandler into the store; settings go out
 * as Completables whose outcome is only logged. The callers also know it as FitCloudManager.
 */
class FitCloudManager private constructor() : DeviceManager {
    var dialBinInfo: DialBinInfo? = null
    var lcd = 0
    var isDialSending = false
    var dfuManager: DfuManager? = null
    var dfuPackage = ""
    var uiPackage = ""
    var firmwareOnlyUpgrade = false
    var unzipSucceeded = true

    val wristbandManager: WristbandManager get() = getWristbandManager
    val wristbandConfig: WristbandConfig? get() = wristbandManager.wristbandConfig

    private val disposables = CompositeDisposable()

    /**
     * A firmware update reports its progress and end. After the firmware part, a UI part found
     * in the same zip is sent next.
     */
    val dfuCallback: DfuCallback = object : DfuCallback {
        override fun onProgressChanged(progress: Int) {
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", progress))
        }

        override fun onSuccess() {
            if (!firmwareOnlyUpgrade && uiPackage.isNotEmpty()) {
                firmwareOnlyUpgrade = true
                dfuManager?.upgradeFirmware(uiPackage, true)
                return
            }
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", true))
        }

        override fun onError(errorType: Int, errorCode: Int) {
            AppLogger.log("FitCloud DFU error $errorType $errorCode")
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", false))
        }
    }

    /**
     * Connects and, once connected, reads the band's settings (WristbandConfigObserver) and
     * follows its key presses (WatchKeyHandler).
     */
    fun connect(address: String) {
        disposables.clear()
        wristbandManager.connect(address)
        disposables.add(wristbandManager.observerConnectionState().subscribe({ state ->
            AppLogger.log("FitCloud connection state $state")
            if (state == WristbandManager.STATE_CONNECTED) {
                EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_CONNECT_SUCCESS"))
                DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS")
                wristbandManager.requestWristbandConfig().subscribe(WristbandConfigObserver(this))
            } else {
                EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_CONNECT_FAILD"))
                // A retry refused while the link is still down posts no new drop, which the keep-alive would retry at once.
                if (DeviceManager2.getInstance().status != "CONNECTION_FAILED_RECONNECT") DeviceManager2.getInstance().setStatus("CONNECTION_FAILED_RECONNECT")
            }
        }, ConnectionStateErrorConsumer.INSTANCE))
        disposables.add(wristbandManager.observerWristbandMessage().subscribe(WatchKeyHandler(this), WristbandManagerErrorConsumer.INSTANCE))
    }

    override fun bindBle(bluetoothLeDevice: BluetoothDeviceInfo) {
        connect(bluetoothLeDevice.scanResult.bleDevice.macAddress)
    }

    /** Connects again to the bound band (ReconnectTask's scan found it). */
    override fun reConnect() {
        connect(UserDataStore.getInstance().getDeviceInfo().bleAddress)
    }

    override fun disConnectBle() {
        disposables.clear()
        wristbandManager.close()
    }

    override fun isConnected(): Boolean = wristbandManager.isConnected

    override fun registerListener() {
    }

    override fun unregisterListener() {
    }

    override fun onBTOff() {
    }

    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * Every stored block is parsed and saved by WristbandDataHandler; then the latest health
     * snapshot is saved. SYNC_DATA_COMPLETE follows the sync either way.
     */
    override fun todayQuery(date: Date) {
        disposables.add(wristbandManager.syncData()
            .map(WristbandDataHandler(this))
            .doFinally { EventBus.getDefault().post(MessageEvent("SYNC_DATA_COMPLETE")) }
            .subscribe({ }, ErrorLogger.INSTANCE, {
                disposables.add(wristbandManager.requestLatestHealthy().subscribe(HealthyDataResultConsumer.INSTANCE, ErrorLogger.INSTANCE))
            }))
    }

    /** Age in whole years from the birthday (0 without one); gender 1 is male. */
    override fun saveUserInfo(userinfo: UserInfo) {
        var age = 0
        userinfo.birthday?.let { birthday ->
            val now = Calendar.getInstance()
            val birth = Calendar.getInstance().apply { time = birthday }
            age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--
        }
        wristbandManager.setUserInfo(userinfo.gender == 1, age, userinfo.height, userinfo.weight.toFloat())
            .subscribe({ }, ErrorLogger.INSTANCE)
    }

    override fun queryPower() {
        disposables.add(wristbandManager.requestBattery().subscribe({ battery ->
            UserDataStore.getInstance().getDeviceInfo().apply {
                this.battery = battery
                save()
            }
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BATTERY"))
        }, ErrorLogger.INSTANCE))
    }

    override fun syncTime() {
        wristbandManager.setTime().subscribe({ }, ErrorLogger.INSTANCE)
    }

    override fun switchTimeType(is12Hour: Boolean) {
        sendUnits(is12Hour)
    }

    override fun chageLanguage() {
        wristbandManager.setLanguage(Locale.getDefault().language).subscribe({ }, SyncLanguageErrorConsumer.INSTANCE)
    }

    override fun onMetricUnitChange(isMetric: Boolean) {
        sendUnits(PreferenceStore.instance.getBoolean("IS_12_HOUR", false))
    }

    override fun onTempChange(isMetric: Boolean) {
        sendUnits(PreferenceStore.instance.getBoolean("IS_12_HOUR", false))
    }

    private fun sendUnits(hour12: Boolean) {
        wristbandManager.setUnits(PreferenceStore.instance.getInt("CURR_UNIT", 0) == 0,
            PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0) == 0, hour12).subscribe({ }, ErrorLogger.INSTANCE)
    }

    /** Today's weather, then each forecast day as [code, low, high]. */
    override fun SendWeather2Device(cityName: String?, temp: Double, maxTemp: Double, minTemp: Double, weatherCode: Int, forecasList: List<LocalWeatherBean?>) {
        val forecast = mutableListOf(intArrayOf(weatherCode, minTemp.toInt(), maxTemp.toInt()))
        forecasList.filterNotNull().forEach { forecast.add(intArrayOf(it.weatherCode, it.minTemp.toInt(), it.maxTemp.toInt())) }
        wristbandManager.setWeather(cityName ?: "", temp.toInt(), weatherCode, forecast).subscribe({ }, ErrorLogger.INSTANCE)
    }

    /** Nothing is sent while disconnected; the band shows the app's package, title and text. */
    override fun sendNotification(notification: NotificationDate) {
        if (!isConnected()) return
        val wristbandNotification = WristbandNotification(0, notification.contentTitle, notification.contentText)
        wristbandManager.sendWristbandNotification(wristbandNotification)
            .subscribe(NotificationSendTask(wristbandNotification), NotificationSendErrorConsumer.INSTANCE)
    }

    override fun phoneIDLE() {
        wristbandManager.hangUpPhone().subscribe({ }, ErrorLogger.INSTANCE)
    }

    override fun findDevice() {
        wristbandManager.findWristband().subscribe({ }, ErrorLogger.INSTANCE)
    }

    override fun resetWatch() {
        wristbandManager.resetWristband().subscribe(ResetBandTask.INSTANCE, ResetErrorLogger.INSTANCE)
    }

    override fun isOpenCamera(open: Boolean) {
        wristbandManager.setCameraStatus(open).subscribe({ }, ErrorLogger.INSTANCE)
    }

    /** Every alarm given goes as [hour, minute, repeat bits, enabled]. */
    override fun saveReminds(reminds: List<RemindBean>) {
        val alarms = reminds.map { remind ->
            val repeat = (remind.repeat ?: "").withIndex().sumOf { (i, c) -> if (c == '1' && i < 7) 1 shl i else 0 }
            intArrayOf(remind.startHour ?: 0, remind.startMinute ?: 0, repeat, if (remind.open) 1 else 0)
        }
        wristbandManager.setAlarmList(alarms).subscribe({ }, AlarmAddErrorLogger.INSTANCE)
    }

    override fun delReminds(reminds: RemindBean) {
    }

    override fun saveSedentaryRemidns(reminds: RemindBean) = sendPeriod("sedentary", reminds, ErrorLogger.INSTANCE)

    override fun saveDrinkRemidns(reminds: RemindBean) = sendPeriod("drinkWater", reminds, WaterRemindErrorConsumer.INSTANCE)

    override fun saveHRRemidns(reminds: RemindBean) = sendPeriod("heartRate", reminds, HeartRateTestErrorConsumer.INSTANCE)

    override fun saveTempRemidns(reminds: RemindBean) = sendPeriod("temperature", reminds, ErrorLogger.INSTANCE)

    override fun saveDisturbRemidns(reminds: RemindBean) = sendPeriod("notDisturb", reminds, SendFailureLogger.INSTANCE)

    /** Start and end go as minutes of the day. */
    private fun sendPeriod(kind: String, remind: RemindBean, onError: io.reactivex.functions.Consumer<in Throwable>) {
        val start = (remind.startHour ?: 0) * 60 + (remind.startMinute ?: 0)
        val end = (remind.endHour ?: 0) * 60 + (remind.endMinute ?: 0)
        wristbandManager.setPeriodConfig(kind, remind.open, start, end, remind.interval ?: 0).subscribe({ }, onError)
    }

    /** The reminder goes at the stored end time, with the cycle and period length of the bean. */
    override fun saveMenstruation(menstruation: MenstruationBean) {
        val config = WomenHealthyConfig(menstruation.isOpen, menstruation.endHour * 60 + menstruation.endMinute,
            menstruation.periodMenstruation, menstruation.period, menstruation.lastTimeMenstruation)
        wristbandManager.setWomenHealthyConfig(config).subscribe(SendWomenHealthyAction(config), SendErrorLogger.INSTANCE)
    }

    /** The zip is unpacked next to itself and its firmware (then UI) part sent by DfuManager. */
    override fun updateFirmware(filePath: String) {
        if (dfuManager == null) {
            dfuManager = DfuManager(OSportApplication.getContext())
            dfuManager!!.setDfuCallback(dfuCallback)
            dfuManager!!.init()
        }
        dfuPackage = ""
        uiPackage = ""
        firmwareOnlyUpgrade = false
        unzipSucceeded = true
        val dir = File(File(filePath).parentFile, "fitcloud_dfu").absolutePath
        unzipFirmware(filePath, dir, this)
    }

    override fun reConnDfuDevice(filePath: String) {
        updateFirmware(filePath)
    }

    /** Fetches the band's custom dial styles and downloads the chosen one (DialSendCoroutine). */
    val dialDownloader = TaskGetDialCustomInfo()

    /**
     * A dial file for the band goes through DfuManager (silent for a dial); its progress and end
     * are posted as the dial push's events.
     */
    fun sendDialFile(isDial: Boolean, path: String) {
        val manager = DfuManager(OSportApplication.getContext())
        manager.setDfuCallback(object : DfuCallback {
            override fun onProgressChanged(progress: Int) {
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", progress))
            }

            override fun onSuccess() {
                isDialSending = false
                manager.release()
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true))
            }

            override fun onError(errorType: Int, errorCode: Int) {
                isDialSending = false
                manager.release()
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
            }
        })
        manager.init()
        manager.upgradeFirmware(path, isDial)
    }

    /** A downloaded dial goes to the band as a dial file (sendDialFile). */
    override fun pushDialFile(filePath: String) {
        isDialSending = true
        sendDialFile(true, filePath)
    }

    companion object {
        @JvmField
        val wristbandManagerLazy: Lazy<WristbandManager> = lazy { WristbandApplication.getWristbandManager() }
        val getWristbandManager: WristbandManager by wristbandManagerLazy

        @JvmStatic
        val instance: FitCloudManager by lazy { FitCloudManager() }
    }
}
