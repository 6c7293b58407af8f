package com.dradanor.orunningplus.function.zennoVia.firstEntry

import android.view.View
import app.device.sync.UserDataStore
import app.util.DateUtils2
import app.zennovia.firstentry.CycleMonthListener
import app.zennovia.firstentry.CycleValueListener
import app.zennovia.firstentry.CycleYearListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.WheelView.view.WheelView
import kotlinx.android.synthetic.main.fragment_physiology_cycle_last.*
import java.util.Calendar

/**
 * Set-up page: the first day of the last period on three wheels (year: this one and the one
 * before; month; the month's days, rebuilt by CycleMonthListener). Next stores it with the cycle
 * and period lengths of the pages before and saves the bean (which sends it to the watch); a
 * day after today is not taken.
 */
class PhysiologicalCycleLastFragment : BaseFragment(), View.OnClickListener {

    var menstruationBean = UserDataStore.getInstance().menstruationBean
    private val today: Calendar = Calendar.getInstance()
    var year = today.get(Calendar.YEAR)
    var month = today.get(Calendar.MONTH) + 1
    var day = today.get(Calendar.DAY_OF_MONTH)

    override fun getLayoutId(): Int = R.layout.fragment_physiology_cycle_last

    override fun initInjector() {
    }

    override fun initView() {
        toolbar_cycle_last_title.text = getString(R.string.settings_zennoVia)
        iv_cycle_last_back.setOnClickListener(this)
        iv_cycle_last_next.setOnClickListener(this)
        val years = mutableListOf((year - 1).toString(), year.toString())
        val months = (1..12).map { it.toString() }
        val days = (1..DateUtils2.instance.daysInMonth(year, month)).map { it.toString() }.toMutableList()
        wv_three.adapter = ArrayWheelAdapter(years)
        wv_three.currentItem = 1
        wv_three.setOnItemSelectedListener(CycleYearListener(this, years))
        wv_two.adapter = ArrayWheelAdapter(months)
        wv_two.currentItem = month - 1
        wv_two.setOnItemSelectedListener(CycleMonthListener(this, days))
        requireView().findViewById<WheelView>(R.id.wv_one).adapter = ArrayWheelAdapter(days)
        wv_one.currentItem = day - 1
        wv_one.setOnItemSelectedListener(CycleValueListener(this, days))
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_cycle_last_back -> showWelecomPrevious2()
            R.id.iv_cycle_last_next -> {
                val chosen = Calendar.getInstance().apply {
                    clear()
                    set(year, month - 1, day.coerceAtMost(DateUtils2.instance.daysInMonth(year, month)))
                }
                if (chosen.time.after(today.time)) {
                    showToast(getString(R.string.select_future_date))
                    return
                }
                menstruationBean.lastTimeMenstruation = chosen.time
                UserDataStore.getInstance().saveMenstruation(menstruationBean)
                showWelecomNext2()
            }
        }
    }

    fun showWelecomNext2() = (requireActivity() as InitUserZennoViaActivity).showNext()

    fun showWelecomPrevious2() = (requireActivity() as InitUserZennoViaActivity).showPrevious()
}
