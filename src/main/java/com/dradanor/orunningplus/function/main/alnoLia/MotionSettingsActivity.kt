package com.dradanor.orunningplus.function.main.alnoLia

import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder
import app.alnolia.listener.HeartRateSwitchListener
import app.alnolia.listener.MotionTabSelectListener
import app.alnolia.listener.MotionUnitPickListener
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_motion_settings.*

/**
 * The start-sport settings: the voice goals of a GPS workout (distance in km, time in minutes,
 * calories; one tab each, the value picked from a list), how often the distance is announced (in
 * the chosen unit), the heart-rate display switch and which figures the voice summary tells.
 * GpsSportActivity reads all of them (VOICE_*, REPEAT_VOICE_DISTANCE, IS_SHOW_*).
 */
class MotionSettingsActivity : BaseActivity() {

    val distanceData: List<String> = (1..42).map { "$it.0" }
    val timeData: List<String> = (1..24).map { "${it * 10}" }
    val caloriesData: List<String> = (1..20).map { "${it * 100}" }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_motion_settings

    override fun initView() {
        initToolbar(getString(R.string.plan_settings), true)
        nts_motion.setTitles(getString(R.string.sport_chart_distance), getString(R.string.sport_chart_time), getString(R.string.sport_detail_calories))
        nts_motion.onTabStripSelectedIndexListener = MotionTabSelectListener(this)
        pv_test.setOnSelectListener { value ->
            when (nts_motion.tabIndex) {
                0 -> PreferenceStore.putValue("VOICE_DISTANCE", value.toFloat())
                1 -> PreferenceStore.putValue("VOICE_TIME", value.toInt() * 60)
                else -> PreferenceStore.putValue("VOICE_CALORIES", value.toInt())
            }
            tv_text_main.text = if (nts_motion.tabIndex == 1) "%02d:%02d:00".format(value.toInt() / 60, value.toInt() % 60) else value
        }
        sb_heart_rate.isChecked = PreferenceStore.getBoolean("IS_SHOW_HEART", true)
        sb_heart_rate.setOnCheckedChangeListener(HeartRateSwitchListener.INSTANCE)
        sb_show_distance.isChecked = PreferenceStore.getBoolean("IS_SHOW_DISTANCE", true)
        sb_show_distance.setOnCheckedChangeListener { _, on -> PreferenceStore.putValue("IS_SHOW_DISTANCE", on) }
        sb_show_time.isChecked = PreferenceStore.getBoolean("IS_SHOW_TIME", true)
        sb_show_time.setOnCheckedChangeListener { _, on -> PreferenceStore.putValue("IS_SHOW_TIME", on) }
        sb_show_calories.isChecked = PreferenceStore.getBoolean("IS_SHOW_CALORIES", true)
        sb_show_calories.setOnCheckedChangeListener { _, on -> PreferenceStore.putValue("IS_SHOW_CALORIES", on) }
        rl_repeat_distance.setOnClickListener(this)
    }

    override fun initInfo() {
    }

    override fun initData() {
        nts_motion.setTabIndex(0, true)
        MotionTabSelectListener(this).onEndTabSelected("", 0)
        MotionUnitPickListener("", this).onOptionsSelect(PreferenceStore.getInt("REPEAT_VOICE_DISTANCE", 1) - 1, 0, 0, null)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rl_repeat_distance) {
            // Every half unit up to 10: the picker's index + 1 is stored (index 2 = 1.5).
            val values = (1..20).map { "${it / 2f}" }
            val picker = OptionsPickerBuilder(this, MotionUnitPickListener(getString(R.string.sport_chart_distance), this)).build<String>()
            picker.setPicker(values)
            picker.setSelectOptions(PreferenceStore.getInt("REPEAT_VOICE_DISTANCE", 1) - 1)
            picker.show()
        }
    }
}
