package com.dradanor.orunningplus.function.main.todaySpecific

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.core.ViewIds
import app.device.sync.UserDataStore
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayView
import app.main.todayspecific.SleepAxisFormatter
import app.util.AppLogger
import app.util.DateFormatter
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.view.HomePageBPVIew
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted
import common.util.shared.helpers.AppUtils
import h.o.b.a.d.b_2
import io.realm.Sort
import java.util.Date

/**
 * Fragment for the per-day health cards. Every database query here is limited to selectedDate, and
 * specificModel holds the flags of the cards the user has picked.
 */
class TodaySpecificFragment : BaseFragment(), TodayView {

    var isDataLoaded = false

    /**
     * Each card's flag is saved under "SPECIFIC_MODEL" when that card is selected with data
     * available.
     */
    var specificModel = 0

    lateinit var presenter: HealthDataView

    var userInfo: UserInfo? = null

    var currentIndex = 0

    var offsetX = 0f

    var offsetY = 0f

    var hasTempSupport = false

    var hasHeartRateData = false

    var hasSleepData = false

    var sportBean: SportBean? = null

    var hasTempHistory = false

    var boSwitchEnabled = false

    var bpSwitchEnabled = false

    var hasPressureData = false

    var hasHeartRateData2 = false

    var ecgSwitchEnabled = false

    var bloodGlucoseSwitchEnabled = false

    val lineEntries: MutableList<Entry> = ArrayList()

    val tempEntries: MutableList<Entry> = ArrayList()

    val chartEntries: MutableList<Entry> = ArrayList()

    val weightEntries: MutableList<Entry> = ArrayList()

    /**
     * Every per-day query in this fragment filters on this date.
     */
    var selectedDate = Date()

    /**
     * This list is shared with the blood pressure view, so it is cleared rather than replaced when
     * a day has no data.
     */
    var bpList: MutableList<BPBean> = ArrayList()

    val isPresetTheme: Boolean

    val isThemeColorMode: Boolean

    val isCustomBackground: Boolean

    var dateText: String? = null

    var deviceSupportHr = false

    var popupWindow: PopupWindow? = null

    /**
     * Shows or hides the card of the given item type and saves the selected card flags.
     */
    override fun showBloodOxygen(itemType: Int, isSelect: Boolean) {

        // Item types are not flag positions. Type 1 uses flag 0, 5 uses 2, 9 uses 3, 8 uses 4, 16
        // uses 6, 17 uses 7, 10 uses 8 and 18 uses 9. Sleep (type 2) never sets a flag. Every
        // setFlag call passes true, so deselecting a card hides it but leaves specificModel
        // unchanged.
        when (itemType) {
            1 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_heart)?.visibility = View.VISIBLE
                    // The preference is read on every select, so a change in device support takes
                    // effect the next time the card is shown.
                    deviceSupportHr = PreferenceStore.getBoolean("device_support_hr", false)
                    // The card is shown first and then hidden again unless there is heart rate
                    // data and the device supports it. The flag is saved only in the shown case.
                    if (hasHeartRateData && deviceSupportHr) {
                        loadLatestHeartRate()
                        view?.findViewById<CardView>(ViewIds.cv_heart)?.visibility = View.VISIBLE
                        specificModel = setFlag(true, 0, specificModel)
                        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_heart)?.visibility = View.GONE

                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_heart)?.visibility = View.GONE

                }


            }

            5 -> {

                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_specific_temp)?.visibility = View.VISIBLE
                    // When hasTempSupport is false, nothing below runs. The card keeps the VISIBLE
                    // set above, no chart is drawn and no flag is saved.
                    if (hasTempSupport) {
                        if (hasTempHistory) {
                            view?.findViewById<CardView>(ViewIds.cv_specific_temp)?.visibility = View.VISIBLE

                            // Only history records for the current device on selectedDate are
                            // used. They are sorted by ascending date so the line is drawn in time
                            // order.
                            val temps = TempBean().querySorted("date", Sort.ASCENDING) {
                                AppUtils.queryByMacAddress(this, "macAddress")
                                equalTo("isHistory", true)
                                AppUtils.queryByDateYear(DateFormatter, selectedDate, this, "year")
                                AppUtils.queryByDateMonth(DateFormatter, selectedDate, this, "month")
                                AppUtils.queryByDateDay(DateFormatter, selectedDate, this, "day")

                            }
                            // drawTemperatureList must run before styleChart, because styleChart
                            // reads tempEntries.
                            drawTemperatureList(temps)

                            // view can be null once the fragment's view is gone. The check keeps
                            // requireView(), which throws in that case, from being reached.
                            if (view?.findViewById<LineChart>(ViewIds.lc_specific_temp) != null) {
                                styleChart("temp", requireView().findViewById<LineChart>(ViewIds.lc_specific_temp), tempEntries
                                    , ContextCompat.getColor(
                                        OSportApplication.getContext(),
                                        R.color.calories_deep_red
                                    ))
                            }
                            specificModel = setFlag(true, 2, specificModel)
                            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                        } else {
                            view?.findViewById<CardView>(ViewIds.cv_specific_temp)?.visibility = View.GONE

                        }
                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_temp)?.visibility = View.GONE

                }
            }

            //睡眠
            2 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_specific_sleep)?.visibility =
                        View.VISIBLE
                    // Sleep shows or hides only on hasSleepData. It loads no data here and saves
                    // no flag.
                    if (hasSleepData) {
                        view?.findViewById<CardView>(ViewIds.cv_specific_sleep)?.visibility =
                            View.VISIBLE

                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_specific_sleep)?.visibility = View.GONE

                    }
                } else {
                    // Deselecting sleep uses INVISIBLE, not GONE, so the card keeps its space in
                    // the layout. Every other card collapses.
                    view?.findViewById<CardView>(ViewIds.cv_specific_sleep)?.visibility =
                        View.INVISIBLE

                }
            }

            //压力
            16 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_pressure)?.visibility = View.VISIBLE
                    if (hasPressureData) {
                        // 1. 查询并去重数据
                        val sessions = FreshPressureBean().query {
                            AppUtils.queryByMacAddress(this, "macAddress")
                            AppUtils.queryByDateYear(DateFormatter, selectedDate, this, "year")
                            AppUtils.queryByDateMonth(DateFormatter, selectedDate, this, "month")
                            AppUtils.queryByDateDay(DateFormatter, selectedDate, this, "day")
                        }
                        // With no sessions for the day, the placeholder branch below resets the
                        // labels so values from another date are not left on screen.
                        if (sessions.isNotEmpty()) {
                            val entriesList = ArrayList<BarEntry>()
                            val colors = ArrayList<Int>()
                            // Only the first record of each hour, in query order, is kept, so the
                            // chart never shows more than 24 bars. Records in the same hour but at
                            // other minutes are dropped.
                            val uniqueSessions =
                                sessions.distinctBy { it.hour }
                            // 2. 处理数据
                            for (session in uniqueSessions) {
                                // The label is overwritten on each pass, so it ends up showing the
                                // time of the last kept session. A session with a null date leaves
                                // the previous label in place.
                                val sessionDate = session.date
                                if (sessionDate != null) {
                                    val chartValue = formatDate(sessionDate)
                                    view?.findViewById<ThemeTextView>(ViewIds.tv_last_pressure_time)?.text = chartValue
                                }

                                // minute of the day, placed on the x axis in 10-minute steps
                                val minuteOfDay =
                                    DateFormatter.getHourOfDay(session.date) * 60f + DateFormatter.getMinuteOfHour(session.date)

                                // Bar height is the inverse of the stress value. For example, a
                                // pressure value of 25 gives a bar of 75.
                                val tempPrecentage = (100 - session.pressureValue).toFloat()

                                // Worked example: a session at 14:35 is minute 875, which becomes
                                // x = 87.5.
                                entriesList.add(BarEntry(minuteOfDay / 10, tempPrecentage))

                                // The colour is picked from the raw value, not the bar height:
                                // below 30 is relax, 30 to 59 normal, 60 to 79 medium, and 80 or
                                // more high. One colour is added per entry, so colours[i] matches
                                // entriesList[i].
                                if (session.pressureValue < 30) {
                                    AppUtils.addResourceColor(
                                        OSportApplication,
                                        R.color.scale_relax,
                                        colors
                                    )
                                } else if (session.pressureValue < 60) {
                                    AppUtils.addResourceColor(
                                        OSportApplication,
                                        R.color.scale_nomal,
                                        colors
                                    )
                                } else if (session.pressureValue < 80) {
                                    AppUtils.addResourceColor(
                                        OSportApplication,
                                        R.color.scale_medium,
                                        colors
                                    )
                                } else {
                                    AppUtils.addResourceColor(
                                        OSportApplication,
                                        R.color.scale_high,
                                        colors
                                    )
                                }

                            }
                            // 3. 图表设置
                            val barChart = view?.findViewById<BarChart>(ViewIds.bc_specific_pressure)
                            if (barChart != null) {
                                // Touch is turned off, so the bars cannot be selected or dragged
                                // on the home card.
                                barChart.setTouchEnabled(false)
                                // The existing chart data is reused when it already has a data
                                // set. A new one is built only on first draw.
                                if (barChart.data != null && barChart.data.e() > 0) {

                                    val dataSet = barChart.data.d(0) as b_2
                                    dataSet.o = entriesList
                                    dataSet.V0()
                                    barChart.data.b()

                                    barChart.r()
                                } else {
                                    val dataSet = b_2(
                                        entriesList, ""
                                    )
                                    // Colours are attached only when a new data set is created
                                    // here.
                                    dataSet.a_4 = colors
                                    val barData =
                                        AppUtils.createBarDataSet(
                                            AppUtils.singletonList(dataSet),
                                            10f
                                        )
                                    barData.j = 1f
                                    barChart.data = barData
                                }

                                // The chart background is set only when the global text colour is
                                // not an empty string. Otherwise the chart keeps its current
                                // background.
                                val isGlobalTextColorEmpty = getglobalTextColor1() == ""
                                if (!isGlobalTextColorEmpty) {
                                    if (!isThemeColorMode && !isCustomBackground) {
                                        //设置背景
                                        val homeCellBackColor = getHomeCellBackColor1()
                                        barChart.setBackgroundColor(
                                            if (homeCellBackColor == "" &&
                                                TextUtils.isEmpty(
                                                    homeCellBackColor
                                                )
                                            )
                                                R.color.white else Color.parseColor(
                                                homeCellBackColor
                                            )
                                        )


                                    } else {
                                        //设置背景
                                        val homeCellBackColor = getHomeCellBackColor1()
                                        barChart.setBackgroundColor(
                                            if (homeCellBackColor == "" &&
                                                TextUtils.isEmpty(
                                                    homeCellBackColor
                                                )
                                            )
                                                R.color.white else Color.parseColor(
                                                homeCellBackColor
                                            )
                                        )


                                    }
                                }

                                for (dataSet in barChart.data.i) {
                                    dataSet.N(false)
                                }

                                // 4. 图表样式
                                barChart.f(1000, 1000)

                                // invalidate() is needed to redraw after the data set or its
                                // entries were replaced.
                                barChart.invalidate()

                                val pressureChart = view?.findViewById<BarChart>(ViewIds.bc_specific_pressure)
                                if (pressureChart != null) {
                                    pressureChart.setNoDataText(
                                        OSportApplication.getContext().resources.getString(R.string.heart_rate_nozone)
                                    )
                                }
                                // 图表配置
                                if (pressureChart != null) {
                                    pressureChart.setDrawBarShadow(false)
                                    pressureChart.setDrawValueAboveBar(false)
                                    pressureChart.description.a = false
                                    val xAxis = AppUtils.configureXAxis(pressureChart, 24, false, false, "it.xAxis")
                                    xAxis.I = 2
                                    xAxis.s = false
                                    xAxis.i(1f)
                                    xAxis.h(-0.5f)
                                    xAxis.g(144f)
                                    xAxis.j(5)
                                    xAxis.b(2f, 4f, 0f)
                                    // 格式化时间标签
                                    xAxis.k(SleepAxisFormatter())

                                    // 设置颜色
                                    if (themeColor?.globalTextColor != null) {
                                        if (!isThemeColorMode && !isCustomBackground) {
                                            xAxis.e = ContextCompat.getColor(
                                                OSportApplication.getContext(),
                                                R.color.toolbarTextTitle
                                            )
                                            xAxis.i = ContextCompat.getColor(
                                                OSportApplication.getContext(),
                                                R.color.toolbarTextTitle
                                            )
                                        } else {
                                            val globalTextColor = themeColor?.globalTextColor
                                            xAxis.e =
                                                if (globalTextColor == "" && TextUtils.isEmpty(
                                                        globalTextColor
                                                    )
                                                ) R.color.white else Color.parseColor(
                                                    globalTextColor
                                                )
                                            val globalTextColor1 = themeColor?.globalTextColor
                                            xAxis.i =
                                                if (globalTextColor1 == "" && TextUtils.isEmpty(
                                                        globalTextColor1
                                                    )
                                                ) R.color.white else Color.parseColor(
                                                    globalTextColor1
                                                )
                                        }
                                    }

                                    val yAxis = AppUtils.configureAxisLeft(pressureChart, "barChart.axisLeft", 10)
                                    yAxis.r = false
                                    yAxis.N = 1
                                    yAxis.h(0f)
                                    yAxis.j(5)
                                    yAxis.g(100f)
                                    yAxis.c(5f, 5f, 0f)
                                    val leftAxis = pressureChart.axisLeft
                                    leftAxis.j(2)
                                    leftAxis.r = true
                                    yAxis.e = 0
                                    yAxis.t = false
                                    yAxis.i = 0

                                    // The left axis keeps the values set just above unless the
                                    // theme has a global text colour.
                                    if (themeColor?.globalTextColor != null) {

                                        if (!isThemeColorMode && !isCustomBackground) {
                                            yAxis.e =
                                                ContextCompat.getColor(OSportApplication.getContext(), R.color.white)
                                            yAxis.i =
                                                ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarTextTitle)
                                            yAxis.g =
                                                ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarTextTitle)


                                        } else {
                                            val homeCellBackColor = themeColor?.homeCellBackColor
                                            yAxis.e =
                                                if (homeCellBackColor == "" && TextUtils.isEmpty(
                                                        homeCellBackColor
                                                    )
                                                ) R.color.white else Color.parseColor(
                                                    homeCellBackColor
                                                )
                                            val navTextColor = themeColor?.navTextColor
                                            yAxis.i =
                                                if (navTextColor == "" && TextUtils.isEmpty(
                                                        navTextColor
                                                    )
                                                ) R.color.white else Color.parseColor(
                                                    navTextColor
                                                )

                                            val gridTextColor = themeColor?.navTextColor
                                            yAxis.g =
                                                if (gridTextColor == "" && TextUtils.isEmpty(
                                                        gridTextColor
                                                    )
                                                ) R.color.white
                                                else Color.parseColor(
                                                    gridTextColor
                                                )
                                        }


                                    }

                                    pressureChart.axisRight.a = false
                                    // 图例隐藏
                                    pressureChart.legend.a = false
                                }

                            }
                        } else {
                            // These are the placeholders for a day with no pressure sessions.
                            view?.findViewById<ThemeTextView>(ViewIds.tv_last_pressure_time)?.text = "00:00"
                            view?.findViewById<ThemeTextView>(ViewIds.tv_pressure_line)?.text = "0%"
                            view?.findViewById<ThemeTextView>(ViewIds.tv_last_pressure_time2)
                                ?.apply {
                                    AppUtils.setThemeTextFromResource(
                                        OSportApplication, R.string.stress_normal,
                                        "getContext().resources.getString(id)", this
                                    )
                                }

                            view?.findViewById<BarChart>(ViewIds.bc_specific_pressure)?.j()
                        }

                        // The pressure flag depends only on hasPressureData, not on whether this
                        // day had any sessions.
                        view?.findViewById<CardView>(ViewIds.cv_pressure)?.visibility = View.VISIBLE
                        specificModel = setFlag(true, 6, specificModel)
                        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_pressure)?.visibility = View.GONE

                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_pressure)?.visibility = View.GONE

                }
            }

            //血氧
            9 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_specific_bo)?.visibility = View.VISIBLE
                    if (boSwitchEnabled) {
                        view?.findViewById<CardView>(ViewIds.cv_specific_bo)?.visibility = View.VISIBLE

                        // Blood oxygen records are not sorted here. They are filtered by device
                        // and by selectedDate's year, month and day.
                        val boDataList = BOBean().query {
                            AppUtils.queryByMacAddress(this, "macAddress")
                            AppUtils.queryByDateYear(DateFormatter, selectedDate, this, "year")
                            AppUtils.queryByDateMonth(DateFormatter, selectedDate, this, "month")
                            AppUtils.queryByDateDay(DateFormatter, selectedDate, this, "day")
                        }
                        // An empty day resets the time and percentage labels instead of leaving
                        // values from another date.
                        if (boDataList.isNotEmpty()) {
                            drawBloodOxygenChart(boDataList)
                        } else {
                            view?.findViewById<ThemeTextView>(ViewIds.tv_last_bo_time)?.text = "00:00"
                            view?.findViewById<ThemeTextView>(ViewIds.tv_bo_line)?.text = "0%"
                            view?.findViewById<BarChart>(ViewIds.bc_specific_bo)?.j()
                        }
                        specificModel = setFlag(true, 3, specificModel)
                        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_specific_bo)?.visibility = View.GONE

                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_bo)?.visibility = View.GONE

                }
            }

            //血压
            8 -> {
                if (isSelect) {

                    view?.findViewById<CardView>(ViewIds.cv_specific_bp)?.visibility = View.VISIBLE
                    if (bpSwitchEnabled) {
                        view?.findViewById<CardView>(ViewIds.cv_specific_bp)?.visibility = View.VISIBLE

                        // This only tests whether the day has any blood pressure record.
                        // refreshBloodPressure loads the data for selectedDate itself.
                        val hasData = BPBean().query {
                            AppUtils.queryByMacAddress(this, "macAddress")
                            AppUtils.queryByDateYear(DateFormatter, selectedDate, this, "year")
                            AppUtils.queryByDateMonth(DateFormatter, selectedDate, this, "month")
                            AppUtils.queryByDateDay(DateFormatter, selectedDate, this, "day")
                        }.isNotEmpty()

                        if (hasData) {
                            refreshBloodPressure(selectedDate)
                        } else {
                            view?.findViewById<ThemeTextView>(ViewIds.tv_last_bp_time)?.text = "00:00"
                            view?.findViewById<ThemeTextView>(ViewIds.tv_bp_line)?.text = "0"
                            // bpList is cleared and passed to the view, so the chart draws no
                            // points instead of the last date's readings.
                            bpList.clear()
                            view?.findViewById<HomePageBPVIew>(ViewIds.av_specific_bp)
                                ?.setBPData(bpList)

                        }

                        specificModel = setFlag(true, 4, specificModel)
                        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_specific_bp)?.visibility = View.GONE

                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_bp)?.visibility = View.GONE

                }
            }

            17 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_weight)?.visibility = View.VISIBLE
                    // The weight card is gated on hasTempSupport and hasHeartRateData2. If
                    // hasTempSupport is false, the card stays VISIBLE from the line above and no
                    // flag is saved.
                    if (hasTempSupport) {
                        if (hasHeartRateData2) {
                            // Only the year is filtered, with no device or day filter. Every
                            // weight record in selectedDate's year is returned, oldest first.
                            val tData = WeightBean().querySorted("date", Sort.ASCENDING) {
                                AppUtils.queryByDateYear(
                                    DateFormatter,
                                    selectedDate,
                                    this,
                                    "year"
                                )
                            }
                            if (tData.isNotEmpty()) {
                                // updateWeightData must run before the chart is set up, because
                                // initHeartRateChart reads weightEntries.
                                updateWeightData(tData)
                                if (view?.findViewById<LineChart>(ViewIds.lc_specific_weight) != null) {

                                    initHeartRateChart(requireView().findViewById<LineChart>(ViewIds.lc_specific_weight), weightEntries)
                                }
                            } else {
                                view?.findViewById<ThemeTextView>(ViewIds.tv_last_weight_time)?.text = "00:00"
                                view?.findViewById<ThemeTextView>(ViewIds.tv_weight_line)?.apply {
                                    // With no records for the year, the label falls back to the
                                    // weight stored in the user profile.
                                    text = "" + UserDataStore.getInstance().getUserInfo().weight
                                }
                                val chart = view?.findViewById<LineChart>(ViewIds.lc_specific_weight)
                                chart?.j()

                            }

                            view?.findViewById<CardView>(ViewIds.cv_weight)?.visibility = View.VISIBLE
                            specificModel = setFlag(true, 7, specificModel)
                            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                        } else {
                            view?.findViewById<CardView>(ViewIds.cv_weight)?.visibility = View.GONE

                        }
                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_weight)?.visibility = View.GONE

                }
            }

            18 -> {
                if (isSelect) {
                    // Unlike the other cards, the blood glucose flag is saved before the switch is
                    // checked. It is stored even when the card ends up hidden.
                    specificModel = setFlag(true, 9, specificModel)
                    PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                    if (bloodGlucoseSwitchEnabled) {
                        view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility = View.GONE
                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility = View.GONE

                }
            }

            10 -> {
                if (isSelect) {
                    // The ECG flag is likewise saved before ecgSwitchEnabled is checked, so it is
                    // stored even when the card is hidden.
                    specificModel = setFlag(true, 8, specificModel)
                    PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                    if (ecgSwitchEnabled) {
                        view?.findViewById<CardView>(ViewIds.cv_ecg)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_ecg)?.visibility = View.GONE
                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_ecg)?.visibility = View.GONE
                }
            }

            else -> {
                // Unknown item types change no card, but specificModel is still written below.
                AppLogger.log("未知item")
            }
        }
        // This runs on every call, including deselects and unknown types, so this key always gets
        // the current specificModel. "SPECIFIC_MODEL" is written only in branches that set a flag.
        PreferenceStore.putValue("HOME_FUNCTION_DEFAUL_EDIT", specificModel)

    }


}
