package com.dradanor.orunningplus.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.core.notification.NotificationFilter
import app.event.MessageEvent
import app.service.ActiveSessionsListener
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.NotificationBean
import com.dradanor.orunningplus.bean.NotificationDate
import com.vicpin.krealmextensions.queryFirst
import org.greenrobot.eventbus.EventBus

/**
 * The app's notification listener: every notification another app posts is handed to BleService
 * (a NotificationFilter.SMS MessageEvent carrying a NotificationDate), which pushes it to the
 * watch, unless the user switched that app off (NotificationBean.isOpen; apps not listed follow
 * "APP_PACKAGE_OTHEER"). It also follows the phone's media sessions for the watch's music
 * control. MainActivity starts it as a foreground service.
 */
class NotificationReceiverService : NotificationListenerService() {
    val TAG = "NotificationReceiver"

    var sessions: MutableList<MediaController>? = null

    private val registeredControllers = mutableListOf<MediaController>()

    private val mediaCallback = object : MediaController.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            AppLogger.log(TAG, "onPlaybackStateChanged: ${state?.state}")
        }

        override fun onMetadataChanged(metadata: MediaMetadata?) {
            AppLogger.log(TAG, "onMetadataChanged: ${metadata?.getString(MediaMetadata.METADATA_KEY_TITLE)}")
        }
    }

    private var sessionsListener: ActiveSessionsListener? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        manager.createNotificationChannel(channel)
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(applicationInfo.icon)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        return START_STICKY
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        val component = ComponentName(this, NotificationReceiverService::class.java)
        val mediaSessionManager = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        try {
            val listener = ActiveSessionsListener(this)
            mediaSessionManager.addOnActiveSessionsChangedListener(listener, component)
            sessionsListener = listener
            sessions = mediaSessionManager.getActiveSessions(component)
            registerMediaCallbacks()
        } catch (e: SecurityException) {
            AppLogger.log(TAG, "media sessions not allowed: $e")
        }
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        sessionsListener?.let {
            (getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).removeOnActiveSessionsChangedListener(it)
        }
        sessionsListener = null
        registeredControllers.forEach { it.unregisterCallback(mediaCallback) }
        registeredControllers.clear()
    }

    /** Follows the playback of every session in [sessions]. */
    fun registerMediaCallbacks() {
        registeredControllers.forEach { it.unregisterCallback(mediaCallback) }
        registeredControllers.clear()
        sessions?.forEach {
            it.registerCallback(mediaCallback)
            registeredControllers.add(it)
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val pkg = sbn.packageName
        if (pkg == packageName || sbn.isOngoing) return
        if (!isPackageOpen(pkg)) return
        val extras = sbn.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
        if (title.isEmpty() && text.isEmpty()) return
        AppLogger.log(TAG, "onNotificationPosted: $pkg")
        EventBus.getDefault().post(MessageEvent(NotificationFilter.SMS, NotificationDate(pkg, sbn.tag ?: "", title, text)))
    }

    private fun isPackageOpen(pkg: String): Boolean {
        val bean = NotificationBean().queryFirst { equalTo("pkg", pkg) }
            ?: NotificationBean().queryFirst { equalTo("pkg", "APP_PACKAGE_OTHEER") }
        return bean?.isOpen ?: true
    }

    companion object {
        private const val CHANNEL_ID = "com.dradanor.orunningplus.notification"
        private const val NOTIFICATION_ID = 2
    }
}
