// Stand-in for androidx.health.connect.client.PermissionController: the permissions the user
// granted the app in Health Connect.
package androidx.health.connect.client

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>

    companion object {
        /** What the Health Connect permission screen granted (empty until the user grants). */
        @JvmStatic
        val granted: MutableSet<String> = LinkedHashSet()
    }
}
