/*
 * Shows one day of blood-oxygen readings as a bar chart, together with the day's highest and
 * lowest percentages, and recolors the screen from the current theme. initView reads the starting
 * day from the intent, configures the chart axes and hooks up the date selector. initData creates
 * the presenter, attaches this activity as its view and asks it to load that day. The presenter
 * reports back through setBloodOxygenData and setMaxMinPercent, and each date change reloads
 * through the same presenter. selectedDate is the state shared by the intent, the date selector
 * and every load request.
 */
package com.dradanor.osportplus.function.bloodoxygen

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView

import de.hdodenhof.circleimageview.CircleImageView

import app.sport.main.function.details.bloodoxygen.BasePresenter
import app.sport.main.function.details.bloodoxygen.BloodOxygenPresenter
import app.sport.main.function.details.bloodoxygen.BloodOxygenView
import app.chart.format.MinuteSecondAxisFormatter
import app.chart.format.PercentAxisFormatter
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2

import kotlinx.android.synthetic.main.activity_blood_oxygen.*

import java.util.Date

class BloodOxygenActivity : BaseActivity(), BloodOxygenView {

    /**
     * Created and attached in initData. Because it is lateinit, the date listener needs initData
     * to have run, and onDestroy checks isInitialized before detaching.
     */
    lateinit var presenter: BasePresenter
    /**
     * The day currently shown; it is replaced by the intent extra in initView and by each
     * date-selector change, and it is passed to every presenter load.
     */
    var selectedDate: Date = Date()

    /**
     * Turns each reading into one bar: x is the ten-minute slot of its time, and y is how far the
     * reading falls short of 100%, as a negative number, so bars hang down from 0. A 96% reading
     * at 08:35 gives x = 515 / 10 = 51.5 and y = -4. colors is filled in the same order as
     * valueList, so each bar gets its own color. An empty list produces an empty data set.
     */
    override fun setBloodOxygenData(boList: List<BOBean>) {
        var valueList   = ArrayList<BarEntry>()
        var  colors = mutableListOf<Int>()
        // Every reading must carry a date: the !! in the slot calculation throws on null.
        for (i in boList.indices) {
            AppLogger.d("Bo  " +boList[i]  )
            // minute of the day; each bar covers a 10-minute slot
            val minuteOfDay =
                DateUtils2.getHour(boList[i].date!!) * 60f + DateUtils2.getMinute(boList[i].date!!)
            // Negating the shortfall places values in the -30..0 range set on the left axis: 100%
            // gives 0, 70% gives -30, and lower readings fall below that minimum.
            val bloodOxygen = -(100-boList[i].bloodOxygen).toFloat()
            valueList.add(BarEntry(minuteOfDay / 10,  bloodOxygen))
            // The threshold is inclusive, so exactly 90% is drawn in the green resource color and
            // anything lower in the yellow one.
            if (boList[i].bloodOxygen >= 90) {
                colors.add(getColor(R.color.distance_deep_green))
            } else {
                colors.add(getColor(R.color.colorLyellow)) }

        }
        // The chart is looked up on every call; if it is not found, the readings are not drawn.
        val   chart  =   findViewById<BarChart>(R.id.chart_data_details)
        if (chart != null) {
            // If the chart already holds a data set, it is reused and only its values and colors
            // are swapped. Both notify calls are needed so the chart recomputes its bounds from the
            // new entries.
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
                set1.values = valueList
                set1.colors = colors
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                // On the first load a new data set is built. A bar width of 0.5 slot units leaves
                // a gap between bars in neighbouring slots.
                val set1 = BarDataSet(valueList, "")
                set1.colors = colors
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)
                val   barData = BarData(dataSets).apply {
                    setValueTextSize(10f)
                    barWidth = 0.5f
                }
                chart.data = barData
            }

            // Runs after both branches, so value labels stay hidden even when the data set is
            // reused.
            for (set in chart.getData().getDataSets()) set.setDrawValues(false)

            // The animation replays on every load, date changes included.
            chart.animateXY(1000, 1000)
            chart.invalidate()
        }


    }

    /**
     * Loads whichever day selectedDate holds when this runs.
     */
    override fun initData() {
        presenter = BloodOxygenPresenter()
        presenter.attachView(this)
        presenter.loadData(selectedDate)
    }

    override fun initInfo() {

    }
    override fun initView() {
        // The extra is read as epoch milliseconds; when it is absent, the current time is used.
        selectedDate =Date(intent.getLongExtra("TodayDate", Date() .time))
        dsv_day.setDayTime(selectedDate)
        val title: String = getString(R.string.str_main_sp02)
        initToolbar(title, true)
        // Each picked date replaces selectedDate and triggers a new load through the presenter.
        dsv_day.setListener(object : DateSelectView.onDateChageListener{
            override fun OnChage(date: Date) {
                selectedDate = date
                presenter.loadData(selectedDate)
            }

        })
        chart_data_details?.apply {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            setMaxVisibleValueCount(24)
            setPinchZoom(false)
            setDrawGridBackground(false)
            // The axis runs from -0.5 to 144: 144 ten-minute slots make 24 hours, and -0.5 leaves
            // room to the left of a bar in slot 0.
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                granularity = 1f
                setAxisMinimum(-0.5f)
                axisMaximum = 144f
                labelCount = 5
                valueFormatter = MinuteSecondAxisFormatter()
                // Only the non-null check guards these colors; an empty string falls back to
                // white, and any other value goes through Color.parseColor.
                if (themeColor?.globalTextColor != null) {
                    textColor = (themeColor?.globalTextColor).let { if (it == "" && TextUtils.isEmpty(it)) getColor(R.color.white) else Color.parseColor(it) }  //轴标签颜色设置
                    axisLineColor = (themeColor?.globalTextColor).let { if (it == "" && TextUtils.isEmpty(it)) getColor(R.color.white) else Color.parseColor(it) }}
            }
            axisLeft.apply {
                // The later labelCount = 5 replaces this count of 10.
                setLabelCount(10, false)
                setDrawAxisLine(false)
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                spaceTop = 10f
                // The range -30..0 matches the negated values from setBloodOxygenData and covers
                // readings from 70% to 100%.
                axisMinimum = -30f
                labelCount = 5
                axisMaximum = 0f
                enableGridDashedLine(5f, 5f, 0f)
                valueFormatter = PercentAxisFormatter()
                if (themeColor?.globalTextColor != null) {
                    textColor = (themeColor?.globalTextColor).let { if (it == "" && TextUtils.isEmpty(it)) getColor(R.color.white) else Color.parseColor(it) }  //轴标签颜色设置
                    axisLineColor = (themeColor?.globalTextColor).let { if (it == "" && TextUtils.isEmpty(it)) getColor(R.color.white) else Color.parseColor(it) } //轴线颜色设置
                    gridColor = (themeColor?.globalTextColor).let { if (it == "" && TextUtils.isEmpty(it)) getColor(R.color.white) else Color.parseColor(it) } //网格颜色设置
                }
            }
            axisRight.isEnabled = false
            legend.isEnabled = false

        }

        // When navBackColor is set, the toolbar colors are skipped only for a custom white theme;
        // the date texts, labels and background below are applied in every case.
        if (themeColor?.navBackColor != null) {
            if (AppCustomConfig.getInstance().isThemeColorCustom()
                && themeColor?.themeName == "white"
            ) {
            } else {
                toolbar_title.setTextColor((themeColor?.navTextColor).let { if (it == "" && TextUtils.isEmpty(it)) getColor(R.color.white) else Color.parseColor(it) })
                toolbar.setBackgroundColor((themeColor?.navBackColor).let { if (it == "" && TextUtils.isEmpty(it)) getColor(R.color.white) else Color.parseColor(it) })
            }
            dsv_day.findViewById<ThemeTextView>(R.id.tv_date_switch_today)!!.setTextColor(
                AppUtils.parseColor(
                    (themeColor?.navTextColor)
                )
            )
            dsv_day.findViewById<ThemeTextView>(R.id.tv_date_switch_time)!!.setTextColor(  AppUtils.parseColor((themeColor?.navTextColor) ))
            str_lowest.setTextColor(  AppUtils.parseColor((themeColor?.grayTextColor) ))
            tv_bo_max.setTextColor(  AppUtils.parseColor((themeColor?.grayTextColor) ))
            ttv_bo_min.setTextColor(  AppUtils.parseColor((themeColor?.globalTextColor) ))
            str_highest.setTextColor(  AppUtils.parseColor((themeColor?.grayTextColor) ))
            tv_bo_min.setTextColor(  AppUtils.parseColor((themeColor?.grayTextColor) ))
            ttv_bo_max.setTextColor(  AppUtils.parseColor((themeColor?.globalTextColor) ))
            // A list of exactly two colors gives a left-to-right gradient; any other size uses a
            // flat fill from the first entry.
            if (backGroundColorLists  != null && backGroundColorLists?.size==2) {
                val colors = intArrayOf(
                    AppUtils.parseColor((backGroundColorLists?.get(0))),
                    AppUtils.parseColor((backGroundColorLists?.get(1)))
                )
                val gd1 =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                ll_blood_bak.background = gd1
            }
            else    ll_blood_bak.setBackgroundColor(AppUtils.parseColor((backGroundColorLists?.get(0))))

        }
        // Tinting is skipped for the white theme, so the back arrow and the previous and next date
        // arrows keep their default look.
        if (themeColor?.navImageColor != null) {
            if (themeColor?.themeName == "white") {
            } else {
                iv_back.setColorFilter(
                    (themeColor?.navImageColor).let {
                        if (it == "" && TextUtils.isEmpty(it))
                            getColor(R.color.white)
                        else
                            Color.parseColor(it)
                    }
                )
                dsv_day.findViewById<CircleImageView>(R.id.img_date_previous)!!.setColorFilter(
                    (themeColor?.navImageColor).let {
                        if (it == "" && TextUtils.isEmpty(it))
                            getColor(R.color.white)
                        else
                            Color.parseColor(it)
                    }
                )
                dsv_day.findViewById<CircleImageView>(R.id.img_date_next)!!.apply {
                    setColorFilter(
                        (themeColor?.navImageColor).let {
                            if (it == "" && TextUtils.isEmpty(it))
                                getColor(R.color.white)
                            else
                                Color.parseColor(it)
                        }
                    )

                }

            }
        }

    }

    override fun onClick(v: View) {

    }

    /**
     * Values are shown as given with a percent sign; for example, 98 becomes "98%".
     */
    override fun setMaxMinPercent(maxPercent: Int, minPercent: Int) {

        ttv_bo_max.text = "$maxPercent%"
        ttv_bo_min.text = "$minPercent%"
    }

    /**
     * The isInitialized guard covers the activity being destroyed before initData created the
     * presenter; otherwise the view is detached from the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    /**
     * The synthetic view properties used here, such as dsv_day and chart_data_details, resolve
     * against this layout.
     */
    override fun getLayoutId(): Int = R.layout.activity_blood_oxygen
}
