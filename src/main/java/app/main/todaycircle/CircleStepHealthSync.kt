/*
 * Pushes the newest local step count to Health Connect. It first checks that both read and write
 * permissions for StepsRecord are granted, then requires the is_open_health_connect setting to be
 * on. When both hold, it queries StepBean rows for the current device sorted newest first and
 * inserts the step value of the first one.
 */
package app.main.todaycircle

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import app.device.sync.UserDataStore
import app.util.PreferenceStore
import app.device.sync.DateHistoryQuery
import app.util.AppLogger
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.StepBean
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import java.util.Date

suspend fun asyncStepToHealthConnect() {
    // The client is the application-wide healthConnectManager held by OSportApplication.
    val client = OSportApplication.app().healthConnectManager
    // Check for existing permissions for reading and writing steps
    val hasPermission = client.hasAllPermissions(
        arrayOf(
            HealthPermission.getReadPermission(StepsRecord::class),
            HealthPermission.getWritePermission(StepsRecord::class),
        ).toSet()
    )
    AppLogger.log("hasPermission -> $hasPermission")
    // The stored switch defaults to false, so nothing is written until it has been set and both
    // permissions are granted.
    if (PreferenceStore.getBoolean("is_open_health_connect", false) && hasPermission) {
        //查询本地的步数记录
        val list = StepBean().querySorted("date", Sort.DESCENDING, DateHistoryQuery(UserDataStore.getInstance().deviceInfo.bleAddress, false, Date()))
        // With date descending, first() is the most recent matching record; an empty result sends
        // nothing.
        if (list.isNotEmpty()) {
            AppLogger.log("MainActivity 同步步数到Health Connect -> " + list.first().step)
            val realmResults: StepBean = list.first()
            client.insertStep(realmResults.step)
        }
    }
}
