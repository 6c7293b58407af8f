package com.dradanor.orunningplus.function.unit

import android.view.View
import app.device.sync.DeviceManager2
import app.event.MessageEvent
import app.ui.unit.TempUnitOffClick
import app.ui.unit.TempUnitOnClick
import app.ui.unit.UnitOffClick
import app.ui.unit.UnitOnClick
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * Units: distance and weight metric (CURR_UNIT 0) or imperial (1), temperature Celsius
 * (CURR_UNIT_TEMP 0) or Fahrenheit (1). The row listeners store the choice; the screen then
 * shows it, tells the other screens and sends it to the watch.
 */
class UnitSetActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_unit_set

    override fun initView() {
        initToolbar(getString(R.string.profile_unit))
        findViewById<View>(R.id.rl_unit_metric).setOnClickListener(UnitOffClick(this))
        findViewById<View>(R.id.rl_unit_imperial).setOnClickListener(UnitOnClick(this))
        findViewById<View>(R.id.rl_temp_celsius).setOnClickListener(TempUnitOffClick(this))
        findViewById<View>(R.id.rl_temp_fahrenheit).setOnClickListener(TempUnitOnClick(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
        showUnits()
    }

    override fun onClick(v: View) {
    }

    private fun showUnits() {
        val imperial = PreferenceStore.getInt("CURR_UNIT", 0) == 1
        findViewById<View>(R.id.iv_unit_metric).visibility = if (imperial) View.INVISIBLE else View.VISIBLE
        findViewById<View>(R.id.iv_unit_imperial).visibility = if (imperial) View.VISIBLE else View.INVISIBLE
        val fahrenheit = PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1
        findViewById<View>(R.id.iv_temp_celsius).visibility = if (fahrenheit) View.INVISIBLE else View.VISIBLE
        findViewById<View>(R.id.iv_temp_fahrenheit).visibility = if (fahrenheit) View.VISIBLE else View.INVISIBLE
    }

    /** The distance unit changed: shown, told to the screens (UPDATE_UNIT_SET), sent to the watch. */
    fun refreshUnitUi() {
        showUnits()
        EventBus.getDefault().post(MessageEvent("UPDATE_UNIT_SET", "UPDATE_UNIT_SET"))
        DeviceManager2.getInstance().currentManager?.onMetricUnitChange(PreferenceStore.getInt("CURR_UNIT", 0) == 0)
    }

    /** The temperature unit changed: shown and sent to the watch. */
    fun refreshTempUnitUi() {
        showUnits()
        DeviceManager2.getInstance().currentManager?.onTempChange(PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 0)
    }
}
