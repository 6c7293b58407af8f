package shared.app.core.function.main.startsport

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import app.util.PreferenceStore

/**
 * "Sync now" on the plan's calendar prompt: with the calendar permissions the plan's running days
 * are written to the phone's calendar and, once the calendar took them, the prompt is not shown
 * again; without them they are asked for.
 */
class SyncNowClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val granted = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).all {
            ContextCompat.checkSelfPermission(fragment.mActivity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) {
            fragment.checkPermissionState()
            return
        }
        if (!fragment.scheduleReminders()) {
            fragment.showToast(fragment.getString(R.string.drive_syning_error))
            return
        }
        PreferenceStore.putValue("setting_switch_plan", true)
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_dialog_running).visibility = View.GONE
        fragment.showToast(fragment.getString(R.string.plan_sync_success))
    }
}
