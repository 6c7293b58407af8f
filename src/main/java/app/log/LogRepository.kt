package app.log

import app.util.StoragePaths
import org.json.JSONObject
import java.io.File

/**
 * The app's usage log: each call records that a page or feature was used, as one JSON line in
 * Log/view_count.log (the Log folder a problem report attaches). [uploaded] tells whether the
 * entry has already been reported.
 */
class LogRepository {

    fun saveLogViewCount(mac: String?, page: String, count: String, uploaded: Boolean) {
        val line = JSONObject()
            .put("mac", mac ?: "")
            .put("page", page)
            .put("count", count)
            .put("uploaded", uploaded)
            .put("time", System.currentTimeMillis())
        File(StoragePaths.logDirectory, "view_count.log").appendText(line.toString() + "\n")
    }
}
