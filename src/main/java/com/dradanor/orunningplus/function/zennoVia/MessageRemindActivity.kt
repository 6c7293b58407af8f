package com.dradanor.orunningplus.function.zennoVia

import android.view.View
import android.widget.ImageView
import app.core.ViewIds
import app.util.PreferenceStore
import app.zennovia.MessageRemindCloseListener
import app.zennovia.RemindDay0ClickListener
import app.zennovia.RemindDay1ClickListener
import app.zennovia.RemindDay7ClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.paintThemePage
import kotlinx.android.synthetic.main.activity_message_remind.*

/**
 * How long before the next period the reminder comes: on the day, one day or one week before
 * (REMINDTIMEDAY 0, 1, 7; the RemindDay listeners store it, tick it and close).
 */
class MessageRemindActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_message_remind

    override fun initView() {
        paintThemePage(rl_message_remind_bgk)
        iv_message_remind_back.setOnClickListener(MessageRemindCloseListener(this))
        rl_remind_day0.setOnClickListener(RemindDay0ClickListener(this))
        rl_remind_day1.setOnClickListener(RemindDay1ClickListener(this))
        rl_remind_day7.setOnClickListener(RemindDay7ClickListener(this))
        val chosen = when (PreferenceStore.getInt("REMINDTIMEDAY", 0)) {
            0 -> ViewIds.iv_select_1
            1 -> ViewIds.iv_select_2
            2 -> ViewIds.iv_select_3
            else -> ViewIds.iv_select_4
        }
        for (id in intArrayOf(ViewIds.iv_select_1, ViewIds.iv_select_2, ViewIds.iv_select_3, ViewIds.iv_select_4)) {
            findViewById<ImageView>(id).visibility = if (id == chosen) View.VISIBLE else View.GONE
        }
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }
}
