/*
 * Handles a tap on the Health Connect setup control: when the provider is available it requests
 * permissions, otherwise it shows a single-button reminder dialog with the install tip.
 */
package app.googlefit

import android.view.View
import androidx.health.connect.client.HealthConnectClient
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.googleFit.HealthConnectActivity
import kotlinx.coroutines.launch

class HealthConnectSetupClickListener(val activity: HealthConnectActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (HealthConnectClient.isProviderAvailable(activity)) {
            // The permission request runs in a coroutine launched from the activity, so onClick
            // returns at once.
            activity.launch { activity.requestHealthConnectPermissions() }
        } else {
            AppLogger.warn("未安装Health Connect Apk!!!!")
            val title = OSportApplication.getContext().resources.getString(R.string.reminder)
            val message = OSportApplication.getContext().resources.getString(R.string.health_connect_install_tip)
            val dialog = activity.getDialog(activity, title, message)
            val positive = OSportApplication.getContext().resources.getString(R.string.ok)
            // The dialog is built with only a positive label, and its colour is set before the
            // listener is attached and it is shown.
            val installDialog = dialog.setPositive(positive).setSingle(true)
            activity.setDiologColor(installDialog)
            installDialog.setOnClickBottomListener(DialogDismissListener(installDialog))
            installDialog.show()
        }

    }
}
