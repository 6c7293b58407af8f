package com.dradanor.orunningplus.function.welcome.connect

import app.event.MessageEvent
import app.welcome.connect.ConnectDeviceMainListener
import app.welcome.connect.ConnectDeviceStartListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity
import kotlinx.android.synthetic.main.fragment_connect_device.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Onboarding: connect a watch now (the connect screen) or go on without one (the main screen).
 * When the watch connects, the next page says so.
 */
class ConnectDeviceFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_connect_device

    override fun initInjector() {
    }

    override fun initView() {
        registerEventBus(this)
        iv_connect.setOnClickListener(ConnectDeviceStartListener(this))
        fl_welcome_connect_notdevice.setOnClickListener(ConnectDeviceMainListener(this))
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.messageType == "BLUETOOTH_MESSAGE" && event.message == "CONNECTION_SUCCESS") {
            (activity as? InitUserInfoActivity)?.showNext()
        }
    }

    override fun onDestroy() {
        unRegisterEventBus(this)
        super.onDestroy()
    }

    companion object {
        const val PAGE_INDEX = 6
    }
}
