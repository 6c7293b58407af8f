/*
 * Click handler that gates a firmware version check. It needs an active Wi-Fi, cellular or
 * Ethernet network, and a device battery of at least 50 unless the level is null. When both hold
 * and the check button is still enabled, it disables the button as an in-progress guard, shows a
 * checking alert, starts the activity's timeout and posts a version-check event. Otherwise it
 * posts a network-error event, warns about low power or shows a toast.
 */
package app.firmware

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import app.core.ViewIds
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import org.greenrobot.eventbus.EventBus

class FirmwareVersionCheckClickListener(private val activity: FirmwareUpdateActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // 检查是否有 Wi-Fi、蜂窝或以太网连接
        val manager = activity.getSystemService("connectivity") as ConnectivityManager
        val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(manager.activeNetwork)
        // A null capability set, as when no network is active, counts as offline.
        val isNetworkAvailable = networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        if (isNetworkAvailable) {  // 有网络
            val batteryLevel = UserDataStore.getInstance().getDeviceInfo().battery
            // Example: 49 shows the low-power alert and 50 goes on to the check; a null level also
            // goes on.
            if (batteryLevel != null && batteryLevel < 50) {// 电池电量低于50%
                activity.showAlert(activity.getString(R.string.ota_low_power), false, R.mipmap.settings_firmware, true)
                activity.findViewById<Button>(ViewIds.bt_firmware_check).isEnabled = true// 启用“检查固件”按钮
                activity.timer.cancel()

            } else {//  电量充足
                // The button doubles as a busy flag, so a second click while it is disabled only
                // shows a toast.
                if (activity.findViewById<Button>(ViewIds.bt_firmware_check).isEnabled) {// 如果按钮可用

                    activity.findViewById<Button>(ViewIds.bt_firmware_check).isEnabled = false// 禁用按钮

                    activity.showAlert(activity.getString(R.string.firmware_checking), false, R.mipmap.settings_firmware, true)

                    activity.startCheckTimeout()

                    // 开始检查固件版本
                    EventBus.getDefault().post(MessageEvent("FIRMWARE_CHECK_VERSION"))

                } else {// 如果按钮不可用

                    activity.showToast(R.string.firm_send_tip)
                }
            }

        } else {// 网络不可用

            // 没有网络
            EventBus.getDefault().post(MessageEvent("FIRMWARE_NETWORK_ERROR"))
            
            AppLogger.instance.error("网络未连接 检查版本")
        }
    }
}
