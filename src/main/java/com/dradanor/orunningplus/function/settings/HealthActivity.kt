package com.dradanor.orunningplus.function.settings

import android.content.Intent
import android.view.View
import app.ui.settings.HealthActivityClickListener
import app.ui.settings.HealthOption10ClickListener
import app.ui.settings.HealthOption2ClickListener
import app.ui.settings.HealthOption9ClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity
import kotlinx.android.synthetic.main.activity_health_set.*

/**
 * The reminders: sedentary (0), drinking (2), medicine (9) and meeting (10); each row opens
 * ReminderSetActivity for its type.
 */
class HealthActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_health_set

    override fun initView() {
        initToolbar(getString(R.string.newTypeSetting_reminder))
        rl_health_sedentary.setOnClickListener(HealthActivityClickListener(this))
        rl_health_drinking.setOnClickListener(HealthOption2ClickListener(this))
        rl_health_medicine.setOnClickListener(HealthOption9ClickListener(this))
        rl_health_meeting.setOnClickListener(HealthOption10ClickListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    /** Opens the reminder page of [remindType] (ReminderSetActivity's "RemindType"). */
    fun startOption(remindType: Int) {
        startActivity(Intent(this, ReminderSetActivity::class.java).putExtra("RemindType", remindType))
    }
}
