package app.constants

import android.Manifest

/**
 * The runtime permissions the screens ask for. Each screen starts from the base list and adds
 * the ones its API level needs (foreground service, phone calls, Bluetooth scan/connect,
 * notifications).
 */
object PermissionConstants {
    const val WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE

    @JvmField
    val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
    )

    @JvmField
    val permission_Base = PERMISSIONS

    @JvmField
    val basePermissions = PERMISSIONS
}
