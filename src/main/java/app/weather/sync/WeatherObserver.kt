/*
 * Turns each weather response into a NewWeatherDataBean and passes it to onSuccess. Stream errors
 * and exceptions during mapping go to onFailure. onSubscribe and onComplete do nothing, so the
 * Disposable is not kept.
 */
package app.weather.sync

import app.constants.WeatherCodeGroups
import app.util.AppLogger
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.bean.WeatherEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Date

class WeatherObserver(
    private val onSuccess: (NewWeatherDataBean?) -> Unit,
    private val onFailure: () -> Unit
) : Observer<WeatherEntity> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(weatherEntity: WeatherEntity) {
        AppLogger.instance.debug("requestWeatherByCityId -> $weatherEntity")
        // 解析数据并生成本地化的天气信息bean
        val cityWeatherBean = NewWeatherDataBean()
        try {
            cityWeatherBean.apply {
                this.cityId = weatherEntity.id
                this.cityName = weatherEntity.name
                // Missing coord or main values become 0.0 instead of failing.
                this.latitude = weatherEntity.coord?.lat ?: 0.0
                this.longitude = weatherEntity.coord?.lon ?: 0.0
                this.currTemp = weatherEntity.main?.temp ?: 0.0
                this.maxTemp = weatherEntity.main?.temp_max ?: 0.0
                this.minTemp = weatherEntity.main?.temp_min ?: 0.0
                // Only the first weather entry is read, and a null list gives id 0. An empty list
                // makes get(0) throw, and the catch turns that into onFailure.
                val id = weatherEntity.weather?.get(0)?.id ?: 0
                // An id found in none of the four groups is passed through unchanged, so
                // weatherCode can fall outside 0..3.
                this.weatherCode = when {
                    id in WeatherCodeGroups.sunnyIds -> 0
                    id in WeatherCodeGroups.cloudyIds -> 1
                    id in WeatherCodeGroups.rainIds -> 2
                    id in WeatherCodeGroups.snowIds -> 3
                    else -> id
                }
                // The date is the time of mapping, not a time taken from the response.
                this.date = Date()
            }
            // onSuccess runs inside the try, so an exception it throws also leads to onFailure.
            onSuccess(cityWeatherBean)
        } catch (exception: Exception) {
            exception.printStackTrace()
            onFailure()
        }
    }

    override fun onError(e: Throwable) {
        onFailure()
    }

    override fun onComplete() {

    }
}
