package com.dradanor.orunningplus.function.welcome

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity

/**
 * First run, after the splash: the privacy policy. Agreeing (the box ticked) goes on to the
 * user-info pages; disagreeing leaves the app.
 */
class PrivacyPolicyActivity : BaseActivity() {

    private lateinit var agreeBox: CheckBox

    override fun getLayoutId(): Int = R.layout.activity_privacy_policy

    override fun initView() {
        agreeBox = findViewById(R.id.cb_privacy_agree)!!
        findViewById<TextView>(R.id.tv_privacy_agree).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy_disagree).setOnClickListener(this)
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_privacy_agree -> agree()
            R.id.tv_privacy_disagree -> finish()
        }
    }

    /** Only with the box ticked: the user goes on to the user-info pages. */
    fun agree() {
        if (!agreeBox.isChecked) {
            showToast(R.string.welcome_privacy_policy_agree)
            return
        }
        // The version agreed to is the one MainActivity compares before asking again.
        OSportApplication.remoteConfig.getString("privacypolicy_version").toFloatOrNull()?.let {
            PreferenceStore.put("PP_VERSION", it)
        }
        startActivity(Intent(this, InitUserInfoActivity::class.java))
        finish()
    }
}
