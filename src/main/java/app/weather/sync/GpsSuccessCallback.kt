/*
 * Stores a fresh GPS weather result and reloads the list when no refresh remains pending. The
 * shared counter is lowered first, so the zero check at the end counts this refresh as finished.
 */
package app.weather.sync

import app.util.AppLogger
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.queryFirst
import kotlin.jvm.internal.Ref

/**
 * 刷新 GPS 天气请求成功的回调
 */
internal class GpsSuccessCallback(private val count: Ref.IntRef,
                                  private val gpsWeather: NewWeatherDataBean,
                                  private val presenter: WatchWeatherPresenter,
                                  private val list: List<NewWeatherDataBean>)
        : (NewWeatherDataBean) -> Unit{

    override fun invoke(weather: NewWeatherDataBean) {
        count.element -- //计数
        //设置id进行覆盖
        val gpsBean = NewWeatherDataBean().queryFirst(GpsFilterQuery)
        // When GpsFilterQuery finds nothing, or finds a bean for the same city, the result takes
        // gpsWeather's id. Otherwise it gets an id from IncrementaID, and the found bean has isGps
        // cleared.
        if (gpsBean == null || gpsBean.cityId == weather.cityId) {
            weather.id = gpsWeather.id
            weather.save()
        } else {
            weather.id = weather.IncrementaID()
            weather.save()
            gpsBean.isGps = false
            gpsBean.save()
        }
        AppLogger.instance.info("手表Gps天气更新成功！！！")
        if(count.element == 0){
            presenter.showProgress() //天气请求结束，更新列表
        }
    }

}
