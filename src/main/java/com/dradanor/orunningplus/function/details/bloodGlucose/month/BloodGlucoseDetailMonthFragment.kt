/*
 * Shows one month of blood glucose readings as a bar chart of daily averages, with highest, lowest
 * and average summary texts. loadDate queries the stored beans for the device address and the
 * selected month, fills barEntries with one entry per day index 1 to 31 and writes the summary.
 * setupBarChart then styles the chart and pushes barEntries into it, either into the existing data
 * set or into a new one. Both run in that order on lazy load and whenever the date selector
 * changes month. The shared date field can also be moved by a sticky "TodayDate" event, which only
 * repositions the selector.
 */
package com.dradanor.orunningplus.function.details.bloodGlucose.month

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.components.XAxis
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import app.core.ViewIds
import app.device.sync.MonthStepsQuery
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.AppUtils
import com.benda.fitpro.R
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import de.hdodenhof.circleimageview.CircleImageView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.android.synthetic.main.fragment_blood_glucose_deatail_month.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class BloodGlucoseDetailMonthFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last "TodayDate" event that was applied. It is compared with ===, so a re-delivered
     * sticky instance is ignored, while a new event object with equal content is still applied.
     */
    private var handledDateEvent: MessageEvent? = null

    /**
     * After loadDate this holds exactly 31 entries, one per day index 1..31, with 0 for days
     * without a positive total. setupBarChart must run afterwards to show them.
     */
    val barEntries: MutableList<BarEntry> = ArrayList()
    val dayLabels: Array<String?> = arrayOfNulls(31)
    var date = Date()
    /**
     * Read once when the fragment is created; initView uses it to decide whether the measure
     * button is shown.
     */
    val deviceType: String? = UserDataStore.getInstance().getDeviceInfo().deviceType
    private val stepGoalValue = UserDataStore.getInstance().getUserInfo().stepGoal

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId() = R.layout.fragment_blood_glucose_deatail_month

    override fun initView() {
        // Theme colors apply only when a global text color is set. The "2" views get the global
        // color, and the views that setSummaryText fills get the gray one.
        if (getglobalTextColor1() != "") {
            dsv_month.findViewById<ThemeTextView>(ViewIds.tv_date_switch_today).setTextColor(AppUtils.parseColor(getnavTextColor1()))
            dsv_month.findViewById<ThemeTextView>(ViewIds.tv_date_switch_time).setTextColor(AppUtils.parseColor(getnavTextColor1()))
            tv_blood_glucose_lowest2_month.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_blood_glucose_highest2_month.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_blood_glucose_avg2_month.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_blood_glucose_lowest_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_blood_glucose_highest_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_blood_glucose_avg_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))

            // Exactly two background colors give a left-to-right gradient. Any other count uses
            // only the first entry as a solid color.
            if (getBackGroundColorLists()?.size == 2) {
                val mGradientColors = intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                    AppUtils.parseColor(getBackGroundColorLists()?.get(1)))
                var mGradientDrawable =  GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mGradientColors)
                ll_blood_glucose_month_bgk.background = mGradientDrawable
            }else{
                ll_blood_glucose_month_bgk.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }

        }
        // Inside this branch the nav image color is non-empty, so both arrow tints come from
        // Color.parseColor of that color.
        if (getnavImageColor1() != "" && getThemeColor()?.themeName != "white"){
            val previousColor = getnavImageColor1()
            dsv_month.findViewById<CircleImageView>(ViewIds.img_date_previous).setColorFilter(
                if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white else Color.parseColor(previousColor))
            val nextColor = getnavImageColor1()
            dsv_month.findViewById<CircleImageView>(ViewIds.img_date_next).setColorFilter(
                if (nextColor != "" || !TextUtils.isEmpty(nextColor)) Color.parseColor(nextColor) else R.color.white)
        }
        // Reload the month data when another month is selected
        dsv_month.setListener(object :DateSelectView.onDateChageListener{
            override fun OnChage(date: Date) {
                this@BloodGlucoseDetailMonthFragment.date = date
                loadDate(this@BloodGlucoseDetailMonthFragment.date)
                setupBarChart()
            }

        })
        // The measure button is made visible only for "DEVICE_EVMERO". For other devices it keeps
        // the visibility set in the layout.
        if (deviceType == "DEVICE_EVMERO") {
            btn_measure_blood_glucose_month.visibility = View.VISIBLE
        }
        btn_measure_blood_glucose_month.setOnClickListener {

        }


    }

    /**
     * The first load uses the date field. It is the creation time unless a "TodayDate" event or
     * the selector changed it earlier.
     */
    override fun lazyLoadData() {
        loadDate(date)
        setupBarChart()
    }

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Receive broadcast data
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only "TodayDate" events are remembered, so other message types never block a later
        // repeat of it.
        if (event.messageType == "TodayDate") handledDateEvent = event
        when (event.messageType) {
            "TodayDate" ->{
                // The message must be a Date, or the cast throws. This handler moves only the
                // field and the selector; it does not call loadDate itself.
                date = event.message as Date
                dsv_month.setMonthTime(date)
                AppUtils.getPackageName2(OSportApplication.getContext())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart and onStop, so the sticky event arrives again on each
        // start. That is why handledDateEvent is checked first.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    override fun viewResume() {

    }

    override fun onNothingSelected() {

    }

    override fun initInjector() {
    }

    /**
     * Averages the readings per day of month and records them in barEntries. For example, day 3
     * readings 5.0 and 6.0 give the entry (3, 5.5). Highest and lowest come from these daily
     * averages, but the average text is taken over every reading of the month. With day 1 readings
     * 4 and 6 and a day 2 reading of 8, the daily averages are 5 and 8, while the average text
     * shows (4+6+8)/3 = 6.0.
     */
    fun loadDate(date: Date) {
        val deviceAddress = UserDataStore.getInstance().deviceInfo.bleAddress

        val bloodGlucoseBeans: List<BloodGlucoseBean> = BloodGlucoseBean().query(MonthStepsQuery(deviceAddress, date))
        AppLogger.log("月数据查询==  $bloodGlucoseBeans++$date")

        // Cleared first, so repeated month changes never stack entries from earlier months.
        barEntries.clear()

        for (bean in bloodGlucoseBeans) {
            bean.bloodGlucose
        }

        // A value of 0 means "not yet set". Only days with a positive total reach the comparisons,
        // so the first such day sets both max and min.
        var max = 0F
        var min = 0F

        // Each of the 31 day indexes scans the whole list once.
        for (index in 1 until 32) {
            val iterator1 = bloodGlucoseBeans.iterator()
            var value1 = 0F
            var count1 = 0
            while (iterator1.hasNext()) {
                val location: BloodGlucoseBean = iterator1.next()
                if (location.day == index) {
                    count1 ++
                    value1 += location.bloodGlucose
                }
            }
            // A day whose readings total 0 or less is charted as 0 and left out of max and min.
            // Its readings still count in the month average text.
            if(value1>0){
                val avg = value1/count1
                AppLogger.log("血糖月数据查询=  $value1+$count1")
                barEntries.add(BarEntry(index.toFloat(), avg))
                if (max == 0F) {
                    max = avg
                }
                if (min == 0F) {
                    min = avg
                }
                if (max < avg) {
                    max = avg
                }
                if (min > avg) {
                    min = avg
                }
                AppLogger.log("血糖周数据查询==  $min+$max+$value1+$count1")

            }else{
                barEntries.add(BarEntry(index.toFloat(), 0F))
            }

        }
        val unit = OSportApplication.getContext().resources.getString(R.string.blood_glucose_unit)
        // Both values are non-zero only when at least one day had a positive total. Otherwise
        // "00.0" placeholders with the unit are shown.
        if (max != 0F && min != 0F) {
            setSummaryText(
                "${formatBloodGlucose(max)} $unit",
                "${formatBloodGlucose(min)} $unit",
                "${formatBloodGlucose(bloodGlucoseBeans.map { it.bloodGlucose }.average().toFloat())}  $unit")

        } else {
            val max = AndroidUtils.concatTwo("00.0 ", unit)
            val min = AndroidUtils.concatTwo("00.0 ", unit)
            val average = "00.0 $unit"
            setSummaryText(max, min, average)
        }
    }

    /**
     * Rounds to one decimal, half up. For example, 5.68 becomes 5.7 and 5.0 becomes 5.
     */
    fun formatBloodGlucose(value: Float): Float {
        // Locale.ROOT keeps '.' as the decimal separator, so the later toFloat can parse the
        // result. A comma-separated result such as "5,7" would throw there.
        val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT))
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        // Converting through toString and BigDecimal rounds the float's decimal text instead of
        // its binary value, so 2.35f becomes 2.4.
        val formattedNumber = decimalFormat.format(value.toString().toBigDecimal())
        return formattedNumber.toFloat()
    }

    /**
     * Expects loadDate to have filled barEntries first. Every call reapplies all styling and
     * replays the animation.
     */
    fun setupBarChart() {

        bc_blood_glucose_month_detail.setOnChartValueSelectedListener(this)
        bc_blood_glucose_month_detail.setDrawBarShadow(false)
        bc_blood_glucose_month_detail.setDrawValueAboveBar(true)
        bc_blood_glucose_month_detail.isScaleXEnabled = false
        bc_blood_glucose_month_detail.description.isEnabled = false

        bc_blood_glucose_month_detail.setMaxVisibleValueCount(24)
        bc_blood_glucose_month_detail.setPinchZoom(false)
        bc_blood_glucose_month_detail.setDrawGridBackground(false)
        val xAxis = bc_blood_glucose_month_detail.xAxis

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        // A granularity of 1 over the range -0.5 to 31 gives one slot per day index from 1 to 31,
        // with at most 7 labels shown.
        xAxis.granularity = 1f
        xAxis.setLabelCount(7)
        xAxis.axisMaximum = 31f
        xAxis.axisMinimum = -0.5f
        if (getglobalTextColor1() != "") {
            val xLabelColor = getglobalTextColor1()
            xAxis.textColor = if (xLabelColor == "" && TextUtils.isEmpty(xLabelColor)) R.color.white else Color.parseColor(xLabelColor)
            val xLineColor = getglobalTextColor1()
            xAxis.axisLineColor = if (xLineColor == "" && TextUtils.isEmpty(xLineColor)) R.color.white else Color.parseColor(xLineColor)
        }
        UserDataStore.getInstance().getUserInfo()
        val leftAxis = bc_blood_glucose_month_detail.axisLeft
        with(leftAxis) {
            setLabelCount(10, false)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            spaceTop = 10f
            // The Y range is fixed at 0 to 15 whatever the data holds, so daily averages above 15
            // reach past the top of the axis.
            axisMinimum = 0f
            axisMaximum = 15f
            enableGridDashedLine(5f, 5f, 0f)
        }
        if (getglobalTextColor1() != "") {
            val leftLabelColor = getglobalTextColor1()
            leftAxis.textColor = if (leftLabelColor == "" && TextUtils.isEmpty(leftLabelColor)) R.color.white else Color.parseColor(leftLabelColor)
            val themeTextColor = getThemeColor()?.globalTextColor
            leftAxis.gridColor = if (themeTextColor == "" && TextUtils.isEmpty(themeTextColor)) R.color.white else Color.parseColor(themeTextColor)
            val themeLineColor = getThemeColor()?.globalTextColor
            leftAxis.axisLineColor = if (themeLineColor == "" && TextUtils.isEmpty(themeLineColor)) R.color.white else Color.parseColor(themeLineColor)
        }


        bc_blood_glucose_month_detail.axisRight.isEnabled = false

        bc_blood_glucose_month_detail.legend.isEnabled = false

        val barColor = if ("#eb2629" == "" && TextUtils.isEmpty("#eb2629")) R.color.white else Color.parseColor("#eb2629")

        val currentData = bc_blood_glucose_month_detail.data
        // On later calls the existing first data set is reused, so its color and bar width stay as
        // they were set on the first call.
        if (currentData != null && currentData.dataSetCount > 0) {
            // The chart already has a data set: swap in the new entries and refresh it
            val barDataSet = currentData.getDataSetByIndex(0) as BarDataSet
            barDataSet.values = barEntries
            barDataSet.notifyDataSetChanged()
            currentData.notifyDataChanged()
            bc_blood_glucose_month_detail.notifyDataSetChanged()
        } else {
            val barDataSet =BarDataSet(barEntries, "")

            barDataSet.setColors(barColor)
            val datas = arrayListOf<IBarDataSet>(barDataSet)

            val barData = BarData(datas)
            barData.setValueTextSize(10f)
            // Bars fill half of each one-day slot.
            barData.barWidth = 0.5f

            bc_blood_glucose_month_detail.data = barData
        }

        // Runs on both paths, so value labels stay hidden on every bar.
        bc_blood_glucose_month_detail.data.dataSets.forEach {
            it.setDrawValues(false)
        }

        bc_blood_glucose_month_detail.animateXY(
            1000,
            1000
        )
        bc_blood_glucose_month_detail.invalidate()

    }

    /**
     * Called as max, min, average; swapping arguments would put values into the wrong labels.
     */
    fun setSummaryText(max: String, min: String, average: String) {
        tv_blood_glucose_highest_month.text = max
        tv_blood_glucose_lowest_month.text = min
        tv_blood_glucose_avg_month.text = average
    }


}
