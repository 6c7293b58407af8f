/*
 * Hosts the dial screen. It posts an UPDATE_TYPE_DIAL event on the default EventBus during data
 * setup and places a single ClockFaceFragment in its container.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.view.View

import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity

import app.util.AndroidUtils

import org.greenrobot.eventbus.EventBus

class ClockFaceActivity : BaseActivity() {
    /**
     * Created along with the activity, so each activity instance shows exactly one fragment
     * instance.
     */
    private val clockFaceFragment = ClockFaceFragment()
    override fun getLayoutId(): Int {
        return R.layout.activity_clock_face
    }

    override fun initInfo() {

    }

    override fun initData() {
        AndroidUtils.postEvent("UPDATE_TYPE_DIAL", EventBus.getDefault())
    }

    override fun initView() {
        // The screen shows its dial list fragment (it was created but never added).
        supportFragmentManager.beginTransaction().replace(R.id.clock_face_container, clockFaceFragment).commit()
    }

    override fun onClick(v: View) {}

    /**
     * Since super is not called, the system back key does not finish this activity.
     */
    override fun onBackPressed() {
        // DO NOTHING
    }
}
