// Stand-in for androidx.health.connect.client.PermissionController: the permissions the user
// granted the app in Health Connect.
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>

    /** Takes back every permission the app was granted. */
    suspend fun revokeAllPermissions() {
        granted.clear()
    }

    companion object {
        /**
         * The Health Connect permission screen (the provider's): asked with the permissions, it
         * answers with those the user granted (result extra "granted"), which are kept.
         */
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            object : ActivityResultContract<Set<String>, Set<String>>() {
                override fun createIntent(context: Context, input: Set<String>): Intent =
                    Intent("androidx.health.ACTION_REQUEST_PERMISSIONS")
                        .setPackage(HealthConnectClient.DEFAULT_PROVIDER_PACKAGE_NAME)
                        .putExtra("requested", input.toTypedArray())

                override fun parseResult(resultCode: Int, intent: Intent?): Set<String> {
                    val answer = intent?.getStringArrayExtra("granted")?.toSet() ?: emptySet()
                    granted.addAll(answer)
                    return answer
                }
            }

        /** What the Health Connect permission screen granted (empty until the user grants). */
        @JvmStatic
        val granted: MutableSet<String> = LinkedHashSet()
    }
}
