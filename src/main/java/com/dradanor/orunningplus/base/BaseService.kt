/*
 * Base class for the app's services: onCreate fills in the application context and the
 * notification manager, and onDestroy removes the service from EventBus before the framework
 * teardown. Binding is refused.
 */
package com.dradanor.orunningplus.base

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import org.greenrobot.eventbus.EventBus

/**
 * 基本服务
 */
abstract class BaseService : Service() {
    /**
     * Set only in onCreate, so reading it or mNotificationManager earlier throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var mNotificationManager: NotificationManager
    val appNameResId = R.string.app_name
    val appLabelResId = R.string.app_name

    /**
     * Checks registration first, so calling this for an object that was never registered, or
     * calling it twice, does nothing.
     */
    fun unregisterEventBus(subscribe: Any) {
        if (EventBus.getDefault().isRegistered(subscribe))
            EventBus.getDefault().unregister(subscribe)
    }

    override fun onCreate() {
        super.onCreate()
        context = OSportApplication.getContext()
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    /**
     * Returning null means clients calling bindService get no binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
