/*
 * Contract for the Drive sync state kept for the user to view: read-only properties for the
 * current settings and last result, with setters to change them and a reset.
 */
package app.drive

import com.dradanor.orunningplus.bean.GoogleDirveSynBean
import java.util.Date

/**
 * 有关同步状态的信息，以供用户查看。
 */
interface DriveSyncState {
    /**
     * 返回 true 自动同步
     */
    val isAutoSync: Boolean

    val driveFileId: String

    /**
     * 获取上一次的同步状态
     */
    val syncStatus: Int

    /**
     * 获取 GoogleDirveSynBean
     */
    val syncBean: GoogleDirveSynBean?

    /**
     * 获取上次同步时间
     */
    val lastSyncDate: Date?
    fun setAutoSync(auto: Boolean)
    fun setSyncResult(errorCode: Int)
    fun setDriveFileId(fileId: String)
    fun clearSyncData()
}
