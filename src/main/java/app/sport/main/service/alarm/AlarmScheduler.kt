package app.sport.main.service.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dradanor.orunningplus.service.sev.MyService

/**
 * Wakes MyService (the women's-health reminder check) through the AlarmManager: [pendingIntent]
 * starts it; MyService sets the next wake-up 30 s later each time it runs.
 */
class AlarmScheduler private constructor(val context: Context) {

    /** Starts the chain of checks: the first one 30 s from now. */
    fun scheduleAll() {
        val intent = pendingIntent ?: return
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL_MILLIS, intent
        )
    }

    companion object {
        const val INTERVAL_MILLIS = 30000L

        @JvmField
        var pendingIntent: PendingIntent? = null

        lateinit var alarmManager: AlarmManager

        private var instance: AlarmScheduler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AlarmScheduler {
            val app = context.applicationContext ?: context
            val scheduler = instance ?: AlarmScheduler(app).also { instance = it }
            alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            pendingIntent = PendingIntent.getService(
                app, 0, Intent(app, MyService::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            return scheduler
        }

        @JvmStatic
        fun createScheduler(context: Context): AlarmScheduler = getInstance(context)
    }
}
