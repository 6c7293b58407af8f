/*
 * Shows one day's body temperature readings as a list, a line chart and a highest/lowest/average
 * summary, and lets the user step between days. The day comes from the "TodayDate" intent extra,
 * or the current time if it is absent. initData creates a TempDetailsPresenterImpl, attaches this
 * activity as its view and asks it to load that day, and each date picked in dsv_day triggers
 * another load. The presenter answers through showTemps, which fills the adapter and rebuilds the
 * chart, and showTempSummary, which sets the summary texts. Readings arrive in Celsius and are
 * converted for the chart when the unit preference is 1.
 */
package com.dradanor.orunningplus.function.details.tempDeatails

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.sport.base.function.details.temp.TempDetailsPresenter
import app.sport.base.function.details.temp.TempDetailsPresenterImpl
import app.sport.base.function.details.temp.TempDetailsView
import app.sport.base.function.details.temp.TempValueFormatter
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import de.hdodenhof.circleimageview.CircleImageView
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.Date
import kotlinx.android.synthetic.main.activity_temp_details.*

class TempDetailsActivity : BaseActivity(),
    TempDetailsView {


    override fun getLayoutId(): Int {
        return R.layout.activity_temp_details
    }


    override fun initInfo() {

    }

    override fun initView() {
        // The current time is the fallback when the extra is missing, and dsv_day is set to the
        // same day so the header matches the data loaded later.
        currDate = Date(intent.getLongExtra("TodayDate", Date().time))
        dsv_day.setDayTime(currDate)
        AppLogger.log(" currDate  $currDate")
        initToolbar(getString(R.string.body_temperature), true)
        rv_Temp.layoutManager = LinearLayoutManager(this)
        // The adapter starts on the empty temps list. Rows are replaced later with setList in
        // showTemps.
        tempAdapter = TempAdapter(R.layout.item_temp, temps)
        tempAdapter?.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.SlideInLeft)
        rv_Temp.adapter = tempAdapter
        // The listener uses mPresenter only when the user picks a date, so initData must have run
        // by then. currDate is updated first, so it always tracks the shown day.
        dsv_day.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                currDate = date
                mPresenter.loadTemps(currDate)
            }
        })

        // All theming in this block requires navBackColor to be set. Empty color strings fall back
        // to white, and others go through Color.parseColor.
        if (getThemeColor()?.navBackColor != null) {
            val isCustomTheme = AppCustomConfig.getInstance().isThemeColorCustom()
            // The toolbar keeps its layout colors only when the theme is named "white" and the
            // custom-theme flag is on. Any other combination recolors both the title and the
            // background.
            if (getThemeColor()?.themeName != "white" || !isCustomTheme) {
                toolbar_title.setTextColor(if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(
                        getThemeColor()?.navTextColor
                    )
                ) Color.WHITE else Color.parseColor(
                    getThemeColor()?.navTextColor
                )
                )

                toolbar.setBackgroundColor(if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(
                        getThemeColor()?.navBackColor
                    )
                ) Color.WHITE else Color.parseColor(
                    getThemeColor()?.navBackColor
                )
                )

            }
            // Outside dark mode and night mode, the page background takes the first entry of
            // backGroundColorLists. Otherwise it matches the toolbar's navBackColor.
            if (!isDarkMode && !isNight) {
                ll_temp_bgk.setBackgroundColor(if (getThemeColor()?.backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                        getThemeColor()?.backGroundColorLists?.get(
                            0
                        )
                    )
                ) Color.WHITE else Color.parseColor(
                    getThemeColor()?.backGroundColorLists?.get(
                        0
                    )
                )
                )
            } else {
                ll_temp_bgk.setBackgroundColor(if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(
                        getThemeColor()?.navBackColor
                    )
                ) Color.WHITE else Color.parseColor(
                    getThemeColor()?.navBackColor
                )
                )
            }


            // The date switcher's texts follow the toolbar text color, while the summary labels
            // below use the gray or global text colors.
            dsv_day.findViewById<ThemeTextView>(R.id.tv_date_switch_today)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.navTextColor
                )
            )
            dsv_day.findViewById<ThemeTextView>(R.id.tv_date_switch_time)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.navTextColor
                )
            )

            tv_temp_lowest2.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            tv_temp_lowest_time.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )

            tv_temp_lowest.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )



            tv_temp_highest2.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            tv_temp_highest.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )

            tv_temp_highest_time.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )

            tv_temp_avg2.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )

            tv_temp_avg.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            tv_body_temp.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
        }

        // The back arrow and both date arrows are tinted with navImageColor only for themes not
        // named "white".
        if (getThemeColor()?.navImageColor != null) {
            if (getThemeColor()?.themeName != "white") {
                iv_back.setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navImageColor
                        )
                    ) Color.WHITE else Color.parseColor(
                        getThemeColor()?.navImageColor
                    )
                )

                dsv_day.findViewById<CircleImageView>(R.id.img_date_previous)!!.setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navImageColor
                        )
                    ) Color.WHITE else Color.parseColor(
                        getThemeColor()?.navImageColor
                    )
                )

                dsv_day.findViewById<CircleImageView>(R.id.img_date_next)!!.setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navImageColor
                        )
                    ) Color.WHITE else Color.parseColor(
                        getThemeColor()?.navImageColor
                    )
                )
            }
        }
    }

    override fun onClick(v: View) {

    }

    override fun initData() {
        // The first load uses the currDate that initView read from the intent.
        mPresenter = TempDetailsPresenterImpl()
        mPresenter.attachView(this)
        mPresenter.loadTemps(currDate)
    }

    lateinit var mPresenter: TempDetailsPresenter
    var tempAdapter: TempAdapter? = null

    var currDate: Date = Date()
    var temps: MutableList<TempBean> = mutableListOf()

    // Both flags are read once when the activity object is constructed, so later changes only show
    // in a new instance.
    private val isDarkMode = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    private val isNight = PreferenceStore.getBoolean("IS_NIGHT", false)

    override fun showTemps(temps: List<TempBean>) {
        AppLogger.log("showtempdate $temps")
        // The adapter receives the Celsius list and converts each row itself. The chart entries
        // are built separately below.
        tempAdapter?.setList(temps)
        // Clearing first means the in-place Fahrenheit conversion below always starts from fresh
        // Celsius values and never runs twice on the same entry. An empty list leaves the chart
        // with no points.
        chartEntries.clear()
        if (temps.isNotEmpty()) {
            temps.forEach { data ->
                val entry_x = DateUtils2.minuteOfDay(data.date!!)
                // X is the minute of the day divided by 10. For example, 14:30 is minute 870 and
                // is plotted at x = 87.0, so a full day spans 0 to 144.
                val entry =
                    Entry(entry_x.toFloat() / 10, data.temp)
                chartEntries.add(entry)
            }
        }

        val yAxis = lc_temp.getAxisLeft()
        yAxis.setLabelCount(10)
        // This keeps the count of 10 but passes force = false, so the chart may choose rounder
        // label values instead of exactly 10 evenly spaced ones.
        yAxis.setLabelCount(yAxis.labelCount, false)
        yAxis.setDrawAxisLine(false)
        yAxis.enableGridDashedLine(
            5f,
            5f,
            0f
        )
        // The axis text, grid and axis line all share the global text color.
        if (getThemeColor()?.globalTextColor != null) {
            yAxis.textColor = if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                    getThemeColor()?.globalTextColor
                )
            ) Color.WHITE else Color.parseColor(
                getThemeColor()?.globalTextColor
            )
            yAxis.gridColor = if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                    getThemeColor()?.globalTextColor
                )
            ) Color.WHITE else Color.parseColor(
                getThemeColor()?.globalTextColor
            )
            yAxis.axisLineColor = if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                    getThemeColor()?.globalTextColor
                )
            ) Color.WHITE else Color.parseColor(
                getThemeColor()?.globalTextColor
            )
        }

        // Fahrenheit selected: convert the plotted Celsius values and the axis range
        if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1
        ) {
            // Entries are converted in place; for example, 37.0 becomes 37.0 × 1.8 + 32 = 98.6.
            for (i in 0..chartEntries.size - 1) {
                chartEntries.get(i).y =
                    ((chartEntries.get(i).y * 1.8f) + 32)
            }
            // The Fahrenheit bounds are the Celsius bounds converted (35.5 → 95.9 and 40.0 →
            // 104.0), so both units show the same temperature range.
            yAxis.setAxisMinimum(95.9f)
            yAxis.setAxisMaximum(104.0f)
        } else {
            yAxis.setAxisMinimum(35.5f)
            yAxis.setAxisMaximum(40.0f)
        }
        //设置折线的样式
        val lineDataSet = LineDataSet(
            chartEntries,
            ""
        )
        // The literal "#ff5500" is not empty, so this condition is false and the line and circles
        // always use the parsed "#ff5500".
        lineDataSet.setColor(if ("#ff5500" == "" && TextUtils.isEmpty("#ff5500")) R.color.white else Color.parseColor(
            "#ff5500"
        ))
        lineDataSet.setCircleColor(if ("#ff5500" == "" && TextUtils.isEmpty("#ff5500")) R.color.white else Color.parseColor(
            "#ff5500"
        ))
        lineDataSet.setLineWidth(1.0f)
        lineDataSet.setDrawCircles(true)
        lineDataSet.setHighlightEnabled(true)
        lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER)

        val x_axis = lc_temp.getXAxis()
        x_axis.position = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
        lc_temp.getAxisRight().isEnabled = (false)
        lc_temp.getLegend().isEnabled = (false)//图列
        x_axis.setDrawAxisLine(true)
        x_axis.setDrawGridLines(false)
        // Starting at -0.5 places a reading at 00:00 (x = 0) slightly inside the plot rather than
        // on its left edge.
        x_axis.setAxisMinimum(-0.5f)
        if (getThemeColor() != null && getThemeColor()?.globalTextColor != null) {
            x_axis.textColor = if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                    getThemeColor()?.globalTextColor
                )
            ) Color.WHITE else Color.parseColor(
                getThemeColor()?.globalTextColor
            )
            x_axis.axisLineColor = if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                    getThemeColor()?.globalTextColor
                )
            ) Color.WHITE else Color.parseColor(
                getThemeColor()?.globalTextColor
            )
        }


        val description2 = lc_temp.getDescription()
        description2.isEnabled = (false)

        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)
        // setData and invalidate draw the new entries. animateX then redraws over 500 ms, so the
        // x-axis maximum, label count and formatter set after it take effect on those redraws.
        lc_temp.setData(lineData)
        lc_temp.invalidate()
        lc_temp.animateX(500)
        // 24 hours × 6 ten-minute steps = 144, which is the x value of minute 1440.
        val totalValue = 24 * 6

        x_axis.setAxisMaximum(totalValue.toFloat())
        x_axis.setLabelCount(5)
        x_axis.setValueFormatter(TempValueFormatter())

    }

    private val chartEntries: MutableList<Entry> = mutableListOf()
    override fun showTempSummary(
        maxTemp: String,
        maxTime: String,
        minTemp: String,
        minTime: String,
        avgTemp: String
    ) {
        // The summary strings are shown exactly as the presenter formats them. No unit conversion
        // is applied here.
        tv_temp_highest.text = maxTemp
        tv_temp_highest_time.text = maxTime
        tv_temp_lowest.text = minTemp
        tv_temp_lowest_time.text = minTime
        tv_temp_avg.text = avgTemp
    }


    override fun onDestroy() {
        super.onDestroy()
        // mPresenter is lateinit, so detachView runs only if initData created the presenter.
        if (::mPresenter.isInitialized) mPresenter.detachView()
    }

}
