package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * One ECG measurement with its health indexes.
 */
open class ECGBean(
    open var macAddress: String = "",
    open var date: Date? = null,
    open var dateStr: String? = null,
    open var ecgDataArr: String? = null,
    open var ppgDataArr: String? = null,
    open var ecgHR: Int = 0,
    open var ecgSBP: Int = 0,
    open var ecgDBP: Int = 0,
    open var healthHrvIndex: Int = 0,
    open var healthFatigueIndex: Int = 0,
    open var healthLoadIndex: Int = 0,
    open var healthBodyIndex: Int = 0,
    open var healtHeartIndex: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "ECGBean(macAddress=$macAddress, date=$date, dateStr=$dateStr, ecgDataArr=$ecgDataArr, ppgDataArr=$ppgDataArr, ecgHR=$ecgHR, ecgSBP=$ecgSBP, ecgDBP=$ecgDBP, healthHrvIndex=$healthHrvIndex, healthFatigueIndex=$healthFatigueIndex, healthLoadIndex=$healthLoadIndex, healthBodyIndex=$healthBodyIndex, healtHeartIndex=$healtHeartIndex)"
    }
}
