package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey

/**
 * Weather of a city, today or a forecast day.
 */
open class LocalWeatherBean(
    @PrimaryKey open var id: Int = 0,
    open var cityId: Int = 0,
    open var cityName: String? = null,
    open var countryName: String? = null,
    open var currTemp: Double = 0.0,
    open var maxTemp: Double = 0.0,
    open var minTemp: Double = 0.0,
    open var latitude: Double = 0.0,
    open var longitude: Double = 0.0,
    open var date: String? = null,
    open var isfuture: Boolean = false,
    open var weatherCode: Int = 0,
    open var weatherName: String? = null,
    open var weatherDescribe: String? = null,
) : RealmObject() {
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun IncrementaID(): Int {
        val list = LocalWeatherBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "LocalWeatherBean(id=$id, cityId=$cityId, cityName=$cityName, countryName=$countryName, currTemp=$currTemp, maxTemp=$maxTemp, minTemp=$minTemp, latitude=$latitude, longitude=$longitude, date=$date, isfuture=$isfuture, weatherCode=$weatherCode, weatherName=$weatherName, weatherDescribe=$weatherDescribe)"
    }
}
