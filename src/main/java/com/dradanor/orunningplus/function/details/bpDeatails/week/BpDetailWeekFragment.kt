/*
 * Shows one week of blood-pressure readings for the current device. It loads stored BPBean records
 * for the week around the selected date, averages them per day, and passes seven bars plus date
 * labels to the week chart along with a summary of the ranges. The selected date drives
 * everything: it changes through the date selector listener or a sticky "TodayDate" event, and
 * each change reruns refreshWeek. initView applies theme colors, wires the selector, draws the
 * first week and sets up the measure button for two device types. The event subscription is tied
 * to onStart and onStop.
 */
package com.dradanor.orunningplus.function.details.bpDeatails.week

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BPWeekBean
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import de.hdodenhof.circleimageview.CircleImageView
import app.util.AppUtils
import app.util.AppLogger
import app.util.DateUtils2
import app.util.AppCustomConfig
import app.util.PreferenceStore
import app.device.sync.DeviceManager2
import app.event.MessageEvent
import app.device.sync.UserDataStore
import kotlinx.android.synthetic.main.fragment_bp_deatail_week.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class BpDetailWeekFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Holds the last TodayDate event acted on, compared by identity, so a sticky event that is
     * redelivered when the fragment registers again does not reset the date a second time.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * INITIAL_VALUE also serves as the "no value yet" marker for the weekly extremes in
     * refreshWeek, so a real average of 0 cannot be told apart from missing data.
     */
    companion object {
        // 初始值
        const val INITIAL_VALUE = 0
    }

    // 选中时间 Date
    var selectedDate: Date = Date()

    // bpBean, 每天数据
    var bpBeans: MutableList<BPBean> = mutableListOf()

    // bpWeekBean, 当周数据集合
    var bpWeekBeans: MutableList<BPWeekBean> = mutableListOf()

    // 读取主题与夜间模式设置
    init {
        getThemeColor()
        PreferenceStore.getBoolean("IS_NIGHT", false)
    }

    // x轴标题
    private val xTitles = arrayOfNulls<String>(8)

    // 设备类型
    private val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
    override fun getLayoutId() = R.layout.fragment_bp_deatail_week

    override fun lazyLoadData() {

    }

    /**
     * Appends the localized blood-pressure unit to each value. refreshWeek passes the systolic
     * extremes as the highest text and the diastolic extremes as the lowest text, or placeholders
     * when the week has no qualifying day.
     */
    fun setBpRangeText(highestBP: String, lowestBP: String) {
        tv_bp_lowest_week.text = "$lowestBP "+OSportApplication.getContext().resources.getString(R.string.unit_bp)
        tv_bp_highest_week.text = "$highestBP "+OSportApplication.getContext().resources.getString(R.string.unit_bp)
    }

    /**
     * 初始化注射器
     */
    override fun initInjector() {
        // Any date the selector reports becomes the new selection and rebuilds the week; initView
        // registers an equivalent listener.
        dsv_week_bp.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                refreshWeek(selectedDate)
            }
        })
    }

    /**
     * 刷新周视图
     */
    fun refreshWeek(date: Date) {
        // 应用设置工具
        var appUtils = PreferenceStore

        // 日期转换工具
        var dateUtils2 = DateUtils2

        // 日志
        var logger = AppLogger

        // 当前选定设备蓝牙地址
        var bleAddress = AppUtils.getBleAddress2()

        // 格式化开始日期
        var sDate = if (appUtils.getInt("time_format_week", 2) == 0) {
            // The preference time_format_week picks the week-start rule: 0 and 1 choose the first
            // and second formats, and any other value, including the default 2, uses the default
            // format.
            dateUtils2.getWeekStartByFirstFormat(date)
        } else if (appUtils.getInt("time_format_week", 2) == 1) {
            dateUtils2.getWeekStartBySecondFormat(date)
        } else {
            dateUtils2.getWeekStartByDefaultFormat(date)
        }

        // 格式化结束日期
        var eDate = Calendar.getInstance().apply {
            // The range ends six days after the week start and is pushed to 23:59:59, so records
            // from the whole seventh day fall inside the between query.
            time = sDate
            add(Calendar.DATE, 6)
            set(Calendar.HOUR_OF_DAY,23)
            set(Calendar.MINUTE,59)
            set(Calendar.SECOND,59)
        }
        logger.log("开始日期："+sDate)
        logger.log("结束日期："+eDate.time)

        // 查询区间数据
        val queried = BPBean().query {
            // Only records from the current device's Bluetooth address that fall inside the week
            // are loaded.
            equalTo("macAddress", bleAddress)
            between("date", sDate, eDate.time)
        }
        // Both lists are cleared before refilling, so repeated refreshes replace the data rather
        // than append to it; bpWeekBeans must be empty for add(i, ...) to put day i at index i.
        bpBeans.clear()
        bpWeekBeans.clear()
        bpBeans.addAll(queried)


        // 临时数据，保存当天数据
        var listDay = mutableListOf<BPBean>()
        // 最高血压, 在选中范围内所有血压数据的最高值
        var maxBP = INITIAL_VALUE
        // 最低血压, 在选中范围内所有血压数据的最低值
        var minBP = INITIAL_VALUE

        // 最高收缩压, 在选中范围内所有收缩压数据的最高值
        var maxDBP = INITIAL_VALUE
        // 最低收缩压, 在选中范围内所有收缩压数据的最低值
        var minDBP = INITIAL_VALUE

        dateUtils2.getWeekStartBySecondFormat(selectedDate)
        // 格式化开始日期
        var currentDay = if (appUtils.getInt("time_format_week", 2) == 0) {
            dateUtils2.getWeekStartByFirstFormat(selectedDate)
        } else if (appUtils.getInt("time_format_week", 2) == 1) {
            dateUtils2.getWeekStartBySecondFormat(selectedDate)
        } else {
            dateUtils2.getWeekStartByDefaultFormat(selectedDate)
        }
        // Seven passes, one per day. Each pass picks the queried records for the cursor day by
        // comparing their year, month and day fields with the cursor's, and the cursor starts at
        // the week start derived from selectedDate.
        for (i in 0..6) {
            var year = DateUtils2.year(currentDay)
            var month = DateUtils2.monthOfYear(currentDay)
            var day = DateUtils2.dayOfMonth(currentDay)

            queried.forEach {
                // 是同一天
                if (it.year == year) {
                    if (it.month == month) {
                            if (it.day == day){
                                listDay.add(it)
                            }
                    }
                }

                if (it.dbp > 0 && it.sbp > 0) {
                    it.dbp
                    it.sbp
                }
            }
            // The integer sums produce truncated averages: diastolic readings of 80 and 85 give
            // 165 / 2 = 82, and systolic readings of 120 and 125 give 245 / 2 = 122.
            var dbpSum = 0
            for (bp in listDay) {
                dbpSum += bp.dbp
            }
            var sbpSum = 0
            for (bp in listDay) {
                sbpSum += bp.sbp
            }

            logger.log("dbpSum==$dbpSum  sbpSum==$sbpSum bpList =${listDay.size}")
            // A day counts only when both sums are non-zero. Its averages then seed any extreme
            // still at 0 and widen the others. minBP and maxBP track the daily diastolic average,
            // and minDBP and maxDBP track the daily systolic average.
            if (dbpSum != 0 && sbpSum != 0 && listDay.size > 0) {
                if (minBP == 0) {
                    minBP = dbpSum / listDay.size
                }

                if (minDBP == 0) {
                    minDBP = sbpSum / listDay.size
                }
                if (maxBP == 0) {
                    maxBP = dbpSum / listDay.size
                }

                if (maxDBP == 0) {
                    maxDBP = sbpSum / listDay.size
                }
                // 最小值
                if (dbpSum / listDay.size < minBP) {
                    minBP = dbpSum / listDay.size
                }
                // 最大值
                if (dbpSum / listDay.size > maxBP) {
                    maxBP = dbpSum / listDay.size
                }

                // 最小值
                if (sbpSum / listDay.size < minDBP) {
                    minDBP = sbpSum / listDay.size
                }
                // 最大值
                if (sbpSum / listDay.size > maxDBP) {
                    maxDBP = sbpSum / listDay.size
                }

                // 每一个柱子对象: the day's average systolic over its average diastolic
                bpWeekBeans.add(i, BPWeekBean(sbpSum / listDay.size, dbpSum / listDay.size, Date(), 0, 0, 0, 0))
                logger.log("bpList2==$bpWeekBeans")
            } else {
                // A day without usable data still gets an empty BPWeekBean, so the chart receives
                // seven entries in day order.
                bpWeekBeans.add(i, BPWeekBean())
                logger.log("bpList2==$bpWeekBeans")
            }
            // Each label is the month/day of the cursor day, written into indices 0 to 6 of
            // xTitles.
            xTitles[i] = dateUtils2.formatMonth(currentDay) + "/" + dateUtils2.formatDay(currentDay)
            currentDay = dateUtils2.nextDay(currentDay)
            // listDay is reused for every day and must be emptied here; otherwise one day's
            // readings would be counted again in the next day's average.
            listDay.clear()
        }

        // An extreme still at 0 means no day qualified, because one qualifying day sets all four.
        // For example, daily averages of 122/82 and 130/85 show 130/122 as highest and 85/82 as
        // lowest.
        if (maxBP == 0 || minBP == 0 || maxDBP == 0 || minDBP == 0) {
            // 当前区间无数据，清空最高和最低范围
            setBpRangeText("00.00 ", "00.00 ")
        } else {
            setBpRangeText("$maxDBP/$minDBP", "$maxBP/$minBP")
        }

        // The eighth slot is never set by the loop, so it is forced to an empty label before the
        // titles go to the chart.
        xTitles[xTitles.size-1] = ""
        logger.log("输出bpList2=$bpWeekBeans")
        av_BP_week.setXTitle(xTitles)
        av_BP_week.setBPData(bpWeekBeans)
    }

    override fun initView() {
        // Custom colors apply only when a global text color is configured. The value texts use
        // that color, while the caption and date-switch texts use the gray color.
        if (getglobalTextColor1()!="") {
            //textView_one
            AppCustomConfig.getInstance().isThemeColorCustom()
            tv_bp_lowest_week.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_bp_highest_week.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_bp_lowests_week.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_bp_highests_week.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            dsv_week_bp.findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            dsv_week_bp.findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(AppUtils.parseColor(getgrayTextColor1()))

            //background_day_one_two
            if(backGroundColorLists?.size==2){
                // Two configured background colors make a left-to-right gradient; otherwise the
                // first color fills the background.
                var drawable= GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    AppUtils.parseColor(backGroundColorLists?.get(0)),
                    AppUtils.parseColor(backGroundColorLists?.get(1))
                ))
                ll_bp_bgk_week.background = drawable
            }else{
                ll_bp_bgk_week.setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))
            }
        }
        if (getnavImageColor1()!="") {
            val colorTheme: DataColorBean? = themeColor
            // Arrow tinting is skipped for the theme named white. Otherwise both arrows take the
            // nav image color, which is non-empty here, so both expressions reach
            // Color.parseColor.
            if (colorTheme?.themeName != "white") {
                val previousColor = getnavImageColor1()
                dsv_week_bp.findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                    if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white else Color.parseColor(previousColor))
                val nextColor = getnavImageColor1()
                dsv_week_bp.findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                    if (nextColor != "" || !TextUtils.isEmpty(nextColor)) Color.parseColor(nextColor) else R.color.white)
            }
        }
        // The selector first shows the current selection, then the listener is registered and the
        // first week is drawn before the button is configured.
        dsv_week_bp?.setDayTime(selectedDate)
        dsv_week_bp?.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                refreshWeek(selectedDate)
            }
        })
        refreshWeek(selectedDate)
        // The measure button is only made visible here, for these two device types; its initial
        // visibility comes from the layout.
        if (deviceType == "DEVICE_EVMERO" || deviceType == "DEVICE_YC") {
            // 这些设备显示测量按钮
            btn_measure_bp_week.visibility = View.VISIBLE
        }
        btn_measure_bp_week.setOnClickListener {
            // Without a connected device, a tap only shows a message and no measuring screen
            // opens.
            if (!DeviceManager2.getInstance().isConnected()) {
                showToast(getString(R.string.app_string_42))
                return@setOnClickListener
            }
            if (deviceType == "DEVICE_EVMERO") {
                startActivity(Intent(activity, BpEvmeroMeasureActivity::class.java))
            } else if (deviceType == "DEVICE_YC") {
                startActivity(Intent(activity, BpMeasureActivity::class.java))
            }
        }
    }

    override fun onNothingSelected() {
    }

    override fun viewResume() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    override fun onStart() {
        super.onStart()
        // Registration happens in onStart and removal in onStop.
        registerEventBus(this)
    }


    /**
     * POSTING runs the handler on the thread that posted the event, and refreshWeek then updates
     * views from that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(messageEvent: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (messageEvent === handledDateEvent) return
        // Only TodayDate events are recorded as handled; other message types fall through the when
        // without effect.
        if (messageEvent.messageType == "TodayDate") handledDateEvent = messageEvent
        when (messageEvent.messageType) {
            "TodayDate" -> {
                // The payload of a TodayDate event must be a Date, or the cast throws.
                selectedDate = messageEvent.message as Date
                dsv_week_bp.setWeekTime(selectedDate)
                refreshWeek(selectedDate)
            }
        }
    }
}
