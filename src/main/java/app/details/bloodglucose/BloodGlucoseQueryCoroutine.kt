/*
 * Loads one day's blood glucose readings for the paired device and fills the details screen with
 * them. The stored records are queried on the IO dispatcher. Back on the caller's context, each
 * reading becomes a chart point, the line chart's axes are styled, and the lowest, highest and
 * average values with their times are shown, or placeholders when the day is empty. Finally the
 * list is bound to the RecyclerView adapter. Results land in the activity's bloodGlucoseList,
 * entries and bloodGlucoseAdapter fields, and because the later steps touch views, the caller must
 * run this from the main thread.
 */
package app.details.bloodglucose

import app.util.AppUtils
import app.util.AndroidUtils
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.device.sync.UserDataStore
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
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/*
 * 功能  查询血糖
 */
suspend fun queryBloodGlucose(activity: BloodGlucoseDetailsActivity, date: Date) {
    withContext(Dispatchers.IO) {
        // Rows are matched on the current device's BLE address, so readings stored for another
        // device are not loaded.
        val ble = UserDataStore.getInstance().deviceInfo.bleAddress
        activity.bloodGlucoseList = BloodGlucoseBean().query {
            equalTo("macAddress", ble)
            // Each helper receives the same query builder as this, together with the date and a
            // field name, so year, month and day all narrow the one query.
            AppUtils.queryByDateYear(DateUtils2, date, this, "year")
            AppUtils.queryByDateMonth(DateUtils2, date, this, "month")
            AppUtils.queryByDateDay(DateUtils2, date, this, "day")
        }.toMutableList()
    }
    // Clearing first keeps a reload from appending the new day's points to the previous ones.
    activity.entries.clear()
    activity.bloodGlucoseList?.forEach {
        // The x value is minutes since midnight divided by ten, e.g. a reading at 14:25 gives 865
        // and is plotted at 86.5.
        val x: Int = DateUtil.hourOfDay(it.date) * 60 + DateUtil.minuteOfHour(it.date)
        activity.entries.add(
            Entry(
                x.toFloat() / 10, it.bloodGlucose
            )
        )
    }
    val leftAxis = activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.axisLeft
    // Ten labels are set first, then the same count is re-applied with force set to false.
    leftAxis.setLabelCount(10)
    leftAxis.setLabelCount(leftAxis.labelCount, false)
    leftAxis.setDrawAxisLine(false)
    leftAxis.enableGridDashedLine(5f, 5f, 0f)
    // Theme colours apply only when the theme supplies globalTextColor; an empty string gives
    // white, and any other value goes through Color.parseColor, which throws if it is not a
    // parsable colour.
    if (activity.themeColor?.globalTextColor != null) {
        leftAxis.textColor = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            Color.WHITE
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
        leftAxis.gridColor = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            Color.WHITE
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
        leftAxis.axisLineColor = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            Color.WHITE
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
    }

    // The y range is fixed at 1.7 to 10 whatever the readings are.
    leftAxis.setAxisMinimum(1.7f)
    leftAxis.setAxisMaximum(10f)
    val lineDataSet = LineDataSet(activity.entries, "")
    // Neither literal condition can be true, so the line is always the parsed orange and the
    // circles the parsed red.
    lineDataSet.setColor(if ("#ff5500" == "" && TextUtils.isEmpty("#ff5500")) R.color.white else Color.parseColor("#ff5500"))
    lineDataSet.setCircleColor(if ("#f10826" == "" && TextUtils.isEmpty("#f10826")) R.color.white else Color.parseColor("#f10826"))
    lineDataSet.setLineWidth(1f)
    lineDataSet.setDrawCircles(true)
    lineDataSet.setHighlightEnabled(true)
    lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER)
    val xAxis = activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.xAxis
    xAxis.position = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.axisRight.isEnabled = false
    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.legend.isEnabled = false
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawGridLines(false)
    // Starting just below zero keeps a reading at 00:00 off the left edge.
    xAxis.setAxisMinimum(-0.2f)

    if (activity.themeColor?.globalTextColor != null) {
        xAxis.textColor = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            Color.WHITE
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
        xAxis.axisLineColor = if (activity.themeColor?.globalTextColor == ""
            && TextUtils.isEmpty(activity.themeColor?.globalTextColor)
        ) {
            Color.WHITE
        } else {
            Color.parseColor(activity.themeColor?.globalTextColor)
        }
    }

    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.description.isEnabled = false
    val lineData = LineData(lineDataSet)
    lineData.setDrawValues(false)

    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.data = lineData
    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.invalidate()
    activity.findViewById<LineChart>(ViewIds.lc_blood_glucose)!!.animateX(500)
    // 144 ten-minute units cover the 1440 minutes of a day, and BloodGlucoseAxisFormatter turns
    // each label back into clock time.
    xAxis.setAxisMaximum(144f)
    xAxis.setLabelCount(5)
    xAxis.setValueFormatter(BloodGlucoseAxisFormatter())

    // The summary is computed only when at least one reading exists, so the division below never
    // divides by zero.
    if (!activity.bloodGlucoseList.isNullOrEmpty()) {
        var allNum = 0f
        // The sum feeds the average, e.g. readings 5.0, 6.0 and 7.0 sum to 18.0 and average 6.0.
        activity.bloodGlucoseList?.forEach { allNum += it.bloodGlucose }
        // When several readings share the lowest or highest value, the first one in list order
        // supplies the time.
        val bloodGlucoseLowest = activity.bloodGlucoseList?.minByOrNull { it.bloodGlucose }
        val bloodGlucoseLowestValue = bloodGlucoseLowest?.bloodGlucose ?: 0f
        // A matched reading whose date is null makes this !! throw.
        val bloodGlucoseLowestTime = bloodGlucoseLowest?.let { DateUtils2.formatDate(it.date!!, "HH:mm") }
            ?: ""
        val bloodGlucoseHighest = activity.bloodGlucoseList?.maxByOrNull { it.bloodGlucose }
        val bloodGlucoseHighestValue = bloodGlucoseHighest?.bloodGlucose ?: 0f
        val bloodGlucoseHighestTime = bloodGlucoseHighest?.let { DateUtils2.formatDate(it.date!!, "HH:mm") }
            ?: ""

        // Values are shown with one decimal place through the "0.0" pattern.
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
        // With no readings, each value view gets "--" combined with the blood glucose unit string
        // by the helper, and both time views show "--:--:--".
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

        // The adapter is rebuilt on every load, including for an empty day. After the query
        // bloodGlucoseList is the list built by toMutableList, so the !! finds it set.
        activity.bloodGlucoseAdapter = BloodGlucoseAdapter(
            R.layout.item_blood_glucose,
            activity.bloodGlucoseList!!
        ).apply { AppLogger.log("输出bloodGlucoseList" + activity.bloodGlucoseList?.size) }
        activity.bloodGlucoseAdapter.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.SlideInLeft)
        activity.findViewById<RecyclerView>(ViewIds.rv_blood_glucose)!!.adapter = activity.bloodGlucoseAdapter//血糖列表数据展示

}
