/*
 * Turns one day's stored sleep records into a 24-hour pie chart and text summaries for the sleep
 * detail screen. loadSleepData reads the day's segment records and summary record from
 * HealthDataStore, fills the parallel pieEntries and sliceColors lists, works out rotationAngle,
 * and formats the total, goal share, light, deep, bed and wake strings into fields. refreshViews
 * then pushes those fields into the views and the chart. Both call sites, the date picker listener
 * and the sticky TodayDate EventBus event, run load first and then refresh; the event is received
 * only between registration in onStart and removal in onStop.
 */
package com.dradanor.orunningplus.function.details.sleepDetails.day

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.queryAll
import de.hdodenhof.circleimageview.CircleImageView
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one day of sleep as a pie chart over a 24-hour clock, with totals, goal share, bed time
 * and wake time. The two OnChartValueSelectedListener overrides at the bottom are empty.
 */
class SleepDetailDayFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Last TodayDate event acted on. onGetEvent compares by reference, so a sticky event handed
     * over again after the next onStart is skipped, while a newly posted one is handled even if it
     * carries an equal date.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * Midnight of the selected day; the date picker and TodayDate events change it before each
     * reload.
     */
    var date: Date = DateUtils2.formatter.startOfDay(Date())
    /**
     * Slices are drawn in list order around the clock, and each value is a percent of 1440
     * minutes. sliceColors holds the color for the slice at the same index, so both lists must
     * grow together.
     */
    val pieEntries = mutableListOf<PieEntry>()  //一个数据就是一个PieEntry
    val sliceColors = ArrayList<Int>()
    private val deviceType = UserDataStore.getInstance().getDeviceInfo().deviceType
    /**
     * Display strings that loadSleepData fills and refreshViews reads; a day without data sets
     * them to zero placeholders.
     */
    var totalSleepTime: String = ""
    var goalProportion: String = ""
    var bedTime: String = ""
    var wakeTime: String = ""
    var lightSleepTime: String = ""
    var deepSleepTime: String = ""
    /**
     * Start angle handed to the chart. It is set only when a day has data, so an empty day keeps
     * the angle of the last day that had data.
     */
    private var rotationAngle: Float = 0.0f
    override fun getLayoutId(): Int {
        return R.layout.fragment_sleep_deatail_day
    }

    /**
     * 数据发生变化后的数据刷新
     */
    fun refreshViews() {
        // Reads only cached fields, so loadSleepData must run first or the previous day's values
        // are shown. Views are looked up on every call, and requireView throws if the fragment has
        // no view.
        var sleep_total =
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep)
        sleep_total.text = totalSleepTime
        var tv_sleep_goal_proportion =
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep_goal_proportion)
        tv_sleep_goal_proportion.text = goalProportion
        var tv_bed_time =
            requireView().findViewById<ThemeTextView>(R.id.tv_bed_time)
        tv_bed_time.text = bedTime
        var tv_week_time =
            requireView().findViewById<ThemeTextView>(R.id.tv_week_time)
        tv_week_time.text = wakeTime
        var tv_light_time =
            requireView().findViewById<ThemeTextView>(R.id.tv_light_time)
        tv_light_time.text = lightSleepTime
        var tv_deep_time =
            requireView().findViewById<ThemeTextView>(R.id.tv_deep_time)
        tv_deep_time.text = deepSleepTime
        // A new data set wraps the same two lists on each call, so the chart shows whatever
        // loadSleepData last left in them. For an empty day both lists are empty and the chart has
        // no slices.
        var dataSetPie = PieDataSet(pieEntries, "")
        dataSetPie.colors = sliceColors
        var data = PieData(dataSetPie)
        data.setDrawValues(false)
        var description = Description()
        description.text = ""
        var pie_type_chart = requireView().findViewById<PieChart>(R.id.sleep_pic_chart)
        pie_type_chart.description = description
        pie_type_chart.holeRadius = 0f // 中间空心的圆
        pie_type_chart.data = data
        pie_type_chart.transparentCircleRadius = 0f // 透明圈的大小
        pie_type_chart.setDrawCenterText(false) // 取消显示中心Text
        pie_type_chart.setDrawEntryLabels(false) // 取消显示Label

        pie_type_chart.setUsePercentValues(false)  // 是否显示百分数;否则显示真实数值
        pie_type_chart
            .setRotationEnabled(
                false
            ) // 是否可以拖拽旋转
        // Each refresh replays a one-second animation on both axes.
        pie_type_chart
            .animateXY(
                1000,
                1000
            )

        val legend = pie_type_chart.legend // 图例

        // The first slice begins at this angle, which loadSleepData derives from the first
        // record's start time.
        pie_type_chart.rotationAngle = rotationAngle
        legend.isEnabled = false // 图例不展示
        pie_type_chart.invalidate()
    }


    /**
     * Converts minutes into a share of a whole day, so slices sized this way sum to 100 across
     * 1440 minutes. For example, 90 minutes gives 90 / 1440 * 100 = 6.25.
     */
    fun minutesToPercent(minutes: Float): Float {
        val totalMinutesPerDay = 24 * 60
        return (minutes / totalMinutesPerDay) * 100
    }

    /**
     * 获取回来的数据 Sleep
     */
    fun loadSleepData(date: Date) {
        // Cleared first because each call rebuilds the slices from scratch; without this, slices
        // from earlier days would pile up in the chart.
        pieEntries.clear()
        sliceColors.clear()

        // Segment records for the day, in the order they are drawn, plus a summary record whose
        // light and deep fields supply the displayed totals.
        var sleepList = HealthDataStore.loadSleeps(date)
        var bigTotalSleepBean = HealthDataStore.loadLatestSleep(date)
        // Every stored SleepBean is queried here only so it can be logged.
        var sleepBeans: List<SleepBean> = SleepBean().queryAll()
        AppLogger.log("getSleepData==  $sleepBeans")
        // The cast requires loadSleeps to return an ArrayList; any other list type throws
        // ClassCastException.
        val sleepsList = sleepList as ArrayList<SleepBean>

        AppLogger.log("getSleepData  " + sleepsList.size)
        AppLogger.log("getSleepData  $bigTotalSleepBean")

        AppLogger.log("getSleepDatalist  $sleepList")
        //不为空找最早
        var h = getString(R.string.time_unit_h)
        var minute = getString(R.string.minuteshort)
        // Both the segment list and the summary must be present. Otherwise the else branch writes
        // zero placeholders and the pie lists stay empty.
        if (sleepList.isNotEmpty() && bigTotalSleepBean != null) {
            var endhour = 0
            // Shadows the field and is read fresh, so every device check in this block sees the
            // current device.
            val deviceType =
                UserDataStore.getInstance().getDeviceInfo().deviceType
            //计算睡眠
            var avgSleep = 0
            // avgSleep adds up the lengths of mode 1 and mode 2 segments but is only logged; the
            // displayed totals come from the summary record.
            for (sleepBean in sleepsList) {
                if (sleepBean.sleepMode == 1) {
                    avgSleep += sleepBean.subTime
                } else if (sleepBean.sleepMode == 2) {
                    avgSleep += sleepBean.subTime
                }
            }
            AppLogger.log("输出avgSleep=day=$avgSleep+++$sleepsList")
            var totalMin = bigTotalSleepBean.light + bigTotalSleepBean.deep
            val sleepPeple = UserDataStore.getInstance().getUserInfo().sleepGoal
            AppLogger.log("输出avgSleep=day=$totalMin+++")
            // Share of the goal, truncated: 390 minutes against a goal of 480 gives 81.25, shown
            // as 81%. A goal of 0 makes the float division infinite, and toInt clamps that to
            // Int.MAX_VALUE.
            val sleepPercent: Int = (totalMin / sleepPeple.toFloat() * 100).toInt()
            goalProportion = "$sleepPercent%"
            //睡眠时间：
            var avgH = "%02d".format(totalMin / 60)
            var avgHl = "%02d".format(totalMin % 60)
            totalSleepTime = "$avgH$h$avgHl$minute"
            var avgDeep = "%02d".format(bigTotalSleepBean.deep / 60)
            var avgDeepL = "%02d".format(bigTotalSleepBean.deep % 60)
            deepSleepTime = "$avgDeep $h $avgDeepL $minute"
            var avgLight = "%02d".format(bigTotalSleepBean.light / 60)
            var avgLightl = "%02d".format(bigTotalSleepBean.light % 60)
            lightSleepTime = "$avgLight $h $avgLightl $minute"


            var sleepDate: Date? = null
            // Each record adds one slice of its own length in list order. endhour sums every slice
            // so far, including the EVMERO gap slices, so the filler slice at the end can be
            // sized.
            for ((index, sleepBean) in sleepList.withIndex()) {
                //添加图标睡眠数据
                if (deviceType == "DEVICE_EVMERO") {
                    AppLogger.log("删除sleepBean.date=${sleepBean.date}")
                    if (sleepDate == null) {
                        sleepDate = sleepBean.date
                    }
                    // For DEVICE_EVMERO, when daysBetween for this record and the previous one
                    // exceeds 5, one gray slice of this record's length is added for each day
                    // counted. Each added slice also raises endhour.
                    if (DateUtils2.formatter.daysBetween(sleepBean.date!!, sleepDate!!) > 5) {
                        var intervalDay =
                            DateUtils2.formatter.daysBetween(sleepBean.date!!, sleepDate).toInt()

                        // A gap of 7 days adds 7 slices, each as long as this record.
                        for (jt in 1..intervalDay) {
                            endhour += sleepBean.subTime
                            pieEntries.add(
                                PieEntry(
                                    minutesToPercent(sleepBean.subTime.toFloat()),
                                    ""
                                )
                            )
                            sliceColors.add(
                                ContextCompat.getColor(
                                    OSportApplication.appContext,
                                    R.color.gray_heart_color
                                )
                            )
                        }
                        AppLogger.log(
                            "删除sleepBean.date==" +
                                    DateUtils2.formatter.formatDateRange(
                                        "$sleepDate",
                                        "${sleepBean.date}"
                                    )
                        )
                    }
                    // Moves the reference date to this record, so the next record is compared
                    // against it.
                    sleepDate = sleepBean.date

                }

                //清醒
                if (sleepBean.sleepMode.toInt() == 0 && deviceType != null && deviceType in listOf(
                        "DEVICE_FUNDO",
                        "DEVICE_YC",
                        "DEVICE_ZH",
                        "DEVICE_FITCLOUD",
                        "DEVICE_CRP",
                    )
                ) {
                    AppLogger.log("醒来时间不计入睡眠")
                    //添加图标睡眠数据
                    endhour += sleepBean.subTime
                    pieEntries.add(
                        PieEntry(
                            minutesToPercent(sleepBean.subTime.toFloat()),
                            ""
                        )
                    )

                    // An awake slice is gray when it is the first record, the last record, or the
                    // second record starting at the same hour and minute as the first. Any other
                    // awake slice, one in the middle of the night, is yellow.
                    if (sleepsList.size > 1 && index == 1 && sleepsList[0].hour == sleepsList[1].hour && sleepsList[0].minute == sleepsList[1].minute) {
                        sliceColors.add(
                            ContextCompat.getColor(
                                OSportApplication.appContext,
                                R.color.gray_heart_color
                            )
                        )
                    } else if (index == 0 || index == sleepsList.size - 1 || (index == 1 && sleepsList[0].hour == sleepsList[1].hour && sleepsList[0].minute == sleepsList[1].minute)) {
                        sliceColors.add(
                            ContextCompat.getColor(
                                OSportApplication.appContext,
                                R.color.gray_heart_color
                            )
                        )
                    } else {
                        sliceColors.add(
                            ContextCompat.getColor(
                                OSportApplication.appContext,
                                R.color.yellow_sleep_color
                            )
                        )
                    }
                } else {
                    endhour += sleepBean.subTime
                    pieEntries.add(
                        PieEntry(
                            minutesToPercent(sleepBean.subTime.toFloat()),
                            ""
                        )
                    )
                    // Mode 0 is yellow, and modes 1 and 2, the ones summed into avgSleep, are blue
                    // and deep blue. Mode 3 and any other mode use the gray date-text color.
                    val color = when (sleepBean.sleepMode) {
                        0 -> ContextCompat.getColor(
                            OSportApplication.appContext,
                            R.color.yellow_sleep_color
                        )

                        1 -> ContextCompat.getColor(
                            OSportApplication.appContext,
                            R.color.blue_sleep_color
                        )

                        2 -> ContextCompat.getColor(
                            OSportApplication.appContext,
                            R.color.deepblue_sleep_color
                        )

                        3 -> ContextCompat.getColor(
                            OSportApplication.appContext,
                            R.color.gray_date_text_color
                        )

                        else -> {
                            AppLogger.log("默认")
                            ContextCompat.getColor(
                                OSportApplication.appContext,
                                R.color.gray_date_text_color
                            )
                        }
                    }
                    sliceColors.add(
                        color
                    )
                }
            }


            // Pads the pie to a full day with one gray slice. If the records cover 480 minutes,
            // this slice is 960 minutes, or 66.67 percent, so the chart's values total 100.
            pieEntries.add(PieEntry(minutesToPercent(1440f - endhour), ""))
            sliceColors.add(
                ContextCompat.getColor(
                    OSportApplication.appContext,
                    R.color.gray_heart_color
                )
            )
            var s = sleepsList.first()
            var earltyDate = s.hour * 60 + s.minute
            // Maps the first record's start onto the dial: 22:30 is 1350 minutes, and 1350 / 1440
            // * 360 = 337.5 degrees, minus 90 gives 247.5. MPAndroidChart measures rotation
            // clockwise from the three o'clock position, so subtracting 90 puts midnight at the
            // top.
            rotationAngle = ((earltyDate).toFloat() / (24f * 60f) * (360f)) - 90f
            //去掉清醒时间
            for (item in sleepsList) {
                if (item.sleepMode.toInt() != 0) {
                    s = item
                    break
                }
            }
            AppLogger.log("startrotationAngle $rotationAngle")
            // Used only to format the wake time that is computed from the last record's start plus
            // its length.
            var todayDateFormat = SimpleDateFormat("HH:mm")
            if (deviceType == "DEVICE_EVMERO") {
                bedTime =
                        "${"%02d".format(s.hour)}:${"%02d".format(s.minute)}"
            } else {
                bedTime = "${"%02d".format(s.hour)}:${"%02d".format(s.minute)}"
            }
            //起床时间

            val endBean = sleepsList.last()
            val hourMinutes: Int
            val minuteOffset: Int
            val wakeMinutes: Int
            // wakeMinutes assumes sleep runs unbroken from s for the summary's light plus deep
            // total. A start after 20:59 subtracts the minutes left before midnight: 22:30 leaves
            // 60 + 30 = 90, so 480 minutes of sleep gives 390, which is 06:30. An earlier start
            // adds the start instead: 01:15 with 400 minutes gives 75 + 400 = 475, which is 07:55,
            // wrapped by 1440.
            if (s.hour > 20) {
                hourMinutes = 1380 - s.hour * 60
                minuteOffset = 60 - s.minute
                wakeMinutes =
                    bigTotalSleepBean.light + bigTotalSleepBean.deep - hourMinutes - minuteOffset
            } else {
                hourMinutes = s.hour * 60
                minuteOffset = s.minute
                wakeMinutes =
                    (bigTotalSleepBean.light + bigTotalSleepBean.deep + hourMinutes + minuteOffset) % 1440
            }
            AppLogger.log(
                "startrotationAngle+starHour+${endBean.sleepMode}+￥${s.hour}+${s.minute}  $hourMinutes +$minuteOffset+${bigTotalSleepBean.light + bigTotalSleepBean.deep}+$wakeMinutes"
            )
            AppLogger.log("startrotationAngle+starHour=+" + sleepList.first().toString())
            var todayTime: String
            val currentDeviceType =
                UserDataStore.getInstance().getDeviceInfo().deviceType
            // Wake time depends on the last record. If it is not awake, the end of that record is
            // used, computed from its start plus its length except on DEVICE_FITCLOUD, which uses
            // wakeMinutes. If it is awake, its start is used, with the EVMERO adjustment below.
            if (endBean.sleepMode.toInt() != 0) {
                if (currentDeviceType != "DEVICE_FITCLOUD") {
                    val timeParse = DateUtils2.formatter.parseTime(
                        "${endBean.hour}:${endBean.minute}",
                        SimpleDateFormat("HH:mm", Locale.getDefault())
                    )
                    // Adds the record's length in milliseconds to the parsed start, so a record
                    // starting at 06:10 and lasting 20 minutes gives 06:30.
                    val afterMinute = Date(endBean.subTime * 60000 + timeParse)
                    todayTime = todayDateFormat.format(afterMinute)
                } else {
                    val hours = wakeMinutes / 60
                    val remainingMinutes = wakeMinutes % 60
                    todayTime = "${"%02d".format(hours)}:${"%02d".format(remainingMinutes)}"
                }

            } else if (endBean.date == null) {
                todayTime = "00 : 00"
            } else {
                // For DEVICE_EVMERO, a closing awake record reads as one minute after its start.
                // Minute 59 rolls into the hour, and the hour is not wrapped, so 23:59 gives
                // "24:00".
                if (deviceType == "DEVICE_EVMERO") {
                    var hour = endBean.hour
                    var min = endBean.minute
                    if (min > 58) {
                        hour += 1
                        min = 0
                    } else {
                        min += 1
                    }
                    todayTime =
                        "${"%02d".format(hour)}:${"%02d".format(min)}"
                } else {
                    todayTime =
                        "${"%02d".format(endBean.hour)}:${"%02d".format(endBean.minute)}"
                }
            }
            wakeTime =
                todayTime

            // Returns early; the else branch below is reached only for a day without data.
            return
        } else {
            // Zero placeholders. pieEntries and sliceColors were already cleared at the top, so
            // refreshViews draws an empty chart.
            totalSleepTime = "0 $h 0 $minute"
            goalProportion = "0%"
            bedTime = "00 : 00"
            wakeTime = "00 : 00"
            lightSleepTime = "0 $h 0 $minute"
            deepSleepTime = "0 $h 0 $minute"
        }

    }

    override fun initInjector() {
        // Each date picked from the picker reloads and redraws, in that order, so the chart reads
        // freshly built lists.
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setListener(object :
            DateSelectView.onDateChageListener {
            override fun OnChage(mDate: Date) {
                date = mDate
                loadSleepData(date)
                refreshViews()
            }
        })
    }

    override fun initView() {
        // Theme colors apply only when a global text color is set. Text colors go through
        // colorUtilsInstance, while the arrow icons below use Color.parseColor.
        if (getglobalTextColor1() != "") {
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep_goal_proportion)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_bed_time)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_week_time)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_light_time)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_deep_time)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep_bod)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep_wake)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep_light)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep_deep)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_sleep_total)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))

            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_today)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getnavTextColor1()))
            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_time)
                .setTextColor(AppUtils.colorUtilsInstance.parseColor(getnavTextColor1()))
            requireView().findViewById<ImageView>(R.id.iv_bgk)
                .setColorFilter(AppUtils.colorUtilsInstance.parseColor(getnavTextColor1()))

            // Two background colors give a left-to-right gradient; any other count uses the first
            // color alone.
            if (getBackGroundColorLists()?.size == 2) {
                var colors = intArrayOf(
                    AppUtils.colorUtilsInstance.parseColor(getBackGroundColorLists()?.get(0)),
                    AppUtils.colorUtilsInstance.parseColor(getBackGroundColorLists()?.get(1))
                )
                var gradiendrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                requireView().findViewById<LinearLayout>(R.id.ll_sleep)
                    .setBackground(gradiendrawable)
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_sleep)
                    .setBackgroundColor(
                        AppUtils.colorUtilsInstance.parseColor(
                            getBackGroundColorLists()?.get(
                                0
                            )
                        )
                    )
            }
        }
        if (getnavImageColor1() != "") {
            var ack1 = getnavImageColor1()
            // Tints the picker's previous and next arrows with the navigation image color.
            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .findViewById<CircleImageView>(R.id.img_date_previous)
                .setColorFilter(if (ack1 != "" || !TextUtils.isEmpty(ack1)) Color.parseColor(ack1) else R.color.white)
            var ack2 = getnavImageColor1()
            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .findViewById<CircleImageView>(R.id.img_date_next)
                .setColorFilter(if (ack2 != "" || !TextUtils.isEmpty(ack2)) Color.parseColor(ack2) else R.color.white)
        }
    }

    override fun lazyLoadData() {

    }

    override fun viewResume() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 接收EventBus
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only TodayDate events are remembered; other message types pass through both checks and
        // change nothing.
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            // The message is cast straight to Date, so it must be one. The picker shows that day,
            // and its end limit is set to today's midnight before the reload and redraw.
            date = DateUtils2.formatter.startOfDay(event.message as Date)
            requireView().findViewById<DateSelectView>(R.id.dsv_day).setDayTime(date)
            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .setDayEndTime(DateUtils2.formatter.startOfDay(Date()))
            loadSleepData(date)
            refreshViews()
        }
    }




    override fun onStart() {
        super.onStart()
        // Registering in onStart and removing in onStop limits event handling to the period when
        // the view exists, which requireView in onGetEvent depends on.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
    }

    override fun onNothingSelected() {
    }

}
