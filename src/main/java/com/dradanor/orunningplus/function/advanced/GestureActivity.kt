package com.dradanor.orunningplus.function.advanced

import android.view.View
import app.advanced.listeners.GestureWristSwitchListener
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.suke.widget.SwitchButton

/**
 * Raise-to-wake: the switch shows the stored choice ("IS_WRIST") and turning it stores it and
 * tells the watch (GestureWristSwitchListener).
 */
class GestureActivity : BaseActivity() {
    @JvmField
    var wristEnabled = false

    override fun getLayoutId(): Int = R.layout.activity_gesture

    override fun initView() {
        initToolbar(getString(R.string.settings_gesture), true)
        wristEnabled = PreferenceStore.getBoolean("IS_WRIST", false)
        val wrist = findViewById<SwitchButton>(R.id.sb_wrist)
        wrist.isChecked = wristEnabled
        wrist.setOnCheckedChangeListener(GestureWristSwitchListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }
}
