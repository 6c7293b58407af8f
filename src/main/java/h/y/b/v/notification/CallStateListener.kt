package h.y.b.v.notification

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.core.notification.NotificationFilter
import app.event.MessageEvent
import com.dradanor.orunningplus.bean.NotificationDate
import org.greenrobot.eventbus.EventBus

/**
 * BleService's call listener: a ringing call goes to the watch as a notification of the call
 * package (the NotificationFilter.SMS event BleService forwards), the end of the call as
 * "PHONE_STATE_IDLE". [iPhoneStateChange], when set, hears every state too.
 */
class CallStateListener(val context: Context) : PhoneStateListener() {

    var iPhoneStateChange: ((state: Int, phoneNumber: String?) -> Unit)? = null

    private var lastState = TelephonyManager.CALL_STATE_IDLE

    @Deprecated("PhoneStateListener callback")
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        iPhoneStateChange?.invoke(state, phoneNumber)
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                val number = phoneNumber ?: ""
                val call = NotificationDate(NotificationFilter.NotificationPackages.callPackage, "", number, number)
                EventBus.getDefault().post(MessageEvent(NotificationFilter.SMS, call))
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                if (lastState != TelephonyManager.CALL_STATE_IDLE) {
                    EventBus.getDefault().post(MessageEvent("PHONE_STATE_IDLE"))
                }
            }
        }
        lastState = state
    }
}
