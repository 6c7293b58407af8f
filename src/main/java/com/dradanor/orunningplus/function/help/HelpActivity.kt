package com.dradanor.orunningplus.function.help

import android.view.View
import app.help.DiagnosticsClickListener
import app.help.FaqClickListener
import app.help.FeedbackClickListener
import app.help.HelpCloseClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity

/**
 * Help: the FAQ page, the problem report / suggestion screen and the diagnostics of missing
 * permissions, one row each.
 */
class HelpActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_help

    override fun initView() {
        initToolbar(getString(R.string.settings_help), true)
        findViewById<View>(R.id.iv_back).setOnClickListener(HelpCloseClickListener(this))
        findViewById<View>(R.id.rl_help_faq).setOnClickListener(FaqClickListener(this))
        findViewById<View>(R.id.rl_help_feedback).setOnClickListener(FeedbackClickListener(this))
        findViewById<View>(R.id.rl_help_diagnostics).setOnClickListener(DiagnosticsClickListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
