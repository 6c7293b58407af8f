package com.dradanor.orunningplus.function.breast

import android.content.Intent
import android.view.View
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

    override fun getLayoutId(): Int = R.layout.activity_reminder_day_select

    override fun initView() {
        initToolbar(getString(R.string.breast_monthly_reminder), true)
        findViewById<TextView>(R.id.ttv_save).setOnClickListener(DaySelectConfirmListener(Intent(), this))
    }

    override fun initInfo() {}

    override fun initData() {}

    override fun onClick(v: View) {}

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
