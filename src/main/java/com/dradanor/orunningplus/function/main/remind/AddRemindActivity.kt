package com.dradanor.orunningplus.function.main.remind

import android.view.View
import android.widget.CheckBox
import android.widget.TimePicker
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.event.MessageEvent
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.RemindBean
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.save
import app.device.sync.SameRemindQuery
import org.greenrobot.eventbus.EventBus

/**
 * Adds a watch alarm, or edits the one at EXTRA_INDEX of the watch's alarm list: time and repeat
 * days, saved to the database and sent to the watch with the watch's other alarms.
 */
class AddRemindActivity : BaseActivity() {

    companion object {
        const val EXTRA_INDEX = "remind_index"
        /** An alarm in RemindBean.type. */
        const val TYPE_ALARM = 2
    }

    private val dayIds = intArrayOf(R.id.cb_remind_mon, R.id.cb_remind_tue, R.id.cb_remind_wed,
        R.id.cb_remind_thu, R.id.cb_remind_fri, R.id.cb_remind_sat, R.id.cb_remind_sun)
    private var editing: RemindBean? = null

    override fun getLayoutId(): Int = R.layout.activity_add_remind

    override fun initView() {
        initToolbar(getString(R.string.reminders_add))
        requireViewById<TimePicker>(R.id.tp_remind_time).setIs24HourView(true)
        requireViewById<View>(R.id.btn_remind_save).setOnClickListener(this)
    }

    override fun initInfo() {}

    override fun initData() {
        val index = intent.getIntExtra(EXTRA_INDEX, -1)
        val alarms = deviceAlarms()
        if (index in alarms.indices) {
            val bean = alarms[index]
            editing = bean
            val picker = requireViewById<TimePicker>(R.id.tp_remind_time)
            picker.hour = bean.startHour ?: 0
            picker.minute = bean.startMinute ?: 0
            val repeat = bean.repeat ?: ""
            for (i in dayIds.indices) {
                requireViewById<CheckBox>(dayIds[i]).isChecked = repeat.length > i && repeat[i] == '1'
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_remind_save) save()
    }

    private fun deviceAlarms(): List<RemindBean> = RemindBean().query {
        equalTo("bleMac", UserDataStore.getInstance().deviceInfo.bleAddress)
        equalTo("remind", false)
    }

    /** Monday first, Sunday at index 6, then the once flag's place ("0"). */
    private fun repeatString(): String {
        val sb = StringBuilder()
        for (id in dayIds) sb.append(if (requireViewById<CheckBox>(id).isChecked) '1' else '0')
        return sb.append('0').toString()
    }

    private fun save() {
        val picker = requireViewById<TimePicker>(R.id.tp_remind_time)
        editing?.let { RemindBean().delete(SameRemindQuery(it)) }
        RemindBean(
            bleMac = UserDataStore.getInstance().deviceInfo.bleAddress,
            remind = false,
            type = editing?.type ?: TYPE_ALARM,
            open = editing?.open ?: true,
            startHour = picker.hour,
            startMinute = picker.minute,
            repeat = repeatString(),
        ).save()
        DeviceManager2.getInstance().currentManager?.saveReminds(deviceAlarms())
        EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_ALARM"))
        finish()
    }
}
