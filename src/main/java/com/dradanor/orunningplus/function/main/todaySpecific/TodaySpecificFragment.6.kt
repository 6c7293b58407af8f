package com.dradanor.orunningplus.function.main.todaySpecific

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.core.ViewIds
import app.device.sync.UserDataStore
import app.data.realmdate.HealthDataView
import app.data.realmdate.MenstruationPresenter
import app.data.realmdate.TodayView
import app.util.AppLogger
import app.core.main.util.AppUtils
import app.core.main.util.Preferences
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.function.main.todaySpecific.linChart.HomeLinChartLayout
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData
import com.dradanor.orunningplus.view.Progress.ProgressCircle
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView

/**
 * Implements TodayView and drives the today screen's charts and connection header.
 */
class TodaySpecificFragment : BaseFragment(), TodayView {

    override fun initInjector() {
        // The presenter is only assigned here, so anything touching the lateinit field before
        // initInjector runs will throw.
        presenter = MenstruationPresenter()
        presenter.attachView(this)
    }

    lateinit var presenter: HealthDataView

    val tempEntries: MutableList<Entry> = mutableListOf()
    var sleepChartData: MutableList<SleepLineChartData> = mutableListOf()
    var bpList: MutableList<BPBean> = mutableListOf()

    val isAutoConnectStatus = true

    /**
     * Uses requireView(), so it must only be called while the fragment's view exists. Any chart
     * other than the heart-rate chart is treated as the temperature chart and toggles v_temp.
     */
    fun updateChartVisibility(
        shouldHide: Boolean,
        arrowImage: ImageView,
        lineChart: LineChart
    ) {
        if (shouldHide) {
            arrowImage.setImageResource(R.mipmap.pull_hidden)
            lineChart.visibility = View.GONE
            // 判断是心率还是温度
            if (lineChart == requireView().findViewById<LineChart>(ViewIds.lc_specific_hr)) {
                requireView().findViewById<View>(ViewIds.v_heart).visibility = View.GONE
            } else {
                requireView().findViewById<View>(ViewIds.v_temp).visibility = View.GONE
            }
        } else {
            arrowImage.setImageResource(R.mipmap.drop_down)
            lineChart.visibility = View.VISIBLE
            // 判断是心率还是温度
            if (lineChart == requireView().findViewById<LineChart>(ViewIds.lc_specific_hr)) {
                requireView().findViewById<View>(ViewIds.v_heart).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(ViewIds.v_temp).visibility = View.VISIBLE
            }
        }
    }

    /*设置连接状态UI*/
    fun setConnectState(isConnect: Boolean) {
        // Binding is checked before isConnect. An unbound device always takes the reset path,
        // whatever isConnect says.
        AppLogger.d("setConnectState  $isConnect")
        val deviceInfo: DeviceInfo = UserDataStore.getInstance().getDeviceInfo()
        if (!deviceInfo.isBind) {
            AppLogger.d("断开连接2")
            Preferences.putValue("HOME_FUNCTION_DEFAUL_EDIT", 1)
            // Every view lookup here is null-safe, so with no view the lists are still cleared and
            // the preference still written, while the UI updates are skipped.
            view?.findViewById<ProgressCircle>(ViewIds.pc_step)?.setPercent(0f)
            // 清空数据
            sleepChartData.clear()
            bpList.clear()
            tempEntries.clear()
            view?.findViewById<LineChart>(ViewIds.lc_specific_hr)?.j()
            view?.findViewById<LineChart>(ViewIds.lc_specific_temp)?.j()
            view?.findViewById<BarChart>(ViewIds.bc_specific_bo)?.j()

            // After clearing, one entry with a zero value and null fields is added, so the sleep
            // chart receives a single zero point rather than an empty list.
            sleepChartData.add(SleepLineChartData(null, 0f, null))
            view?.findViewById<HomeLinChartLayout>(ViewIds.lc_specific_sleep)?.apply {
                setData(
                    sleepChartData,
                    (OSportApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
                        DisplayMetrics().also { dm ->
                            it.defaultDisplay.getMetrics(dm)
                        }.widthPixels
                    },
                    0
                )
            }
            view?.findViewById<HomeLinChartLayout>(ViewIds.lc_specific_sleep)?.refresh()
            view?.findViewById<ThemeTextView>(ViewIds.tv_last_hr_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_hr_line)?.text = "0"

            view?.findViewById<ThemeTextView>(ViewIds.tv_last_temp_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_specific_sleep_hour)?.text = "0"
            view?.findViewById<ThemeTextView>(ViewIds.tv_temp_line)?.text = "0"
            view?.findViewById<ThemeTextView>(ViewIds.tv_temp_line_temperature)?.apply {
                // Only a stored unit of 1 shows the Fahrenheit label. The default 0 and any other
                // value show the other temperature label.
                text = if (Preferences.getInt(
                        "CURR_UNIT_TEMP",
                        0
                    ) == 1
                ) OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit) else OSportApplication.getContext().resources.getString(
                    R.string.temp_unit
                )
            }
            view?.findViewById<ThemeTextView>(ViewIds.tv_last_bo_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_bo_line)?.text = "0%"

            view?.findViewById<ThemeTextView>(ViewIds.tv_last_bp_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_bp_line)?.text = "0"

            view?.findViewById<ThemeTextView>(ViewIds.tv_last_sleep_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_specific_sleep_hour)?.text = "0"
            view?.findViewById<ThemeTextView>(ViewIds.tv_specific_sleep_min)?.text = "0"
            view?.findViewById<CardView>(ViewIds.cv_specific_sport)?.visibility = View.GONE
            view?.findViewById<ToolbarTextView>(ViewIds.tv_conn)?.text =
                OSportApplication.getContext().resources.getString(R.string.device_state_not_conn)
            view?.findViewById<ImageView>(ViewIds.iv_conn)
                ?.setImageResource(R.mipmap.today_disconnect)
            view?.findViewById<ToolbarTextView>(ViewIds.tv_battery)?.visibility = View.GONE
        } else {
            // A bound device keeps its name and battery shown even while disconnected. Only the
            // connection icon changes below.
            view?.findViewById<ToolbarTextView>(ViewIds.tv_conn)?.text = deviceInfo.bleName
            view?.findViewById<ToolbarTextView>(ViewIds.tv_battery)?.visibility = View.VISIBLE
            if (isConnect) {
                val channel =
                    AppUtils.getChannelName(OSportApplication.getContext())
                // these channels hide the weekly entry and keep the connection icon unchanged
                val isExcludedChannel =
                    channel == "com.dradanor.silvercrestwatch" || channel == "com.dradanor.gojiactive"
                if (!isExcludedChannel) {
                    view?.findViewById<ImageView>(ViewIds.iv_weeklys)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(ViewIds.iv_conn)
                        ?.setImageResource(R.mipmap.today_connect)
                } else {
                    view?.findViewById<ImageView>(ViewIds.iv_weeklys)?.visibility = View.GONE
                }
            } else {
                view?.findViewById<ImageView>(ViewIds.iv_conn)
                    ?.setImageResource(R.mipmap.today_disconnect)
            }
        }
    }
}
