package app.util

import android.Manifest

/**
 * The runtime permissions the bound watch's features need on the phone: calls and messages
 * forwarded to the watch need the phone, call-log, contact and SMS permissions once the watch
 * reports it takes notifications ("notification_switch_support").
 */
object PermissionList {
    @JvmStatic
    fun getPermissions(): List<String> {
        val list = ArrayList<String>()
        if (PreferenceStore.getBoolean("notification_switch_support", false)) {
            list.add(Manifest.permission.READ_PHONE_STATE)
            list.add(Manifest.permission.READ_CALL_LOG)
            list.add(Manifest.permission.READ_CONTACTS)
            list.add(Manifest.permission.RECEIVE_SMS)
        }
        return list
    }

    @JvmStatic
    fun devicePermissions(): List<String> = getPermissions()
}
