package com.dradanor.orunningplus.bean

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * An alarm with its text, as the watch reports it.
 */
open class RemindTextBean(
    open var bleMac: String? = null,
    open var remind: Boolean = false,
    open var type: Int? = null,
    open var open: Boolean = false,
    open var startHour: Int? = null,
    open var startMinute: Int? = null,
    open var endHour: Int? = null,
    open var endMinute: Int? = null,
    open var repeat: String? = null,
    open var Interval: Int? = null,
    open var threshold: Int? = null,
    open var customText: String? = null,
) : RealmObject(), Parcelable {
    override fun toString(): String {
        return "RemindTextBean(bleMac=$bleMac, remind=$remind, type=$type, open=$open, startHour=$startHour, startMinute=$startMinute, endHour=$endHour, endMinute=$endMinute, repeat=$repeat, Interval=$Interval, threshold=$threshold, customText=$customText)"
    }

    /** Parcelable: the text-reminder list hands a row to the editor (AddAlteZoActivity's "remind" extra). */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(bleMac, remind, type, open, startHour, startMinute, endHour, endMinute, repeat, Interval, threshold, customText)
            .forEach { dest.writeValue(it) }
    }

    companion object CREATOR : Parcelable.Creator<RemindTextBean> {
        override fun createFromParcel(source: Parcel): RemindTextBean {
            fun next(): Any? = source.readValue(RemindTextBean::class.java.classLoader)
            return RemindTextBean(next() as String?, next() as Boolean, next() as Int?, next() as Boolean, next() as Int?,
                next() as Int?, next() as Int?, next() as Int?, next() as String?, next() as Int?, next() as Int?, next() as String?)
        }

        override fun newArray(size: Int): Array<RemindTextBean?> = arrayOfNulls(size)
    }
}
