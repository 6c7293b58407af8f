package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * One sport (workout) record.
 */
open class SportBean(
    @PrimaryKey open var id: Int = 0,
    open var macAddress: String = "",
    open var date: Date? = null,
    open var model: Int = 0,
    open var time: Long = 0L,
    open var sportTime: Long = 0L,
    open var step: Int = 0,
    open var calories: Float = 0f,
    open var distance: Float = 0f,
    open var location: String? = null,
    open var maxHeart: Int = 0,
    open var avgHeart: Int = 0,
    open var minHeart: Int = 0,
    open var maxFrequency: Int? = null,
    open var avgFrequency: Int? = null,
    open var minFrequency: Int? = null,
    open var maxPace: Int? = null,
    open var avgPace: Int? = null,
    open var minPace: Int? = null,
    open var heartArray: String? = null,
    open var paceArray: String? = null,
    open var frequencyArray: String? = null,
    open var altitudeArray: String? = null,
    open var speedArray: String? = null,
    open var year: Int = 0,
    open var month: Int = 0,
    open var day: Int = 0,
    open var week: Int = 0,
    open var deviceType: Int = 0,
) : RealmObject() {
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun IncrementaID(): Int {
        val list = SportBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "SportBean(id=$id, macAddress=$macAddress, date=$date, model=$model, time=$time, sportTime=$sportTime, step=$step, calories=$calories, distance=$distance, location=$location, maxHeart=$maxHeart, avgHeart=$avgHeart, minHeart=$minHeart, maxFrequency=$maxFrequency, avgFrequency=$avgFrequency, minFrequency=$minFrequency, maxPace=$maxPace, avgPace=$avgPace, minPace=$minPace, heartArray=$heartArray, paceArray=$paceArray, frequencyArray=$frequencyArray, altitudeArray=$altitudeArray, speedArray=$speedArray, year=$year, month=$month, day=$day, week=$week, deviceType=$deviceType)"
    }
}
