/*
 * Shows one week of sleep: when the week selector reports a date, the listener finds the week's
 * first day from a stored preference and checks the store for sleep records of the current device
 * address in that week. It then loads each of the seven days' segments, building one chart entry
 * per day and a running total. That total becomes a per-day average over the days that had data,
 * and updateView shows it, its share of the user's sleep goal and the chart list. initView creates
 * the listener and runs it once for currentDate, and sticky "TodayDate" events received while the
 * fragment is started set currentDate and run it again. totalSleepMinutes, totalDeepLight and
 * chartList are rewritten by each run before updateView reads them.
 */
package com.dradanor.orunningplus.function.details.sleepDetails.week

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.LinChart.SleepData
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryAll

import de.hdodenhof.circleimageview.CircleImageView

import app.util.date.DateUtil
import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_sleep_deatail_week.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SleepDetailWeekFragment :BaseFragment() {
    /**
     * The last "TodayDate" event acted on, compared by identity so that a sticky re-delivery of
     * the same event object does nothing.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * The listener first adds up the week's daily values here, then replaces the sum with the
     * average per counted day, and updateView reads the result as minutes.
     */
    private var totalSleepMinutes=0
    private var currentDate=Date()
    /**
     * Sum of deep plus light from each day's latest sleep record, added to only when the
     * fragment's device type is "DEVICE_YC".
     */
    private var totalDeepLight=0
    /**
     * Cleared and refilled with exactly seven entries per run, one per day in week order; a day
     * without usable data gets an entry with null segments, 0 and a null date.
     */
    private var chartList= mutableListOf<SleepLineChartData>()
    /**
     * Assigned in initView, and onGetEvent calls it, so initView must have run before any event
     * arrives.
     */
    private lateinit var weekListener: DateSelectView.onDateChageListener
    /**
     * Read once when the fragment is built; the device-type branches inside the listener use this
     * field through this@SleepDetailWeekFragment, not the local of the same name.
     */
    private val deviceType = UserDataStore.instance.getDeviceInfo().deviceType

    override fun getLayoutId(): Int {
        return R.layout.fragment_sleep_deatail_week
    }

    override fun lazyLoadData() {
    }
    /**
     * The total is split into hours and minutes with unit strings from resources: 450 gives "7 h
     * 30 min", and with a goal of 480 the share is 450 / 480 * 100 = 93.75, shown as 93%.
     */
    private fun updateView(){
        val hour=getString(R.string.time_unit_h)
        val minutes=getString(R.string.minuteshort)
        // A zero total shows fixed zero text and skips reading the sleep goal.
        if (totalSleepMinutes==0){
            tv_sleep_details_time.text="0 $hour 0 $minutes"

            tv_sleep_details_goal.text ="${0}%"
        }else {
            tv_sleep_details_time.text="${ (totalSleepMinutes/60).toString()}" +" $hour "+
                    ("${ (totalSleepMinutes % 60).toString()}"+" $minutes")

            val sleepGoal = UserDataStore.instance.getUserInfo().sleepGoal
            tv_sleep_details_goal.text = "${((totalSleepMinutes.toFloat()/ sleepGoal)*100).toInt()}" +"%"
        }
        AppLogger.log("输出chartList===￥chartList$chartList")
        // The chart gets the entry list plus the screen width in pixels, read from the default
        // display of the application's WindowManager.
        linChartLayout_sleep_details.setData(chartList,( OSportApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).run {
            val metrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            metrics
        }.widthPixels,0)
        // refresh follows setData so the chart draws the new list.
        linChartLayout_sleep_details.refresh()
    }

    override fun initView() {
        // Draws the starting values (zero total, empty list) before the listener below fills them
        // in.
        updateView()
        dsv_week.gojiWeek(4)
        weekListener = object :DateSelectView.onDateChageListener{
            override fun OnChage(selectDate: Date) {
                currentDate=selectDate
                val currDate = currentDate
                AppLogger.log("睡眠日期切换："+currDate)
                DateUtils2.weekStartMonday(currDate)
                // The "time_format_week" preference, default 2, picks the first day: 0 gives
                // Sunday, 1 gives Monday, any other value gives Saturday.
                val weekStartTime = when {
                    PreferenceStore.getInt("time_format_week",2)==0 -> DateUtils2.weekStartSunday(currentDate)
                    PreferenceStore.getInt("time_format_week",2)==1 -> DateUtils2.weekStartMonday(currentDate)
                    else -> {
                        DateUtils2.weekStartSaturday(currentDate)
                    }
                }
                // weekStart is the day cursor moved forward in the loop, while weekStartTime2
                // stays fixed as the start of the query range.
                var weekStart=weekStartTime
                chartList.clear()
                val deviceType = UserDataStore.instance.getDeviceInfo().deviceType
                val bleAddress2 = AppUtils.getBleAddress2()
                val weekStartTime2 =  when {
                    PreferenceStore.getInt("time_format_week",2)==0 -> DateUtils2.weekStartSunday(currDate)
                    PreferenceStore.getInt("time_format_week",2)==1 -> DateUtils2.weekStartMonday(currDate)
                    else -> {
                        DateUtils2.weekStartSaturday(currDate)
                    }
                }
                // The range ends six days after the first day at 23:59:59, so a Monday start
                // covers up to the following Sunday evening.
                val weekEnd = Calendar.getInstance().apply {
                    setTime(weekStartTime2)
                    add(Calendar.DAY_OF_MONTH, 6)
                    set(Calendar.HOUR_OF_DAY,23)
                    set(Calendar.MINUTE,59)
                    set(Calendar.SECOND,59)
                }
                AppLogger.log("开始日期："+weekStartTime2)
                AppLogger.log("结束日期："+weekEnd.time)
                // These results only decide whether the week has any records for this address; the
                // per-day values come from HealthDataStore below.
                val realmResults =if(deviceType == "DEVICE_EVMERO"){
                    SleepBean().query {
                        equalTo("macAddress", bleAddress2)
                        between("date", weekStartTime2, weekEnd.time)
                    }
                }else {
                    SleepBean().query {
                        equalTo("macAddress", bleAddress2)
                        between("date", weekStartTime2, weekEnd.time)
                    }
                }
                val calendar = Calendar.getInstance()
                calendar.setTime(currentDate)
                calendar.set(Calendar.DAY_OF_MONTH,14)
                var sumDate =0
                AppLogger.log("输出SleepBean().query=="+ SleepBean().queryAll().toString()+" ")
                // With no records the chart gets seven empty entries and both totals are zero.
                if (realmResults.isEmpty()){
                    for (i in 1..7){
                        chartList.add(SleepLineChartData(null,0f,null))
                    }
                    totalSleepMinutes=0
                    totalDeepLight=0
                }else {
                    AppLogger.log("getSleepData  weekStart  ${
                        DateUtils2.adjustForGoji(
                            weekStart
                        )
                    } ")
                    // Totals are reset so that values from the previously shown week are not
                    // carried over.
                    totalSleepMinutes=0
                    totalDeepLight=0
                    for (i in 1..7){
                        //计算每天睡眠时间
                        //每天多组数据
                        var sleepSegment = HealthDataStore.loadSleeps(weekStart)
                        var latestSleep = HealthDataStore.loadLatestSleep(weekStart)
                        // Under this package name the day given to both loads is first passed
                        // through DateUtils2.adjustForGoji.
                        if(AppUtils.getPackageName2(OSportApplication.getAppContext()) =="com.dradanor.gojiactive"){
                            sleepSegment = HealthDataStore.loadSleeps(DateUtils2.adjustForGoji(weekStart))
                            latestSleep = HealthDataStore.loadLatestSleep(DateUtils2.adjustForGoji(weekStart))
                        }
                        val sleepData = mutableListOf<SleepData>()
                        AppLogger.log("getSleepData查询周睡眠分段${sleepSegment} -----${sleepSegment.size}---------${latestSleep}")

                        // A day counts only when it has segments and a latest record; otherwise it
                        // gets an empty entry and does not raise sumDate.
                        if (sleepSegment.isNotEmpty()&&latestSleep!=null) {
                            AppLogger.log("getSleepData 查询周睡眠分段 ${i} ")

                            val secondList = mutableListOf<SleepBean>()
                            val firstList = mutableListOf<SleepBean>()
                            var totalDeep=0
                            var avg_deep=0
                            var avg_light=0
                            // For "DEVICE_YC" the latest record's deep plus light is kept as a
                            // second day value, used below when it exceeds the summed minutes.
                            if(this@SleepDetailWeekFragment.deviceType == "DEVICE_YC"){
                                totalDeep = latestSleep.deep + latestSleep.light
                            }
                            sleepSegment.forEachIndexed { index, sleep ->
                                //首尾的清醒分段不计入
                                if (!(index==0&&sleep.sleepMode ==0)&&!(index==sleepSegment.size-1&&sleep.sleepMode ==0)){
                                    sleepData.add(
                                        SleepData(
                                            sleep.sleepMode,
                                            sleep.subTime.toFloat()
                                        )
                                    )
                                    // Kept segments are split by hour, up to 12 versus after 12,
                                    // so that an after-noon segment can be preferred for the day's
                                    // date.
                                    if (sleep.hour <=12){
                                        firstList.add(sleep)
                                    }else{
                                        secondList.add(sleep)
                                    }
                                }
                                //判断深睡和浅睡
                                if (sleep.sleepMode==1){
                                    // These sums run over every segment, kept or dropped; dropped
                                    // ones have mode 0 and add nothing.
                                    avg_light += sleep.subTime
                                }else  if (sleep.sleepMode==2){
                                    avg_deep += sleep.subTime
                                }
                            }

                            // Each list's last kept segment is taken as the latest of its half.
                            val aSleep = if(firstList.isNotEmpty()) firstList.last() else null
                            val sSleep =  if(secondList.isNotEmpty()) secondList.last() else null
                            // The date comes from the last kept segment after hour 12, else the
                            // last one up to 12, and is null only when no segment was kept, which
                            // needs at most two segments that are all mode 0.
                            val oneNight = sSleep ?: aSleep

                            if (oneNight!=null){
                                //每日睡眠时长总量
                                val totalSleep  = avg_light + avg_deep
                                if (this@SleepDetailWeekFragment.deviceType == "DEVICE_EVMERO"){
                                    // For DEVICE_EVMERO the day's value is the number of kept
                                    // segments plus one, not the summed minutes. For example, 95
                                    // segments give 96.
                                    totalSleepMinutes += (sleepData.size+1)
                                    // sumDate counts the days that gave a data entry and is the
                                    // divisor of the weekly average.
                                    sumDate +=1
                                    chartList.add(
                                        SleepLineChartData(
                                            sleepData,
                                            (sleepData.size+1).toFloat(),
                                            DateUtil.format2(oneNight.date, "yyyy-MM-dd HH:mm:ss")
                                        )
                                    )

                                    AppLogger.log("getSleepData"+"totalSleepByWeek=${sleepData.size}++${totalSleep}")
                                }else{
                                    // Other device types add the day's light plus deep minutes,
                                    // for example 200 + 150 = 350.
                                    totalSleepMinutes += totalSleep
                                    sumDate +=1
                                    // The chart value is the larger of totalDeep and the summed
                                    // minutes, e.g. 360 against 350 shows 360; totalDeep stays 0
                                    // except for "DEVICE_YC".
                                    chartList.add(
                                        SleepLineChartData(
                                            sleepData,
                                            if(totalDeep > totalSleep) totalDeep.toFloat() else  totalSleep.toFloat(),
                                            DateUtil.format2(oneNight.date, "yyyy-MM-dd HH:mm:ss")
                                        )
                                    )
                                    AppLogger.log("getSleepData"+ "totalSleepByWeek=${sleepData.size}++${totalSleep}")
                                }
                            }else{
                                // Segments were found but none was kept, so the day gets an empty
                                // entry.
                                chartList.add(
                                    SleepLineChartData(
                                        null,
                                        0f,
                                        null
                                    )
                                )
                            }
                        }else{
                            chartList.add(
                                SleepLineChartData(
                                    null,
                                    0f,
                                    null
                                )
                            )
                        }
                        // This runs for every day with a latest record, including days that got an
                        // empty entry and were not counted in sumDate.
                        if(this@SleepDetailWeekFragment.deviceType == "DEVICE_YC" && latestSleep!=null){
                            totalDeepLight +=(latestSleep.deep + latestSleep.light)
                        }
                        // weekStart moves on to the week's next day for the next of the seven iterations.
                        weekStart = DateUtils2.nextDay(weekStart)
                    }
                    AppLogger.log("输出avgSleep==$totalSleepMinutes+$totalDeepLight++$sumDate")
                    // With sumDate at 0 nothing was added, so the total stays 0 and no division
                    // happens; otherwise integer division, e.g. 1000 / 3 = 333, or for "DEVICE_YC"
                    // totalDeepLight 1400 / 4 = 350.
                    if (sumDate!=0) {
                        if(this@SleepDetailWeekFragment.deviceType == "DEVICE_YC"){
                            totalSleepMinutes=totalDeepLight/sumDate
                        }else{
                            totalSleepMinutes = (totalSleepMinutes / sumDate)

                        }
                    }
                }
                // The views are redrawn after each run with the week's averaged total and the new
                // chart list.
                updateView()
            }
        }
        // From here on each move of the week selector runs the same listener.
        dsv_week.setListener(weekListener)
        // The page opens on the week of currentDate, worked out as a move of the selector does.
        weekListener.OnChage(currentDate)


        // Theme colors are applied only when a global text color is set; the background is a
        // left-to-right gradient when exactly two colors are listed, else a plain color from the
        // first one.
        val globalTextColor = getglobalTextColor1()
        if(globalTextColor != ""){
            tv_sleep_details_time.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sleep_details_goal.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sleep_week_awake.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sleep_week_deep.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sleep_week_light.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

            tv_sleep_avg.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            dsv_week.findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(AppUtils.parseColor(getnavTextColor1()))
            dsv_week.findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(AppUtils.parseColor(getnavTextColor1()))
            val backGroundColorLists = getBackGroundColorLists()
            if(backGroundColorLists != null&& backGroundColorLists.size==2) {
                val gg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))))
                ll_sleep_week.background = gg
            }else {
                ll_sleep_week.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }
        // The previous and next arrows are tinted with the navigation image color unless the theme
        // name is "white".
        if(getnavImageColor1() != "") {
            val themeColor = getThemeColor()
            val theme = themeColor?.themeName
            if(theme != "white") {
                val ss = getnavImageColor1()
                val cc: Int =
                    if (ss == "" && TextUtils.isEmpty(ss))
                        R.color.white
                    else
                        Color.parseColor(ss)
                dsv_week.findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(cc)
                val tt = getnavImageColor1()
                val bb: Int =
                    if ((tt != "") || !TextUtils.isEmpty(tt))
                        Color.parseColor(tt)
                    else
                        R.color.white
                dsv_week.findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(bb)
            }
        }
    }
    override fun viewResume() {
    }

     override fun initInjector() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * POSTING delivers on the poster's thread, and the handler changes views, so events must be
     * posted from the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(any:MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (any === handledDateEvent) return
        // Only "TodayDate" events are recorded; any other type does nothing.
        if (any.messageType == "TodayDate") handledDateEvent = any
        if (any.messageType == "TodayDate") {
            // The message must be a Date; any other type makes the cast throw.
            currentDate = any.message as Date
            AppLogger.log("输出currDate==$currentDate")
            // The selector is moved to the new date's week, then the listener is called directly
            // to reload the data.
            dsv_week.setWeekTime(currentDate)
            if (AppUtils.getPackageName2(OSportApplication.getAppContext()) =="com.dradanor.gojiactive"){
                dsv_week.setWeekTime(currentDate)
            }
            weekListener.OnChage(currentDate)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so events arrive only while the fragment is
        // started, and each registration hands over the current sticky event again.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }
}
