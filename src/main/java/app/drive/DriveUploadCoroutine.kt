package app.drive

import app.util.AppLogger
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job

/**
 * The backup upload: the database's records go to the backup file on Drive, which is made when
 * Drive holds none yet. Status 2 when not signed in; the Drive listeners report 1 or 3.
 */
suspend fun uploadDriveData(driveHelper: DriveHelper) {
    val serviceHolder = driveHelper.serviceHolder
    if (serviceHolder == null) {
        AppLogger.error("uploadDriveData: not signed in")
        driveHelper.onStatus(2)
        return
    }
    try {
        val fileList = DriveHelper.loadDriveFile(driveHelper, serviceHolder)
        val fileId = DriveHelper.findFileId(driveHelper, serviceHolder, fileList)
            ?: DriveHelper.createDriveFile(driveHelper, serviceHolder, driveHelper.fileName)
        driveHelper.setDriveFileId(fileId)
        val result = DriveHelper.syncDataToDriver(driveHelper, serviceHolder, fileId, driveHelper.fileName)
        AppLogger.debug("uploadDriveData: $result")
    } catch (ex: Exception) {
        AppLogger.error("uploadDriveData: $ex")
        // A failure no Drive listener reported (the listing, say) is reported as failed too.
        if (driveHelper.syncStatus != 3) driveHelper.onStatus(3)
        currentCoroutineContext().job.cancel()
    }
}
