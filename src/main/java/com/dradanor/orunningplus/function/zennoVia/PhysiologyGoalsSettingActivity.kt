package com.dradanor.orunningplus.function.zennoVia

import android.view.View
import android.widget.ImageView
import app.core.ViewIds
import app.device.sync.UserDataStore
import app.util.PreferenceStore
import app.zennovia.PregnancyModeClickListener
import app.zennovia.RemindModeClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.view.CommonDialog
import com.dradanor.orunningplus.view.them.paintThemePage

/**
 * The women's-health settings: the mode (period reminders or pregnancy; MENSTRUAL_CYCLE_SETTING
 * 1 or 2) with a tick on the mode in use, and the way to each mode's settings. Choosing the
 * other mode asks first (RemindModeClickListener / PregnancyModeClickListener switch, save and
 * open that mode's settings); the mode in use opens its settings at once. The period calendar
 * and the two modes' explanation pages are rows below.
 */
class PhysiologyGoalsSettingActivity : BaseActivity() {

    var menstruationBean: MenstruationBean = UserDataStore.getInstance().menstruationBean

    override fun getLayoutId(): Int = R.layout.activity_physiology_goals_setting

    override fun initView() {
        paintThemePage(findViewById(R.id.ll_physiology_goals_bgk))
        findViewById<View>(R.id.iv_physiology_goals_back).setOnClickListener(this)
        findViewById<View>(R.id.rl_mode_remind).setOnClickListener(this)
        findViewById<View>(R.id.rl_mode_pregnancy).setOnClickListener(this)
        findViewById<View>(R.id.rl_mode_calendar).setOnClickListener(this)
        findViewById<View>(R.id.rl_intro_period).setOnClickListener(this)
        findViewById<View>(R.id.rl_intro_pregnancy).setOnClickListener(this)
        showMode()
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    /** Ticks the mode in use. */
    fun showMode() {
        val mode = PreferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0)
        findViewById<ImageView>(ViewIds.sb_voice2).visibility = if (mode == 1) View.VISIBLE else View.GONE
        findViewById<ImageView>(ViewIds.sb_voice3).visibility = View.GONE
        findViewById<ImageView>(ViewIds.sb_voice4).visibility = if (mode == 2) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        val mode = PreferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0)
        when (v.id) {
            R.id.iv_physiology_goals_back -> finish()
            R.id.rl_mode_calendar -> startTo(CalenderPhysiologyActivity::class.java)
            R.id.rl_intro_period -> startTo(MenstruationIntroducedActivity::class.java)
            R.id.rl_intro_pregnancy -> startTo(MenstruationIntPregnancyActivity::class.java)
            R.id.rl_mode_remind ->
                if (mode == 1) startTo(PhysiologyGoalsSettingRemindActivity::class.java)
                else askMode(getString(R.string.zennoVia_setting_menstrualPeriodOnly)) { RemindModeClickListener(it, this) }
            R.id.rl_mode_pregnancy ->
                if (mode == 2) startTo(PhysiologyGoalsSettingPregnancyActivity::class.java)
                else askMode(getString(R.string.zennoVia_setting_startPregnancyMode)) { PregnancyModeClickListener(it, this) }
        }
    }

    private fun askMode(message: String, listener: (CommonDialog) -> CommonDialog.OnClickBottomListener) {
        val dialog = CommonDialog(this)
        dialog.setMessage(message)
        dialog.setOnClickBottomListener(listener(dialog))
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        menstruationBean = UserDataStore.getInstance().menstruationBean
        showMode()
    }
}
