package com.dradanor.orunningplus.function.zennoVia

import android.view.View
import android.widget.TextView
import app.event.MessageEvent
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.calendarMenstruationView.MonthFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The period calendar, opened from the Today tabs' cycle card: one month of MonthFragment with
 * arrows to the months before and after (today's month first). The month's recorded, predicted,
 * fertile and ovulation days are marked; a day can be recorded as a period start there. The
 * settings icon opens the women's-health settings; a change of the cycle settings redraws the
 * month.
 */
class CalenderPhysiologyActivity : BaseActivity() {

    private val shown: Calendar = Calendar.getInstance()
    lateinit var monthFragment: MonthFragment

    override fun getLayoutId(): Int = R.layout.activity_calender_physiology

    override fun initView() {
        findViewById<View>(R.id.iv_physiology_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_physiology_setting).setOnClickListener(this)
        findViewById<View>(R.id.iv_month_previous).setOnClickListener(this)
        findViewById<View>(R.id.iv_month_next).setOnClickListener(this)
        monthFragment = MonthFragment.newInstance(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH))
        supportFragmentManager.beginTransaction().replace(R.id.fl_month_calendar, monthFragment).commitNow()
        showTitle()
        EventBus.getDefault().register(this)
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_physiology_back -> finish()
            R.id.iv_physiology_setting -> startTo(PhysiologyGoalsSettingActivity::class.java)
            R.id.iv_month_previous -> showMonth(-1)
            R.id.iv_month_next -> showMonth(1)
        }
    }

    private fun showMonth(step: Int) {
        shown.add(Calendar.MONTH, step)
        monthFragment.showMonth(shown.get(Calendar.MONTH), shown.get(Calendar.YEAR))
        showTitle()
    }

    private fun showTitle() {
        findViewById<TextView>(R.id.tv_month_title).text = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(shown.time)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "event_change_menstrual_cycle") {
            monthFragment.menstruationBean = app.device.sync.UserDataStore.getInstance().menstruationBean
            monthFragment.timeDurationSp = monthFragment.menstruationBean.lastTimeMenstruation
            monthFragment.showMonth(monthFragment.month, monthFragment.year)
            monthFragment.assignmentBirthday()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
