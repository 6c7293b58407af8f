/*
 * MVP view that receives weather records to display through showWeather.
 */
package app.weather.sync

import app.mvp.MvpView
import com.dradanor.orunningplus.bean.NewWeatherDataBean

interface WeatherListView : MvpView {
    fun showWeather(list: List<NewWeatherDataBean>)
}
