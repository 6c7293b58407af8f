package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting

import android.view.View
import app.settings.click.ApplicationAgpsClick
import app.settings.click.ApplicationDisplayClick
import app.settings.click.ApplicationStabilityClick
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.googleDrive.GoogleDirveActivity

/**
 * The app's settings (the settings tab's app row): display, AGPS, the keep-alive guide page and the
 * Google Drive backup.
 * The rows' listeners are app.settings.click.Application*.
 */
class ApplicationSettingsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_settings_application

    override fun initView() {
        initToolbar(getString(R.string.newTypeSetting_app))
        findViewById<View>(R.id.ll_ic_display).setOnClickListener(ApplicationDisplayClick(this))
        findViewById<View>(R.id.ll_ic_settings_agps).setOnClickListener(ApplicationAgpsClick(this))
        findViewById<View>(R.id.rl_ic_settings_stability).setOnClickListener(ApplicationStabilityClick(this))
        findViewById<View>(R.id.rl_ic_settings_google_drive).setOnClickListener { startTo(GoogleDirveActivity::class.java) }
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }
}
