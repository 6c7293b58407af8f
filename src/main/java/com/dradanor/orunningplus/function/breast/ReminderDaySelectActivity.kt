package com.dradanor.orunningplus.function.breast

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import h.y.b.v.breast.DaySelectConfirmListener

/**
 * How many days before the exam date the reminder comes: the confirm button returns the choice
 * (extra "result") with result code 200 to the breast screen's request 100.
 */
class ReminderDaySelectActivity : BaseActivity() {
    @JvmField
    val resultCode = 200

    /** The days chosen: 1, 2 or 7 (one week), the values the breast screen handles. */
    @JvmField
    var days = 1

    override fun getLayoutId(): Int = R.layout.activity_reminder_day_select

    override fun initView() {
        initToolbar(getString(R.string.breast_monthly_reminder), true)
        findViewById<RadioGroup>(R.id.rg_reminder_day).setOnCheckedChangeListener { _, checked ->
            days = when (checked) {
                R.id.rb_reminder_day2 -> 2
                R.id.rb_reminder_day7 -> 7
                else -> 1
            }
        }
        findViewById<TextView>(R.id.ttv_save).setOnClickListener(DaySelectConfirmListener(Intent(), this))
    }

    override fun initInfo() {}

    override fun initData() {}

    override fun onClick(v: View) {}

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
