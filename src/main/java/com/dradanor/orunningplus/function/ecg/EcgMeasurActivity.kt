package com.dradanor.orunningplus.function.ecg

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.calibration.EcgMeasureCloseListener
import app.calibration.EcgMeasureToggleListener
import app.device.sync.UserDataStore
import app.event.MessageEvent
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.manager.EvmeroManager
import com.dradanor.orunningplus.view.ecg.EcgShowView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The ECG measurement: the start/stop button (EcgMeasureToggleListener flips isMeasuring, then
 * updateStartButton sends the start or stop to the watch and relabels the button). While it runs,
 * the watch's samples (ECG_INFO_DATA) draw the trace and its heart rate, HRV and QT values
 * (ECG_INFO_HR_DATA / _HRV_DATA / _QT_DATA) show; measureProgress 100 (ECG_INFO_PROGRESS) ends it.
 */
class EcgMeasurActivity : BaseActivity() {
    @JvmField
    var isMeasuring = false
    var heartRate = 0
    var hrv = 0
    var qt = 0
    var measureProgress = 0

    override fun getLayoutId(): Int = R.layout.activity_ecg_measur

    override fun initView() {
        registerEventBus(this)
        initToolbar(getString(R.string.ecg_measurement), true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(EcgMeasureCloseListener(this))
        findViewById<Button>(R.id.btn_measure).setOnClickListener(EcgMeasureToggleListener(this))
        findViewById<EcgShowView>(R.id.ecg_view).setData(null, 2)
        showButton()
    }

    override fun initInfo() {}

    override fun initData() {}

    override fun onClick(v: View) {}

    /** Called after isMeasuring flipped: the watch starts or stops measuring, the button follows. */
    fun updateStartButton() {
        if (UserDataStore.getInstance().deviceInfo.deviceType == "DEVICE_EVMERO") {
            if (isMeasuring) {
                findViewById<EcgShowView>(R.id.ecg_view).setData(null, 2)
                EvmeroManager.instance.startECGMesure()
            } else {
                EvmeroManager.instance.stopECGMesure()
            }
        }
        showButton()
    }

    private fun showButton() {
        findViewById<Button>(R.id.btn_measure).text =
            getString(if (isMeasuring) R.string.measure_stop else R.string.measure_start)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        if (!isMeasuring) return
        when (event.messageType) {
            "ECG_INFO_DATA" -> (event.message as IntArray).forEach {
                findViewById<EcgShowView>(R.id.ecg_view).showLine(it)
            }
            "ECG_INFO_HR_DATA" -> {
                heartRate = event.message as Int
                findViewById<TextView>(R.id.tv_hr).text = heartRate.toString()
            }
            "ECG_INFO_HRV_DATA" -> {
                hrv = event.message as Int
                findViewById<TextView>(R.id.tv_hrv_index).text = hrv.toString()
            }
            "ECG_INFO_QT_DATA" -> {
                qt = event.message as Int
                findViewById<TextView>(R.id.tv_qt).text = qt.toString()
            }
            "ECG_INFO_PROGRESS" -> {
                measureProgress = event.message as Int
                findViewById<TextView>(R.id.tv_ecg_time).text = "$measureProgress%"
                if (measureProgress >= 100) {
                    isMeasuring = false
                    updateStartButton()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        if (isMeasuring) {
            isMeasuring = false
            updateStartButton()
        }
    }
}
