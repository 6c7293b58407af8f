/*
 * Activity that supplies only its layout resource to the base activity; its click handler and all
 * three init hooks are left empty.
 */
package com.dradanor.orunningplus.function.alarm

import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity

class AlarmActivity:BaseActivity() {
    override fun onClick(v: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_alarm
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initInfo() {

    }
}
