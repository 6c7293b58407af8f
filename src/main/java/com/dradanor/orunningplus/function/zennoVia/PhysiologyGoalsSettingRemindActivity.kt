package com.dradanor.orunningplus.function.zennoVia

import android.view.View
import android.view.ViewGroup
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppUtils
import app.util.PreferenceStore
import app.zennovia.CycleOptionsClickListener
import app.zennovia.CycleTimeSelectListener
import app.zennovia.MenstrualCycleSwitchListener
import app.zennovia.MessageRemindOpenListener
import app.zennovia.PhysiologyCloseListener
import app.zennovia.RemindSaveClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.paintThemePage
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_physiology_goals_setting_remind.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The period-reminder mode's settings: the feature's switch, the cycle length (21 to 35 days),
 * the last period, the reminder day (MessageRemindActivity: REMINDTIMEDAY) and time. Each
 * change is kept in the stored MenstruationBean and saved (so sent to the watch) by the
 * app.zennovia listeners; Save saves and closes.
 */
class PhysiologyGoalsSettingRemindActivity : BaseActivity() {

    @JvmField var menstruationBean: MenstruationBean = UserDataStore.getInstance().menstruationBean
    /** The pickers' generation: a picker's choice counts only while it is the latest one. */
    @JvmField var selectedCycleIndex = 0
    @JvmField var selectedTimeIndex = 0
    @JvmField val cycleOptions: MutableList<String> = (21..35).map { it.toString() }.toMutableList()
    @JvmField val unitLabels: MutableList<String> = ArrayList()
    @JvmField var cycleDays = menstruationBean.periodMenstruation
    @JvmField var cycleText = ""
    @JvmField var hour = menstruationBean.endHour
    @JvmField var minute = menstruationBean.endMinute
    @JvmField var timeText = menstruationBean.endTime
    @JvmField var titleColor = 0
    @JvmField var titleBgColor = 0
    private val hours = (0..23).map { if (it > 9) "$it" else "0$it" }
    private val minutes = (0..59).map { if (it > 9) "$it" else "0$it" }

    override fun getLayoutId(): Int = R.layout.activity_physiology_goals_setting_remind

    fun getIconColor(): Int = getColor(R.color.menstruation_period)

    override fun initView() {
        cycleText = " " + getString(R.string.physiological_days)
        unitLabels.add(getString(R.string.physiological_days))
        titleColor = getColor(R.color.black)
        titleBgColor = getColor(R.color.white)
        paintThemePage(rl_setting_remind_bgk)
        iv_remind_back.setOnClickListener(PhysiologyCloseListener(this))
        tv_time_cycle.setOnClickListener(CycleOptionsClickListener(Ref.IntRef(), this))
        tv_time_remindertime.setOnClickListener { showTimePicker() }
        rl_remind_day.setOnClickListener(MessageRemindOpenListener(this))
        tv_remind_save.setOnClickListener(RemindSaveClickListener(this))
        sb_menstrual_switch.isChecked = PreferenceStore.getBoolean("first_womens_health_setting", true)
        sb_menstrual_switch.setOnCheckedChangeListener(MenstrualCycleSwitchListener(this))
        showFirstSetup()
        EventBus.getDefault().register(this)
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    /** Shows the stored settings (cycle, last period, reminder day and time). */
    fun showFirstSetup() {
        tv_time_cycle.text = "${menstruationBean.periodMenstruation}$cycleText"
        tv_time_lastmenstruation.text = menstruationBean.lastTimeMenstruation
            ?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it) } ?: getString(R.string.zennoVia_reminderNone)
        tv_time_remindertime.text = menstruationBean.endTime
        showRemindDay()
    }

    private fun showRemindDay() {
        tv_time_remindday.text = getString(
            when (PreferenceStore.getInt("REMINDTIMEDAY", 0)) {
                0 -> R.string.zennoVia_reminderNone
                1 -> R.string.zennoVia_reminderOneDay
                2 -> R.string.zennoVia_reminderTwoDay
                else -> R.string.zennoVia_reminderOneWeek
            }
        )
    }

    /** The reminder time: hour and minute columns; CycleTimeSelectListener keeps the choice. */
    fun showTimePicker() {
        selectedTimeIndex++
        val builder = OptionsPickerBuilder(this, CycleTimeSelectListener(selectedTimeIndex, this, hours, minutes))
            .setTitleText(getString(R.string.menstruation_setting_remindertime))
            .setSubmitText(getString(R.string.ok))
            .setCancelText(getString(R.string.button_cancel))
            .setSelectOptions(hour, minute)
            .setDecorView(window.decorView.findViewById<ViewGroup>(android.R.id.content))
        AppUtils.showOptionsPicker(builder, titleBgColor, hours, minutes, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == 7) {
            showRemindDay()
            UserDataStore.getInstance().saveMenstruation(menstruationBean)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
