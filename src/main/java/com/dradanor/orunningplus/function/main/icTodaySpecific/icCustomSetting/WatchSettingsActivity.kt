package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting

import android.view.View
import app.settings.click.WatchAgpsClick
import app.settings.click.WatchBusinessCardClick
import app.settings.click.WatchContactClick
import app.settings.click.WatchFirmwareClick
import app.settings.click.WatchHourFormatListener
import app.settings.click.WatchPointerClick
import app.settings.click.WatchReminderClick
import app.settings.click.WatchWorldClockClick
import app.device.sync.UserDataStore
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioSeatActivity
import com.suke.widget.SwitchButton

/**
 * The watch's settings (the settings tab's smart-watch row): contacts, business card,
 * do-not-disturb, the 12 h clock, world clock, sport packs, pointer calibration, AGPS and firmware.
 * The rows' listeners (app.settings.click.Watch*) open the pages or send the setting.
 */
class WatchSettingsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_settings_watch

    override fun initView() {
        initToolbar(getString(R.string.newTypeSetting_smartWatch))
        findViewById<View>(R.id.ll_ic_contact).setOnClickListener(WatchContactClick(this))
        findViewById<View>(R.id.rl_ic_settings_business_card).setOnClickListener(WatchBusinessCardClick(this))
        findViewById<View>(R.id.rl_ic_settings_disturb).setOnClickListener(WatchReminderClick(this))
        findViewById<View>(R.id.rl_ic_settings_world_clock).setOnClickListener(WatchWorldClockClick(this))
        // Sport packs: an OPLAYER watch shows its slots first (an empty slot opens the pack list).
        findViewById<View>(R.id.rl_ic_settings_sport_push).setOnClickListener {
            startTo(if (UserDataStore.getInstance().deviceInfo.deviceType == "DEVICE_OPLAYER") IxdaVioSeatActivity::class.java else IxdaVioActivity::class.java)
        }
        findViewById<View>(R.id.rl_ic_settings_pointer).setOnClickListener(WatchPointerClick(this))
        findViewById<View>(R.id.ll_ic_settings_agps).setOnClickListener(WatchAgpsClick(this))
        findViewById<View>(R.id.rl_ic_settings_firmware).setOnClickListener(WatchFirmwareClick(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
        val hourSwitch = findViewById<SwitchButton>(R.id.sb_ic_hour)
        hourSwitch.isChecked = PreferenceStore.getBoolean("IS_12HOURFORMAT", false)
        // Set after the stored state, so showing it sends nothing to the watch.
        hourSwitch.setOnCheckedChangeListener(WatchHourFormatListener(this))
    }

    override fun onClick(v: View) {
    }
}
