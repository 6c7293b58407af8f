package com.dradanor.orunningplus.function.welcome.connect

import app.welcome.connect.ConnectSuccessMainListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_connect_success.*

/** Onboarding's last page: the watch is connected; on to the main screen. */
class ConnectSuccessFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_connect_success

    override fun initInjector() {
    }

    override fun initView() {
        rl_welcome_connect_success.setOnClickListener(ConnectSuccessMainListener(this))
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    companion object {
        const val PAGE_INDEX = 7
    }
}
