/*
 * Persists readings that a connected wearable reports into Realm through the krealmextensions
 * query, save and delete helpers, and reads some of them back for screens. The readings cover
 * steps, workouts with GPS and detail records, heart rate, blood oxygen, blood pressure, body
 * temperature, pressure values, sleep, alarms and reminders. Most save methods build one lookup
 * from an address and the record's time fields and save only when it returns nothing, or compare
 * against the newest stored value. After a save, many methods post an EventBus MessageEvent naming
 * the changed type, and step and heart-rate saves may also go to Google Fit, sleep to Health
 * Connect.
 */
package app.device.sync

import app.constants.SportTypeSets
import app.data.realmdate.MacAddressDateQuery
import app.constants.WeatherCodeGroups
import app.event.MessageEvent
import app.googlefit.GoogleFitHistory
import app.googlefit.HealthConnectManager
import app.googlefit.ProviderStatus
import app.band.model.AlarmItem
import app.band.model.AlarmTextItem
import app.band.core.model.HeartRateItem
import app.band.core.model.KilometerItem
import app.band.core.model.StepItem
import app.band.core.model.SwimItem
import app.util.AppLogger
import app.util.CoordinateConverter
import app.util.DateUtils2
import app.util.LocationUtil
import app.util.PreferenceStore
import app.util.date.DateUtil
import app.util.locale.AppContextHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.CityEntity
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.GpsBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.PressureBean
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.bean.RemindTextBean
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.SportHrBean
import com.dradanor.orunningplus.bean.SportKilometerBean
import com.dradanor.orunningplus.bean.SportStepBean
import com.dradanor.orunningplus.bean.SportSwimBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.ZdDialEntity
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.bean.ZdDialModel
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import io.realm.RealmList
import org.greenrobot.eventbus.EventBus
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * Holds no instance state; every method sits in the companion object below, so callers reach them
 * as HealthDataStore.saveX(...).
 */
class HealthDataStore {
    /**
     * The named companion object is also the lock that saveAlarms and saveTextAlarms synchronize
     * on.
     */
    companion object Recorder {

        /**
         * Stores one hourly step record stamped with the device time. A reading in hour 0 is first
         * checked against the sum of yesterday's stored records. The current hour is then looked
         * up: with no record, a new one is saved and may be forwarded to Google Fit; with a
         * record, it is replaced only when the count grew. Distance and calories are passed
         * through unchanged.
         */
        fun saveDailySteps(date: Date, step: Int, distance: Float, calories: Float) {
            // Newest first by date, so first() on a result is the latest record.
            val orderByWeek = Sort.DESCENDING

            val week = DateUtils2.dayOfWeek(date)
            val year = DateUtil.year(date)
            val month = DateUtil.monthOfYear(date)
            val day = DateUtil.dayOfMonth(date)
            val hour = DateUtil.hourOfDay(date)
            AppLogger.logDebug("保存计步数据 date = $date")
            AppLogger.logDebug("保存计步数据 week = $week")
            // The connected device's address is read once and used for the lookups and the saved
            // record; an empty address is not checked here, unlike saveStepsNow.
            val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress

            val nowHour = DateUtils2.hourOfDay(date)
            if (nowHour == 0){
                // 零点时与前一天的总步数比较，不大于前一天则不保存
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Calendar.add rolls over month and year boundaries, so the first day of a month
                // yields the last day of the previous month.
                calendar.add(Calendar.DATE, -1)
                val yesterday = calendar.time
                // Sums the step field of each record the yesterday lookup returns; e.g. with
                // yesterday totalling 8000, a midnight reading of 8000 or of 300 is dropped, while
                // 8100 goes on to the hourly check.
                val totalSteps =StepBean().querySorted("date", orderByWeek, YesterdayHistoryQuery(bleAddress, yesterday)).sumOf { it.step }
                if (totalSteps >= step){
                    return
                }
            }

            // The lookup for the current hour is built from the address, the step value and the
            // date parts down to the hour.
            val stepBeans = StepBean().querySorted("date", orderByWeek, QueryStepsByHourQuery(bleAddress, step, year, month, day, hour))
            if (stepBeans.isEmpty()) {
                // true in the fifth position plus an hour argument, whereas saveStepsNow and
                // saveStepRecord write false and leave the hour out.
                StepBean(bleAddress, step, distance, calories, true, date, week, year, month, day, hour).save()
                // An empty remote value or exactly 1 counts as Health Connect on; any other number
                // is off, and a non-numeric value throws NumberFormatException from toInt. So the
                // Google Fit write runs when google_fit_status is "1" and either Health Connect is
                // off or used_health_connect_flag is false.
                val isHealthConnectOn =  OSportApplication.remoteConfig.getString("healthconnect_status").let {if (it.isNotEmpty() && it.toInt() != 1) false else true}
                val isGpFit = OSportApplication.remoteConfig.getString("google_fit_status") == "1"
                val isEnableHealthConnect = PreferenceStore.instance.getBoolean("used_health_connect_flag",false)
                // 开启 Google Fit 且未使用 Health Connect 写入时同步到 Google Fit
                 if (isGpFit && (isHealthConnectOn && !isEnableHealthConnect || !isHealthConnectOn)) {
                    // Steps go first, then type 0 with calories and type 1 with distance;
                    // saveStepsNow uses the same types and saveHeartRate uses 2 for heart rate.
                    GoogleFitHistory.getInstance().insertOrUpdateSteps(step, date)
                    GoogleFitHistory.getInstance()
                            .writeFitnessUpdate(0, calories,date)

                    GoogleFitHistory.getInstance()
                        .writeFitnessUpdate(1, distance, date)

                }
            } else {
                // Because of the descending sort this is the newest record for the hour, and only
                // its count is compared.
                val stepBean = stepBeans.first()
                // A zero or negative reading never overwrites an existing hour, and an equal or
                // smaller one is ignored, so within one hour the stored count can only grow.
                if (step > 0) {
                    if (stepBean.step < step) {
                        // 步数增加时替换该小时的记录
                        StepBean().delete(DeleteHistoryByHourQuery(bleAddress,year, month, day, hour))
                        StepBean(bleAddress, step, distance, calories, true, date, week, year, month, day, hour).save()
                    }
                }
            }
        }

        /**
         * Stores an hourly step record from explicit date parts only when the lookup returns
         * nothing; an existing record is never replaced, unlike saveDailySteps. The lookup uses
         * the passed macAddress, the saved record takes the connected device's address, and the
         * weekday comes from the caller.
         */
        fun saveHourlySteps(macAddress: String, week: Int, year:Int, month: Int, day: Int, hour: Int, step: Int, distance: Float, calories: Float) {
            // The parts are joined without zero padding before parse2 reads them with the
            // hour-precision pattern.
            val dateStr = "$year-$month-$day $hour"
            val date = DateUtil.parse2(dateStr, "yyyy-MM-dd HH")
            val stepBeans = StepBean().query(StepHistoryQuery(macAddress, step, year, month, day, hour))
            if (stepBeans.isEmpty()) {
                val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
                StepBean(bleAddress, step, distance, calories, true, date, week, year, month, day, hour).save()
            }
        }

        /**
         * Saves a workout summary without detail records when the lookup built from address, start
         * time, steps and calories returns nothing; otherwise it only logs a duplicate. The start
         * time is rebuilt from the parts to the second and the weekday is derived from it. The
         * heart-rate, pace and frequency array fields are written as null, and the stored address
         * is the connected device's.
         */
        fun saveSportRecord(macAddress: String, year: Int, month: Int, day: Int, hour: Int, min: Int, second: Int, model: Int, sportSecond: Long,
                            step: Int, kilometers: Float, calories: Float,
                            maxHr: Int, minHr: Int, avg: Int, freqMax: Int?, freqMin: Int?, freqAvg: Int?,
                            paceMax: Int?, paceMin: Int?, paceAvg: Int?,
                            heartRates: String?, paces: String?, frequencies: String?,
                            gpsDefaultList: List<Any>?,
                            deviceType: Int,
        ) {
            val dateString = "$year-$month-$day $hour:$min:$second"
            val date = DateUtil.parse2(dateString, "yyyy-MM-dd HH:mm:ss")
            val week = DateUtils2.dayOfWeek(date)
            val sportBeans = SportBean().query(QueryStepsAndCaloriesByDateQuery(macAddress, date,step,calories))
            if (sportBeans.isEmpty()) {
                val sportBean = SportBean()
                val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
                // IncrementaID() supplies the id before the save; saveSportWithDetails uses the
                // same kind of id as the index of its detail records.
                sportBean.id = sportBean.IncrementaID()
                sportBean.date = date
                sportBean.macAddress = bleAddress
                sportBean.step = step
                sportBean.distance = kilometers
                sportBean.model = model
                sportBean.year = year
                sportBean.month = month
                sportBean.day = day
                sportBean.week = week
                sportBean.sportTime = sportSecond
                sportBean.calories = calories
                sportBean.maxHeart = maxHr
                sportBean.minHeart = minHr
                sportBean.avgHeart = avg
                sportBean.maxFrequency = freqMax
                sportBean.minFrequency = freqMin
                sportBean.avgFrequency = freqAvg
                sportBean.maxPace = paceMax
                sportBean.minPace = paceMin
                sportBean.avgPace = paceAvg
                sportBean.heartArray = null
                sportBean.paceArray = null
                sportBean.frequencyArray = null
                sportBean.deviceType  = deviceType
                AppLogger.log("DataManger sport $sportBean")
                sportBean.save() //保存运动数据
                AppLogger.log("运动数据保存成功  $sportBean")
            }else{
                AppLogger.log("重复运动数据 ")
            }
        }

        /**
         * Saves a workout summary and then its GPS points, step, heart-rate, kilometer and swim
         * records, each keyed by the new summary's id. If the lookup finds a workout at this date,
         * nothing is saved, so detail lists are never added to an existing workout. The detail
         * lists are List<Any> and each element is cast, so an element of another type throws
         * ClassCastException after the summary and earlier details are already saved.
         */
        fun saveSportWithDetails(
            date: Date,
            model: Int,
            sportSecond: Long,

            step: Int, kilometers: Float, calories: Float,

            maxHr: Int, minHr: Int, avg: Int, freqMax: Int?, freqMin: Int?, freqAvg: Int?,
            paceMax: Int?, paceMin: Int?, paceAvg: Int?,
            heartRates: String?, paces: String?, frequencies: String?,

            gpsList: List<Any>?,
            deviceType: Int,

            stepList: List<Any>?,
            hrList: List<Any>?,
            kmList: List<Any>?,
            swimList: List<Any>?
        ) {

            AppLogger.log("gpsList个数：${gpsList?.size}")
            // The duplicate lookup is built from the start date alone, not from the address or the
            // values.
            val sportBeans = SportBean().query(QueryDeviceRecordsByDateQuery(date))
            val year = DateUtils2.year(date)
            val month = DateUtils2.monthOfYear(date)
            val day = DateUtils2.dayOfMonth(date)
            val week = DateUtils2.dayOfWeek(date)
            if (sportBeans.isEmpty()) {
                val sportBean = SportBean()
                val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
                // The id has to be set before the detail saves below, which all write sportBean.id
                // as their index.
                sportBean.id = sportBean.IncrementaID()
                sportBean.date = date
                sportBean.macAddress = macAddress
                sportBean.step = step
                sportBean.distance = kilometers
                sportBean.model = model
                sportBean.year = year
                sportBean.month = month
                sportBean.day = day
                sportBean.week = week
                sportBean.sportTime = sportSecond
                sportBean.calories = calories
                sportBean.maxHeart = maxHr
                sportBean.minHeart = minHr
                sportBean.avgHeart = avg
                sportBean.maxFrequency = freqMax
                sportBean.minFrequency = freqMin
                sportBean.avgFrequency = freqAvg
                sportBean.maxPace = paceMax
                sportBean.minPace = paceMin
                sportBean.avgPace = paceAvg
                // Only the heart-rate text is kept on the summary; the pace and frequency arrays
                // stay null.
                sportBean.heartArray = heartRates
                sportBean.paceArray = null
                sportBean.frequencyArray = null
                sportBean.deviceType  = deviceType
                AppLogger.log("DataManger sport $sportBean")
                sportBean.save() //保存运动数据
                if (gpsList !=null && gpsList.isNotEmpty()){ // GPS 数据为文本或坐标对象
                    // The first element decides the format for the whole list: strings go to
                    // saveGpsLines for parsing, GpsBean objects are saved one at a time, and
                    // anything else is only logged.
                    val first = gpsList.first()
                   if (first is String){
                       val listString: List<String> = gpsList.map { it.toString() }
                       saveGpsLines(listString,sportBean.id,sportBean.model)
                   }else if (first is GpsBean){
                       // Every element is cast, so a list that mixes strings and GpsBean objects
                       // throws here.
                       val listGps: List<GpsBean> = gpsList.map { it as GpsBean }
                        listGps.forEach {
                            saveGps(sportBean.id,it.date,it.lat,it.lon,it.height,it.distance,it.pace)
                        }
                    }else{
                        AppLogger.log("格式不正正確")
                   }
                }
                if (stepList != null && stepList.isNotEmpty()){
                    val listStep: List<StepItem> = stepList.map { it as StepItem }
                    // The records share the workout's time evenly, and its distance (m) by their steps.
                    val stepTotal = listStep.sumOf { it.steps }.coerceAtLeast(1)
                    // stepTotal is at least 1, so a list whose step counts are all zero divides by
                    // 1 and gives each record a distance of 0 instead of failing.
                    listStep.forEach {
                        AppLogger.log("保存新运动步数：$it")
                        // Worked numbers: sportSecond 601 over 3 records gives 200 s each, since
                        // Long division truncates; kilometers 1.5 and a record of 1000 steps out
                        // of 3000 gives 1.5 * 1000 * 1000 / 3000 = 500 m, truncated by toInt.
                        SportStepBean(index = sportBean.id, startTime = it.time, consumeTime = (sportSecond / listStep.size).toInt(), step = it.steps,
                            distance = (kilometers * 1000 * it.steps / stepTotal).toInt()).save()
                    }
                }
                if (hrList != null && hrList.isNotEmpty()){
                    val listHr: List<HeartRateItem> = hrList.map { it as HeartRateItem }
                    listHr.forEach {
                        AppLogger.log("保存新运动心率：$it")
                        // Heart rate entries with a value of 0 are skipped.
                        if (it.value > 0)
                             // Negative values are skipped as well, since only values above 0
                             // pass.
                             SportHrBean(index = sportBean.id, startTime = it.time, value = it.value).save()
                    }
                }
                if (kmList != null && kmList.isNotEmpty()){
                    val listKm: List<KilometerItem> = kmList.map { it as KilometerItem }
                    listKm.forEach {
                        AppLogger.log("保存新运动公里牌：$it")
                        // Kilometer records keep the reported coordinates as they are; only
                        // saveGps applies the locale check before saving.
                        SportKilometerBean(index = sportBean.id, time = it.time, lon = it.longitude, lat = it.latitude).save()
                    }
                }
                if (swimList != null && swimList.isNotEmpty()){
                    val listSw: List<SwimItem> = swimList.map { it as SwimItem }
                    listSw.forEach {
                        AppLogger.log("保存新运动公里牌：$it")
                        // Swim records keep only their time besides the workout index.
                        SportSwimBean(index = sportBean.id, time = it.time).save()
                    }
                }
                AppLogger.log("运动数据保存成功  $sportBean")
            }else{
                AppLogger.log("重复运动数据 ")
            }
        }

        /**
         * Saves a history heart-rate sample for the connected device. It returns true only when a
         * new record was written: a value of 0 or below returns false at once, and so does a
         * lookup built from the value and the time to the second that finds a record.
         */
        fun saveHeartRateIfNeeded(heartRate: Int, date: Date):Boolean {
            if (heartRate <= 0)
                return false
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            val year = DateUtils2.year(date)
            val month = DateUtils2.monthOfYear(date)
            val day = DateUtils2.dayOfMonth(date)
            val hour = DateUtils2.hourOfDay(date)
            val min = DateUtils2.minuteOfHour(date)
            val sec = DateUtils2.secondOfMinute(date)
            val week = DateUtils2.dayOfWeek(date)

            val heartRateList = HeartRateBean().query(QueryHeartRateByTimeQuery(macAddress, heartRate, year, month, day, hour, min, sec))
            if (heartRateList.isEmpty()) {
                HeartRateBean(macAddress, heartRate, true, date, year, month, week, day, hour, min, sec).save()
                AppLogger.log(" 历史心率保存  ")
                return true
            }else{
                return false
            }
        }

    /** 保存血氧历史数据
     * */
    fun saveHistoryBloodOxygen(bo: Int, date: Date) {
        //根据时间和血氧值判断数据是否重复 如果重复则不缓存到本地
        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        // The time is split down to the second for the duplicate lookup; history records pass true
        // in the third position, while saveBloodOxygen writes live readings with false.
        val year = DateUtils2.year(date)
        val month = DateUtils2.monthOfYear(date)
        val day = DateUtils2.dayOfMonth(date)
        val hour = DateUtils2.hourOfDay(date)
        val min = DateUtils2.minuteOfHour(date)
        val second = DateUtils2.secondOfMinute(date)
        val week = DateUtils2.dayOfWeek(date)

        val historyBo = BOBean().query(QueryBloodOxygenByTimeQuery(macAddress, bo, year, month, day, hour, min, second))
        if (historyBo.isEmpty()) {
            BOBean(macAddress, bo, true, date, year, month, week, day, hour, min, second).save()
            AppLogger.log(" 历史血氧保存  ")
        }else{
            AppLogger.log(" 历史血氧数据重复  ")
        }
    }

    /**
     * Same steps as saveHistoryBloodOxygen, but the address comes from the caller instead of
     * UserDataStore and the lookup uses a different query class.
     */
    fun saveHistoryBloodOxygenByMac(macAddress: String, bo: Int, date: Date) {
        //根据时间和血氧值判断数据是否重复 如果重复则不缓存到本地
        val year = DateUtils2.year(date)
        val month = DateUtils2.monthOfYear(date)
        val day = DateUtils2.dayOfMonth(date)
        val hour = DateUtils2.hourOfDay(date)
        val min = DateUtils2.minuteOfHour(date)
        val second = DateUtils2.secondOfMinute(date)
        val week = DateUtils2.dayOfWeek(date)

        val historyBo = BOBean().query(QueryBloodOxygenByTimeAltQuery(macAddress, bo, year, month, day, hour, min, second))
        if (historyBo.isEmpty()) {
            BOBean(macAddress, bo, true, date, year, month, week, day, hour, min, second).save()
            AppLogger.log(" 历史血氧保存  ")
        }else{
            AppLogger.log(" 历史血氧数据重复  ")
        }
    }

    /** 保存血压数据
     * */
    fun saveHistoryBloodPressure(hightBp: Int, lowBp: Int, date: Date) {
        //根据时间和血压值判断数据是否重复 如果重复则不缓存到本地
        val year = DateUtils2.year(date)
        // The lookup receives the whole date, while the record keeps only year, month, weekday and
        // day as separate fields next to it.
        val month = DateUtils2.monthOfYear(date)
        val day = DateUtils2.dayOfMonth(date)
        val week = DateUtils2.dayOfWeek(date)
        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress

        val historyBp = BPBean().query(QueryBloodPressureHistoryQuery(macAddress, hightBp, lowBp, date))
        if (historyBp.isEmpty()) {
            // Argument order is address, high value, low value; saveBloodPressure fills the same
            // two positions with its own parameters.
            BPBean(macAddress, hightBp, lowBp, true, date, year, month, week, day).save()
            AppLogger.log(" 历史血压保存  ")
        }else{
            AppLogger.log(" 历史血压数据重复  ")
        }
    }

    /** 保存血压数据
     * */
    fun saveHistoryBloodPressureByMac(macAddress: String, hightBp: Int, lowBp: Int, date: Date) {
        //根据时间和血压值判断数据是否重复 如果重复则不缓存到本地
        val year = DateUtils2.year(date)
        // The caller's address is used as given, with no read of UserDataStore and no check for an
        // empty value.
        val month = DateUtils2.monthOfYear(date)
        val day = DateUtils2.dayOfMonth(date)
        val week = DateUtils2.dayOfWeek(date)

        val historyBp = BPBean().query(QueryBloodPressureHistoryAltQuery(macAddress, hightBp, lowBp, date))
        if (historyBp.isEmpty()) {
            BPBean(macAddress, hightBp, lowBp, true, date, year, month, week, day).save()
            AppLogger.log(" 历史血压保存  ")
        }else{
            AppLogger.log(" 历史血压数据重复  ")
        }
    }
    /**
     * Stores a history heart-rate sample from explicit parts and a weekday supplied by the caller.
     * Unlike saveHeartRateIfNeeded, there is no check for a zero or negative value and nothing is
     * returned.
     */
    fun saveHistoryHeartRate(
            macAddress: String,
            week :Int,
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            min: Int,
            second: Int,
            heartRate: Int
    ) {
        //根据时间和心率值判断数据是否重复 如果重复则不缓存到本地
        val dateStr = "$year-$month-$day $hour:$min:$second"
        // The separate fields saved below come from the arguments, not from this parsed date.
        val date = DateUtil.parse2(dateStr, "yyyy-MM-dd HH:mm:ss")

        val heartRateList = HeartRateBean().query(QueryHeartRateByTimeAltQuery(macAddress, heartRate, year, month, day, hour, min, second))
        if (heartRateList.isEmpty()) {
            HeartRateBean(macAddress, heartRate, true, date, year, month, week, day, hour, min, second).save()
            AppLogger.log(" 历史心率保存  ")
        }else{
            AppLogger.log(" 历史心率数据重复  ")
        }
    }

        /**存储体温数据**/
        fun saveCurrentTemp(tempValue: Float) {
            // Stamps the reading with the current time, not a device time. The lookup runs before
            // the range check, so it also runs for values of 0 or below, which are then dropped
            // without a log.
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            val date = Date()
            val week = DateUtils2.dayOfWeek(date)
            val year = DateUtil.year(date)
            val month = DateUtil.monthOfYear(date)
            val day = DateUtil.dayOfMonth(date)
            val hour = DateUtils2.hourOfDay(date)
            val min = DateUtils2.minuteOfHour(date)
            val sec = DateUtils2.secondOfMinute(date)
            val tempList = TempBean().query(QueryTemperatureByTimeQuery(macAddress, year, month, day, hour, min, sec,tempValue))
            if (tempValue > 0) {
                //根据时间和体温值判断数据是否重复 如果重复则不缓存到本地
                if (tempList.isEmpty() || tempList.first().temp != tempValue) {
                    // false in the third position marks a live reading; the history saves below
                    // pass true.
                    val tempBean = TempBean(macAddress, tempValue, false,  date, year, month, week, day, hour, min, sec)
                    tempBean.save()
                    AppLogger.log("saveCurrTemp  temp  $tempValue")
                    // Listeners receive only the type string, not the value.
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_TEMP"))
                } else {
                    AppLogger.log("當前體溫重複數據")
                }
            }
        }

        /**存储体温数据，历史数据**/
        fun saveBodyTemp(currentTemp: Float, date: Date) {
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            val year = DateUtils2.year(date)
            val month = DateUtils2.monthOfYear(date)
            val day = DateUtils2.dayOfMonth(date)
            val hour = DateUtils2.hourOfDay(date)
            val min = DateUtils2.minuteOfHour(date)
            val second = DateUtils2.secondOfMinute(date)
            val week = DateUtils2.dayOfWeek(date)
            // Sorted newest first, though only whether the result is empty is checked.
            val tempBeans = TempBean().querySorted("date", Sort.DESCENDING, TempRecordQuery(macAddress, year, month, day, hour, min, second, currentTemp))
            if (tempBeans.isEmpty()) {
                // Only readings above 35 are kept here, while saveBodyTempByMac accepts anything
                // above 0; e.g. 34.5 is stored by that method but dropped without a log by this
                // one.
                if (currentTemp > 35) {
                    val tempBean = TempBean(macAddress, currentTemp, true, date, year, month, week, day, hour, min, second)
                    tempBean.save()
                }
            }else{
                AppLogger.log("體溫重複數據")
            }
        }

    /**存储体温数据，历史数据**/
    fun saveBodyTempByMac(macAddress: String,currentTemp: Float, date: Date) {
        // Same flow as saveBodyTemp for an address the caller passes, with a lower bound of 0
        // instead of 35.
        val year = DateUtils2.year(date)
        val month = DateUtils2.monthOfYear(date)
        val day = DateUtils2.dayOfMonth(date)
        val hour = DateUtils2.hourOfDay(date)
        val min = DateUtils2.minuteOfHour(date)
        val second = DateUtils2.secondOfMinute(date)
        val week = DateUtils2.dayOfWeek(date)
        val tempBeans = TempBean().querySorted("date", Sort.DESCENDING, TempSortedRecordQuery(macAddress, year, month, day, hour, min, second, currentTemp))
        if (tempBeans.isEmpty()) {
            if (currentTemp > 0) {
                val tempBean = TempBean(macAddress, currentTemp, true, date, year, month, week, day, hour, min, second)
                tempBean.save()
            }
        }else{
            AppLogger.log("體溫重複數據")
        }
    }

    /**
     * 存储睡眠分时段部分
     **/
    fun saveSleepSegment(macAddress:String, year:Int, month:Int, day: Int, hour:Int, minute:Int, type: Int, sleepTime: Int){
        // Type 3 is stored as type 1, so both share one value in the saved record and in the
        // duplicate lookup.
        var curSleepType = type
            if (type == 3) {
                curSleepType =1
            }
            // Minute precision: the segment's seconds are not kept, and the lookup is built from
            // the fields down to the minute plus type and length.
            val date = DateUtil.parse2("$year-$month-$day $hour:$minute", "yyyy-MM-dd HH:mm")
            val week = DateUtils2.dayOfWeek(date)


            val query = SleepModeSortedQuery(macAddress, year, month, day, hour, minute, curSleepType, sleepTime)
            val it = SleepBean().query(query)

            if (it.isEmpty()) {
                // The three zeros fill the deep, light and awake slots that day-total records use;
                // a segment keeps its length in the last slot and true in the third position.
                val sleepBean = SleepBean(macAddress, date, true, year, month, week, day, hour, minute, curSleepType, 0, 0, 0, sleepTime)
                sleepBean.save()
            } else {
                AppLogger.log("分段睡眠重复数据")
            }
    }

    /**
     * 存储睡眠分时段部分
     **/
    fun saveSleepSubSegment(date: Date, type: Int, sleepTime: Int){
        // Returns without saving when no device address is stored, unlike saveSleepSegment, which
        // takes the address from its caller.
        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        if (macAddress.isEmpty()) return
        var curSleepType = type
            if (type == 3) {
                curSleepType =1
            }
            val year = DateUtils2.year(date)
            val month = DateUtils2.monthOfYear(date)
            val day = DateUtils2.dayOfMonth(date)
            val hour = DateUtils2.hourOfDay(date)
            val min = DateUtils2.minuteOfHour(date)
            val week = DateUtils2.dayOfWeek(date)
            // The lookup fields stop at the minute, but the full date, seconds included, is saved.
            val query = SleepModeQuery(macAddress, year, month, day, hour, min, curSleepType, sleepTime)
            val it = SleepBean().query(query)

            if (it.isEmpty()) {
                AppLogger.log("save sub sleep $date  $curSleepType  $sleepTime")
                val sleepBean = SleepBean(macAddress, date, true, year, month, week, day, hour, min, curSleepType, 0, 0, 0, sleepTime)
                sleepBean.save()
            } else {
                AppLogger.log("分段睡眠重复数据==$date")
            }
    }

    /**
     * 存储睡眠分时段部分
     **/
    fun saveSleepSubSegmentRange(date: Date, type: Int, sleepTime: Int, endDate: Date){
        // Same as saveSleepSubSegment with one extra rule: a segment that starts at or after
        // endDate is not saved.
        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        if (macAddress.isEmpty()) return
        var curSleepType = type
        if (type == 3) {
            curSleepType =1
        }
        val year = DateUtils2.year(date)
        val month = DateUtils2.monthOfYear(date)
        val day = DateUtils2.dayOfMonth(date)
        val hour = DateUtils2.hourOfDay(date)
        val min = DateUtils2.minuteOfHour(date)
        val week = DateUtils2.dayOfWeek(date)
        val query = SleepModeRecordQuery(macAddress, year, month, day, hour, min, curSleepType, sleepTime)
        val it = SleepBean().query(query)

        // A segment that starts exactly at endDate is rejected, and both kinds of rejection log
        // the same duplicate message.
        if (it.isEmpty() && (date < endDate)) {
            val sleepBean = SleepBean(macAddress, date, true, year, month, week, day, hour, min, curSleepType, 0, 0, 0, sleepTime)
            sleepBean.save()
        } else {
            AppLogger.log("分段睡眠重复数据==$date")
        }
    }

    /**
     * 存储手环上传的总睡眠时间数据
     **/
    fun saveSleepDay(macAddress:String, year:Int,  month: Int, day: Int, week: Int, deep: Int, light: Int, wake: Int) {
        // Stores one day's sleep totals only once: when the day lookup returns anything, the new
        // totals are ignored rather than merged. The lookup and the record use the connected
        // device's address, not macAddress, and the weekday comes from the caller.
        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        val sleepDay = SleepBean().query(DateSubsectionSortedQuery(bleAddress, year, month, day))
        val date = DateUtil.parse2("$year-$month-$day", "yyyy-MM-dd")

        if (sleepDay.isEmpty()) {
            // Hour, minute, type and sleepTime are 0; deep, light and wake fill the three total
            // slots, with false in the third position where segments use true.
            SleepBean(bleAddress, date, false, year, month, week, day, 0, 0, 0,deep, light, wake, 0).save()
        }
    }

    /**
     * 保存睡眠数据，并同步到 Health Connect
     * @param date
     * @param deepSleepTime
     * @param lightSleepTime
     * @param awakeTime
     */
    fun saveSleepAndSync(date:Date, lightSleepTime: Int, deepSleepTime: Int, awakeTime: Int) {
        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        // Nothing happens unless an address is stored and the day has no totals yet; an existing
        // day is left as it is and nothing is sent to Health Connect.
        if (bleAddress.isEmpty()) return
        val year = DateUtils2.year(date)
        val month = DateUtils2.monthOfYear(date)
        val day = DateUtils2.dayOfMonth(date)
        val week = DateUtils2.dayOfWeek(date)
        val sleepDay = SleepBean().query(DateSubsectionQuery(bleAddress, year, month, day))

        if (sleepDay.isEmpty()) {
            // The parameters arrive as light, deep, awake, but the constructor takes deep before
            // light, the same order as saveSleepDay.
            SleepBean(bleAddress, date, false, year, month, week, day, 0, 0, 0,deepSleepTime, lightSleepTime, awakeTime, 0).save()
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_SLEEP"))
            try {
                // The Health Connect window runs from the first to the last bean that loadSleeps
                // returns, each cut to the minute with second 0; the nanoseconds and zone come
                // from the current moment.
                val list = loadSleeps(date)
                AppLogger.log("查询分段睡眠数据：$list")
                if (list.isNotEmpty()) {
                    val oldBean = list.first()
                    val newBean = list.last()
                    val now = ZonedDateTime.now()
                    val startTime = ZonedDateTime.of(oldBean.year, oldBean.month, oldBean.day, oldBean.hour, oldBean.minute, 0, now.nano, now.zone)
                    val endTime = ZonedDateTime.of(newBean.year, newBean.month, newBean.day, newBean.hour, newBean.minute, 0, now.nano, now.zone)

                    val manager: HealthConnectManager = OSportApplication.getInstance().healthConnectManager
                    // The write needs both the is_open_health_connect preference and a provider
                    // status of INSTALLED.
                    if (PreferenceStore.instance.getBoolean("is_open_health_connect",false) && manager.providerStatus == ProviderStatus.INSTALLED){
                        // createCoroutine followed by resume starts the suspend block on the
                        // calling thread at once; its result, including any failure, goes to the
                        // empty completion callback, so exceptions thrown by insertSleep do not
                        // reach the catch below.
                        suspend {
                            manager.insertSleep(startTime, endTime)
                        }.createCoroutine(Continuation<Any?>(EmptyCoroutineContext) { }).resume(Unit)
                    }
                }
            } catch (e: Exception) {
                // Catches failures from loadSleeps and from building the times, such as a
                // DateTimeException thrown by ZonedDateTime.of for invalid fields.
                AppLogger.log("Health Connect ERROR: ${e.message}")
            }
        }
    }

        /**
         * Saves a live blood-oxygen reading at the current time only when it is above 0 and
         * differs from the newest live record for the device; e.g. after a stored 98, another 98
         * is logged and dropped while 97 is saved.
         */
        fun saveBloodOxygen(bloodOxygen: Int) {
            val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            // The lookup runs before the range check, so it also runs for values of 0 or below.
            val boBeanList = BOBean().querySorted("date", Sort.DESCENDING, MacNotHistoryQuery(bleAddress))

            if (bloodOxygen > 0) {
                //如果本次血氧数据和上次一致则不保存数据
                if (boBeanList.isEmpty() || boBeanList.first().bloodOxygen != bloodOxygen) {
                    val currentDate = Date()
                    val week = DateUtils2.dayOfWeek(currentDate)
                    val year = DateUtil.year(currentDate)
                    val month = DateUtil.monthOfYear(currentDate)
                    val day = DateUtil.dayOfMonth(currentDate)
                    val hour = DateUtils2.hourOfDay(currentDate)
                    val min = DateUtils2.minuteOfHour(currentDate)
                    val second = DateUtils2.secondOfMinute(currentDate)
                    // false in the third position is the live flag; saveHistoryBloodOxygen writes
                    // true.
                    val boBean = BOBean(bleAddress, bloodOxygen, false, currentDate, year, month, week, day, hour, min, second)
                    boBean.save()
                    AppLogger.log("saveCurrBO  bo  $bloodOxygen")
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BO"))
                } else {
                    AppLogger.log("當前血氧無效數據")
                }
            }
        }

        /**
         * Like saveBloodOxygen, but with an address from the caller and the reading's own date
         * instead of the current time.
         */
        fun saveBloodOxygenByMac(macAddress:String,bloodOxygen: Int, date: Date) {
            val boBeanList = BOBean().querySorted("date", Sort.DESCENDING, MacNotHistorySortedQuery(macAddress))

            if (bloodOxygen > 0) {
                //如果本次血氧数据和上次一致则不保存数据
                if (boBeanList.isEmpty() || boBeanList.first().bloodOxygen != bloodOxygen) {
                    val week = DateUtils2.dayOfWeek(date)
                    val year = DateUtil.year(date)
                    val month = DateUtil.monthOfYear(date)
                    val day = DateUtil.dayOfMonth(date)
                    val hour = DateUtils2.hourOfDay(date)
                    val min = DateUtils2.minuteOfHour(date)
                    val second = DateUtils2.secondOfMinute(date)
                    val boBean = BOBean(macAddress, bloodOxygen, false, date, year, month, week, day, hour, min, second)
                    boBean.save()
                    AppLogger.log("saveCurrBO  bo  $bloodOxygen")
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BO"))
                } else {
                    AppLogger.log("當前血氧無效數據")
                }
            }
        }

        fun saveBloodPressure(diastolic: Int, shrink: Int) {
            // diastolic is compared with the stored sbp and shrink with dbp, and a new record is
            // saved when either one differs; e.g. with 120/80 stored, 120/81 is saved and 120/80
            // again is dropped. Both values must be above 0.
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            val bpBeanList = BPBean().querySorted("date", Sort.DESCENDING, MacNotHistoryOrderedQuery(macAddress))
            if (diastolic > 0 && shrink > 0) {
                if (bpBeanList.isEmpty() || bpBeanList.first().sbp != diastolic || bpBeanList.first().dbp != shrink) {
                    //保存血压
                    val date = Date()
                    val year = DateUtils2.year(date)
                    val month = DateUtils2.monthOfYear(date)
                    val day = DateUtils2.dayOfMonth(date)
                    val week = DateUtils2.dayOfWeek(date)
                    val bpBean = BPBean(macAddress, diastolic, shrink, false, date, year, month, week, day)
                    bpBean.save()
                    AppLogger.log("saveCurrBP  hightBp  $diastolic  lowBp $shrink")
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BP"))
                } else {
                    AppLogger.log("當前血压力無效數據")
                }
            }
        }

        fun saveHeartRate(currentHeartRate: Int) {
            // Saves a live heart-rate sample at the current time when it is above 0 and differs
            // from the newest live record; the event carries the value itself.
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            val heartBeanList = HeartRateBean().querySorted("date", Sort.DESCENDING, MacNotHistoryListQuery(macAddress))
            if (currentHeartRate > 0) {
                //与上次心率值相同则不保存
                if (heartBeanList.isEmpty() || heartBeanList.first().heartrate != currentHeartRate) {
                    val date = Date()
                    val week = DateUtils2.dayOfWeek(date)
                    val year = DateUtil.year(date)
                    val month = DateUtil.monthOfYear(date)
                    val day = DateUtil.dayOfMonth(date)
                    val hour = DateUtils2.hourOfDay(date)
                    val min = DateUtils2.minuteOfHour(date)
                    val second = DateUtils2.secondOfMinute(date)
                    val heartRateBean = HeartRateBean(macAddress, currentHeartRate, false, date, year, month, week, day, hour, min, second)
                    heartRateBean.save()
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_HR", currentHeartRate))
                    // The same Health Connect and Google Fit gating as in saveDailySteps; type 2
                    // carries the heart rate as a Float.
                    val isHealthConnectOn =  OSportApplication.remoteConfig.getString("healthconnect_status").let {if (it.isNotEmpty() && it.toInt() != 1) false else true}
                    val isGpFit = OSportApplication.remoteConfig.getString("google_fit_status") == "1"
                    val isEnableHealthConnect = PreferenceStore.instance.getBoolean("used_health_connect_flag",false)
                    // 开启 Google Fit 且未使用 Health Connect 写入时同步到 Google Fit
                    if (isGpFit && (isHealthConnectOn && !isEnableHealthConnect || !isHealthConnectOn)) {
                        GoogleFitHistory.getInstance().writeFitnessUpdate(2, currentHeartRate.toFloat(),date)
                    }
                } else {
                    AppLogger.log("當前心率無效數據")
                }
            }
        }

        fun saveCurrentPressure(pressureValue: Int) {
            // Saves a live pressure value at the current time unless it is 0 or below or equal to
            // the newest stored record for the device.
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            // Sorted newest first by date; only the first record's value is compared.
            val beans = FreshPressureBean().querySorted("date", Sort.DESCENDING, MacAddressQuery(macAddress))

            if (pressureValue > 0) {
                //与上次压力值相同则不保存
                if (!beans.isEmpty() && beans.first().pressureValue == pressureValue) {
                    AppLogger.log("當前压力無效數據")
                } else {
                    val date = Date()
                    val week = DateUtils2.dayOfWeek(date)
                    val year = DateUtil.year(date)
                    val month = DateUtil.monthOfYear(date)
                    val day = DateUtil.dayOfMonth(date)
                    val hour = DateUtils2.hourOfDay(date)
                    val min = DateUtils2.minuteOfHour(date)
                    val second = DateUtils2.secondOfMinute(date)

                    // This bean is created empty and filled field by field, starting with an id
                    // from IncrementaID().
                    val pressureBean = FreshPressureBean()
                    pressureBean.id = pressureBean.IncrementaID()
                    pressureBean.pressureValue = pressureValue
                    pressureBean.date = date
                    pressureBean.week = week
                    pressureBean.year = year
                    pressureBean.month = month
                    pressureBean.day = day
                    pressureBean.hour = hour
                    pressureBean.minute = min
                    pressureBean.macAddress = UserDataStore.getInstance().deviceInfo.bleAddress

                    pressureBean.save()
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_PRESSURE"))
                    AppLogger.log("输出pressureBean==$pressureValue")

                }
            }
        }

        /**
         * 存储手环上传的当前的压力值
         **/
        fun saveFreshPressure(map: HashMap<String, Any>) {
            // The time keys may be missing, but "pressure" must be an Int or the cast throws.
            // Values of 0 or below are ignored.
            val year = map["year"] as Int?
            val month = map["month"] as Int?
            val day = map["day"] as Int?
            val hour = map["hour"] as Int?
            val min = map["minute"] as Int?
            val second = map["second"] as Int?
            val pressureValue = map["pressure"] as Int

            if (pressureValue <= 0) return

            // Without year the calendar keeps the current time, milliseconds included, and the
            // other time keys are not read; with year present the others must be present too, or
            // !! throws NullPointerException.
            val calendar = Calendar.getInstance()
            if (year != null) {
                // This is Calendar.set(year, month, date, hourOfDay, minute, second). The watch
                // counts months 1-12 and Calendar from 0. Milliseconds are cleared, so a reading the
                // watch sends again gets the same date and matches its stored copy.
                calendar[year, month!! - 1, day!!, hour!!, min!!] = second!!
                calendar[Calendar.MILLISECOND] = 0
            }
            val date = calendar.time
            val week = DateUtils2.dayOfWeek(date)

            // The lookup receives the built date together with the time parts, which may be null.
            val pressureBeanList = FreshPressureBean().query(FreshPressureQuery(date, year, month, day, hour, min, pressureValue))

            if (pressureBeanList.isEmpty()) {
                // run only scopes the block; the empty list is not used inside it.
                pressureBeanList.run {
                    val pressureBean = FreshPressureBean()
                    pressureBean.id = pressureBean.IncrementaID()
                    pressureBean.pressureValue = pressureValue
                    pressureBean.date = date
                    pressureBean.week = week
                    // A time field is written only when the map had it, so a record stamped with
                    // the current time keeps the bean's defaults in those fields.
                    year?.let { pressureBean.year = it }
                    month?.let { pressureBean.month = it }
                    day?.let { pressureBean.day = it }
                    hour?.let { pressureBean.hour = it }
                    min?.let { pressureBean.minute = it }
                    pressureBean.macAddress = UserDataStore.getInstance().deviceInfo.bleAddress

                    pressureBean.save()
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_PRESSURE"))
                }
            }else{
                AppLogger.log("當前压力無效數據")
            }
        }


        /**
         * Collects the connected device's sleep beans for a day, oldest first, then appends the
         * range results for the device types described below. The combined list is not sorted
         * again, so its last element is not necessarily the newest, which matters to
         * saveSleepAndSync.
         */
        fun loadSleeps(date: Date): List<SleepBean> {
            val currentDevice = UserDataStore.getInstance().deviceInfo.deviceType
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            val year = DateUtils2.year(date)
            val month = DateUtils2.monthOfYear(date)
            val day = DateUtils2.dayOfMonth(date)
            val sleepDataList = ArrayList<SleepBean>()
            // The result list is also passed to the query's constructor before anything is added
            // to it.
            val beans = SleepBean().querySorted("date", Sort.ASCENDING, SleepDayQuery(macAddress,year,month,currentDevice,day,sleepDataList,date))
            sleepDataList.addAll(beans)
            // Every device type except DEVICE_EVMERO also gets the range results appended after
            // the day results.
            if (currentDevice != "DEVICE_EVMERO") {
                val subBeans = SleepBean().querySorted("date", Sort.ASCENDING, SleepRangeQuery(macAddress,year,month,day,currentDevice))
                sleepDataList.addAll(subBeans)
            }

            return sleepDataList
        }

        fun loadLatestSleep(date: Date): SleepBean? {
            // Picks one sleep bean for the day from the ascending subsection lookup of the
            // connected device.
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            val year = DateUtils2.year(date)
            val month = DateUtils2.monthOfYear(date)
            val day = DateUtils2.dayOfMonth(date)
            var result: SleepBean? = null
            val sleepDays = SleepBean().querySorted("date", Sort.ASCENDING,
                    SubsectionQuery(macAddress, year, month, day))
            if (!sleepDays.isEmpty()) {
                // For DEVICE_EVMERO this takes the last entry of the ascending list, which is the
                // newest by date. Other devices take the first, which is the oldest. Returns null
                // when nothing matches.
                if (UserDataStore.getInstance().deviceInfo.deviceType == "DEVICE_EVMERO") {
                    result = sleepDays.last()
                } else {
                    result = sleepDays.first()
                }
            }

            return result
        }

        /**
         * 获取某天心率，最新的在前
         */
        fun loadHeartRate(date: Date): List<HeartRateBean> {
            // Sorted newest first; the day range is whatever MacAddressDateQuery builds from the
            // date.
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            return HeartRateBean().querySorted("date", Sort.DESCENDING, MacAddressDateQuery(macAddress, date))
        }

        /**
         * 获取某天步数
         */
        fun loadSteps(date: Date, containOffset: Boolean): List<StepBean> {
            // containOffset goes to the query unchanged and is not read here.
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            return StepBean().querySorted("date", Sort.DESCENDING,
                    DateHistoryQuery(macAddress, containOffset, date))
        }

        /**
         * 获取本周步数
         */
        fun loadStepsWeek(date: Date, containOffset: Boolean): List<StepBean> {
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            val startDate: Date
            val endDate: Date
            val cal: Calendar

            // Week start comes from time_format_week: 0 means Sunday, 1 means Monday, and anything
            // else, including the default 2, uses startOfWeekOther. The preference is read once
            // per branch test.
            if (PreferenceStore.instance.getInt("time_format_week",2) == 0) {
                startDate = DateUtils2.startOfWeekSunday(date)
            } else if (PreferenceStore.instance.getInt("time_format_week",2) == 1){
                startDate = DateUtils2.startOfWeekMonday(date)
            }else{
                startDate = DateUtils2.startOfWeekOther(date)
            }
                // The end is the start plus six days at 23:59:59, with milliseconds left as in
                // startDate; e.g. a Monday 00:00 start ends the following Sunday at 23:59:59.
                cal = Calendar.getInstance().apply {
                    time = startDate
                    add(Calendar.DATE,6)
                    set(Calendar.HOUR_OF_DAY,23)
                    set(Calendar.MINUTE,59)
                    set(Calendar.SECOND,59)
                }
                endDate = cal.time
                AppLogger.log("开始日期：$startDate")
                AppLogger.log("结束日期：$endDate")

            // The query receives the Calendar; endDate is only logged.
            return StepBean().query(WeekHistoryQuery(macAddress, containOffset, date, startDate, cal))
        }

        fun loadGpsPoints(index: Int): List<GpsBean> {
            // Returns the points stored under one workout id, without sorting.
            return GpsBean().query(GpsIndexQuery(index))
        }

        /**
         * Builds one LocalWeatherBean from the first city entry and returns it in a one-element
         * list; nothing is saved here. A missing list, main, sys, coord or weather throws
         * NullPointerException through !!, and an empty list throws IndexOutOfBoundsException.
         */
        fun saveCityWeather(cityEntity: CityEntity): List<LocalWeatherBean> {
            AppLogger.log("saveCityEntity: cityEntity = $cityEntity")
            val list = mutableListOf<LocalWeatherBean>()
            cityEntity.list!![0].apply {
                val main = this.main
                val weather = this.weather
                val weatherBean = LocalWeatherBean()
                // IncrementaID() gives the bean an id even though this method does not save it.
                weatherBean.id = weatherBean.IncrementaID()
                weatherBean.currTemp = main!!.temp    //当前温度
                weatherBean.maxTemp = main.temp_max //最高温度
                weatherBean.minTemp = main.temp_min //最低温度
                weatherBean.cityName = this.name    //所在城市名称
                weatherBean.countryName = sys!!.country.toString()   //所在城市国家名称
                weatherBean.cityId = this.id    //所在城市id
                weatherBean.latitude = coord!!.lat
                weatherBean.longitude = coord!!.lon
                // dt is multiplied by 1000 to turn seconds into milliseconds, and only the day
                // part is kept in the formatted string.
                weatherBean.date = DateUtils2.formatDate(Date(dt * 1000L), "yyyy-MM-dd")
                // With an empty weather array, the code, name and description fields keep their
                // defaults.
                if (weather!!.isNotEmpty()){
                    var weatherCode = weather[0].id //映射为本地天气图标代码
                    // Ids in the four groups map to codes 0 to 3, checked in that order, so an id
                    // found in two groups gets the lower code; any other id is kept as it is.
                    weatherCode = when {
                        weatherCode in WeatherCodeGroups.codeZeroIds -> 0
                        weatherCode in WeatherCodeGroups.codeOneIds -> 1
                        weatherCode in WeatherCodeGroups.codeTwoIds -> 2
                        weatherCode in WeatherCodeGroups.codeThreeIds -> 3
                        else -> weatherCode
                    }
                    weatherBean.weatherCode = weatherCode
                    weatherBean.weatherName = weather[0].main.toString()    //天气主要参数
                    weatherBean.weatherDescribe = weather[0].description.toString()    //天气主要参数描述
                }
                list.add(weatherBean)
            }

            return list
        }

        /**
         * Returns the stored theme at index theme when that index exists, e.g. theme 1 with three
         * stored themes gives the second. With no themes stored it returns an unsaved gray
         * default; with themes stored but an index that is negative or not below the count, it
         * returns the first.
         */
        fun loadDataColor(theme: Int): DataColorBean {
            val colorBeans = DataColorBean().queryAll()
            val defaultBean: DataColorBean
            if (theme in (0..colorBeans.size) && colorBeans.isNotEmpty() && colorBeans.size > theme) {
                defaultBean = colorBeans[theme]
            } else  if (colorBeans.isEmpty()){
                defaultBean = DataColorBean()
                defaultBean.imgurl = "https://ota.example/otav2/uploads/cd_clockdial/_TH_THEMES/gray.webp"
                defaultBean.description = "gray"
                defaultBean.name = "gray"
                defaultBean.textColor = "#7b8ea0"
                defaultBean.navTextColor = "#ffffff"
                defaultBean.navImageColor = "#ffffff"
                defaultBean.changeImageColor = "#ffffff"
                defaultBean.lightWhiteBackColor = "#96a2b0"
                defaultBean.lightRgbColor = RealmList("#607286","#92a0b0")
                defaultBean.lightTextColor = "#ffffff"
                defaultBean.navBackColor = "#ffffff"
                defaultBean.lightColor = "#5d6268"
                defaultBean.chartColor = "#00c996"
                defaultBean.chartHalfTransColor = "#7b8ea0"
                defaultBean.itemBackColor = "#ffffff"
                defaultBean.fullBackColor = "#ffffff"
                defaultBean.backGroundColorLists = RealmList("#f2f2f2")
                // the theme fields the screens read, from the gray values above
                defaultBean.themeName = defaultBean.name
                defaultBean.grayTextColor = defaultBean.textColor
                defaultBean.globalTextColor = defaultBean.textColor
                defaultBean.homeCellBackColor = defaultBean.itemBackColor
                defaultBean.mainColor = defaultBean.chartColor
                defaultBean.tabbarBackgroundColor = defaultBean.fullBackColor
                defaultBean.tabbarSelectColor = defaultBean.chartColor
                defaultBean.tabbarUnselectColor = defaultBean.textColor
            }else{
                defaultBean = colorBeans.first()
            }

            return defaultBean
        }

        /**
         * Stores one GPS point under a workout index; the GpsBean constructor takes longitude
         * before latitude, the reverse of this method's parameters.
         */
        fun saveGps(index: Int, date: Date?, lat: Double?, lon: Double?, height: Int?, distance: Int?, pace: Int?) {
            AppLogger.log("保存通用GPS index $index  lat $lat   lon $lon")
            // A locale language of "us" is treated as "en".
            val systemLanguage = AppContextHolder.getCurrentLocale().language
            val language = if (systemLanguage.equals("us")) {
                "en"
            } else {
                systemLanguage
            }

            if (language + "_" + "" == "zh_CN") {
                val convertedLon = CoordinateConverter.convert(lat!!, lon!!)!!.lon
                val convertedLat = CoordinateConverter.convert(lat, lon)!!.lat
                val gpsBean = GpsBean(index, date, convertedLon, convertedLat, height, distance, pace)
                gpsBean.save()
            } else {
                val gpsBean = GpsBean(index, date, lon, lat, height, distance, pace)
                gpsBean.save()
            }
        }

        /**
         * 解析以 "|" 分隔的 GPS 文本记录，计算与上一点的距离及配速或速度后逐点保存
         */
        fun saveGpsLines(list: List<String>, index: Int, model: Int) {
            // Each entry has the form year|month|day|hour|minute|second|height|lat|lon. Too few
            // fields throw IndexOutOfBoundsException and non-numeric fields throw
            // NumberFormatException, which stops the import with the earlier points already saved.
            if (list.isNotEmpty()) {
                val now = DateUtils2.formatDateTime(Date())
                val today = now.split(Regex(" ")).toTypedArray()[0]
                val todayParts = today.split(Regex("-")).toTypedArray()
                Integer.valueOf(todayParts[0])
                Integer.valueOf(todayParts[1])
                Integer.valueOf(todayParts[2])
                AppLogger.log("arrayList：${list.size}")
                var lastLat = 0.0
                var lastLon = 0.0
                var lastTimestamp = 0L
                for (i in 0 until list.size) {
                    // An empty entry ends the whole import, not just that entry, so no later point
                    // is saved.
                    if (list[i].isEmpty()) {
                        return
                    }
                    val parts = list[i].split("|").toTypedArray()
                    val year = Integer.valueOf(parts[0].trim())
                    val month = Integer.valueOf(parts[1].trim())
                    val day = Integer.valueOf(parts[2].trim())
                    val hour = Integer.valueOf(parts[3].trim())
                    val minute = Integer.valueOf(parts[4].trim())
                    val second = Integer.valueOf(parts[5].trim())
                    val height = Integer.valueOf(parts[6].trim())
                    val lat = parts[7].trim().toDouble()
                    val lon = parts[8].trim().toDouble()
                    val hourStr = if (hour < 10) "0$hour" else "$hour"
                    val minuteStr = if (minute < 10) "0$minute" else "$minute"
                    val secondStr = if (second < 10) "0$second" else "$second"
                    // The time parts are zero-padded here, while the date part goes through
                    // normalizeDate.
                    val dateTime = DateUtils2.normalizeDate("$year-$month-$day") + " " + hourStr + ":" + minuteStr + ":" + secondStr
                    val date = DateUtils2.parse(dateTime, "yyyy-MM-dd HH:mm:ss")
                    val stampStr = DateUtils2.toTimestamp(dateTime)
                    val timestamp = stampStr.toLong()
                    var distance = 0.0F
                    val pace: Int
                    // The first point has no predecessor and is saved with distance 0 and pace 0.
                    if (lastTimestamp != 0L) {
                        // Pace types use round(seconds * 1000 / distance); e.g. 10 s over a
                        // distance of 25 gives 400. The multiplication is Int and the division by
                        // the Float distance is done in Float.
                        if (model in SportTypeSets.paceTypes) {
                            // 配速
                            val seconds = ((timestamp - lastTimestamp) / 1000).toInt()
                            distance = LocationUtil.distanceBetween(lastLat, lastLon, lat, lon)
                            // A point with no elapsed whole second or no distance since the last
                            // saved point is skipped, and lastTimestamp, lastLat and lastLon keep
                            // the older point, so the next point is measured against it.
                            if (seconds == 0 || distance == 0.0F) {
                                continue
                            }
                            pace = Math.round(seconds * 1000 / distance)
                        } else {
                            // 速度
                            val seconds = ((timestamp - lastTimestamp) / 1000).toFloat()
                            distance = LocationUtil.distanceBetween(lastLat, lastLon, lat, lon)
                            // Speed is distance / seconds * 3.6, e.g. 50 over 10 s gives 18; when
                            // seconds is 0 the result is infinite or NaN and the stored value
                            // becomes 0.
                            val speed = distance / seconds * 3.6F
                            pace = if (speed.isFinite()) speed.roundToInt() else 0
                        }
                    } else {
                        pace = 0
                    }
                    lastTimestamp = stampStr.toLong()
                    // distance is truncated to an Int, and the coordinates go through saveGps,
                    // which puts them in GpsBean's order.
                    saveGps(index, date, lat, lon, height, distance.toInt(), pace)
                    AppLogger.log("arrayList：$i")
                    lastLat = lat
                    lastLon = lon
                }
            }
        }

        /**
         * 存储步数
         * @param date 设备返回时间
         * @param step
         * @param distance
         * @param calories
         */
        fun saveStepsNow(date: Date, step: Int, distance: Float, calories: Float) {
            // Replaces the connected device's step data for the date's day with one total. The
            // delete query built from address and day runs first, then one record with false and
            // no hour is saved, then UPDATE_TYPE_STEP is posted with the date, under the same
            // Google Fit gating as saveDailySteps.
            val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            // With no address stored, nothing is deleted, saved or sent.
            if (bleAddress.isEmpty()) return
            val week = DateUtils2.dayOfWeek(date)
            val year = DateUtil.year(date)
            val month = DateUtil.monthOfYear(date)
            val day = DateUtil.dayOfMonth(date)
            StepBean().delete(MacDateDeleteQuery(bleAddress, year, month, day)) //先删除当天数据
            StepBean(bleAddress, step, distance, calories, false, date, week, year, month, day).save()
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_STEP", date))

            val isHealthConnectOn =  OSportApplication.remoteConfig.getString("healthconnect_status").let {if (it.isNotEmpty() && it.toInt() != 1) false else true}
            val isGpFit = OSportApplication.remoteConfig.getString("google_fit_status") == "1"
            val isEnableHealthConnect = PreferenceStore.instance.getBoolean("used_health_connect_flag",false)
            if (isGpFit && (isHealthConnectOn && !isEnableHealthConnect || !isHealthConnectOn)) {
                GoogleFitHistory.getInstance().insertOrUpdateSteps(step, date)
                GoogleFitHistory.getInstance().writeFitnessUpdate(0, calories, date)
                GoogleFitHistory.getInstance().writeFitnessUpdate(1, distance, date)
            }
        }

        /** 保存计步数据
         * @param step  步数值
         * @param distance 距离
         * @param calories  卡路里
         */
        fun saveStepRecord(macAddress: String, week: Int, year:Int, month: Int, day: Int, step: Int, distance: Float, calories: Float) {
            // Like saveStepsNow, but for the passed address and day parts, with no event and no
            // Google Fit write; the date is parsed from the parts at day precision.
            val date = DateUtil.parse2("$year-$month-$day", "yyyy-MM-dd")

            StepBean().delete(DeleteHistoryOnDayQuery(macAddress,year, month, day)) //先删除当天数据
            StepBean(macAddress, step, distance, calories,false, date, week, year, month, day).save()
        }

        /**
         * 存储手环上传的闹钟列表
         **/
        fun saveAlarms(alarms: List<AlarmItem>) =
            synchronized(this) {
                // Replaces the stored alarm list under the companion lock. The delete query clears
                // the previous alarms, then each entry passing the check below is saved with false
                // in the second position and its raw repeat value, and one UPDATE_TYPE_ALARM event
                // follows.
                val logger = AppLogger
                val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress

                RemindBean().delete(RemindFalseSingletonQuery)
            alarms.forEach {
                val rawSelect = it.repeat
                logger.log("it.repeat raw $rawSelect")

                val enable: Boolean = it.enabled
                val hour: Byte = it.hour
                val min: Byte = it.minute
                val type: Byte = it.type

                // An entry is dropped when its hour or minute is 0xFF as a byte (-1 signed), or
                // when it is the blank slot of hour 0, minute 0, disabled and type 0; e.g. 00:00,
                // disabled, type 0 is dropped, but 00:00 enabled is kept.
                val isChecked = hour != 0xFF.toByte() && min != 0xFF.toByte() && !(hour.toInt() == 0 && min.toInt() == 0 && !enable && type.toInt() == 0)
                logger.log("writeAlarms: 保存闹钟列表  $it")
                if (isChecked) {
                    RemindBean(
                        bleAddress,
                        false,
                        type.toInt(),
                        enable,
                        hour.toInt(),
                        min.toInt(),
                        null,
                        null,
                        rawSelect,
                        null,
                        null).save()
                }
            }

            AppLogger.log("writeAlarms   升级闹钟")
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_ALARM"))
        }

        /**
         * Same flow and lock as saveAlarms for alarms that carry text, with the same filter; the
         * unused time-range and interval slots are 0 here instead of null, and the text goes last.
         */
        fun saveTextAlarms(alarms: List<AlarmTextItem>) =
            synchronized(this) {
                val logger = AppLogger
                val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress

                RemindTextBean().delete(DeleteUnremindedQuery)
                alarms.forEach {
                    val rawSelect = it.repeat
                    logger.log("it.repeat raw $rawSelect")
                    val enable: Boolean = it.enabled
                    val hour: Byte = it.hour
                    val min: Byte = it.minute
                    val type: Byte = it.type
                    val remindText = it.text
                    val isChecked =
                        !(hour == 0xFF.toByte() || min == 0xFF.toByte() || hour.toInt() == 0 && min.toInt() == 0 && !enable && type.toInt() == 0)
                    if (isChecked) {
                        RemindTextBean(
                            bleAddress,
                            false,
                            type.toInt(),
                            enable,
                            hour.toInt(),
                            min.toInt(),
                            0,
                            0,
                            rawSelect,
                            0,
                            0,
                            remindText,
                        ).save()
                    }
                }

                AppLogger.log("writeAlarms   升级闹钟")
                EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_ALARM"))
            }

        /**
         * 存储手环上传的闹钟列表
         **/
        fun saveAlarmList(alarms: List<HashMap<String, Any>>) {
            // Map-based alarm list with no lock; the hour and minute checks compare against 255 as
            // an Int rather than a byte.
            val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            RemindBean().delete(RemindFalseDeleteQuery)

            for (map in alarms) {
                val repeat = map["repeat"] as String
                // Moves the seventh character to the front, e.g. ABCDEFG becomes GABCDEF; anything
                // past the seventh character is dropped, and a string shorter than seven
                // characters throws StringIndexOutOfBoundsException.
                val repeatNo = repeat.substring(6,7)
                val repeatA = repeat.substring(0,6)
                val repeatReal = repeatNo + repeatA
                val enable = map["enable"] as Boolean
                val hour = map["hour"] as Int
                val min = map["minute"] as Int
                val type = map["type"] as Int

                val isChecked =!(hour == 0xFF || min == 0xFF || hour == 0 && min == 0 && !enable && type == 0)
                if (isChecked) {
                    RemindBean(bleAddress,false,type,enable,hour,min
                            ,null,null,repeatReal,null,null).save()
                    AppLogger.log("保存闹钟列表  $map  $repeatReal")
                }
            }
            AppLogger.log("writeAlarmList 升级闹钟")
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_ALARM"))
        }

    /**
     * 存储勿扰提醒
     **/
    fun saveDisturbRemind(disturbMap: HashMap<String, Any>) {
        // Replaces the reminder matched by the address-based delete query with a type 3 reminder
        // holding start and end times. Reminders pass true in the second position, where alarms
        // pass false. A missing or wrongly typed key throws at its cast.
        val enable = disturbMap["enable"] as Boolean
        val fromHour = disturbMap["startHour"] as Int
        val fromMin = disturbMap["startMin"] as Int
        val toHour = disturbMap["endHour"] as Int
        val toMin = disturbMap["endMin"] as Int

        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        RemindBean().delete(BleMacDeleteQuery(macAddress))
        RemindBean(macAddress, true,
                3, enable, fromHour, fromMin, toHour, toMin, null
                , null, null).save()
    }

    /**
     * 存储喝水提醒
     **/
    fun saveWaterRemind(waterMap: HashMap<String, Any>) {
        // Saves a type 2 reminder with start and end time, the repeat string rotated as in
        // saveAlarmList, and the interval; a missing repeat value throws NullPointerException at
        // !!.
        AppLogger.log("保存喝水提醒 $waterMap")
        val enable = waterMap["enable"] as Boolean
        val fromHour = waterMap["startHour"] as Int
        val fromMin = waterMap["startMin"] as Int
        val toHour = waterMap["endHour"] as Int
        val toMin = waterMap["endMin"] as Int
        val select = waterMap["repeat"] as String?
        val inter = waterMap["interval"] as Int
        val repeatNo = select!!.substring(6,7)
        val repeatA = select.substring(0,6)
        val repeatReal = repeatNo + repeatA

        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        RemindBean().delete(DeleteBleTypeTwoQuery(macAddress))
        RemindBean(macAddress, true,
                2, enable, fromHour, fromMin, toHour, toMin, repeatReal
                , inter, null).save()
    }

    /**
     * 存储手势控制开关
     **/
    fun saveGestureSetting(gestureMap: HashMap<String, Any>) {
        // Both switches go to preferences rather than Realm; each key must hold a Boolean or the
        // cast throws.
        val raised = gestureMap["raise"] as Boolean
        val wrist = gestureMap["wrist"] as Boolean
        PreferenceStore.instance.putValue("IS_RAISE", raised)
        PreferenceStore.instance.putValue("IS_WRIST", wrist)
        AppLogger.log("--writeGesture raise $raised ")
        AppLogger.log("--writeGesture wrist $wrist ")
    }

    /**
     * 存储心率自定检测
     **/
    fun saveHeartRateRemind(heartMap: HashMap<String, Any>) {
        // Replaces the device's type 1 reminder with start and end time and interval, with no
        // repeat value.
        AppLogger.log("保存心率自定检测 $heartMap")
        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        RemindBean().delete(DeleteBleTypeOneQuery(bleAddress))
        val enable = heartMap["enable"] as Boolean
        val fromHour = heartMap["startHour"] as Int
        val fromMin = heartMap["startMin"] as Int
        val toHour = heartMap["endHour"] as Int
        val toMin = heartMap["endMin"] as Int
        val inter = heartMap["interval"] as Int
        RemindBean(bleAddress, true,
                1, enable, fromHour, fromMin, toHour, toMin, null
                , inter, null).save()
    }

    /**
     * 存储体温提醒
     **/
    fun saveTempRemind(tempRemind: HashMap<*, *>) {
        AppLogger.log("保存体温提醒 $tempRemind")

        val enable = tempRemind["enable"] as Boolean
        // Numbers are read through toString().toInt(), so both Int values and numeric strings
        // work, while a missing key becomes "null" and throws NumberFormatException. The delete
        // query here takes no address.
        val fromHour = tempRemind["startHour"].toString().toInt()
        val fromMin = tempRemind["startMin"].toString().toInt()
        val toHour = tempRemind["endHour"].toString().toInt()
        val toMin = tempRemind["endMin"].toString().toInt()
        val inter = tempRemind["interval"].toString().toInt()

        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        RemindBean().delete(DeleteBleTypeSixQuery)
        RemindBean(macAddress, true,
                6, enable, fromHour, fromMin, toHour, toMin, null
                , inter, null).save()
    }

    /**
     * 存储久坐提醒
     **/
    fun saveSedentaryRemind(sedentaryMap: HashMap<*, *>) {
        AppLogger.log("保存久坐提醒 $sedentaryMap")

        // A type 0 reminder keeps only whole start and end hours with null minutes; time and
        // threshold fill the last two slots, and repeat is rotated as in saveAlarmList.
        val enable = sedentaryMap["enable"] as Boolean
        val startHour = sedentaryMap["start"] as Int
        val endHour = sedentaryMap["end"] as Int
        val select = sedentaryMap["repeat"] as String?
        val duration = sedentaryMap["time"] as Int
        val threshold = sedentaryMap["threshold"] as Int
        val repeatNo = select!!.substring(6,7)
        val repeatA = select.substring(0,6)
        val repeatReal = repeatNo + repeatA

        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        RemindBean().delete(DeleteBleTypeZeroQuery)
        RemindBean(macAddress, true,
                0, enable, startHour, null, endHour, null, repeatReal
                , duration, threshold).save()
    }

        fun loadDialInfo(): ZdDialInfo {
            // Returns the first stored dial info or, when there is none, a new instance with an id
            // from incrementaID() that is not saved here.
            var dialInfo = ZdDialInfo().queryFirst()
            if (dialInfo == null) {
                dialInfo = ZdDialInfo()
                dialInfo.id = dialInfo.incrementaID()
            }
            return dialInfo
        }

        fun loadDials(): List<ZdDialEntity> {
            // Returns whatever EmptyQuery matches, unsorted.
            return ZdDialEntity().query(EmptyQuery)
        }

        /**
         * 查询当前设备的表盘模型
         * @return
         */
        fun loadDialModels(): List<ZdDialModel> {
            // Dial models stored under the connected device's address.
            val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
            return ZdDialModel().query(MacAddressQuery(macAddress))
        }
    }
}
