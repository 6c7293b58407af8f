package com.dradanor.orunningplus.function.key

import android.view.View
import app.key.listeners.KeyTestClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity

/**
 * The hidden test-key page (reached by tapping the About logo quickly): the key typed here is
 * checked against the firmware server and, when valid, kept for the firmware checks.
 */
class KeyCheckActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_key_check

    override fun initView() {
        initToolbar(getString(R.string.key_test), true)
        findViewById<View>(R.id.btn_key_test).setOnClickListener(KeyTestClickListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }
}
