package app.details.bloodglucose

import app.util.AppUtils
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.device.sync.DeviceManager2
import app.util.AppLogger
import app.util.DateUtils2
import app.util.date.DateUtil
import app.util.format.NumberFormatUtil
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.function.details.bloodGlucose.BloodGlucoseAdapter
import com.dradanor.orunningplus.function.details.bloodGlucose.BloodGlucoseDetailsActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import h.o.b.a.d.l_2
import h.o.b.a.d.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/*
 * 功能  查询血糖
 */
suspend fun queryBloodGlucose(activity: BloodGlucoseDetailsActivity, date: Date) {
    // Only the database read runs on the IO dispatcher. The view updates below run back on the
    // caller's context, so it must be the main thread.
    withContext(Dispatchers.IO) {
        val ble = DeviceManager2.getInstance().getDevice().bleAddress
        // Keeps only readings for the bound device's address on the given date's year, month and
        // day.
        activity.bloodGlucoseList = BloodGlucoseBean().query {
            equalTo("macAddress", ble)
            AppUtils.filterYear(DateUtils2.DateFormatter, date, this, "year")
            AppUtils.filterMonth(DateUtils2.DateFormatter, date, this, "month")
            AppUtils.filterDay(DateUtils2.DateFormatter, date, this, "day")
        }
    }
    // Cleared first so that querying another day replaces the previous points instead of adding to
    // them.
    activity.entries.clear()
    activity.bloodGlucoseList?.forEach {
        // x is minutes since midnight divided by 10. For example, 14:35 gives 875 and then 87.5,
        // so a day spans 0 to 143.9. BloodGlucoseAxisFormatter multiplies by 10 to undo this.
        val x: Int = DateUtil.hourOfDay(it.date) * 60 + DateUtil.minuteOfHour(it.date)
        activity.entries.add(
            Entry(
                x.toFloat() / 10, it.bloodGlucose
            )
        )
    }
    val leftAxis = activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.axisLeft
    leftAxis.j(10)
    leftAxis.r = false
    leftAxis.t = false
    leftAxis.c(5f, 5f, 0f)
    // The theme text colour is applied only when the theme defines one. Otherwise the chart keeps
    // its own colours.
    if (activity.themeColor?.globalTextColor != null) {
        leftAxis.e = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            R.color.white
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
        leftAxis.g = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            R.color.white
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
        leftAxis.i = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            R.color.white
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
    }

    leftAxis.h(1.7f)
    leftAxis.g(10f)
    val lineDataSet = m_2(activity.entries, "")
    lineDataSet.T0(if ("#ff5500" == "" && TextUtils.isEmpty("#ff5500")) R.color.white else Color.parseColor("#ff5500"))
    lineDataSet.c1(if ("#f10826" == "" && TextUtils.isEmpty("#f10826")) R.color.white else Color.parseColor("#f10826"))
    lineDataSet.b1(1f)
    lineDataSet.I = true
    lineDataSet.j = true
    lineDataSet.B = 3
    val xAxis = activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.xAxis
    xAxis.I = 2
    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.axisRight.a = false
    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.legend.a = false
    xAxis.t = true
    xAxis.s = false
    xAxis.h(-0.2f)

    if (activity.themeColor?.globalTextColor != null) {
        xAxis.e = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            R.color.white
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
        xAxis.i = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            R.color.white
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
    }

    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.description.a = false
    val lineData = l_2(lineDataSet)
    lineData.l(false)

    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.data = lineData
    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.invalidate()
    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.g(500)
    // 144 is 1440 minutes divided by 10, the same scale as the entry x values.
    xAxis.g(144f)
    xAxis.j(5)
    xAxis.k(BloodGlucoseAxisFormatter())

    // Statistics are computed only when there are readings, so the average never divides by a zero
    // count.
    if (!activity.bloodGlucoseList.isNullOrEmpty()) {
        var allNum = 0f
        activity.bloodGlucoseList?.forEach { allNum += it.bloodGlucose }
        // When values tie, the earliest reading in list order is shown.
        val bloodGlucoseLowest = activity.bloodGlucoseList?.minByOrNull { it.bloodGlucose }
        val bloodGlucoseLowestValue = bloodGlucoseLowest?.bloodGlucose ?: 0f
        // Shows the time of the lowest reading as HH:mm.
        val bloodGlucoseLowestTime = bloodGlucoseLowest?.let { DateUtils2.DateFormatter.formatDate(it.date, "HH:mm") }
            ?: ""
        val bloodGlucoseHighest = activity.bloodGlucoseList?.maxByOrNull { it.bloodGlucose }
        val bloodGlucoseHighestValue = bloodGlucoseHighest?.bloodGlucose ?: 0f
        val bloodGlucoseHighestTime = bloodGlucoseHighest?.let { DateUtils2.DateFormatter.formatDate(it.date, "HH:mm") }
            ?: ""

        activity.findViewById<TextView>(ViewIds.tv_blood_glucose_lowest)?.text =
            NumberFormatUtil.format(bloodGlucoseLowestValue, "0.0").toString()
        activity.findViewById<TextView>(ViewIds.tv_blood_glucose_highest)?.text =
            NumberFormatUtil.format(bloodGlucoseHighestValue, "0.0").toString()
        activity.findViewById<TextView>(ViewIds.tv_blood_glucose_avg)?.text =
            NumberFormatUtil.format(allNum / activity.bloodGlucoseList!!.size, "0.0").toString()
        activity.findViewById<TextView>(ViewIds.tv_blood_glucose_lowest_time)?.text =
            bloodGlucoseLowestTime
        activity.findViewById<TextView>(ViewIds.tv_blood_glucose_highest_time)?.text =
            bloodGlucoseHighestTime

    } else {
        activity.findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest)?.apply {
            AndroidUtils.appendResourceAndSetText(OSportApplication,
                R.string.blood_glucose_unit,
                "getContext().resources.getString(id)", AndroidUtils.builderOf("--"), this)
        }
        activity.findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest)?.apply {
            AndroidUtils.appendResourceAndSetText(OSportApplication,
                R.string.blood_glucose_unit,
                "getContext().resources.getString(id)", AndroidUtils.builderOf("--"), this)
        }
        activity.findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_avg)?.apply {
            AndroidUtils.appendResourceAndSetText(OSportApplication,
                R.string.blood_glucose_unit,
                "getContext().resources.getString(id)", AndroidUtils.builderOf("--"), this)
        }
        activity.findViewById<TextView>(ViewIds.tv_blood_glucose_lowest_time)?.text = "--:--:--"
        activity.findViewById<TextView>(ViewIds.tv_blood_glucose_highest_time)?.text = "--:--:--"
    }

        // A new adapter is built on every query so the list shows exactly the readings for this
        // date.
        activity.bloodGlucoseAdapter = BloodGlucoseAdapter(
            R.layout.item_blood_glucose,
            activity.bloodGlucoseList!!
        ).apply { AppLogger.log("输出bloodGlucoseList" + activity.bloodGlucoseList?.size) }
        activity.bloodGlucoseAdapter.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.SlideInLeft)
        activity.findViewById<RecyclerView>(ViewIds.rv_blood_glucose)!!.adapter = activity.bloodGlucoseAdapter//血糖列表数据展示

}
