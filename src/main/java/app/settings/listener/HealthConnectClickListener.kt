/*
 * Routes a settings tap toward Health Connect: when the Health Connect provider is available on
 * the device, it opens HealthConnectSettingActivity; otherwise it shows a reminder dialog with a
 * single OK button and the install tip.
 */
package app.settings.listener

import android.view.View

import androidx.health.connect.client.HealthConnectClient

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.googleFit.HealthConnectSettingActivity
import com.dradanor.orunningplus.function.main.settings.SettingsFragment

class HealthConnectClickListener(val fragment: SettingsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Checked on every click, so installing the provider while this screen is open takes
        // effect on the next tap.
        if (HealthConnectClient.isProviderAvailable(OSportApplication.getContext())) {
            fragment.startTo(
                fragment.mActivity,
                HealthConnectSettingActivity::class.java,
                false
            )
        } else {
            var dialog = fragment.getDialog(
                fragment.mActivity,
                fragment.getString(R.string.reminder),
                fragment.getString(R.string.health_connect_install_tip)
            )
            var positive: String = OSportApplication.getContext().resources.getString(R.string.ok)
            dialog = dialog.setPositive(positive).setSingle(true)
            fragment.setDiologColor(dialog)
            // DismissDialogListener closes the dialog on OK, the only button shown.
            dialog.setOnClickBottomListener(DismissDialogListener(dialog))
            dialog.setSingle(true)
            dialog.show()
        }
    }
}
