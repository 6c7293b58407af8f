package com.dradanor.orunningplus.function.breast

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.benda.fitpro.R

/**
 * The breast self-exam reminder: the one-shot work BreastSaveListener schedules (tag "Breast")
 * posts the reminder notification when it runs.
 */
class BreastTimedTaskWork(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, applicationContext.getString(R.string.breast_detection_reminder), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL)
            .setSmallIcon(R.mipmap.ic_breast_notification)
            .setContentTitle(applicationContext.getString(R.string.breast_notification_title))
            .setContentText(applicationContext.getString(R.string.breast_notification_body))
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    companion object {
        const val CHANNEL = "breast_reminder"
        const val NOTIFICATION_ID = 0x4272
    }
}
