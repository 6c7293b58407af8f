/*
 * Saves the first weather entry from a city-name request, then shows all stored entries, sorted,
 * in the presenter's view.
 */
package app.weather.sync

import app.util.AppLogger
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

internal class CityWeatherListHandler(
    private val presenter: WatchWeatherPresenter,
) : (List<NewWeatherDataBean>) -> Unit {
    override fun invoke(weatherList: List<NewWeatherDataBean>) {
        AppLogger.log("按城市名请求天气成功：$weatherList")
        // Only the first entry is used, and an empty list makes first() throw.
        val weather = weatherList.first()
        // Reusing the id of an existing non-GPS row with the same cityId makes save overwrite that
        // row instead of adding a duplicate. A city not yet stored gets a new id from
        // IncrementaID().
        val cityWeather = NewWeatherDataBean().queryFirst(QueryCityFilter(weather))
        cityWeather?.let { weather.id = it.id }
            ?: weather.IncrementaID().apply { weather.id = this }
        weather.save()
        val allWeather = NewWeatherDataBean().queryAll()
        presenter.run { view?.showWeather(sortWeatherList(allWeather)) }
    }
}
