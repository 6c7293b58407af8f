package app.service

import android.media.session.MediaController
import android.media.session.MediaSessionManager
import app.util.AppLogger
import com.dradanor.orunningplus.service.NotificationReceiverService

class ActiveSessionsListener(val service: NotificationReceiverService) : MediaSessionManager.OnActiveSessionsChangedListener {

    override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
        // Each iteration stores the whole list and registers again, so n controllers cause n
        // registrations. A null or empty list stores an empty list and registers once.
        val controllers = controllers ?: mutableListOf()
        for (mediaController in controllers) {
            val callbackPackagename = mediaController.packageName
            AppLogger.instance.log(service.TAG, "MyApplication onActiveSessionsChanged mediaController.getPackageName: $callbackPackagename")
            // Locks on this listener, so it only serializes calls made through it.
            synchronized(this) {
                service.sessions = controllers
                service.registerMediaCallbacks()
            }
        }
        if (controllers.isEmpty()) {
            synchronized(this) {
                service.sessions = controllers
                service.registerMediaCallbacks()
            }
        }
    }
}
