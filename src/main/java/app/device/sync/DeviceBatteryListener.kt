package app.device.sync

import app.event.MessageEvent
import app.util.AppLogger
import com.crrepa.ble.conn.listener.CRPDeviceBatteryListener
import com.vicpin.krealmextensions.save
import org.greenrobot.eventbus.EventBus

/**
 * Stores the reported battery level on the saved device info, saves it, then asks the UI to
 * refresh.
 */
class DeviceBatteryListener : CRPDeviceBatteryListener {

        override fun onSubscribe(b: Boolean) {
            AppLogger.logger.info("CRP onSubscribe $b")

        }

        override fun onDeviceBattery(battery: Int) {
            UserDataStore.instance.getDeviceInfo().apply {
                this.battery = battery
                save()
            }
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BATTERY"))

        }

    }
