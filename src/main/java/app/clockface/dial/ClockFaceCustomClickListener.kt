package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import app.device.sync.DeviceManager2
import app.util.AndroidUtils

/**
 * The clock-face screen's custom button: with the watch connected, its battery at 30 % or more and
 * no dial being sent, the custom (photo) dial screen opens.
 */
class ClockFaceCustomClickListener(private val fragment: ClockFaceFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val batteryLevel = AndroidUtils.getBatteryLevel()
        if (!DeviceManager2.getInstance().isConnected()) {
            fragment.showToast(fragment.getString(R.string.device_state_not_conn))
        } else if (batteryLevel != null && batteryLevel < 30) {
            fragment.showAlert(fragment.getString(R.string.watchface_low_power), false, R.mipmap.settings_firmware, true)
        } else if (fragment.dialSending) {
            fragment.showToast(fragment.getString(R.string.dial_send_tip))
        } else {
            fragment.startTo(CustomClockFaceActivity::class.java)
        }
    }
}
