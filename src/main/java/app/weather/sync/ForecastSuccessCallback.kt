package app.weather.sync

import app.util.AppLogger
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.save
import kotlin.jvm.internal.Ref

/**
 * 请求未来天气成功的回调
 */
internal class ForecastSuccessCallback(private val weather: NewWeatherDataBean,
                                       private val count: Ref.IntRef,
                                       private val presenter: WatchWeatherPresenter,
                                       private val list: List<NewWeatherDataBean>)
        : (String) -> Unit{

    /**
     * Marks this bean as the one on the watch and stores the forecast on it before sending. The
     * stored list is shown only when no other refresh is pending.
     */
    override fun invoke(json: String) {
        AppLogger.instance.info("请求未来天气成功！！").also {
            AppLogger.instance.info("未来天气请求成功 -》$json")
            weather.isCurrentSendWeather = true
            weather.futureWeatherJson = json
            weather.save()
            //发送到手表
            WeatherFetcher.sendForecastToWatch(weather, json)

            // The counter is shared with the other refresh callbacks of the same round.
            if(count.element == 0){
                presenter.showProgress()
            }
        }
    }

}
