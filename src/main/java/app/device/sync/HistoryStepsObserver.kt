/*
 * Rx observer that turns a list of hourly step records into per-hour step increments and saves
 * each one through HealthDataStore. If the last record is not from today, it also stores the
 * running totals as that day's current steps. When the stream completes, it posts
 * UPDATE_TYPE_SPORT with the current time. Errors are only reported to the logger.
 */
package app.device.sync

import app.event.MessageEvent
import app.util.AppLogger
import app.util.DateUtils2
import app.util.date.DateUtil
import app.util.AppUtils
import io.reactivex.observers.DisposableObserver
import org.greenrobot.eventbus.EventBus
import java.util.Date

class HistoryStepsObserver : DisposableObserver<Any>() {

    override fun onError(e: Throwable) {
        AppUtils.reportThrowable("历计步同步错误  ", e, AppLogger.instance)
    }

    override fun onComplete() {
        EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_SPORT", Date()))
    }

    override fun onNext(listHistory: Any) {
        // An unchecked cast: each item is read as a string-keyed map.
        listHistory as List<HashMap<String, Any>>
        var totalStep = 0
        var totalDistance = 0F
        var totalCalories = 0F
        var lastTotalStep = 0
        var lastDate: Date? = null
        listHistory.forEach { item ->
            AppLogger.instance.log("历史步数数据保存：$item")
            // A missing key gives the string "null", and toInt then throws.
            val year: Int = item["year"].toString().toInt()
            val month: Int = item["month"].toString().toInt()
            val day: Int = item["day"].toString().toInt()
            val hour: Int = item["hour"].toString().toInt()
            val stepValue = item["step"].toString().toInt()
            // Step values are cumulative, so each hour is the difference from the previous record.
            // For example, values 100 then 250 give 100 and 150. A value of 0 yields 0 and resets
            // the baseline.
            val calcStep = if (stepValue == 0) 0 else stepValue - lastTotalStep
            lastTotalStep = stepValue
            totalStep += calcStep

            val distance = AppUtils.calcStepLength(calcStep)
            // A record that carries distance replaces the running total, while records without it
            // add the computed distance. The hourly save always uses the computed value.
            if (item.containsKey("distance")) totalDistance = item["distance"].toString().toFloat() else totalDistance += distance

            val calories = AppUtils.calcWeightBasedValue(distance)
            if (item.containsKey("calories")) totalCalories = item["calories"].toString().toFloat() else totalCalories += calories

            // Reparsing and reformatting zero-pads the fields, so month 3 and hour 7 become "03"
            // and "07".
            val dateStr = DateUtils2.instance.let { it.format(it.parseDate("${year}-${month}-${day} ${hour}", "y-M-d H"), "yyyy-MM-dd HH") }
            lastDate = DateUtil.parse2(dateStr, "yyyy-MM-dd HH")

            HealthDataStore.saveDailySteps(lastDate!!, calcStep, distance, calories)
        }
        if (lastDate != null && totalStep > 0) {
            // Totals are saved only when the last record is from an earlier day. An empty list
            // leaves lastDate null, so nothing is saved.
            if (DateUtils2.instance.dayOf(lastDate!!) != DateUtils2.instance.dayOf(Date())) {
                AppLogger.instance.log("历史步数合并为历史当前步数 totalStep $totalStep  lastDate $lastDate")
                HealthDataStore.saveStepsNow(lastDate!!, totalStep, totalDistance, totalCalories)
            }
        }
    }
}
