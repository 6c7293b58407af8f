package com.dradanor.orunningplus.function.main.todaySpecific

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionAdapter
import com.dradanor.orunningplus.view.ecg.EcgShowView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.date.DateUtil
import app.core.ViewIds
import app.core.main.device.DeviceManager
import app.device.sync.DeviceManager2
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayView
import app.core.main.function.home.today.BoUpdateRunnable
import app.core.main.function.home.today.PermissionClickListener
import app.main.todayspecific.PopupDismissListener
import app.main.todayspecific.SpecificManualItemClick
import app.main.todayspecific.SpecificSleepUpdater
import app.manual.detection.ManualDetectionModelItem
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import java.util.Date
import java.util.LinkedHashSet

class TodaySpecificFragment : BaseFragment(),
    TodayView {

    var specificModel = 0 //记录那几项显示个那几项隐藏
    var presenter: HealthDataView? = null
    var hasTempSupport = false
    var hasSleepData = false
    var sportBean: SportBean? = null

    var bloodGlucoseSwitchEnabled = false

    var cachedViews: MutableMap<Int, View>?=null

    val weightEntries = ArrayList<Entry>()

    var selectedDate: Date = Date()
    val isImperial = false

    var cachedString = ""
    lateinit var popupWindow: PopupWindow
    override fun onResume() {
        super.onResume()
        setConnectState(DeviceManager2.instance.isConnected())
        if (DeviceManager2.instance.isConnected()) {
            applyThemeColors()
        } else {
            // When disconnected, only a bound device triggers the refresh layout call; an unbound
            // device leaves the view as it is.
            if (DeviceManager.instance.deviceInfo.isBind()){
                (`_$_findCachedViewById`(ViewIds.srl_main) as SmartRefreshLayout?)?.h()
            }
        }
    }




    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
    }


    override fun showSummary(sleepTotal: Int?, deepSleepMin: Int?, sleepTotal2: Int?) {
        (`_$_findCachedViewById`(ViewIds.cv_specific_sleep) as CardView?)?.visibility = View.VISIBLE
        // This overrides the visibility set just above it. Together with the next check, the card
        // ends up visible when hasSleepData is true or hasTempSupport is false, and gone
        // otherwise.
        if (hasSleepData) {
            (`_$_findCachedViewById`(ViewIds.cv_specific_sleep) as CardView?)?.visibility =
                View.VISIBLE
        } else {
            (`_$_findCachedViewById`(ViewIds.cv_specific_sleep) as CardView?)?.visibility = View.GONE
        }
        if (!hasTempSupport) {
            (`_$_findCachedViewById`(ViewIds.cv_specific_sleep) as CardView?)?.visibility =
                View.VISIBLE
        }
        (`_$_findCachedViewById`(ViewIds.tv_specific_sleep_hour) as ThemeTextView?)?.text = "0"
        (`_$_findCachedViewById`(ViewIds.tv_specific_sleep_min) as ThemeTextView?)?.text = "0"
        // With a null total, the hour and minute fields keep the "0" set above. Otherwise the
        // update is posted to the UI thread, and it does not run at all when the fragment has no
        // activity.
        if (sleepTotal != null) {
            activity?.runOnUiThread(SpecificSleepUpdater(this, sleepTotal))

        }

    }

    fun initHeartRateChart(hrChart: LineChart, input: List<Entry>) {

        val dataSet = LineDataSet(input, "")
        val cycleGreenColor = ContextCompat.getColor(OSportApplication.getContext(), com.benda.fitpro.R.color.green_heart_color)
        // 线条粗细
        dataSet.b1(3f)
        // 线条颜色
        dataSet.T0(ContextCompat.getColor(OSportApplication.getContext(), com.benda.fitpro.R.color.gray_heart_color))
        // 线条点的设置
        dataSet.c1(cycleGreenColor)
        dataSet.I = true

        val xAxis = hrChart.xAxis
        xAxis.I = 2
        val axisRight = hrChart.axisRight
        // 设置不可视右边轴
        axisRight.a = false
        val legend = hrChart.legend
        legend.a = false
        xAxis.t = true
        xAxis.s = false
        xAxis.h(-0.5f)
        // The x-axis colours change only when a global text colour is set; otherwise the chart
        // keeps its default colours.
        if (getglobalTextColor1() != "") {
            xAxis.e =
                getglobalTextColor1().let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) }
            xAxis.i =
                getglobalTextColor1().let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) }
        }
        val description = hrChart.description
        description.a = false
        val leftAxis = hrChart.axisLeft
        leftAxis.j(10)
        leftAxis.r = false
        leftAxis.t = false
        leftAxis.c(5f, 5f, 0f)
        val unit = PreferenceStore.instance.getInt("CURR_UNIT_WEIGHT", 0)
        // The left-axis bounds follow the weight unit preference. 0 gives 0–250 and 2 gives 0–40.
        // Every other value, including 1, gives 0–551, which is about 250 kg in pounds (250 ×
        // 2.2046 ≈ 551).
        when (unit) {
            0 -> { //kg
                leftAxis.h(0f)
                leftAxis.g(250f)
            }

            2 -> { //st
                leftAxis.h(0f)
                leftAxis.g(40f)
            }

            else -> { //lb
                leftAxis.h(0f)
                leftAxis.g(551f)
            }
        }
        if (getglobalTextColor1() != "") {
            leftAxis.e =
                getnavTextColor1().let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) }
            leftAxis.g =
                getThemeColor()?.navTextColor.let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) }
            leftAxis.i =
                getThemeColor()?.navTextColor.let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) }
        }
        val data = LineData(dataSet)

        // 将数据绑定到折现图
        data.l(false)
        hrChart.data = data

        hrChart.invalidate()
        dataSet.d1(3f)
        hrChart.g(1000)
        hrChart.setScaleEnabled(false)
        hrChart.setTouchEnabled(false)
        hrChart.setNoDataText(
            OSportApplication.getContext().resources.getString(
                com.benda.fitpro.R.string.heart_rate_nozone
            )
        )



        // Reassigns values already set on this same left axis before the data was bound. These
        // later values are the ones in effect.
        val leftAis = hrChart.axisLeft
        leftAis.j(0)

        leftAis.r = true
        xAxis.g(7f)
        xAxis.i(1f)
        xAxis.h(-0.5f)
        xAxis.j(5)
        xAxis.k(EmptyAxisFormatter())

    }

    fun setPermissionHint(showHint: Boolean) {
        if (showHint) {
            (`_$_findCachedViewById`(ViewIds.img_today_permission) as ImageView?)?.visibility = View.VISIBLE
            (`_$_findCachedViewById`(ViewIds.img_today_permission) as ImageView?)
                ?.setOnClickListener(PermissionClickListener(this@TodaySpecificFragment))
        } else {
            (`_$_findCachedViewById`(ViewIds.img_today_permission) as ImageView?)?.visibility = View.GONE
        }
        //添加动画
        if ((`_$_findCachedViewById`(ViewIds.img_today_permission) as ImageView?) != null) {
            val imageButton = `_$_findCachedViewById`(ViewIds.img_today_permission) as ImageView?
            if (showHint) {
                // The icon fades from full to zero opacity over 800 ms and repeats until
                // cancelled. With the default restart mode, it jumps back to opaque each cycle.
                val alpha = AlphaAnimation(1f, 0f)
                alpha.duration = 800
                alpha.interpolator = LinearInterpolator()
                alpha.repeatCount = Animation.INFINITE
                imageButton?.startAnimation(alpha)
            } else {
                val animationSet = AnimationSet(true)
                animationSet.cancel()
                animationSet.reset()
                // Stops the running blink and restores full opacity so the hidden hint is not left
                // partly faded.
                imageButton?.animation?.cancel()
                imageButton?.alpha = 1F
            }
        }
    }


    fun updateWeightData(weightList: List<WeightBean>) {
        // Cleared up front so an empty list leaves no entries from a previous call. The label is
        // also reset to "00:00" for that case.
        weightEntries.clear()
        (`_$_findCachedViewById`(ViewIds.tv_last_weight_time) as ThemeTextView?)?.text = "00:00"
        if (weightList.isNotEmpty()) {
            // Each pass overwrites the label, so the last bean in the list decides the shown time.
            // A bean with a null date resets it to "00:00".
            weightList.forEach { weightBean ->
                val date = weightBean.date
                (`_$_findCachedViewById`(ViewIds.tv_last_weight_time) as ThemeTextView?)?.text =
                    if (date != null) timeFormatData(date) else "00:00"
            }
            buildWeightEntries()
        }
        AppLogger.d("showtempdateweight== ${weightList}++${weightEntries}")
    }

    override fun showBO(bo: BOBean, bo1: Int, bpm: Int) {
        // Posted to the UI thread; nothing happens when the fragment is not attached to an
        // activity.
        activity?.runOnUiThread(BoUpdateRunnable(this, bo))
    }

    fun showPopupWindow(anchor: View) {
        val inflater = LayoutInflater.from(this.context)
        @SuppressLint("InflateParams") val popupView =
            inflater.inflate(com.benda.fitpro.R.layout.pop_manuai_model, null)
        if (getNavBackColor1() != "") {
            // Exactly two colours give a left-to-right gradient; any other count uses only the
            // first colour.
            if (getBackGroundColorLists()?.size == 2) {
                val gradientDrawable: GradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        getBackGroundColorLists()?.get(0).let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) },
                        getBackGroundColorLists()?.get(1).let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) }
                    )
                )
                popupView.background = gradientDrawable
            } else {
                popupView.setBackgroundColor(getBackGroundColorLists()?.get(0).let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) })
            }
        }
        val rvManualModel: RecyclerView = popupView.findViewById(com.benda.fitpro.R.id.rv_manuai_model)
        val tv_more: ThemeTextView? = popupView.findViewById(com.benda.fitpro.R.id.tv_more)
        if (getnavImageColor1() != "") {
            if (getThemeColor()?.themeName != "white" && tv_more != null){
                tv_more.setTextColor(getnavImageColor1().let { if (it == "" && TextUtils.isEmpty(it)) com.benda.fitpro.R.color.white else Color.parseColor(it) })

            }
        }

        // A LinkedHashSet keeps insertion order, so the grid shows the items in the order they are
        // added here, not ordered by their trailing numbers.
        val exRecycleList: LinkedHashSet<ManualDetectionModelItem> = LinkedHashSet()

        exRecycleList.add(
            ManualDetectionModelItem(
                com.benda.fitpro.R.mipmap.manual_heartrate,
                getString(com.benda.fitpro.R.string.manage_hr), 1
            )
        )
        exRecycleList.add(
                ManualDetectionModelItem(
                        com.benda.fitpro.R.mipmap.manual_spo2,
                        getString(com.benda.fitpro.R.string.str_main_sp02), 4

                )
        )
        exRecycleList.add(
                ManualDetectionModelItem(
                        com.benda.fitpro.R.mipmap.manual_bloodpressure,
                        getString(com.benda.fitpro.R.string.str_main_bp), 5

                )
        )
        exRecycleList.add(
                ManualDetectionModelItem(
                        com.benda.fitpro.R.mipmap.manual_bodytemp,
                        getString(com.benda.fitpro.R.string.body_temperature), 3
                )
        )
        exRecycleList.add(
                ManualDetectionModelItem(
                        com.benda.fitpro.R.mipmap.manual_bloodglucose,
                        getString(com.benda.fitpro.R.string.blood_glucose), 10
                )
        )


        //去重
        val finalExRecycleList = exRecycleList.toList()
        val exAdapter =
            ManualDetectionAdapter(com.benda.fitpro.R.layout.item_manuai_model, finalExRecycleList)


        // Four columns, so the five items wrap to a second row holding one item.
        rvManualModel.layoutManager = GridLayoutManager(activity, 4)
        rvManualModel.adapter = exAdapter
        exAdapter.setOnItemClickListener(SpecificManualItemClick(this))

        // popupWindow is lateinit and must be assigned before this runs, otherwise Kotlin throws
        // UninitializedPropertyAccessException.
        popupWindow.contentView = popupView
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isClippingEnabled = false
        // Content and flags are reapplied on every call, but the window is shown only if it is not
        // already on screen, so it is never shown twice.
        if (!popupWindow.isShowing) {
            popupWindow.showAsDropDown(anchor)
        }
        popupWindow.setOnDismissListener(PopupDismissListener.instance)

    }


    fun timeFormatData(date: Date): String {
        // The time_format preference picks the date part after the time: 0 is year-month-day, 1 is
        // year-day-month, 2 is month-day-year, and any other value, including the default 3, is
        // day-month-year. For example, format 2 yields "HH:mm MM-dd-yyyy".
        val formatStr = if (PreferenceStore.instance.getInt("time_format", 3) == 0) {
            "HH:mm" + " " + "yyyy-MM-dd"
        } else if (PreferenceStore.instance.getInt("time_format", 3) == 1) {
            "HH:mm" + " " + "yyyy-dd-MM"
        } else if (PreferenceStore.instance.getInt("time_format", 3) == 2) {
            "HH:mm" + " " + "MM-dd-yyyy"
        } else {
            "HH:mm" + " " + "dd-MM-yyyy"
        }

        // Overwritten on every call, so it only holds the pattern of the most recent format.
        cachedString = formatStr
        return DateUtil.date2Str(date, cachedString)
    }


    override fun viewResume() {
        if (presenter != null) {
            setConnectState(DeviceManager2.instance.isConnected())
            // For a device typed DEVICE_EVMERO, the selected date is not pushed and no temperature
            // day is requested. Theme and permission checks still run, but only when a presenter
            // exists.
            if (DeviceManager.instance.deviceInfo.getDeviceType() != "DEVICE_EVMERO"){
                DeviceManager2.instance.setDate(selectedDate)
                requirePresenter().showTempDay(selectedDate)
            }
            applyThemeColors()
            checkPermissions()
        }
    }

    override fun showEcg(ecg: ECGBean?) {
        ecg?.let {
            // ECG card visibility changes only while the blood glucose card is gone. When it is
            // shown, flag 8 is set on specificModel and persisted under SPECIFIC_MODEL.
            if ((`_$_findCachedViewById`(ViewIds.cv_specific_blood_glucose) as CardView?)?.visibility == View.GONE) {
                if (bloodGlucoseSwitchEnabled) {
                    (`_$_findCachedViewById`(ViewIds.cv_ecg) as CardView?)?.visibility = View.VISIBLE
                    specificModel = setFlag(true, 8, specificModel)
                    PreferenceStore.instance.putValue("SPECIFIC_MODEL", specificModel)
                } else {
                    (`_$_findCachedViewById`(ViewIds.cv_ecg) as CardView?)?.visibility = View.GONE
                }
            }
            (`_$_findCachedViewById`(ViewIds.tv_ecg_time) as ThemeTextView).text =
                DateUtils2.instance.formatDate(it.date)
            (`_$_findCachedViewById`(ViewIds.lc_specific_ecg) as EcgShowView).setData(it.ecgDataArr, 1)
        }
    }

}
