/*
 * Turns a coordinate-based weather reply into a LocalWeatherBean, then into a GPS-flagged
 * NewWeatherDataBean that is passed to onSuccess, and records the sync time afterwards.
 * SyncStats.retryCount is shared across requests and goes up with every reply. A 429 reply
 * switches the application's API key, and once the count reaches 3 it forces onError. onComplete
 * and onError both reset the count to zero, and onError reports failure through onFailure.
 */
package app.weather.sync

import app.constants.WeatherCodeGroups
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.SyncStats
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.bean.WeatherEntity
import com.vicpin.krealmextensions.delete
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Date

internal class CoordWeatherObserver(
    private val onSuccess: (NewWeatherDataBean) -> Unit,
    private val onFailure: () -> Unit,
) : Observer<WeatherEntity> {
    override fun onComplete() {
        SyncStats.retryCount = 0
    }

    override fun onSubscribe(d: Disposable) = Unit

    override fun onNext(weatherEntity: WeatherEntity) {
        SyncStats.retryCount++
        AppLogger.log("onNext weatherEntity :$weatherEntity")
        // A 429 reply delivers no weather and does not update the sync time. At counts 1 and 2 it
        // only switches the key; at count 3 it also calls onError.
        if (weatherEntity.cod == 429) {
            OSportApplication.switchApiKey()
            if (SyncStats.retryCount >= 3) {
                onError(Throwable("Key blocked, invalid retry !! "))
            }
            return
        }
        // Missing sections fall back to default-constructed beans, and a missing name or country
        // becomes an empty string, so a partial reply still produces a bean.
        val mainBean = weatherEntity.main ?: WeatherEntity.MainBean()
        val temp: Double = mainBean.run { temp }
        val tempMax: Double = mainBean.run { temp_max }
        val tempMin: Double = mainBean.run { temp_min }
        val weatherBeans: List<WeatherEntity.WeatherBean> = weatherEntity.weather ?: emptyList()
        val coordBean: WeatherEntity.CoordBean = weatherEntity.coord ?: WeatherEntity.CoordBean()

        val localWeatherBean = LocalWeatherBean().apply {
            // Deletes stored LocalWeatherBean rows whose isfuture is false before the new values
            // are filled in.
            delete(DeleteFutureFilter)
            id = IncrementaID()
            currTemp = temp
            maxTemp = tempMax
            minTemp = tempMin
            cityName = weatherEntity.name ?: ""
            countryName = (weatherEntity.sys ?: WeatherEntity.SysBean()).country ?: ""
            cityId = weatherEntity.id
            latitude = coordBean.lat
            longitude = coordBean.lon
            isfuture = false
            // dt is in seconds, and multiplying by 1000L gives the milliseconds Date expects. For
            // example, dt 86400 becomes 86,400,000 ms, which is then formatted as year-month-day.
            date = DateUtils2.formatDate(Date(weatherEntity.dt * 1000L), "yyyy-MM-dd")
            if (weatherBeans.isNotEmpty()) {
                // Map the API condition id to the device weather code
                var weatherCode = weatherBeans[0].id
                if (weatherCode in WeatherCodeGroups.idsForCode0)
                    weatherCode = 0
                else if (weatherCode in WeatherCodeGroups.idsForCode1)
                    weatherCode = 1
                else if (weatherCode in WeatherCodeGroups.idsForCode2)
                    weatherCode = 2
                else if (weatherCode in WeatherCodeGroups.idsForCode3)
                    weatherCode = 3

                this.weatherCode = weatherCode
                if (weatherBeans.isNotEmpty()) {
                    weatherName = "${weatherBeans[0].main}"
                    weatherDescribe = "${weatherBeans[0].description}"
                }
            }
        }
        val today = Date()
        // The date here is the local handling time, not the reply's dt.
        NewWeatherDataBean().apply {
            isGps = true
            cityId = localWeatherBean.cityId
            cityName = localWeatherBean.cityName
            latitude = localWeatherBean.latitude
            longitude = localWeatherBean.longitude
            currTemp = localWeatherBean.currTemp
            minTemp = localWeatherBean.minTemp
            maxTemp = localWeatherBean.maxTemp
            weatherCode = localWeatherBean.weatherCode
            date = today
        }.let { onSuccess(it) }
        // This is reached only after a non-429 reply has been passed to onSuccess.
        PreferenceStore.putValue("WEATHER_SYNC_TIME",
            DateUtils2.currentMillis())
    }

    override fun onError(e: Throwable) {
        SyncStats.retryCount = 0
        onFailure()
        AppLogger.log("onError:  请求城市天气错误   ${e.message}")
    }
}
