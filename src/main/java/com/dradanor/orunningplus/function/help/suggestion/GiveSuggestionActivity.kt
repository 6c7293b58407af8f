package com.dradanor.orunningplus.function.help.suggestion

import android.view.View
import app.feedback.FeedbackEmailListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import kotlinx.android.synthetic.main.activity_give_suggestion.*

/**
 * The suggestion screen that the web pages' feedback link opens: the user types a message and
 * the send button (FeedbackEmailListener) hands it to an e-mail app.
 */
class GiveSuggestionActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_give_suggestion

    override fun initView() {
        initToolbar(getString(R.string.give_suggestion), true)
        cd_submit.setOnClickListener(FeedbackEmailListener(this))
    }

    override fun initInfo() {}

    override fun initData() {
        et_message.hint = getString(R.string.suggestion_tip)
    }

    override fun onClick(v: View) {}
}
