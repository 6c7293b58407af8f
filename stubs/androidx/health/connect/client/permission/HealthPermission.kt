// Stand-in for androidx.health.connect.client.permission.HealthPermission: permission strings.
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        private fun name(recordType: KClass<out Record>): String =
            recordType.simpleName!!.removeSuffix("Record").replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase()

        fun getReadPermission(recordType: KClass<out Record>): String =
            "android.permission.health.READ_" + name(recordType)

        fun getWritePermission(recordType: KClass<out Record>): String =
            "android.permission.health.WRITE_" + name(recordType)
    }
}
