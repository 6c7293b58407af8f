package com.dradanor.orunningplus.function.zennoVia

import android.view.View
import android.widget.TextView
import app.zennovia.PregnancyCloseListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity

/** How the pregnancy mode counts (the due date, the trimesters; opened from the women's-health settings); the close icon leaves. */
class MenstruationIntPregnancyActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_menstruation_introduced

    override fun initView() {
        findViewById<TextView>(R.id.tv_intro_title).setText(R.string.zennoVia_setting_pregnancyTimeTitle)
        findViewById<TextView>(R.id.tv_intro_content).text = listOf(
            R.string.zennoVia_setting_pregnancyTimeContent,
            R.string.zennoVia_setting_firstTrimesterContent,
            R.string.zennoVia_setting_secondTrimesterContent,
            R.string.zennoVia_setting_thirdTrimesterContent
        ).joinToString("\n\n") { getString(it) }
        findViewById<View>(R.id.iv_intro_close).setOnClickListener(PregnancyCloseListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }
}
