package app.device.sync

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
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
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.save
import com.dradanor.orunningplus.function.firmware.nordicota.OplayerDfuService
import com.valbelia.bluetooth.KCTBluetoothManager
import com.valbelia.bluetooth.bean.AlarmClock
import com.valbelia.bluetooth.bean.SleepRecord
import com.valbelia.bluetooth.bean.StepRecord
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The KCT/FunDo watch family (DEVICE_FUNDO), reached through KCTBluetoothManager. Its firmware is
 * Nordic's: updates run in OplayerDfuService (upgrade_DFU). The callers know this one class as
 * DfuUpgrader, ContactSyncer and FundoManager.
 */
class FundoManager private constructor() : DeviceManager {
    /** Set once the callback is registered with the KCT manager, so it is registered only once. */
    var registered = false

    /** The KCT manager's reports: connect state, battery, synced steps and sleep. */
    @JvmField
    val callback: KCTBluetoothManager.Listener = object : KCTBluetoothManager.Listener {
        override fun onConnectState(state: Int) {
            AppLogger.log("FunDo onConnectState $state")
            if (state == KCTBluetoothManager.STATE_CONNECTED) {
                EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_CONNECT_SUCCESS"))
                DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS")
                Handler(Looper.getMainLooper()).post(BindDeviceTask(this@FundoManager))
            } else {
                EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_CONNECT_FAILD"))
                // A retry refused while the link is still down posts no new drop, which the keep-alive would retry at once.
                if (DeviceManager2.getInstance().status != "CONNECTION_FAILED_RECONNECT") DeviceManager2.getInstance().setStatus("CONNECTION_FAILED_RECONNECT")
            }
        }

        override fun onCommand_d2a(data: ByteArray) {
            AppLogger.log("FunDo d2a ${data.size}")
        }

        override fun onBattery(battery: Int) {
            UserDataStore.getInstance().getDeviceInfo().apply {
                this.battery = battery
                UserDataStore.getInstance().setDeviceInfo(this)
            }
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BATTERY"))
        }

        /** The synced records: each is saved, then the sync is announced as done (SYNC_DATA_COMPLETE). */
        override fun onStepRecord(record: StepRecord) {
            HealthDataStore.saveStepsNow(Date(record.time), record.steps, record.distance / 1000f, record.calories.toFloat())
            EventBus.getDefault().post(MessageEvent("SYNC_DATA_COMPLETE"))
        }

        override fun onSleepRecord(record: SleepRecord) {
            HealthDataStore.saveSleepAndSync(Date(record.time), record.lightMinutes, record.deepMinutes, record.awakeMinutes)
            EventBus.getDefault().post(MessageEvent("SYNC_DATA_COMPLETE"))
        }
    }

    /** Nordic DFU progress and outcome, as the other update paths report them. */
    private val dfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", percent))
        }

        override fun onDfuCompleted(deviceAddress: String) {
            DfuServiceListenerHelper.unregisterProgressListener(OSportApplication.getContext(), this)
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", true))
        }

        override fun onDfuAborted(deviceAddress: String) {
            DfuServiceListenerHelper.unregisterProgressListener(OSportApplication.getContext(), this)
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", false))
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            AppLogger.log("FunDo DFU error $error $errorType $message")
            DfuServiceListenerHelper.unregisterProgressListener(OSportApplication.getContext(), this)
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", false))
        }
    }

    /** Connects with the kind and pairing the last bind stored (type 1, no pairing by default). */
    fun connect(address: String) {
        registerListener()
        val type = PreferenceStore.instance.getInt("FUNDO_TYPE", 1)
        val needPair = PreferenceStore.instance.getBoolean("FUNDO_NEED_PAIR", false)
        getManager.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), type, needPair, true, true)
    }

    /** Asks the watch for its custom clock dials; the dial screens get them as DIAL_KCT_LIST. */
    fun queryDialList() {
        getManager.customClockDialList({ EventBus.getDefault().post(MessageEvent("DIAL_KCT_LIST", it)) },
            { AppLogger.log("FunDo dial list $it") })
    }

    fun sendBytes(bytes: ByteArray) {
        getManager.sendCommand_a2d(bytes)
    }

    /** A Nordic firmware update of the watch at address with the zip at filePath. */
    fun upgrade_DFU(filePath: String, address: String?) {
        AppLogger.log("FunDo upgrade_DFU $filePath $address")
        val context = OSportApplication.getContext()
        DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener)
        DfuServiceInitiator(address ?: "")
            .setZip(filePath)
            .setForeground(false)
            .setDisableNotification(true)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
            .start(context, OplayerDfuService::class.java)
    }

    override fun bindBle(bluetoothLeDevice: BluetoothDeviceInfo) {
        connect(bluetoothLeDevice.scanResult.bleDevice.macAddress)
    }

    override fun disConnectBle() {
        DeviceDisconnectTask(this, UserDataStore.getInstance().getDeviceInfo().bleAddress).run()
        registered = false
    }

    override fun isConnected(): Boolean = getManager.connectState == KCTBluetoothManager.STATE_CONNECTED

    override fun registerListener() {
        if (!registered) {
            registered = true
            getManager.registerListener(callback)
        }
    }

    override fun unregisterListener() {
        getManager.unregisterListener(callback)
        registered = false
    }

    override fun onBTOff() {
    }

    override fun onDestroy() {
        unregisterListener()
    }

    /** Age in whole years from the birthday (0 without one); weight and height are truncated. */
    override fun saveUserInfo(userinfo: UserInfo) {
        var age = 0
        userinfo.birthday?.let { birthday ->
            val now = Calendar.getInstance()
            val birth = Calendar.getInstance().apply { time = birthday }
            age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--
        }
        getManager.setUserInfo(userinfo.height.toInt(), userinfo.weight.toFloat().toInt(), userinfo.gender, age)
    }

    /** Asks the watch for the day's records; steps and sleep are saved, and announced, as they arrive. */
    override fun todayQuery(date: Date) {
        getManager.syncData(date.time)
    }

    override fun queryPower() {
        getManager.queryBattery()
    }

    override fun syncTime() {
        getManager.syncTime(System.currentTimeMillis(), !DateFormat.is24HourFormat(OSportApplication.getContext()))
    }

    override fun switchTimeType(is12Hour: Boolean) {
        getManager.syncTime(System.currentTimeMillis(), is12Hour)
    }

    override fun chageLanguage() {
        getManager.setLanguage(Locale.getDefault().language)
    }

    override fun onMetricUnitChange(isMetric: Boolean) {
        sendUnits()
    }

    override fun onTempChange(isMetric: Boolean) {
        sendUnits()
    }

    private fun sendUnits() {
        getManager.setUnit(PreferenceStore.instance.getInt("CURR_UNIT", 0) == 0, PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0) == 0)
    }

    /** Today's weather, then each forecast day as [code, low, high]. */
    override fun SendWeather2Device(cityName: String?, temp: Double, maxTemp: Double, minTemp: Double, weatherCode: Int, forecasList: List<LocalWeatherBean?>) {
        val forecast = forecasList.filterNotNull().map { intArrayOf(it.weatherCode, it.minTemp.toInt(), it.maxTemp.toInt()) }
        getManager.setWeather(cityName ?: "", temp.toInt(), maxTemp.toInt(), minTemp.toInt(), weatherCode, forecast)
    }

    /** Nothing is sent while disconnected. */
    override fun sendNotification(notification: NotificationDate) {
        if (isConnected()) {
            getManager.pushMessage(notification.pkg, notification.contentTitle, notification.contentText)
        }
    }

    override fun phoneIDLE() {
        getManager.endCall()
    }

    override fun findDevice() {
        getManager.findDevice()
    }

    override fun resetWatch() {
        getManager.resetDevice()
    }

    override fun isOpenCamera(open: Boolean) {
        getManager.setCamera(open)
    }

    /** Every alarm given is sent; unset times count as 0 and an unset repeat as never. */
    override fun saveReminds(reminds: List<RemindBean>) {
        getManager.setAlarmClocks(reminds.map { AlarmClock(it.startHour ?: 0, it.startMinute ?: 0, it.repeat ?: "0000000", it.open) })
    }

    /** The watch keeps the alarm list it is given: the alarms still stored for it replace it. */
    override fun delReminds(reminds: RemindBean) = saveReminds(RemindBean().query {
        equalTo("bleMac", UserDataStore.getInstance().getDeviceInfo().bleAddress)
        equalTo("remind", false)
    })

    override fun saveSedentaryRemidns(reminds: RemindBean) = sendReminder("sedentary", reminds)

    override fun saveDrinkRemidns(reminds: RemindBean) = sendReminder("drink", reminds)

    override fun saveHRRemidns(reminds: RemindBean) = sendReminder("heart", reminds)

    override fun saveTempRemidns(reminds: RemindBean) = sendReminder("temp", reminds)

    override fun saveDisturbRemidns(reminds: RemindBean) = sendReminder("disturb", reminds)

    private fun sendReminder(kind: String, remind: RemindBean) {
        getManager.setReminder(kind, remind.open, remind.startHour ?: 0, remind.startMinute ?: 0,
            remind.endHour ?: 0, remind.endMinute ?: 0, remind.interval ?: 0)
    }

    override fun saveMenstruation(menstruation: MenstruationBean) {
        AppLogger.log("FunDo saveMenstruation: not on this watch")
    }

    override fun updateFirmware(filePath: String) {
        upgrade_DFU(filePath, UserDataStore.getInstance().getDeviceInfo().bleAddress)
    }

    override fun reConnDfuDevice(filePath: String) {
        upgrade_DFU(filePath, UserDataStore.getInstance().getDeviceInfo().dfuBleAddress)
    }

    companion object {
        @JvmField
        val managerLazy: Lazy<KCTBluetoothManager> = lazy { KCTBluetoothManager.getInstance() }
        val getManager: KCTBluetoothManager by managerLazy

        private val holder by lazy { FundoManager() }

        @JvmStatic
        fun getInstance(): FundoManager = holder
    }
}
