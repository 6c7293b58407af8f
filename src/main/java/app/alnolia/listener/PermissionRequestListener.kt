/*
 * Starts the permission request for a sport once the user confirms a reminder dialog. OK sorts the
 * requested permissions into normal and special sets, and may move background location between
 * them depending on the device and target API levels. It then hands both sets to a
 * PermissionBuilder with a denial callback and a result callback, and dismisses the dialog. Cancel
 * only dismisses.
 */
package app.alnolia.listener

import android.os.Build
import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity
import com.dradanor.orunningplus.view.CommonDialog
import java.util.LinkedHashSet
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.request.PermissionBuilder

class PermissionRequestListener(
    private val activity: SportSelectModelActivity,
    private val permissions: Array<String>,
    private val dialog: CommonDialog
) : CommonDialog.OnClickBottomListener {

    override fun onOkClick() {
        val permissions: List<String> = this.permissions.asList()

        // LinkedHashSet keeps the requested order and drops duplicate permissions.
        val permissionsGroup: MutableSet<String> = LinkedHashSet()
        val permissionsSpecial: MutableSet<String> = LinkedHashSet()
        val sdkInt = Build.VERSION.SDK_INT
        val targetSdkVersion = activity.applicationInfo.targetSdkVersion
        for (permission in permissions) {
            if (allSpecialPermissions.contains(permission)) {
                permissionsSpecial.add(permission)
            } else {
                permissionsGroup.add(permission)
            }
        }
        // background location is requested together with the normal permissions on API 29, and on API 30 below target 30
        if (permissionsSpecial.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // && binds tighter than ||, so API 30 with target 29 moves the permission, while API
            // 31 leaves it in the special set.
            if (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30) {
                permissionsSpecial.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                permissionsGroup.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
        }
        val builder = PermissionBuilder(activity, null, permissionsGroup, permissionsSpecial)
        builder.forwardToSettingsCallback = SportPermissionDeniedCallback(activity)
        builder.request(SportSelectPermissionCallback(activity))
        dialog.dismiss()
    }

    override fun onCancelClick() {
        dialog.dismiss()
    }
}
