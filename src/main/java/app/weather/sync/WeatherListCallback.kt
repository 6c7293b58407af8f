/*
 * When a forecast succeeds, sends the current weather with the forecast JSON to the watch, then
 * posts WeatherDismissAndRefreshTask to the activity's UI thread.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.function.weather.WeatherSelectActivity

/**
 * 天气预报请求成功后的刷新操作
 */
internal class WeatherListCallback(
        private val weather: NewWeatherDataBean,
        private val activity: WeatherSelectActivity): (String) -> Unit{

    override fun invoke(list: String) {
        //将天气返回结果发送到手表
        WeatherFetcher.sendForecastToWatch(weather, list)
        //刷新当前页面
        activity.runOnUiThread(WeatherDismissAndRefreshTask(activity))
    }

}
