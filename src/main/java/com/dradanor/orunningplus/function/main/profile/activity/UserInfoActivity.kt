package com.dradanor.orunningplus.function.main.profile.activity

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.device.sync.UserDataStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.UserInfo

/**
 * The profile (the settings tab's profile row): name, gender (0 male, 1 female), height and
 * weight. Each change is stored and handed to the watch (UserDataStore.saveUserInfo).
 */
class UserInfoActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun initView() {
        initToolbar(getString(R.string.settings_profile))
        findViewById<View>(R.id.iv_saveusername).setOnClickListener {
            save { it.name = findViewById<EditText>(R.id.et_username).text.toString().trim() }
        }
        findViewById<View>(R.id.rl_gender).setOnClickListener {
            val names = arrayOf(getString(R.string.profile_male), getString(R.string.profile_female))
            AlertDialog.Builder(this).setItems(names) { _, which -> save { it.gender = which } }.show()
        }
        findViewById<View>(R.id.rl_height).setOnClickListener {
            val heights = (100..250).map { it.toString() }.toTypedArray()
            AlertDialog.Builder(this).setItems(heights) { _, which -> save { it.height = heights[which].toFloat() } }.show()
        }
        findViewById<View>(R.id.fl_profile_weight).setOnClickListener {
            val weights = (30..200).map { it.toString() }.toTypedArray()
            AlertDialog.Builder(this).setItems(weights) { _, which -> save { it.weight = weights[which].toFloat() } }.show()
        }
    }

    override fun initInfo() {
    }

    override fun initData() {
        show(UserDataStore.getInstance().getUserInfo())
    }

    override fun onClick(v: View) {
    }

    private fun save(change: (UserInfo) -> Unit) {
        val store = UserDataStore.getInstance()
        val user = store.getUserInfo()
        change(user)
        store.saveUserInfo(user)
        show(user)
    }

    private fun show(user: UserInfo) {
        findViewById<EditText>(R.id.et_username).setText(user.name ?: "")
        findViewById<TextView>(R.id.tv_gender).setText(if (user.gender == 1) R.string.profile_female else R.string.profile_male)
        findViewById<TextView>(R.id.tv_height).text = "${user.height.toInt()} cm"
        findViewById<TextView>(R.id.tv_profile_weight).text = "${user.weight.toInt()} kg"
    }
}
