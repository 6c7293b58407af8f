package core.oplayer.app.notification

/**
 * Names of the app's notification listener. Settings.Secure "enabled_notification_listeners"
 * holds "package/class" entries, so the listener service's class name is what marks it enabled.
 */
object NotificationConstants {
    const val KEY_LISTENER_NAME = "com.dradanor.orunningplus.service.NotificationReceiverService"
}
