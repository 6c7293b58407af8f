package com.dradanor.orunningplus.function.settings

import android.content.Intent
import android.view.View
import app.ui.settings.AboutClickListener
import app.ui.settings.AgpsClickListener
import app.ui.settings.ContactPageClickListener
import app.ui.settings.DisplaySetClickListener
import app.ui.settings.GestureClickListener
import app.ui.settings.HealthPageClickListener
import app.ui.settings.HourFormatSystemSwitchListener
import app.ui.settings.LanguageSetClickListener
import app.ui.settings.SystemOption3ClickListener
import app.ui.settings.SystemOption6ClickListener
import app.ui.settings.SystemOption8ClickListener
import app.ui.settings.TimeFormatPageClickListener
import app.ui.settings.UnitSetClickListener
import app.ui.settings.UnitSwitchListener
import app.ui.settings.WorldClockClickListener
import app.ui.settings.ZennoViaClickListener
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity
import kotlinx.android.synthetic.main.activity_system_set.*

/**
 * The general settings: display, units (the metric switch, CURR_UNIT 0), the 12 h clock, date
 * format, language, world clock, contacts, gesture, reminders, women's health, AGPS and About.
 * The rows' listeners are app.ui.settings.*.
 */
class SystemSetActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_system_set

    override fun initView() {
        initToolbar(getString(R.string.settings_general))
        ll_display.setOnClickListener(DisplaySetClickListener(this))
        ll_unit.setOnClickListener(UnitSetClickListener(this))
        rl_time.setOnClickListener(TimeFormatPageClickListener(this))
        ll_language.setOnClickListener(LanguageSetClickListener(this))
        rl_world_clock.setOnClickListener(WorldClockClickListener(this))
        ll_contact.setOnClickListener(ContactPageClickListener(this))
        rl_system_gesture.setOnClickListener(GestureClickListener(this))
        ll_health.setOnClickListener(HealthPageClickListener(this))
        rl_system_disturb.setOnClickListener(SystemOption3ClickListener(this))
        ll_temp.setOnClickListener(SystemOption6ClickListener(this))
        rl_system_healthy.setOnClickListener(SystemOption8ClickListener(this))
        rl_menstruation_novel.setOnClickListener(ZennoViaClickListener(this))
        ll_agps.setOnClickListener(AgpsClickListener(this))
        ll_about.setOnClickListener(AboutClickListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
        val metric = PreferenceStore.getInt("CURR_UNIT", 0) == 0
        sb_unit.isChecked = metric
        tv_unit.setText(if (metric) R.string.display_metr else R.string.display_imperial)
        sb_hour.isChecked = PreferenceStore.getBoolean("IS_12HOURFORMAT", false)
        // Set after the stored states, so showing them sends nothing to the watch.
        sb_unit.setOnCheckedChangeListener(UnitSwitchListener(this))
        sb_hour.setOnCheckedChangeListener(HourFormatSystemSwitchListener(this))
    }

    override fun onClick(v: View) {
    }

    /** Opens the reminder page of [remindType] (ReminderSetActivity's "RemindType": 3 do-not-disturb, 6 temperature, 8 health). */
    fun openSetting(remindType: Int) {
        startActivity(Intent(this, ReminderSetActivity::class.java).putExtra("RemindType", remindType))
    }
}
