package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * State of the Google Drive backup.
 */
open class GoogleDirveSynBean(
    @PrimaryKey open var id: Long = 0L,
    open var date: Date? = null,
    open var google_id: String? = null,
    open var step_num: Int = 0,
    open var sleep_num: Int = 0,
    open var heartRate_num: Int = 0,
    open var bodyTemp_num: Int = 0,
    open var bloodPressure_num: Int = 0,
    open var bloodOxygen_num: Int = 0,
    open var activity_num: Int = 0,
    open var db_version: String? = null,
    open var json_version: String? = null,
    open var backup_state: Int = 0,
    open var backup_result: Int = 0,
    open var errorMessage: String? = null,
    open var sync_day_type: Int = 0,
    open var sync_enable: Boolean = false,
) : RealmObject() {
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun incrementaID(): Long {
        val list = GoogleDirveSynBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "GoogleDirveSynBean(id=$id, date=$date, google_id=$google_id, step_num=$step_num, sleep_num=$sleep_num, heartRate_num=$heartRate_num, bodyTemp_num=$bodyTemp_num, bloodPressure_num=$bloodPressure_num, bloodOxygen_num=$bloodOxygen_num, activity_num=$activity_num, db_version=$db_version, json_version=$json_version, backup_state=$backup_state, backup_result=$backup_result, errorMessage=$errorMessage, sync_day_type=$sync_day_type, sync_enable=$sync_enable)"
    }
}
