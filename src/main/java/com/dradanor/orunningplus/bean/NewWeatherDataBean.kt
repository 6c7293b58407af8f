/*
 * Realm-stored weather snapshot for one city, holding current readings, a location and a JSON
 * string of future data. IncrementaID gives new rows their id by reading the highest stored id.
 */
package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.AutoIncrementPK
import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

open class NewWeatherDataBean : RealmObject() {

    @PrimaryKey
    @AutoIncrementPK
    var id = 0

    // Next free id: highest stored id plus one, or 1 when nothing is stored yet
    fun IncrementaID(): Int {
        // Sorting by id descending puts the largest id first, so stored ids 1, 2 and 5 give 6;
        // gaps are not reused.
        val list = NewWeatherDataBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    var cityId = 0

    var cityName: String? = ""

    var isCurrentSendWeather = false
    var isGps = false
    var isFuture = false
    var showGpsWeather = false
    var date: Date? = Date()

    var latitude = 0.0
    var longitude = 0.0

    var weatherCode = 0
    var currTemp = 0.0
    var maxTemp = 0.0
    var minTemp = 0.0

    /**
     * Future forecast is kept as raw JSON text rather than as Realm objects, and this class never
     * parses it.
     */
    var futureWeatherJson: String? = ""


    override fun toString(): String {
        return "NewWeatherDataBean(id=$id, cityId=$cityId, cityName=$cityName, isCurrentSendWeather=$isCurrentSendWeather, isGps=$isGps, isFuture=$isFuture, showGpsWeather=$showGpsWeather, date=$date, latitude=$latitude, longitude=$longitude, weatherCode=$weatherCode, currTemp=$currTemp, maxTemp=$maxTemp, minTemp=$minTemp, futureWeatherJson=$futureWeatherJson)"
    }


}
