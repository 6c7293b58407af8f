package com.dradanor.orunningplus.function.zennoVia

import android.view.View
import android.widget.TextView
import app.zennovia.MenstruationIntroCloseListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity

/** How the period prediction works (opened from the women's-health settings); the close icon leaves. */
class MenstruationIntroducedActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_menstruation_introduced

    override fun initView() {
        findViewById<TextView>(R.id.tv_intro_title).setText(R.string.zennoVia_setting_menstrualCyclePredictionTitle)
        findViewById<TextView>(R.id.tv_intro_content).setText(R.string.zennoVia_setting_menstrualCyclePredictionContent)
        findViewById<View>(R.id.iv_intro_close).setOnClickListener(MenstruationIntroCloseListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }
}
