package com.dradanor.orunningplus.function.weight

import android.view.View
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.PreferenceStore
import app.util.format.NumberFormatUtil
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * The weight unit (CURR_UNIT_WEIGHT: 0 kg, 1 lb, 2 st), opened from the weight day page. The chosen
 * row is ticked; the weight screens are told ("event_change_unit") and the watch gets the user
 * info, which carries the unit.
 */
class WeightUnit : BaseActivity() {

    private val rows = intArrayOf(R.id.rl_weight_unit_kg, R.id.rl_weight_unit_lb, R.id.rl_weight_unit_st)

    private val ticks = intArrayOf(R.id.iv_weight_unit_kg, R.id.iv_weight_unit_lb, R.id.iv_weight_unit_st)

    override fun getLayoutId(): Int = R.layout.activity_weight_unit

    override fun initView() {
        initToolbar(getString(R.string.profile_unit))
        rows.forEachIndexed { unit, row -> findViewById<View>(row).setOnClickListener { choose(unit) } }
    }

    override fun initInfo() {
    }

    override fun initData() {
        showTick()
    }

    override fun onClick(v: View) {
    }

    private fun choose(unit: Int) {
        PreferenceStore.put("CURR_UNIT_WEIGHT", unit)
        showTick()
        EventBus.getDefault().post(MessageEvent("event_change_unit"))
        DeviceManager2.getInstance().currentManager?.saveUserInfo(UserDataStore.getInstance().userInfo)
    }

    private fun showTick() {
        val unit = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)
        ticks.forEachIndexed { i, tick -> findViewById<View>(tick).visibility = if (i == unit) View.VISIBLE else View.INVISIBLE }
    }

    companion object {
        /** The unit's label: kg, lb or st (0 kg, 2 st, any other lb, as the weight pages read it). */
        @JvmStatic
        fun label(unit: Int): String = when (unit) {
            0 -> "kg"
            2 -> "st"
            else -> "lb"
        }

        /**
         * A weight in kg as the weight pages show it: kg and lb with one decimal; st as whole
         * stones with the pounds left over after the point (one digit up to 9 lb, two from 10 lb,
         * the next stone above 13 lb), as the week page writes it.
         */
        @JvmStatic
        fun format(kg: Float, unit: Int): String {
            if (unit == 0) return "" + NumberFormatUtil.format(kg, "0.0")
            if (unit != 2) return "" + NumberFormatUtil.format(kg / 0.45359236f, "0.0")
            val lb = kg * 2.2046225f
            val pounds = lb % 14
            val stones = (lb - pounds) / 14
            return when {
                pounds > 13 -> "${stones.toInt() + 1}.0"
                pounds > 9 && pounds < 11 -> "${stones.toInt()}.10"
                pounds > 9 -> "" + NumberFormatUtil.format(stones + pounds / 100, "0.00")
                else -> "" + NumberFormatUtil.format(stones + pounds / 10, "0.0")
            }
        }
    }
}
