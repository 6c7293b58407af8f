package com.dradanor.orunningplus.function.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import h.y.b.v.notification.SmsNotifiTask
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import kotlin.jvm.internal.Ref

/**
 * Receives incoming SMS broadcasts and passes the combined message body and sender to a background
 * task.
 */
class SmsService : BroadcastReceiver() {
    companion object {
        internal const val ZERO = 0
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return
        if (intent.action == "android.provider.Telephony.SMS_RECEIVED") {
            val extras = intent.extras
            // Each PDU in the "pdus" extra is one part of the message, so a long SMS arrives as
            // several entries.
            val smsArray = extras?.get("pdus") as Array<*>?
            val sb = StringBuilder()
            val sender = Ref.ObjectRef<String>()
            if (smsArray != null) {
                smsArray.forEach {
                    val smsMsg = SmsMessage.createFromPdu(it as ByteArray)
                    //得到短信内容
                    val msgBody = smsMsg.messageBody
                    // Parts are appended in arrival order, so the buffer holds the full message
                    // body once the loop ends.
                    sb.append(msgBody)
                    AppLogger.log("短信接受：$msgBody")

                    //得到电话号码
                    sender.element = smsMsg.originatingAddress

                    val contactName = AppUtils.getContactName(context, sender.element)
                    // The number is replaced by the contact name, so later parts overwrite the
                    // sender and the last part's value is the one kept.
                    sender.element = contactName

                    PreferenceStore.putValue("first_sender", "" + sender.element)
                    val isenable = PreferenceStore.getBoolean("SMS_REPLY", false)
                    if (isenable && (AppUtils.getContactName(context, sender.element) == null)) {
                    }
                    AppLogger.log("SmsService  sender${PreferenceStore.getBoolean("SMS_REPLY", false)}  ${sender.element}" +
                            "++${smsMsg.originatingAddress}++${AppUtils.getContactName(context, sender.element)}")
                    AppLogger.log("SmsService  content  $sb")
                }
                // Started only after the loop, so the task gets the whole body. It reads the same
                // Ref object the loop filled in.
                val smsNotifiTask = SmsNotifiTask(sender, sb)
                val smsNotification = Thread(smsNotifiTask)
                smsNotification.start()
            }
        }
    }
}
