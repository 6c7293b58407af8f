package com.dradanor.orunningplus.function.main.todaySpecific

import androidx.core.content.ContextCompat
import app.util.date.DateUtil
import app.util.AppUtils
import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.HeartRateBean
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import kotlinx.android.synthetic.main.fragment_today_specific.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the selected day's history heart-rate records, oldest first, on the IO dispatcher, then
 * fills heartEntries and the labels back on the caller's context.
 */
suspend fun TodaySpecificFragment.showHrChart() {
    var hrs: List<HeartRateBean>? = null
    withContext(Dispatchers.IO) {
        hrs = HeartRateBean().querySorted("date", Sort.ASCENDING) {
            AppUtils.queryByBleAddress(this, "macAddress")
            AppUtils.queryByDateRange(selectedDate, this, "year")
            AppUtils.queryByDateEnd(selectedDate, this, "month")
            AppUtils.queryByDateStart(selectedDate, this, "day")
            equalTo("isHistory", true)
        }
    }
    val heartRateBeans = hrs
    heartEntries.clear()
    if (!heartRateBeans.isNullOrEmpty()) {
        tv_last_hr_time?.text = "00:00"
        tv_hr_line?.text = "0"
        // After the loop, tv_hr_line and tv_last_hr_time show the last (newest) record.
        heartRateBeans.forEach {
            tv_hr_line?.text = it.heartrate.toString()
            val date = it.date
            heartRateBeans.lastOrNull()?.let { todayHr ->
                tv_last_hr_time?.text = timeFormatData(todayHr.date!!)
                tv_hr_line?.text = todayHr.heartrate.toString()
            }
            // Minute of day divided by 10 gives the x value, so 13:45 is 825 minutes and x 82.5;
            // the axis formatters multiply by 10 to undo this.
            val temp1 = DateUtil.hourOfDay(date!!) * 60
            val temp2 = temp1 + DateUtil.minuteOfHour(date)
            heartEntries.add(Entry((temp2.toFloat() / 10), it.heartrate.toFloat()))
        }
    } else {
        tv_last_hr_time?.text = "00:00"
        tv_hr_line?.text = "0"
        lc_specific_hr?.clear()
    }
    lc_specific_hr?.let { chart ->
        styleChart(
            "heart",
            chart,
            heartEntries,
            ContextCompat.getColor(
                OSportApplication.getContext(),
                R.color.red_heart_color
            )
        )
    }
    if (heartEntries.isEmpty()) {
        lc_specific_hr?.clear()
    }
}
