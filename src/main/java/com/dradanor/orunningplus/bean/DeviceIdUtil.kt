package com.dradanor.orunningplus.bean

import android.content.Context
import app.util.StoragePaths
import java.io.File

/** The diagnostic report a feedback mail carries, kept in the log folder. */
object DeviceIdUtil {
    const val DIAGNOSTIC_FILE = "DoNotDeleteDiagnosticLogs.json"

    /** Writes the report (the permissions the app lacks, the phone and watch) over the last one. */
    @JvmStatic
    fun saveDeviceAuthorityManagement(json: String, context: Context) {
        File(StoragePaths.logDirectory, DIAGNOSTIC_FILE).writeText(json)
    }
}
