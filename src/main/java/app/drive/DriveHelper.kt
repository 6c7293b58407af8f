package app.drive

import app.util.AppLogger
import app.util.PreferenceStore
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.GoogleDirveSynBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Tasks
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.realm.RealmModel
import io.realm.RealmQuery
import java.util.Date
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Told when the Google account is signed in (with the Drive scope) or signed out. */
interface DriveSignInListener {
    fun onSignedIn(account: GoogleSignInAccount)
    fun onSignedOut()
}

/**
 * The Google Drive backup: the signed-in account's Drive service, the backup file (one JSON file
 * holding the database's health records) and the sync state the Drive screen shows
 * (GoogleDirveSynBean and the stored backup file id). Drive is reached at the root URL of the
 * Remote Config value google_drive_root_url (Drive's own when it is empty).
 * Statuses: 1 synced, 2 nothing to sync with (not signed in, no backup file), 3 failed.
 */
class DriveHelper private constructor() : DriveSyncState, DriveSignInListener {

    @Volatile
    var serviceHolder: DriveServiceHolder? = null

    /** Name of the backup file on Drive. */
    val fileName: String = "health_data_backup.json"

    /** Told each status (on the Drive thread). */
    @Volatile
    var statusListener: ((Int) -> Unit)? = null

    fun onStatus(status: Int) {
        AppLogger.debug("drive status $status")
        setSyncResult(status)
        statusListener?.invoke(status)
    }

    override fun onSignedIn(account: GoogleSignInAccount) {
        val credential = GoogleAccountCredential.usingOAuth2(OSportApplication.getContext(), listOf(DriveScopes.DRIVE_FILE))
        credential.selectedAccount = account.account
        var rootUrl = OSportApplication.getRemoteConfig().getString("google_drive_root_url")
        if (rootUrl.isEmpty()) rootUrl = Drive.DEFAULT_ROOT_URL
        val drive = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setRootUrl(rootUrl)
            .setApplicationName(OSportApplication.getContext().packageName)
            .build()
        serviceHolder = DriveServiceHolder(drive)
        val bean = stateBean()
        if (bean.google_id != account.email) {
            bean.google_id = account.email
            bean.save()
        }
    }

    override fun onSignedOut() {
        serviceHolder = null
        clearSyncData()
    }

    private fun stateBean(): GoogleDirveSynBean =
        GoogleDirveSynBean().queryFirst() ?: GoogleDirveSynBean().also { it.id = it.incrementaID() }

    override val isAutoSync: Boolean
        get() = syncBean?.sync_enable ?: false

    override val driveFileId: String
        get() = PreferenceStore.getString(KEY_FILE_ID, "")

    override val syncStatus: Int
        get() = syncBean?.backup_result ?: 0

    override val syncBean: GoogleDirveSynBean?
        get() = GoogleDirveSynBean().queryFirst()

    override val lastSyncDate: Date?
        get() = syncBean?.date

    override fun setAutoSync(auto: Boolean) {
        val bean = stateBean()
        bean.sync_enable = auto
        bean.save()
    }

    override fun setSyncResult(errorCode: Int) {
        val bean = stateBean()
        bean.backup_result = errorCode
        bean.save()
    }

    override fun setDriveFileId(fileId: String) {
        PreferenceStore.put(KEY_FILE_ID, fileId)
    }

    override fun clearSyncData() {
        GoogleDirveSynBean().deleteAll()
        PreferenceStore.put(KEY_FILE_ID, "")
    }

    /** The backup file's content: the database's health records by kind. */
    class DriveBackup(
        var json_version: String = JSON_VERSION,
        var step: List<StepBean> = emptyList(),
        var sleep: List<SleepBean> = emptyList(),
        var heartRate: List<HeartRateBean> = emptyList(),
        var bodyTemp: List<TempBean> = emptyList(),
        var bloodPressure: List<BPBean> = emptyList(),
        var bloodOxygen: List<BOBean> = emptyList(),
        var activity: List<SportBean> = emptyList(),
    )

    companion object {
        private const val KEY_FILE_ID = "google_drive_file_id"
        private const val JSON_VERSION = "1"

        private val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { src, _, _ -> JsonPrimitive(src.time) })
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
            .create()

        private val holder by lazy {
            val helper = DriveHelper()
            // A sign-in kept from an earlier run gives the Drive service at once.
            val account = GoogleSignIn.getLastSignedInAccount(OSportApplication.getContext())
            if (account != null && account.grantedScopes.contains(Scope(DriveScopes.DRIVE_FILE))) {
                helper.onSignedIn(account)
            }
            helper
        }

        @JvmStatic
        fun getInstance(): DriveHelper = holder

        /** Lists the backup files on Drive. */
        @JvmStatic
        suspend fun loadDriveFile(driveHelper: DriveHelper, serviceHolder: DriveServiceHolder): FileList =
            suspendCoroutine { continuation ->
                Tasks.call(serviceHolder.executor, Callable {
                    serviceHolder.driveService.files().list()
                        .setQ("name = '${driveHelper.fileName}' and trashed = false")
                        .setSpaces("drive")
                        .setFields("files(id, name)")
                        .execute()
                }).addOnSuccessListener(serviceHolder.executor, DriveReadSuccessListener<FileList>(continuation))
                    .addOnFailureListener(serviceHolder.executor, DriveFileFailureListener(continuation))
            }

        /** The id of the backup file in the listing (the one stored before, else the first); it is stored. */
        @JvmStatic
        fun findFileId(driveHelper: DriveHelper, serviceHolder: DriveServiceHolder, fileList: FileList): String? {
            val files = fileList.files.orEmpty().filter { it.name == driveHelper.fileName }
            val file = files.firstOrNull { it.id == driveHelper.driveFileId } ?: files.firstOrNull()
            AppLogger.debug("findFileId: ${files.size} backup files on ${serviceHolder.driveService.rootUrl}")
            file?.id?.let { driveHelper.setDriveFileId(it) }
            return file?.id
        }

        /** Makes the (empty) backup file on Drive; gives its id. */
        @JvmStatic
        suspend fun createDriveFile(driveHelper: DriveHelper, serviceHolder: DriveServiceHolder, fileName: String): String =
            suspendCoroutine { continuation ->
                Tasks.call(serviceHolder.executor, Callable {
                    serviceHolder.driveService.files()
                        .create(File().setName(fileName).setMimeType(serviceHolder.mimeType))
                        .setFields("id")
                        .execute().id
                }).addOnSuccessListener(serviceHolder.executor) { id -> continuation.resume(id) }
                    .addOnFailureListener(serviceHolder.executor, DriveSyncFailureListener(driveHelper, continuation))
            }

        /** Downloads the backup file's content. */
        @JvmStatic
        suspend fun readDriveFile(driveHelper: DriveHelper, serviceHolder: DriveServiceHolder, fileId: String): String =
            suspendCoroutine { continuation ->
                Tasks.call(serviceHolder.executor, Callable {
                    serviceHolder.driveService.files().get(fileId).executeMediaAsInputStream()
                        .use { it.reader(Charsets.UTF_8).readText() }
                }).addOnSuccessListener(serviceHolder.executor) { text -> continuation.resume(text) }
                    .addOnFailureListener(serviceHolder.executor, DriveReadFailureListener(driveHelper, continuation))
            }

        /** Uploads the database's records as the backup file's content. */
        @JvmStatic
        suspend fun syncDataToDriver(driveHelper: DriveHelper, serviceHolder: DriveServiceHolder, fileId: String, fileName: String): String =
            suspendCoroutine { continuation ->
                Tasks.call(serviceHolder.executor, Callable<Void> {
                    val content = ByteArrayContent.fromString(serviceHolder.mimeType, backupJson())
                    val update = serviceHolder.driveService.files().update(fileId, File().setName(fileName), content)
                    // One multipart request: the backup is small.
                    update.mediaHttpUploader.isDirectUploadEnabled = true
                    update.execute()
                    null
                }).addOnSuccessListener(serviceHolder.executor, DriveSyncSuccessListener<Void>(driveHelper, continuation))
                    .addOnFailureListener(serviceHolder.executor, DriveSyncFailureListener(driveHelper, continuation))
            }

        private fun backupJson(): String = gson.toJson(
            DriveBackup(
                step = StepBean().queryAll(),
                sleep = SleepBean().queryAll(),
                heartRate = HeartRateBean().queryAll(),
                bodyTemp = TempBean().queryAll(),
                bloodPressure = BPBean().queryAll(),
                bloodOxygen = BOBean().queryAll(),
                activity = SportBean().queryAll(),
            )
        )

        /**
         * Merges a downloaded backup into the database; the phone's own records win:
         * a history record (HistoryTrueQuery) is added when the watch has none at that time;
         * a live or measured record (HistoryFalseQuery) only when the watch has none of those that day;
         * a night's sleep summary (SubsectionFalseQuery) when the watch has none that day,
         * a sleep segment when it has none at that time; a workout when it has none at that time.
         */
        @JvmStatic
        fun syncDriverToData(driveHelper: DriveHelper, driverData: String) {
            val backup = gson.fromJson(driverData, DriveBackup::class.java) ?: return
            var added = 0
            backup.step.forEach { if (mergeRecord(it, it.isHistory, it.macAddress, it.date, it.year, it.month, it.day)) added++ }
            backup.heartRate.forEach { if (mergeRecord(it, it.isHistory, it.macAddress, it.date, it.year, it.month, it.day)) added++ }
            backup.bodyTemp.forEach { if (mergeRecord(it, it.isHistory, it.macAddress, it.date, it.year, it.month, it.day)) added++ }
            backup.bloodPressure.forEach { if (mergeRecord(it, it.isHistory, it.macAddress, it.date, it.year, it.month, it.day)) added++ }
            backup.bloodOxygen.forEach { if (mergeRecord(it, it.isHistory, it.macAddress, it.date, it.year, it.month, it.day)) added++ }
            backup.sleep.forEach { sleep ->
                val held = if (sleep.subsection) {
                    sleep.query { onWatch(this, sleep.macAddress).equalTo("subsection", true).equalTo("date", sleep.date) }
                } else {
                    sleep.query { SubsectionFalseQuery(this); onDay(onWatch(this, sleep.macAddress), sleep.year, sleep.month, sleep.day) }
                }
                if (held.isEmpty()) { sleep.save(); added++ }
            }
            backup.activity.forEach { sport ->
                if (sport.query { onWatch(this, sport.macAddress).equalTo("date", sport.date) }.isEmpty()) {
                    sport.id = (SportBean().queryAll().maxOfOrNull { it.id } ?: 0) + 1
                    sport.save()
                    added++
                }
            }
            AppLogger.debug("syncDriverToData: $added records added for ${driveHelper.fileName}")
        }

        private fun <T : RealmModel> mergeRecord(record: T, history: Boolean, macAddress: String?, date: Date?,
                                                 year: Int, month: Int, day: Int): Boolean {
            val held = if (history) {
                record.query { HistoryTrueQuery(this); onWatch(this, macAddress).equalTo("date", date) }
            } else {
                record.query { HistoryFalseQuery(this); onDay(onWatch(this, macAddress), year, month, day) }
            }
            if (held.isNotEmpty()) return false
            record.save()
            return true
        }

        private fun <T> onWatch(query: RealmQuery<T>, macAddress: String?): RealmQuery<T> =
            query.equalTo("macAddress", macAddress)

        private fun <T> onDay(query: RealmQuery<T>, year: Int, month: Int, day: Int): RealmQuery<T> =
            query.equalTo("year", year).equalTo("month", month).equalTo("day", day)
    }
}
