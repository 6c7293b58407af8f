/*
 * Checks which stored weather entries are out of date and starts refreshes for them. hideProgress
 * sorts the stored beans so that the watch's current entry comes first and a GPS entry second. It
 * then tests each one with isWeatherStale against an age limit and a distance limit; these limits
 * and the device location are read once at construction. A shared Ref.IntRef counts refreshes in
 * flight: it is raised before each refresh starts and lowered by that refresh's callbacks, and the
 * success path reloads the list through showProgress when it reaches zero. Nothing is displayed
 * while view is null.
 */
package app.weather.sync

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.queryAll
import kotlin.jvm.internal.Ref

/**
 * 天气预报接口封装与实现
 */
class WatchWeatherPresenter : WeatherSelectView {

    var view: WeatherListView? = null

    //矫正时间（单位：s）
    private val shieldingTime: Int
    //gps 位置
    private val mLocation: Location?
    //矫正距离（单位：km）
    private val distanceThreshold: Int

    init{
        //远程参数配置
        //矫正时间
        val timeKey = "weather_shielding_time"
        val time: String = OSportApplication.firebaseRemoteConfig.getString(timeKey)
        // The remote value is in hours and is stored as seconds, e.g. "3" gives 3 * 3600 = 10800.
        // An empty or non-positive value gives 0. A non-integer string makes toInt throw here.
        this.shieldingTime = (if(time.isNotEmpty() && time.toInt() > 0) time.toInt() else 0) * 3600

        //取 gps
        val context = OSportApplication.context
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)

        var location: Location? = null
        //权限判断
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 高精度优先的最优方案
            for (provider in providers) {
                // Only enabled providers that have a cached fix are considered, and the smallest
                // accuracy radius wins, e.g. 12 m beats 40 m. Without both permissions, mLocation
                // stays null.
                val l = locationManager.getLastKnownLocation(provider) ?: continue
                if (location == null || l.accuracy < location.accuracy)
                //精度数值越小表示精度越高
                    location = l
            }
        }
        this.mLocation = location

        //矫正距离
        val distanceKey = "weather_distance_threshold"
        val distance: String = OSportApplication.firebaseRemoteConfig.getString(distanceKey)
        // Kept in kilometres; an empty or non-positive value gives 0.
        this.distanceThreshold = if(distance.isNotEmpty() && distance.toInt() > 0) distance.toInt() else 0
    }

    override fun showMessage(message: String) {
        // Runs WeatherCityFetchTask with the message and this presenter on a new thread, so the
        // caller does not wait for it.
        Thread(WeatherCityFetchTask(message, this)).start()
    }

    /**
     * 矫正天气预报信息
     */
    private fun isWeatherStale(weatherBean: NewWeatherDataBean): Boolean {
        // Milliseconds become seconds. A null date gives 0, so the age is nowSeconds() itself.
        val receiveTime = weatherBean.date?.time?.div(1000) ?: 0L // 天气请求时间矫正
        val receive = DateUtils2.instance.nowSeconds() - receiveTime > shieldingTime
        // lat1 and lat2 hold longitudes, and lng1 and lng2 hold latitudes. The swap is used
        // consistently, so radLat1 and radLat2 are latitudes and b is the longitude gap. With no
        // device location, the device point is taken as 0, 0.
        val lat2 = weatherBean.longitude
        val lng2 = weatherBean.latitude
        val lat1 = mLocation?.longitude ?: 0.0
        val lng1 = mLocation?.latitude ?: 0.0
        val radLat1 = Math.toRadians(lng1)
        val radLat2 = Math.toRadians(lng2)
        val a = radLat1 - radLat2
        val b = Math.toRadians(lat1) - Math.toRadians(lat2)
        val s =
                2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2.0) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2.0)))
        val earthRadius = 6378.137
        val s2 = s * earthRadius
        // The haversine angle times the radius gives kilometres, which are then rounded to whole
        // metres, e.g. 0.001 rad gives 6.378137 km and 6378 m.
        val sChange = Math.round(s2 * 1000).toFloat() // 单位：米
        // Only GPS beans can go stale by distance, e.g. a threshold of 5 means farther than 5000
        // m.
        val receiveDistance = sChange > distanceThreshold * 1000 && weatherBean.isGps
        // 移动距离超出参数设置

        return receive || receiveDistance
    }

    /**
     * 将天气列表按时间倒序排列，再把 GPS 天气和手表当前的天气移到首位
     */
    internal fun sortWeatherList(weathers: List<NewWeatherDataBean>): List<NewWeatherDataBean> {
        var list = weathers
        // Empty input is returned as is; otherwise a copy is sorted and the input stays unchanged.
        if(list.isEmpty()) return list
        //转换 ArrayList
        val sortWeather = list.toMutableList()
        //按时间倒序排列
        if (sortWeather.size > 1) {
            sortWeather.sortWith(WeatherDateComparator())
        }
        // The GPS bean is moved first and the current-send bean after it, which leaves the
        // current-send bean at index 0 and the GPS bean at index 1. For example, sorted [C, A, B],
        // with B as GPS and C as current, becomes [B, C, A] and then [C, B, A]. Only the first
        // match of each flag moves.
        var sendWeatherIndex = sortWeather.indexOfFirst { it.isGps }
        //找到 GPS 天气，将它放到首位
        if (sendWeatherIndex != -1) {
            val f = sortWeather[sendWeatherIndex]
            sortWeather.remove(f)
            sortWeather.add(0, f)
        }
        //循环遍历，找到手表当前的天气
        sendWeatherIndex = sortWeather.indexOfFirst { it.isCurrentSendWeather }
        //找到手表当前的天气，将它放到首位
        if (sendWeatherIndex != -1) {
            val f = sortWeather[sendWeatherIndex]
            sortWeather.remove(f)
            sortWeather.add(0, f)
        }
        list = sortWeather
        return list
    }

    override fun attachView(mRootView: WeatherListView) {
        this.view = mRootView
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * 从数据库读取天气，更新列表
     */
    override fun showProgress() {
        val allWeatherFromDb = NewWeatherDataBean().queryAll()
        sortWeatherList(allWeatherFromDb).also { view?.showWeather(it) }
    }

    override fun hideProgress() {
        val allWeatherFromDb = NewWeatherDataBean().queryAll()
        val weatherList = sortWeatherList(allWeatherFromDb)
        if(weatherList.isEmpty()) return

        //添加当天天气的条目
        val curWatchWeatherBean = weatherList.first()
        //是否过期
        val receive = isWeatherStale(curWatchWeatherBean)

        // Raised by one for each refresh started below, and lowered by that refresh's success or
        // failure callback.
        val count = Ref.IntRef()
        if (receive) {
            AppLogger.instance.info("天气过期：手表天气！！")
            count.element++
            Thread(WeatherRefresher(
                    TodaySuccessCallback(count, curWatchWeatherBean, this, weatherList),
                    TodayFailureCallback(count))
            ).start()
        }

        //Gps 天气是否过期监测
        if (weatherList.size > 1 && weatherList[1].isGps ) {
            val gpsWeather = weatherList[1]
            val gpsReceive = isWeatherStale(gpsWeather)
            if (gpsReceive) {
                AppLogger.instance.info("天气过期：Gps天气！！")
                count.element++
                //核对经纬度数值
                val lat = gpsWeather.latitude
                val lng = gpsWeather.longitude
                // A zero in either coordinate counts as invalid. Calling the failure callback
                // directly lowers the count raised above.
                if (lat == .0 || lng == .0) {
                    AppLogger.instance.error("ERROR -》请求天气的经纬度异常！！！").also { GpsFailureCallback(count).invoke() }
                } else {
                    AppUtils.getWeatherApiKey(
                            CoordWeatherFetcher(lat, lng,
                                    GpsFailureCallback(count),
                                    GpsSuccessCallback(count, gpsWeather, this, weatherList)))
                }
            } else {
                // No GPS refresh was started, so the list is shown now. A refreshed current entry
                // may be shown again through showProgress after its forecast succeeds.
                view?.showWeather(weatherList) //手动刷新列表
            }
        } else {
            view?.showWeather(weatherList) //手动刷新列表
        }

        // 打印历史查询过的天气
        AppLogger.instance.info("历史查询过的当天天气：$allWeatherFromDb")


    }


}
