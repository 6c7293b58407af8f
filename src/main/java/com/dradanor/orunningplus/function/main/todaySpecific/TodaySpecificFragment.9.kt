package com.dradanor.orunningplus.function.main.todaySpecific

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.Progress.ProgressCircle
import com.dradanor.orunningplus.view.ecg.EcgShowView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayView
import app.event.MessageEvent
import app.main.todayspecific.SpecificStepHealthSync
import app.googlefit.HealthConnectManager
import app.googlefit.ProviderStatus
import app.device.sync.UserDataStore
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.ResourceHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import kotlinx.coroutines.launch

class TodaySpecificFragment : BaseFragment(), TodayView {


    private var specificModel = 0
    private var mPresenter: HealthDataView? = null
    private var bpSwitchEnabled: Boolean = false
    private val cachedViews: MutableMap<Int, View?> =
        mutableMapOf()



    private var selectedDate = Date()

    private val isImperial = false
    private val isCustomBackground = false
    private val deviceType: String = ""
    private var popupWindow: PopupWindow? = null



    class TimeAxisFormatter() : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Each x value is one 10-minute slot, six per hour, so 144 slots cover a day; for
            // example 75 gives hours 12 and minutes (75 - 72) * 10 = 30, shown as "12:30".
            var hours = value.toInt() / 6
            var minutes = (value.toInt() - hours * 6) * 10
            // 格式化时间
            return if (hours == 0) {
                val timeString = String.format("0:%02d", minutes)
                timeString

            } else if (hours == 24) {
                hours = 0
                val timeString = String.format("%02d:%02d", hours, minutes)
                timeString

            } else {
                val timeString = String.format("%02d:%02d", hours, minutes)
                timeString

            }
        }
    }




    private fun styleHeartRateChart(mChartHr: LineChart, chartLineEntryHr: List<Entry>) {

        val theme = ResourceHelper

        val mRedColor = theme.getColor(R.color.red_heart_color)
        val grayColor = theme.getColor(R.color.gray_heart_color)

        val mHrDataSet = LineDataSet(chartLineEntryHr, "")


        mHrDataSet.color = grayColor
        mHrDataSet.setCircleColor(mRedColor)
        mHrDataSet.lineWidth = 3f
        mHrDataSet.setDrawCircles(true)

        val xAxisHr = mChartHr.getXAxis()
        val yAxisHr = mChartHr.getAxisLeft()





        // 设置图表的描述、是否显示网格线
        val description = mChartHr.getDescription()
        description.isEnabled = false
        yAxisHr.setLabelCount(1, false)
        yAxisHr.setDrawAxisLine(false)
        yAxisHr.axisLineColor = Color.TRANSPARENT



        yAxisHr.enableGridDashedLine(5f, 5f, 0F)

        // The y range is fixed at 1 to 10 whatever the data holds, so values outside it are drawn
        // off the visible area.
        yAxisHr.axisMinimum = 1f
        yAxisHr.axisMaximum = 10f

        // X labels stay transparent unless a global text color is set, because only the branches
        // below give them a visible color.
        xAxisHr.textColor = Color.TRANSPARENT
        if (getglobalTextColor1() != "") {
            //修改y轴文字颜色
            if (isImperial || isCustomBackground) {
                var mHomeCellBackColor: String = getHomeCellBackColor1()
                var mHomeTextColor = if (TextUtils.isEmpty(mHomeCellBackColor)) {
                    R.color.white
                } else {
                    // Color.parseColor throws IllegalArgumentException when the stored string is
                    // not a color it can parse.
                    Color.parseColor(mHomeCellBackColor)
                }
                yAxisHr.textColor = mHomeTextColor
                yAxisHr.gridColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(
                        getglobalTextColor1()
                    )
                yAxisHr.axisLineColor = if (TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(
                    getglobalTextColor1()
                )
            } else {
                //修改y轴文字颜色
                yAxisHr.textColor = theme.getColor(R.color.white)
                yAxisHr.gridColor = theme.getColor(R.color.toolbarTextTitle)
                yAxisHr.axisLineColor = theme.getColor(R.color.white)
            }


        }


        xAxisHr.position = XAxis.XAxisPosition.BOTTOM


        // 隐藏右侧 Y 轴
        mChartHr.getAxisRight().setEnabled(false)


        // 隐藏图例
        val legend = mChartHr.getLegend()
        legend.isEnabled = false


        xAxisHr.setDrawAxisLine(true)
        xAxisHr.setDrawGridLines(false)

        // The minimum sits just below zero so a point at slot 0 is drawn fully, not cut at the
        // left edge; -0.1 truncates to 0 and is labelled "0:00".
        xAxisHr.setAxisMinimum(-0.1f) // 设置X轴的最小值
        xAxisHr.enableAxisLineDashedLine(2.0f, 4.0f, 0f)
        if (getglobalTextColor1() != "") {

            if (isImperial || isCustomBackground) {

                xAxisHr.textColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(
                        getglobalTextColor1()
                    )
                xAxisHr.axisLineColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(
                        getglobalTextColor1()
                    )

                var mHomeCellBackColor: String = getHomeCellBackColor1()
                var mHomeTextColor = if (TextUtils.isEmpty(mHomeCellBackColor)) {
                    R.color.white

                } else {
                    Color.parseColor(mHomeCellBackColor)


                }
                mChartHr.setBackgroundColor(mHomeTextColor)
            } else {
                xAxisHr.textColor = theme.getColor(R.color.toolbarTextTitle)
                xAxisHr.axisLineColor = theme.getColor(R.color.toolbarTextTitle)
            }


        }


        description.isEnabled = false

        var lineDataHr: LineData? = LineData(mHrDataSet)
        lineDataHr!!.setDrawValues(false)
        mChartHr.setData(lineDataHr)

        mChartHr.invalidate()
        mChartHr.g(1000)

        mChartHr.setScaleEnabled(false) // 缩放
        mChartHr.setTouchEnabled(false) // 触摸
        var yAxis: YAxis = mChartHr.getAxisLeft()
        // With force set to true, MPAndroidChart draws exactly two labels, at the axis minimum and
        // maximum; this call replaces the setLabelCount(1, false) made earlier.
        yAxis.setLabelCount(2, true) // 设置左侧Y轴标签显示数量


        mChartHr.setNoDataText(theme.getString(R.string.heart_rate_nozone))


        // 144 matches the 144 ten-minute slots that TimeAxisFormatter turns into clock times.
        xAxisHr.setAxisMaximum(144f) // 设置X轴的最大值

        xAxisHr.labelCount = 5 // 设置 X 轴上标签的数量
        xAxisHr.valueFormatter =
            TimeAxisFormatter()


    }
    private fun styleChart(name: String, mChartHr: LineChart?, chartLineEntryHr: List<Entry>, color: Int) {
        //设置图表的数据
        val mHrDataSet = LineDataSet(chartLineEntryHr, "")
        val mRedColor = color
        // The data set is already built when a null chart returns here, but nothing is drawn.
        if (mChartHr == null) {
            return
        }
        mHrDataSet.color = mRedColor
        mHrDataSet.setCircleColor(mRedColor)
        mHrDataSet.lineWidth = 1f
        mHrDataSet.setDrawFilled(true)
        mChartHr.setDrawBorders(false)
        mHrDataSet.setDrawCircles(false)
        mHrDataSet.fillColor = mRedColor
        // Fill alpha runs from 0 to 255, so 70 leaves the area under the curve mostly see-through.
        mHrDataSet.fillAlpha = 70
        mHrDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        val xAxisHr = mChartHr.getXAxis()
        val yAxisHr = mChartHr.getAxisLeft()
        // 设置图表的描述、是否显示网格线
        val description = mChartHr.getDescription()
        description.isEnabled = false
        yAxisHr.setLabelCount(1, false)
        yAxisHr.setDrawAxisLine(false)
        yAxisHr.axisLineColor = Color.TRANSPARENT
        yAxisHr.enableGridDashedLine(5f, 5f, 0F)
        // Only the exact name "heart" gets the 50 to 200 range; any other name gets 34 to 41.
        if(name=="heart") {
            yAxisHr.axisMinimum = 50f
            yAxisHr.axisMaximum = 200f
        }else{
            yAxisHr.axisMinimum = 34f
            yAxisHr.axisMaximum = 41f
        }



        xAxisHr.textColor = Color.TRANSPARENT
        if (getglobalTextColor1() != "") {
            //修改y轴文字颜色
            if (isImperial || isCustomBackground) {
                var mHomeCellBackColor: String = getHomeCellBackColor1()
                var mHomeTextColor = if (TextUtils.isEmpty(mHomeCellBackColor)) {
                    R.color.white

                } else {
                    Color.parseColor(mHomeCellBackColor)


                }
                yAxisHr.textColor = mHomeTextColor
                yAxisHr.gridColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(
                        getglobalTextColor1()
                    )
                yAxisHr.axisLineColor = if (TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(
                    getglobalTextColor1()
                )
            } else {
                //修改y轴文字颜色
                yAxisHr.textColor = ContextCompat.getColor(
                    OSportApplication.getContext(),
                    R.color.white
                )
                yAxisHr.gridColor =
                    ContextCompat.getColor(OSportApplication.getContext(),R.color.toolbarTextTitle)
                yAxisHr.axisLineColor = ContextCompat.getColor(OSportApplication.getContext(),R.color.white)
            }


        }


        xAxisHr.position = XAxis.XAxisPosition.BOTTOM


        // 隐藏右侧 Y 轴
        mChartHr.getAxisRight().setEnabled(false)


        // 隐藏图例
        val legend = mChartHr.getLegend()
        legend.isEnabled = false


        xAxisHr.setDrawAxisLine(true)
        xAxisHr.setDrawGridLines(false)

        xAxisHr.setAxisMinimum(-0.1f) // 设置X轴的最小值
        xAxisHr.enableAxisLineDashedLine(2.0f, 4.0f, 0f)
        if (getglobalTextColor1() != "") {

            if (isImperial || isCustomBackground) {

                xAxisHr.textColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(
                        getglobalTextColor1()
                    )
                xAxisHr.axisLineColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(
                        getglobalTextColor1()
                    )

                var mHomeCellBackColor: String = getHomeCellBackColor1()
                var mHomeTextColor = if (TextUtils.isEmpty(mHomeCellBackColor)) {
                    R.color.white

                } else {
                    Color.parseColor(mHomeCellBackColor)


                }
                mChartHr.setBackgroundColor(mHomeTextColor)
            } else {
                xAxisHr.textColor = ContextCompat.getColor(OSportApplication.getContext(),R.color.toolbarTextTitle)
                xAxisHr.axisLineColor = ContextCompat.getColor(OSportApplication.getContext(),R.color.toolbarTextTitle)
            }


        }


        description.isEnabled = false

        var lineDataHr: LineData? = LineData(mHrDataSet)
        lineDataHr!!.setDrawValues(false)
        mChartHr.setData(lineDataHr)

        mChartHr.invalidate()
        mChartHr.g(1000)

        mChartHr.setScaleEnabled(false) // 缩放
        mChartHr.setTouchEnabled(false) // 触摸
        var yAxis: YAxis = mChartHr.getAxisLeft()
        // As in styleHeartRateChart, this forced two-label count replaces the earlier
        // setLabelCount(1, false).
        yAxis.setLabelCount(2, true) // 设置左侧Y轴标签显示数量
        val resources = OSportApplication.getContext().resources

        mChartHr.setNoDataText(resources.getString(R.string.heart_rate_nozone))


        xAxisHr.setAxisMaximum(144f) // 设置X轴的最大值

        xAxisHr.labelCount = 5 // 设置 X 轴上标签的数量
        xAxisHr.valueFormatter =
            PaddedTimeAxisFormatter(

            )

    }

    class PaddedTimeAxisFormatter() : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // toInt() truncates, so 40.9 still reads "4:00"; any value that does not truncate to
            // one of these six numbers gets an empty label.
            return when (value.toInt()) {
                0 -> "00:00"
                40 -> "4:00"
                81 -> "8:00"
                121 -> "12:00"
                161 -> "16:00"
                200 -> "20:00"
                else -> {""

                }

                //最后一位不显示
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log("回调到fragment")
        // Only request code 1 with result code 2 carries a picked date; any other pair is only
        // logged.
        if(1==requestCode){
            if(2==resultCode){
                // data!! throws if the result arrives without an Intent, and the "yyyy-MM-dd"
                // string must parse or the date is ignored.
                val selectedDate = data!!.getStringExtra("SELECT_DATE")
                val dateWarning= DateUtils2.parseDate(selectedDate, "yyyy-MM-dd")
                if(dateWarning!=null){

                    // onDateChanged runs before the field is updated, so during that call
                    // this.selectedDate still holds the previous date.
                    onDateChanged(dateWarning)
                    this.selectedDate=dateWarning

                }
                // This logs the raw extra string held by the local selectedDate, which hides the
                // field of the same name.
                AppLogger.log("接收到选择值 $selectedDate")
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Views cached from the destroyed hierarchy must not be reused once a new view is created.
        cachedViews.clear()

    }

    override fun onDetach() {
        super.onDetach()
        // The subscription lasts until detach, past onDestroyView, so events can arrive while the
        // fragment has no view.
        unRegisterEventBus(this)
        // getPresenter() is reached only when mPresenter is set.
        if (mPresenter != null) {
            getPresenter().detachView()
        }
    }

    /**
     * Events are delivered on the main thread, so the view updates below run where Android allows
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "BLUETOOTH_MESSAGE" -> {
                if (event.message is String) {
                    when (event.message as String) {
                        "CONNECTIONNTING" -> {
                            val ivConn: ImageView? = view?.findViewById(R.id.iv_conn)

                            if (ivConn != null) {
                                ivConn.setImageResource(R.mipmap.today_disconnect)
                            }
                            val tvConnTitle: ToolbarTextView =
                                view?.findViewById(R.id.tv_conn)
                                    ?: return

                            tvConnTitle.text = OSportApplication.getContext().resources
                                .getString(R.string.device_state_connecting)
                        }

                        "CONNECTION_SUCCESS" -> {
                            var logString = StringBuilder("连接成功  ")
                            logString = logString.append(
                                UserDataStore.getInstance().deviceInfo
                            ).append(' ')

                            AppLogger.log(logString.toString())


                            setConnectState(true)

                            val refreshLayout =
                                view?.findViewById<SmartRefreshLayout>(R.id.srl_main)
                            refreshLayout?.h()


                        }

                        "CONNECTION_FAILED_RECONNECT", "CONNECTION_FAILED" -> {

                            setConnectState(false)

                        }
                    }
                }
            }


            "UPDATE_TYPE_BATTERY" -> {


                applyThemeColors()

            }




            "UPDATE_TYPE_STEP" -> {

                // The cast throws ClassCastException if this event carries anything other than a
                // Date.
                val date = event.message as Date
                if (isSameDay(date)) {
                    getPresenter().showBloodOxygenDay(selectedDate)
                    var healthConnectStatus = OSportApplication.firebaseRemoteConfig.getString("healthconnect_status")

                    // An empty remote value counts as enabled, and so does "1"; a non-numeric
                    // value throws NumberFormatException here, before the try block.
                    if (healthConnectStatus.isEmpty() || Integer.parseInt(healthConnectStatus) == 1) {
                        try {

                            val isOpen = PreferenceStore.getBoolean(
                                "is_open_health_connect", false
                            )
                            val manager: HealthConnectManager =
                                OSportApplication.instance2.manager;
                            // Health Connect is used only when the user turned it on and the
                            // provider reports INSTALLED.
                            if (isOpen && manager.providerStatus == ProviderStatus.INSTALLED
                            ) {
                                // The job is tied to the view lifecycle, so it is cancelled when
                                // the view is destroyed.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    SpecificStepHealthSync()
                                }
                            }

                        } catch (e: java.lang.Exception) {
                            // Failures while reading the setting or the manager are logged and the
                            // rest of the handler continues.
                            AppLogger.log("Health Connect ERROR: $e")
                        }
                    }
                }
            }

            "UPDATE_TYPE_HR" -> {
                if (isSameDay(Date())) {

                    getPresenter().showSleepDay(selectedDate)

                }
            }

            "UPDATE_TYPE_TEMP" -> {
                if (isSameDay(Date())) {

                    getPresenter().showTempDay(selectedDate)

                }
            }

            "UPDATE_TYPE_BP" -> {
                if (isSameDay(Date())) {

                    getPresenter().showEcgDay(selectedDate)

                }
            }
            "UPDATE_TYPE_BO" -> {
                if (isSameDay(Date())) {

                    getPresenter().showWeightDay(selectedDate)

                }
            }

            "authorize_complete", "bluetooth_enabled_change" -> {
                checkPermissions()
            }


            "event_change_unit" -> {
                val unitStringArray = arrayOf(
                    OSportApplication.getContext().resources.getString(R.string.kmdistanceunit),
                    OSportApplication.getContext().resources.getString(R.string.imdistanceunit),
                )

                // requireView() throws IllegalStateException if this event comes while the
                // fragment has no view.
                if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) {// 公制0 ；英制一
                    // Index 1 holds the imperial unit and index 0 the metric one, matching the
                    // order of unitStringArray.
                    requireView().findViewById<ProgressCircle>(R.id.pc_distance)
                        .setCenterAndBottom(
                            unitStringArray[1]

                        )

                    requireView().findViewById<ThemeTextView>(R.id.ttv_pace_unit).text =
                        unitStringArray[1]

                } else {
                    requireView().findViewById<ProgressCircle>(R.id.pc_distance)
                        .setCenterAndBottom(
                            unitStringArray[0]

                        )

                    requireView().findViewById<ThemeTextView>(R.id.ttv_pace_unit).text =
                        unitStringArray[0]
                }
            }
            "event_change_unit_temperature" -> {

                // A missing temperature view is skipped without error, unlike the requireView()
                // calls used for other events.
                if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {// 公制0 ；英制一

                    val tvTempUnit: ThemeTextView? =
                        view?.findViewById(R.id.tv_temp_line_temperature)

                    if (tvTempUnit != null) {
                        tvTempUnit.text = OSportApplication.getContext().resources
                            .getString(R.string.temp_fahrenheit_unit)
                    }


                } else {

                    val tvTempUnit: ThemeTextView? =
                        view?.findViewById(R.id.tv_temp_line_temperature)
                    if (tvTempUnit != null) {
                        tvTempUnit.text = OSportApplication.getContext().resources
                            .getString(R.string.temp_unit)
                    }
                }

            }

            "event_change_unit_format" -> {


                val dateSelectView: DateSelectView = requireView().findViewById(R.id.dsv_day)

                dateSelectView.setDayTime2(selectedDate)

            }
            "event_change_menstrual_cycle" -> {

                PreferenceStore.getInt("google_dirve_syn_every_day", 0);
                // The cycle card is shown only when both preferences agree; in every other case it
                // is hidden.
                if (PreferenceStore.getBoolean("first_womens_health_button_open", false)
                    && PreferenceStore.getString("first_selected_mode", "0") == "0") {
                    requireView().findViewById<CardView>(R.id.cv_female_cycle).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<CardView>(R.id.cv_female_cycle).visibility =
                        View.GONE

                }

            }
            9 -> {

                onDateChanged(selectedDate)


            }



            "TIME_REFRESH_MESSAGE" -> {

                onDateChanged(Date())

            }

            "UPDATE_TYPE_PRESSURE" -> {
                if (isSameDay(Date())) {
                    getPresenter().showGlucoseDay(selectedDate)
                }
            }

            "update_type_weight" -> {
                if (isSameDay(Date())) {
                    getPresenter().showHeartRateDay(selectedDate)
                }
            }

            "update_type_bloodglucose" -> {
                if (isSameDay(Date())) {
                    getPresenter().showStressDay(selectedDate)
                }
            }
            "ECG_DETAIL_DATA" -> {

                val ecgBean:ECGBean = event.message as ECGBean
                // requireView() throws if ECG data arrives while there is no view, so the card is
                // not shown.
                val cvDetect:CardView = requireView().findViewById(R.id.cv_ecg);
                cvDetect.visibility = View.VISIBLE
                val tvEcgTime:ThemeTextView=requireView().findViewById(R.id.tv_ecg_time)
                tvEcgTime.text=DateUtils2.formatDate(ecgBean.date)

                requireView().findViewById<EcgShowView>(R.id.lc_specific_ecg)
                    .setData(
                        ecgBean.ecgDataArr, 1
                    )
                    specificModel= setFlag(true, 8, this.specificModel);


                // The updated specificModel is stored under SPECIFIC_MODEL so it outlasts this
                // fragment.
                PreferenceStore.putValue("SPECIFIC_MODEL", this.specificModel);
            }




        }
    }
}
