/*
 * Turns a tapped permission entry from the diagnostics list into an action on the owning activity.
 * The branches are tried from top to bottom and the first match wins. Bluetooth opens the radio,
 * notification policy and location show dialogs, and battery optimisation opens settings. Every
 * other entry goes through the activity's permission request, with the raw string used when
 * nothing else matches.
 */
package app.diagnostics.permission

import android.Manifest
import android.os.Build
import app.util.AppLogger
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingAdapter

class DiagnosticsSettingPresenter(val activity: DiagnosticsSettingActivity) :
        DiagnosticsSettingAdapter.PermissionClickListener {

    override fun onPermissionClick(item: String) {

        // Bluetooth is matched by equality, while each later branch only needs the entry to
        // contain the constant, so longer strings that carry it still match.
        if (item == Manifest.permission.BLUETOOTH) {
            activity.openBT()
        } else if (item.contains(Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
            activity.showNotificationDialog()
        } else if (item.contains(Manifest.permission_group.LOCATION)) {
            activity.showLocationDialog()
        } else if (item.contains(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            activity.gotoSettingIgnoringBatteryOptimizations()
        } else if (item.contains(Manifest.permission.READ_CALENDAR)) {
            AppLogger.log("输出读日历")
            activity.checkPermission(arrayOf(Manifest.permission.READ_CALENDAR))
        } else if (item.contains(Manifest.permission.WRITE_CALENDAR)) {
            activity.checkPermission(arrayOf(Manifest.permission.WRITE_CALENDAR))
        } else if (item.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
            // Below API 33 (TIRAMISU) this branch still catches the entry but requests nothing, so
            // the tap is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.checkPermission(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            }
        } else if (item.contains(Manifest.permission.POST_NOTIFICATIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.checkPermission(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        } else {
            // Any unmatched entry is requested as a single permission name, exactly as given.
            activity.checkPermission(arrayOf(item))
        }
    }

}
