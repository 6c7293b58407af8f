package com.dradanor.orunningplus.function.settings

import android.view.View
import app.event.MessageEvent
import app.ui.hourformat.HourFormatSwitchListener
import app.ui.settings.TimeFormatOption1ClickListener
import app.ui.settings.TimeFormatOption3ClickListener
import app.ui.settings.TimeFormatOption4ClickListener
import app.ui.settings.TimeFormatWeekOption1ClickListener
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import kotlinx.android.synthetic.main.activity_time_format.*
import org.greenrobot.eventbus.EventBus

/**
 * Time format: the date order ("time_format" 0..3: yyyy-MM-dd, yyyy-dd-MM, MM-dd-yyyy,
 * dd-MM-yyyy), the first day of the week ("time_format_week" 0..2) and the 12 h clock. The chosen
 * row is ticked; the screens showing dates are told (event_change_unit_format /
 * event_change_week_format).
 */
class TimeFormatActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_time_format

    override fun initView() {
        initToolbar(getString(R.string.settings_date_format))
        rl_unit_1.setOnClickListener(TimeFormatOption1ClickListener(this))
        rl_unit_2.setOnClickListener { choose("time_format", 1, "event_change_unit_format") }
        rl_unit_3.setOnClickListener(TimeFormatOption3ClickListener(this))
        rl_unit_4.setOnClickListener(TimeFormatOption4ClickListener(this))
        rl_unit_5.setOnClickListener(TimeFormatWeekOption1ClickListener(this))
        rl_unit_6.setOnClickListener { choose("time_format_week", 1, "event_change_week_format") }
        rl_unit_7.setOnClickListener { choose("time_format_week", 2, "event_change_week_format") }
    }

    override fun initInfo() {
    }

    override fun initData() {
        showTicks()
        sb_timesystem.isChecked = PreferenceStore.getBoolean("IS_12HOURFORMAT", false)
        // Set after the stored state, so showing it sends nothing to the watch.
        sb_timesystem.setOnCheckedChangeListener(HourFormatSwitchListener.INSTANCE)
    }

    override fun onClick(v: View) {
    }

    private fun choose(key: String, value: Int, event: String) {
        PreferenceStore.put(key, value)
        showTicks()
        EventBus.getDefault().post(MessageEvent(event))
    }

    private fun showTicks() {
        val format = PreferenceStore.getInt("time_format", 0)
        listOf(iv_select_1, iv_select_2, iv_select_3, iv_select_4).forEachIndexed { i, v ->
            v.visibility = if (i == format) View.VISIBLE else View.GONE
        }
        val week = PreferenceStore.getInt("time_format_week", 2)
        listOf(iv_select_5, iv_select_6, iv_select_7).forEachIndexed { i, v ->
            v.visibility = if (i == week) View.VISIBLE else View.GONE
        }
    }
}
