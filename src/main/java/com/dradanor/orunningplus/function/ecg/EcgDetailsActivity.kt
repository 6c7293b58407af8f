/*
 * Shows a detailed ECG report filled from a sticky EventBus message. initView registers this
 * activity with the bus, applies the theme colours to the toolbar, labels and background, and
 * wires the help icon. onDestroy unregisters it. When a MessageEvent of type "ECG_DETAIL_DATA"
 * arrives, onGetEvent keeps its ECGBean and writes the health indexes, heart rate and pressures
 * into the text views. It also passes the raw samples to the chart view and points the report
 * button at that bean. The theming follows the same rules as the calibration screen.
 */
package com.dradanor.orunningplus.function.ecg

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ECGBean

import app.util.AppCustomConfig
import app.util.AppUtils
import app.event.MessageEvent
import app.calibration.EcgDetailsHrvClickListener
import app.calibration.EcgDetailsWebClickListener

import kotlinx.android.synthetic.main.activity_ecg_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcgDetailsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_ecg_details
    }

    override fun initData() {
    }

    override fun initView() {
        val title = getString(R.string.detailed_report)
        initToolbar(title, true)
        // The subscription is sticky, so registering here still delivers an ECG_DETAIL_DATA event
        // that was posted before this screen opened.
        registerEventBus(this)

        // The toolbar is styled unless the theme is named "white" and custom colours are on. Once
        // globalTextColor exists, the labels and background are themed either way.
        if (   (themeColor?.globalTextColor) != null){
            val isCustomColor =
                AppCustomConfig.getInstance().isThemeColorCustom()
            if (themeColor?.themeName != "white" ||  !isCustomColor ) {
                // An empty colour string falls back to white. Anything else goes to
                // Color.parseColor, which throws for a malformed value.
                toolbar.setBackgroundColor(if (themeColor?.navBackColor == "" && TextUtils.isEmpty(themeColor?.navBackColor)) {
                    resources.getColor(R.color.white)
                } else Color.parseColor(themeColor?.navBackColor))

                toolbar_title.setTextColor(if (themeColor?.navTextColor == "" && TextUtils.isEmpty(themeColor?.navTextColor)) {
                    resources.getColor(R.color.white)
                } else Color.parseColor(themeColor?.navTextColor))
                dynamically_color()

            } else {
                dynamically_color()
            }
        }
        // The back icon is tinted independently of the globalTextColor check. This happens only
        // for themes not named "white" that have navImageColor set.
        weight_iv_back()
        iv_help.setOnClickListener(  EcgDetailsWebClickListener(this))
    }

    private fun weight_iv_back() {
        if ((themeColor?.navImageColor) != null) {
            if(themeColor?.themeName != "white"){
                iv_back.setColorFilter(
                    if (themeColor?.navImageColor == "" && TextUtils.isEmpty(themeColor?.navImageColor)) {
                        resources.getColor(R.color.white)
                    } else Color.parseColor(themeColor?.navImageColor))
            }
        }
    }

    /**
     * Every report label, and the text of the lpb_hrv progress view, takes globalTextColor. The
     * background uses a left-to-right gradient when backGroundColorLists holds exactly two
     * colours, and otherwise a solid fill from the first entry.
     */
    private fun dynamically_color() {


        tv_ecg_details_hrv_help_fatigue_title.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_ecg_details_hrv_help_load_title.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_ecg_details_hrv_help_quality_title.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_ecg_details_gray_a_date_text_color.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_ecg_details_manage_hr.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_ecg_details_str_main_bp.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_ecg_details_hrv_health_index.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_hrv_index.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_ecg_details_str_ecg_measure_hrv_par0.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_hrv_2.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_hrv_3.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_hrv_4.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_hrv_5.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_hrv_6.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_hrv_5.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        lpb_hrv.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_millisecond_unit.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_bpm.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_unit.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
        tv_qt_time_interval.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))

        if (backGroundColorLists != null && backGroundColorLists!!.size == 2) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    AppUtils.parseColor(backGroundColorLists?.get(0)),
                    AppUtils.parseColor(backGroundColorLists?.get(1)),
                )
            )
            ll_ecg_details_bgk.background = gradientDrawable
        } else {
            ll_ecg_details_bgk.setBackgroundColor(
                AppUtils.parseColor(
                    backGroundColorLists?.get(
                        0
                    )
                )
            )
        }

    }

    override fun initInfo() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus in initView, so the bus stops holding and delivering to this
        // activity once it is destroyed.
        unregisterEventBus(this)
    }

    override fun onClick(v: View) {

    }

    /**
     * Holds the last ECGBean received. The handler reads it back for two labels and passes it,
     * asserted non-null, to the report button's listener.
     */
    var ecgBean: ECGBean? = null
    /**
     * sticky = true delivers the most recent matching event even if it was posted before
     * registration. POSTING runs the handler on the posting thread, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(messageEvent: MessageEvent) {
        // Other message types are ignored. A matching event's message must be an ECGBean,
        // otherwise the cast throws ClassCastException.
        if (messageEvent.messageType == "ECG_DETAIL_DATA") {
            ecgBean = messageEvent.message as ECGBean

            ecgBean?.let {
                // The progress value is the HRV index as a percentage of 155, truncated toward
                // zero. For example, an index of 62 gives 62 / 155 = 0.4, times 100 = 40. An index
                // of 100 gives about 64.5, which is stored as 64.
                var HrvProgress = it.healthHrvIndex / 155.toFloat()
                HrvProgress *= 100
                lpb_hrv.currX = HrvProgress.toInt()
                tv_qt.text = it.ecgDBP.toString()
                tv_hr.text = it.ecgHR.toString()
                tv_hrv_2.text = it.healthLoadIndex.toString()
                tv_hrv_3.text = it.healthBodyIndex.toString()
                tv_hrv_4.text = it.healtHeartIndex.toString()
                tv_hrv_index.text = it.healthHrvIndex.toString()
                tv_hrv_5.text = ecgBean?.ecgHR.toString()
                // Shown as "SBP/DBP", for example "120/80".
                tv_hrv_6.text = "${ecgBean?.ecgSBP}/${ecgBean?.ecgDBP}"
                esv_detail.setData(
                    it.ecgDataArr,
                    1
                )
                // setOnClickListener replaces any earlier listener, so each new event leaves the
                // report button acting on the latest bean.
                btn_report.setOnClickListener(EcgDetailsHrvClickListener(this,ecgBean!!))

            }
        }

    }
}
