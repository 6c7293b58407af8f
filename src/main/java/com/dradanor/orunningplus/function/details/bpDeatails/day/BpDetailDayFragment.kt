/*
 * Shows one day of blood-pressure readings for the connected device. A date change, from the date
 * view or from a sticky "TodayDate" event, updates selectedDate and calls loadDayData. loadDayData
 * queries the stored BPBean records for that day and fills the highest/lowest summary, the list
 * and the chart from one shared list. initView applies the theme colours, sets up the list and
 * does the first load. The EventBus subscription lasts from onStart to onStop.
 */
package com.dradanor.orunningplus.function.details.bpDeatails.day

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.details.bloodpressure.day.BpMeasureClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.function.details.bpDeatails.BPDetailsAdapter
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import de.hdodenhof.circleimageview.CircleImageView
import io.realm.Sort
import kotlinx.android.synthetic.main.fragment_bp_deatail_day.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class BpDetailDayFragment : BaseFragment(),OnChartValueSelectedListener {
    /**
     * Compared by identity in onGetEvent. This way the same sticky event, handed over again on a
     * later onStart, does not pull the user back to that date after they moved away from it.
     */
    private var handledDateEvent: MessageEvent? = null
    override fun getLayoutId(): Int = R.layout.fragment_bp_deatail_day
    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    companion object{
        const val DEFAULT_ZERO = 0

    }
    override fun initInjector() {
        // Installs the same store-and-reload behaviour that initView installs again on the date
        // view.
        dsv_day_bp.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadDayData(selectedDate)
            }

        })
    }
    /**
     * 日期
     */
    var selectedDate:Date = Date()
    /**
     * adapter
     */
    private var adapter: BPDetailsAdapter? = null
    /**
     * The adapter is built on this instance, and loadDayData refills it in place. The adapter and
     * the chart therefore always read the same readings.
     */
    private var bpList:MutableList<BPBean> = ArrayList()

    init {
        // These settings are read here but their values are not used
        AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
        PreferenceStore.getBoolean("IS_NIGHT", false)
    }

    /**
     * Read once when the fragment is constructed. initView uses it only to decide whether the
     * measure button is shown.
     */
    private val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
    override fun initView() {
        // Theme colours are applied only when a global text colour is configured. An empty string
        // leaves the layout's own colours in place.
        if (getglobalTextColor1()!=""){
            // The value is read but not used
            AppCustomConfig.getInstance().isThemeColorCustom
            tv_bp_lowest_day.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_bp_highest_day.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_bp_blood_day.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_bp_lowests_day.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_bp_lowest_time_day.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_bp_highests_day.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_bp_highest_time_day.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            dsv_day_bp.findViewById<ThemeTextView>(R.id.tv_date_switch_today)
                .setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            dsv_day_bp.findViewById<ThemeTextView>(R.id.tv_date_switch_time)
                .setTextColor(AppUtils.parseColor(getgrayTextColor1()))


            // Exactly two configured colours give a left-to-right gradient. Any other count falls
            // back to a solid fill with the first entry.
            if (getBackGroundColorLists()?.size == 2){
                val colors = IntArray(2)
                colors[0] = AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                colors[1] = AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                ll_bp_bgk_day.background = gradientDrawable
            }else{
                ll_bp_bgk_day.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }

        }
        if (getnavImageColor1()!=""){
            // The date arrows are tinted only for themes not named "white".
            if (getThemeColor()?.themeName!="white"){
                val previousColor = getnavImageColor1()
                // The outer check already required a non-empty colour, so the colour applied here
                // is the parsed one.
                dsv_day_bp.findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                    if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white else Color.parseColor(previousColor))
                val nextColor = getnavImageColor1()
                dsv_day_bp.findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                    if (nextColor == "" && TextUtils.isEmpty(nextColor)) R.color.white else Color.parseColor(nextColor))

            }
        }
        dsv_day_bp?.setDayTime(selectedDate)
        rv_bp_day?.layoutManager = LinearLayoutManager(OSportApplication.getContext())
        adapter = BPDetailsAdapter(R.layout.item_blood_pressure,bpList)
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        rv_bp_day.adapter = adapter
        dsv_day_bp?.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadDayData(selectedDate)
            }

        })
        loadDayData(selectedDate)
        // The button is made visible only for these two device types. Other devices keep the
        // layout's default visibility.
        if (deviceType == "DEVICE_EVMERO"||deviceType == "DEVICE_YC") {
            btn_measure_bp_day.visibility = View.VISIBLE
        }

        btn_measure_bp_day.setOnClickListener(BpMeasureClickListener(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadDayData(date: Date) {
        // Matches records whose macAddress is the current device's BLE address and whose year,
        // month and day equal the selected date. Results are ordered newest first.
        val search = BPBean().query {
            equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
            equalTo("year", DateUtils2.getYear(date))
            equalTo("month", DateUtils2.getMonth(date))
            equalTo("day", DateUtils2.getDay(date))
            sort("date", Sort.DESCENDING)
        }

        // The highest reading is the one with the largest systolic value, and the lowest is the
        // one with the smallest diastolic value. For 120/80, 135/85 and 118/76 this gives highest
        // "135/85" and lowest "118/76". Both are null exactly when the day has no records, which
        // shows the placeholders. Each record's date must be non-null or the time formatting
        // throws.
        val highList = search.maxByOrNull { it.sbp }
        val lowList = search.minByOrNull { it.dbp }
        if (highList != null && lowList != null) {
            setRangeText(
                "${highList.sbp}/${highList.dbp}", DateUtils2.format(highList.date!!, "HH:mm"),
                "${lowList.sbp}/${lowList.dbp}",
                DateUtils2.format(lowList.date!!, "HH:mm")
            )
        } else {
            setRangeText("00.00 ", "-- : --", "00.00 ", "-- : --")
        }
        // Clearing and refilling keeps the list instance that the adapter was constructed with.
        // The same list is then passed to the adapter and to the chart.
        bpList.clear()
        bpList.addAll(search)
        adapter?.setNewData(bpList)
        av_BP_day.setBPData(bpList)
    }


    /**
     * Each value has a space and the blood-pressure unit string appended, e.g. "135/85" becomes
     * "135/85 " plus the unit. The times are shown as given, such as "HH:mm" or the "-- : --"
     * placeholder.
     */
    fun setRangeText(
        highestValue: String,
        highestTime: String,
        lowestValue: String,
        lowestTime: String
    ) {
        tv_bp_lowest_day.text =
            "$lowestValue ${OSportApplication.getContext().resources.getString(R.string.unit_bp)}"
        tv_bp_lowest_time_day.text = lowestTime
        tv_bp_highest_day.text =
            "$highestValue ${OSportApplication.getContext().resources.getString(R.string.unit_bp)}"
        tv_bp_highest_time_day.text = highestTime
    }

    override fun onStart() {
        super.onStart()
        // Because registration happens here, a sticky date event posted while the fragment was
        // stopped is delivered on the next start.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    /**
     * Chart selection callbacks are required by the listener interface but do nothing here.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only "TodayDate" events are remembered, so other message types never block a later
        // redelivery.
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            // The event's message must be a Date, otherwise this cast throws. The date view is set
            // first so it shows the same day that is then loaded.
            selectedDate = event.message as Date
            dsv_day_bp.setDayTime(selectedDate)
            loadDayData(selectedDate)
        }
    }

}
