/*
 * Stores one dated menstrual record in Realm under the primary key id, linked to a user and a
 * Bluetooth device. All constructor parameters have defaults and the class is open, which Realm
 * needs to build and proxy instances.
 */
package com.dradanor.orunningplus.function.zennoVia.history

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class MenstruationHistoryBean(

    @PrimaryKey
    var id: String? = "",

    var blueId: String? = "",    //蓝牙设备id

    var macString: String? = "",      //蓝牙设备Mac

    var userId: String? = "",   //所属用户id

    var date: Date? = null,

    var menstrualType: String? = ""
) : RealmObject() {

    override fun toString(): String {
        return "MenstruationHistoryBean(id=$id, blueId=$blueId, macString=$macString, userId=$userId, date=$date, menstrualType=$menstrualType)"
    }

}
