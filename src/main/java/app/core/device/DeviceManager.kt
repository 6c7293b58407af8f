package app.core.device

import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.NotificationDate
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.bean.UserInfo
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.save
import app.device.sync.SameRemindQuery
import java.util.Date

/**
 * What the app asks of a watch, whichever family it is (OPLAYER BleManager, YC DeviceManager,
 * EvmeroManager, WristbandController...). DeviceManager2 picks the family from the device type
 * and the screens talk to it through this interface. Members only some families have do nothing
 * by default.
 */
interface DeviceManager {
    fun bindBle(bluetoothLeDevice: BluetoothDeviceInfo)
    fun disConnectBle()
    fun isConnected(): Boolean = false
    fun registerListener()
    fun unregisterListener()
    fun onBTOff()
    fun onDestroy()
    fun reConnect() {}
    fun deviceConnectedSuccess() {}

    fun saveUserInfo(userinfo: UserInfo)
    fun todayQuery(date: Date)
    fun queryPower()
    fun syncTime() {}
    fun switchTimeType(is12Hour: Boolean)
    fun chageLanguage()
    fun onMetricUnitChange(isMetric: Boolean)
    fun onTempChange(isMetric: Boolean)
    fun SendWeather2Device(cityName: String?, temp: Double, maxTemp: Double, minTemp: Double, weatherCode: Int, forecasList: List<LocalWeatherBean?>)
    fun sendNotification(notification: NotificationDate)
    fun phoneIDLE()

    fun findDevice()
    fun resetWatch()
    fun isOpenCamera(open: Boolean)
    fun isCameraActivityTop(): Boolean = false
    fun editDialActivity(endId: Boolean, agree: Boolean) {}

    /**
     * Stores the reminders the database does not hold yet (the alarm screens store their row
     * before they call this, so it is not stored twice); families that also send them to the
     * watch call this first.
     */
    fun saveReminds(reminds: List<RemindBean>) {
        reminds.filter { RemindBean().query(SameRemindQuery(it)).isEmpty() }.forEach { it.save() }
    }
    fun delReminds(reminds: RemindBean)
    fun saveSedentaryRemidns(reminds: RemindBean)
    fun saveDrinkRemidns(reminds: RemindBean)
    fun saveHRRemidns(reminds: RemindBean)
    fun saveTempRemidns(reminds: RemindBean)
    fun saveDisturbRemidns(reminds: RemindBean)
    fun saveMenstruation(menstruation: MenstruationBean)

    fun updateFirmware(filePath: String)
    fun reConnDfuDevice(filePath: String)
    fun syncAgps() {}

    /** Pushes a downloaded dial or AGPS file to the watch (progress as DIAL_SEND_PROGRESS / DIAL_SEND_END events). */
    fun pushDialFile(filePath: String) {}

    /** The phone's GPS workout state for the watch (0 started, 1 ended, 2 stopped); families without a workout screen ignore it. */
    fun sendSportStatus(status: Int) {}
}
