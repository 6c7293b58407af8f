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
 * fills heartEntries back on the caller's context. The card's value and time show [newest], the
 * day's newest reading, live or synced ("0" and "00:00" when the day has none).
 */
suspend fun TodaySpecificFragment.showHrChart(newest: HeartRateBean?) {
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
    tv_last_hr_time?.text = newest?.date?.let { timeFormatData(it) } ?: "00:00"
    tv_hr_line?.text = newest?.heartrate?.toString() ?: "0"
    if (!heartRateBeans.isNullOrEmpty()) {
        heartRateBeans.forEach {
            val date = it.date
            // Minute of day divided by 10 gives the x value, so 13:45 is 825 minutes and x 82.5;
            // the axis formatters multiply by 10 to undo this.
            val temp1 = DateUtil.hourOfDay(date!!) * 60
            val temp2 = temp1 + DateUtil.minuteOfHour(date)
            heartEntries.add(Entry((temp2.toFloat() / 10), it.heartrate.toFloat()))
        }
    } else {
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
