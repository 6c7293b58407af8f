/*
 * When the current-city weather refresh succeeds, lowers the shared counter and then chains
 * loadForecast. ForecastSuccessCallback later saves and sends the new bean, and reloads the list.
 */
package app.weather.sync

import app.util.AppLogger
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import kotlin.jvm.internal.Ref

/**
 * 刷新当天天气请求成功的回调
 */
internal class TodaySuccessCallback(private val count: Ref.IntRef,
                                    private val watchWeather: NewWeatherDataBean,
                                    private val presenter: WatchWeatherPresenter,
                                    private val list: List<NewWeatherDataBean>)
        : (NewWeatherDataBean) -> Unit{

    /**
     * loadForecast judges staleness and takes coordinates from the stored watchWeather. The fresh
     * result is only what ForecastSuccessCallback saves and sends.
     */
    override fun invoke(weather: NewWeatherDataBean) {
        count.element -- //计数
        AppLogger.instance.info("手表当天天气更新成功！！！")
        //请求未来天气
        WeatherFetcher.loadForecast(
                watchWeather,
                ForecastSuccessCallback(weather, count, presenter, list),
                ForecastFailureCallback)
    }

}
