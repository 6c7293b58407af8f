package com.dradanor.orunningplus.function.details.weightDetails.day

import android.view.ViewGroup
import android.widget.PopupWindow
import app.details.weight.day.click.WeightDayAddClickListener
import app.details.weight.day.click.WeightDayEditClickListener
import app.details.weight.day.click.WeightDayShowAllClickListener
import app.details.weight.day.click.WeightDayUnitClickListener
import app.device.sync.UserDataStore
import app.health.WeightClickListener
import app.util.DateUtils2
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.details.DayBarsFragment
import com.dradanor.orunningplus.function.weight.WeightUnit
import com.github.mikephil.charting.data.BarEntry
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import kotlinx.android.synthetic.main.fragment_weight_deatail_day.*
import java.util.Date
import kotlin.math.roundToInt

/**
 * The day page of the weight details: the day's entries at their hours, the day's weight (its last
 * entry, or the profile weight on a day without one) in the chosen unit, and the weight target. Its
 * rows add an entry, list all entries, pick the unit and set the target (popup with a seek bar in
 * whole units). The page is read again each time it comes back (an entry added, the unit changed).
 */
class WeightDetailDayFragment : DayBarsFragment() {
    /** The unit shown (CURR_UNIT_WEIGHT: 0 kg, 1 lb, 2 st); the target popup's range follows it. */
    @JvmField var unitType = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)

    /** The target in whole units, as the popup's seek bar shows and its confirm button stores it. */
    @JvmField var weightValue = 0

    /** The day's last entry (a blank one on a day without entries). */
    @JvmField var weightBean = WeightBean()

    /** The target popup (WeightDayEditClickListener fills and shows it). */
    @JvmField val popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun getLayoutId() = R.layout.fragment_weight_deatail_day

    override val chartId = R.id.bc_weight_day

    override val barColor = R.color.green_heart_color

    override fun initView() {
        super.initView()
        rl_weight_add_data.setOnClickListener(WeightDayAddClickListener(this))
        rl_weight_show_all_data.setOnClickListener(WeightDayShowAllClickListener(this))
        tv_weight_kg.setOnClickListener(WeightDayUnitClickListener(this))
        tvweight_edit_target.setOnClickListener(WeightDayEditClickListener(this))
    }

    override fun lazyLoadData() {}

    override fun viewResume() {
        refresh()
    }

    override fun load(date: Date) {
        unitType = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)
        val entries = WeightBean().querySorted("date", Sort.ASCENDING) {
            equalTo("year", DateUtils2.getYear(date))
            equalTo("month", DateUtils2.getMonth(date))
            equalTo("day", DateUtils2.getDay(date))
        }
        entries.forEach { barEntries.add(BarEntry(it.hour.toFloat(), WeightUnit.format(it.weightValue, unitType).toFloat())) }
        weightBean = entries.lastOrNull() ?: WeightBean()
        val target = PreferenceStore.getInt("weight_target", 0)
        weightValue = WeightClickListener.toUnit(target.toFloat(), unitType).roundToInt()
    }

    override fun showTotals() {
        val weight = if (weightBean.weightValue > 0) weightBean.weightValue else UserDataStore.getInstance().userInfo.weight
        tv_weight_v.text = WeightUnit.format(weight, unitType)
        tv_weight_kg.text = WeightUnit.label(unitType)
        tv_weight_max.text = if (weightValue > 0) "$weightValue" else "--"
    }

    companion object {
        /** The page's index among the weight card's pages. */
        const val defaultIndex = 0
    }
}
