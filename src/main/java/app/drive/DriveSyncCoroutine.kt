package app.drive

import app.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

/**
 * Status 2 is reported when there is no service holder or no file id. Nothing is read or written
 * then.
 */
suspend fun startSynData(driveHelper: DriveHelper) {
    val serviceHolder = driveHelper.serviceHolder
    if (serviceHolder == null) {
        AppLogger.error("driveHelper 为空")
        driveHelper.onStatus(2)
        return
    }
    try {
        val fileList = DriveHelper.loadDriveFile(driveHelper, serviceHolder)
        // Look up the id of the backup file in the listing
        val fileId = DriveHelper.findFileId(driveHelper, serviceHolder, fileList)
        if (fileId == null) {
            AppLogger.error("fileId 为空")
            driveHelper.onStatus(2)
        } else {
            val driverData = DriveHelper.readDriveFile(driveHelper, serviceHolder, fileId)
            AppLogger.debug("startSynData: driverData = $driverData")
            // An empty download skips the local merge, but the upload below still runs.
            if (driverData.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    DriveHelper.syncDriverToData(driveHelper, driverData)
                }
            }
            val result = DriveHelper.syncDataToDriver(driveHelper, serviceHolder, fileId, driveHelper.fileName)
            AppLogger.debug("startSynData: syncDataToDriver = $result")
        }
    } catch (ex: Exception) {
        // Failures are logged and reported as failed (3, unless a Drive listener already did), then
        // cancel the caller's job instead of propagating the exception.
        AppLogger.error("startSynData failed: ${ex.stackTraceToString()}")
        if (driveHelper.syncStatus != 3) driveHelper.onStatus(3)
        currentCoroutineContext().job.cancel()
    }
}
