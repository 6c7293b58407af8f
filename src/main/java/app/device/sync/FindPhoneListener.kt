package app.device.sync

import app.device.view.findphone.AppUtilsHolder
import com.crrepa.ble.conn.listener.CRPFindPhoneListener
import com.dradanor.orunningplus.OSportApplication

/**
 * Both callbacks create the shared holder on demand, with a check inside a lock, so either one can
 * arrive first and only one holder is made.
 */
class FindPhoneListener : CRPFindPhoneListener {
        override fun onFindPhone() {
            val context = OSportApplication.getContext()
            if (AppUtilsHolder.instance == null) {
                synchronized(AppUtilsHolder::class.java) {
                    if (AppUtilsHolder.instance == null) {
                        AppUtilsHolder.instance = AppUtilsHolder(context, null)
                    }
                }
            }
            AppUtilsHolder.instance?.startFindPhone()

        }

        override fun onFindPhoneComplete() {
            val context = OSportApplication.getContext()
            if (AppUtilsHolder.instance == null) {
                synchronized(AppUtilsHolder::class.java) {
                    if (AppUtilsHolder.instance == null) {
                        AppUtilsHolder.instance = AppUtilsHolder(context, null)
                    }
                }
            }
            AppUtilsHolder.instance?.stopFindPhone()

        }
    }
