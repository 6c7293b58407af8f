package app.drive

import com.google.api.services.drive.Drive
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Interface to Drive services. */
class DriveServiceHolder(val driveService: Drive) {
    /** Single-thread executor for Drive operations. */
    val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * JSON MIME type shared by the users of this holder.
     */
    val mimeType: String = "application/json"

}
