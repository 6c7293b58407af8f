package app.core.notification

/**
 * Names for the phone's own notifications that the app forwards to the watch: the calls and SMS
 * the app reads itself carry these as their package, and SMS is the MessageEvent type BleService
 * forwards to the watch.
 */
object NotificationFilter {
    /** MessageEvent type of an SMS (message: NotificationDate) for BleService. */
    const val SMS = "NOTIFICATION_SMS"

    /** Package name given to an incoming call. */
    const val first = "app.notification.call"

    /** Package name given to an SMS the app read itself. */
    const val second = "app.notification.sms"
    const val SMS_TYPE = second

    object NotificationPackages {
        const val callPackage = first
        const val smsPackage = second
    }
}
