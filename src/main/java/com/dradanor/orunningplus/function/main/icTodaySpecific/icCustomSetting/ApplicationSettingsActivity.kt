package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting

import android.view.View
import app.settings.click.ApplicationAgpsClick
import app.settings.click.ApplicationDisplayClick
import app.settings.click.ApplicationStabilityClick
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.dataMigration.DataMigrationActivity
import com.dradanor.orunningplus.function.googleDrive.GoogleDirveActivity
import com.dradanor.orunningplus.function.runningSetting.RunningSettingActivity

/**
 * The app's settings (the settings tab's app row): display, AGPS, the stability page, the keep-alive
 * guide (special permission), the data migration notice and the Google Drive backup.
 * The rows' listeners are app.settings.click.Application*.
 */
class ApplicationSettingsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_settings_application

    override fun initView() {
        initToolbar(getString(R.string.newTypeSetting_app))
        findViewById<View>(R.id.ll_ic_display).setOnClickListener(ApplicationDisplayClick(this))
        findViewById<View>(R.id.ll_ic_settings_agps).setOnClickListener(ApplicationAgpsClick(this))
        findViewById<View>(R.id.rl_ic_settings_stability).setOnClickListener(ApplicationStabilityClick(this))
        findViewById<View>(R.id.rl_ic_settings_special_permission).setOnClickListener { startTo(RunningSettingActivity::class.java) }
        findViewById<View>(R.id.rl_ic_data).setOnClickListener { startTo(DataMigrationActivity::class.java) }
        findViewById<View>(R.id.rl_ic_settings_google_drive).setOnClickListener { startTo(GoogleDirveActivity::class.java) }
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }
}
