/*
 * Shows a month of blood-pressure readings for the connected device as one averaged
 * systolic/diastolic value per day, with the month's highest and lowest daily averages above the
 * chart. A month picker and a sticky "TodayDate" event both set selectedDate and call
 * loadMonthData, which reads stored records and fills the chart and the range labels. initView
 * applies the custom theme colours, wires the picker, loads the first month and shows the measure
 * button for two device types. The event subscription lives only between onStart and onStop.
 */
package com.dradanor.orunningplus.function.details.bpDeatails.month

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BPWeekBean
import app.device.sync.MacYearMonthRecordQuery
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.vicpin.krealmextensions.query
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_bp_deatail_month.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class BpDetailMonthFragment  : BaseFragment() , OnChartValueSelectedListener {
    /**
     * The last "TodayDate" event already applied, kept so the sticky copy delivered again at
     * re-registration does not reload the same data.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * Month currently shown; every reload reads its month length and first day from this field.
     */
    var selectedDate: Date = Date()

    init {
        AppCustomConfig.getInstance().isThemeColorCustom()
        PreferenceStore.getBoolean("IS_NIGHT", false)
    }

    /**
     * One entry per day of the shown month, index 0 being day 1, rebuilt by each loadMonthData
     * call and handed to the chart.
     */
    var weekBeans: MutableList<BPWeekBean> = mutableListOf()
    /**
     * Read once when the fragment is constructed, so a device changed later is not seen by this
     * instance.
     */
    val deviceType = UserDataStore.getInstance().deviceInfo.deviceType

    override fun getLayoutId(): Int {
        return R.layout.fragment_bp_deatail_month
    }

    override fun viewResume() {

    }

    override fun lazyLoadData() {

    }

    override fun initInjector() {
        // Picking another month stores it and reloads the chart from the stored records.
        dsv_month_bp.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadMonthData(selectedDate);
            }
        })
    }

    override fun initView() {
        // Theme colours are applied only when a custom text colour is configured.
        if (getglobalTextColor1() != "") {
            AppCustomConfig.getInstance().isThemeColorCustom()
            tv_bp_lowest_month.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_bp_highest_month.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_bp_lowests_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_bp_highests_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            dsv_month_bp.findViewById<TextView>(R.id.tv_date_switch_today)
                .setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            dsv_month_bp.findViewById<TextView>(R.id.tv_date_switch_time)
                .setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            // Two background colours give a left-to-right gradient; any other count uses the first
            // colour as a solid fill.
            if (backGroundColorLists?.size == 2) {
                val ints = intArrayOf(
                    AppUtils.parseColor(backGroundColorLists?.get(0)),
                    AppUtils.parseColor(backGroundColorLists?.get(1))
                )
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, ints)
                ll_bp_bgk_month.background = gradientDrawable
            } else {
                ll_bp_bgk_month
                    .setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))

            }
        }
        if (getnavImageColor1() != "") {
            // The previous and next arrows of the date picker are tinted with the nav colour
            // unless the theme is named "white".
            if (themeColor?.themeName != "white") {
                var imageColor =
                    dsv_month_bp.findViewById<CircleImageView>(
                        R.id.img_date_previous
                    )
                imageColor.setColorFilter(
                    if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1()))
                        R.color.white else
                        Color.parseColor(
                            getnavImageColor1()
                        )
                )
                var imageColor2 =
                    dsv_month_bp.findViewById<CircleImageView>(
                        R.id.img_date_next
                    )
                imageColor2.setColorFilter(
                    if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1()))
                        R.color.white else
                        Color.parseColor(
                            getnavImageColor1()
                        )
                )
            }
        }
        dsv_month_bp?.setDayTime(selectedDate)
        dsv_month_bp?.setListener(object : DateSelectView.onDateChageListener {
             override fun OnChage(date: Date) {
                 selectedDate = date
                 loadMonthData(selectedDate);
             }
         })

            loadMonthData(selectedDate);

        // The manual measure button is made visible only for these two device types.
        if (deviceType=="DEVICE_EVMERO" || deviceType=="DEVICE_YC") {
            btn_measure_bp_month.visibility = View.VISIBLE

        }
        // The measurement itself is started elsewhere, by whoever handles MEASURE_MOMENT_BP; this
        // only posts the request with no payload.
        btn_measure_bp_month.setOnClickListener {
            AppLogger.e("本地测量血压")
            EventBus.getDefault()
                .post(MessageEvent(message = null, messageType = MessageEvent.MEASURE_MOMENT_BP))
        }
    }

    /**
     * Records are queried by the device's BLE address and the month of date, then bucketed by day
     * of month, so the chart has a slot for every day even when a day has no data.
     */
    fun loadMonthData(date: Date) {
        val list = BPBean().query(MacYearMonthRecordQuery(UserDataStore.getInstance().deviceInfo.bleAddress, date))
        var dbpSum: Int
        var sbpSum: Int
        // Zero means "not yet set" for these four, so the first day with data seeds all of them
        // before the comparisons run.
        var maxSbp = 0
        var maxDbp = 0
        var minSbp = 0
        var minDbp = 0
        weekBeans.clear()
        var  temp = DateUtils2.getMonthFirstDay(selectedDate)
        var xTitle = arrayOfNulls<String>(DateUtils2.getDaysOfMonth(selectedDate))
        var bpList: MutableList<BPBean> = mutableListOf()
        for (i in 0 until DateUtils2.getDaysOfMonth(selectedDate)) {
            // Axis label as month/day, built while temp steps from the first to the last day of
            // the month.
            xTitle[i] = "${DateUtils2.getMonth(temp)}/${DateUtils2.getDay(temp)}"
            temp = DateUtils2.getNextDay(temp)

            for (item in list) {
                // Record days are 1-based and i is 0-based, so a reading on day 3 lands in slot 2.
                if (item.day - 1 == i) {
                    bpList.add(item)
                }
            }

            dbpSum = 0
            for(item in bpList){
                dbpSum += item.dbp.toInt()
            }
            sbpSum = 0
            for(item in bpList){
                sbpSum += item.sbp.toInt()
            }
            AppLogger.e("dbpSum==$dbpSum"+"  sbpSum==$sbpSum"+" bpList =${bpList.size}")
            // Days with no readings, or with readings summing to zero, get an empty bean to keep
            // every index lined up with its label.
            if (dbpSum != 0 && sbpSum != 0) {
                if (bpList.size > 0) {
                    if (minDbp == 0)
                        // Daily value is the integer mean; readings 120/80 and 130/84 give sums
                        // 250 and 164, so 125 systolic and 82 diastolic.
                        minDbp = dbpSum / bpList.size;

                    if (minSbp == 0)
                        minSbp = sbpSum / bpList.size;

                    if (maxDbp == 0)
                        maxDbp = dbpSum / bpList.size;

                    if (maxSbp == 0)
                        maxSbp = sbpSum / bpList.size;

                    if (dbpSum / bpList.size < minDbp)
                        minDbp = dbpSum / bpList.size;

                    if (dbpSum / bpList.size > maxDbp)
                        maxDbp = dbpSum / bpList.size;

                    if (sbpSum / bpList.size < minSbp)
                        minSbp = sbpSum / bpList.size;

                    if (sbpSum / bpList.size > maxSbp)
                        maxSbp = sbpSum / bpList.size;
                }
                // Since weekBeans was cleared and one entry is added per pass, index i is always
                // the current end of the list.
                weekBeans.add(i, BPWeekBean(sbpSum / bpList.size, dbpSum / bpList.size, Date(), 0, 0, 0, 0));
            } else {
                weekBeans.add(i, BPWeekBean());
            }
            // Emptied so the next day's sums start from that day's records only.
            bpList.clear()
        }


        AppLogger.e("bpList2===$weekBeans")
        // The highest label gets the systolic span and the lowest label the diastolic span, each
        // as max/min; with daily means of 125/82 and 118/76 that reads "125/118" and "82/76".
        if (maxSbp != 0 && maxDbp != 0 && minSbp != 0 && minDbp != 0) {
            showBpRange("$maxSbp/$minSbp", "$maxDbp/$minDbp");
        } else {
            showBpRange("00.00 ", "00.00 ");
        }
        av_BP_month.setXTitle(xTitle)
        av_BP_month.setBPData(weekBeans)
    }

    /**
     * Each label shows the given text followed by the localized blood-pressure unit.
     */
    fun showBpRange(highest: String, lowest: String) {
        tv_bp_lowest_month.apply {
            text =
                      lowest + " " + OSportApplication.getContext().resources.getString(R.string.unit_bp)

        }
        tv_bp_highest_month.apply {
            text =
                      highest + " " + OSportApplication.getContext().resources.getString(R.string.unit_bp)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(baseEvent: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (baseEvent === handledDateEvent) return
        // The Date payload of "TodayDate" replaces the shown month, moves the picker to it and
        // reloads the chart.
        if (baseEvent.messageType == "TodayDate") handledDateEvent = baseEvent
        when (baseEvent.messageType) {
            "TodayDate" -> {
                // The message of a "TodayDate" event must be a Date, as the cast requires.
                var mMsg_key3 = baseEvent.message as Date
                    selectedDate = mMsg_key3
                dsv_month_bp.setMonthTime(selectedDate)
                loadMonthData(selectedDate)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }


}
