/*
 * Supplies forecast JSON for a weather bean and forwards it to the watch. loadForecast reuses the
 * bean's stored futureWeatherJson unless one of three things holds: the stored forecast is empty,
 * the bean is older than a remote hour limit, or it is a GPS bean now farther than a remote
 * kilometre limit from the device's best last-known fix. In those cases, requestForecast picks the
 * configured API with the highest method number and enqueues the request, passing onSuccess and
 * onError to ForecastCallback. sendForecastToWatch parses the JSON and hands the current bean plus
 * the mapped forecast list to the current device manager.
 */
package app.weather.sync

import app.device.sync.DeviceManager2
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import java.util.HashMap

/**
 * 天气信息请求与矫正工具
 */
object WeatherFetcher {

    /**
     * 请求天气预报，并解析结果
     * @param weatherBean 要请求的城市对应的天气对象（经纬度取该对象）
     */
    private fun requestForecast(weatherBean: NewWeatherDataBean, onSuccess: (String) -> Unit,
                        onError: () -> Unit) {
        //取出远程的天气预报参数
        val key = "weather_forecast_api"
        val value: String = OSportApplication.firebaseRemoteConfig.getString(key)

        // Starts below any method number, so the highest method in the config wins, e.g. entries
        // with methods 1 and 2 select 2. A repeated method keeps the last url listed.
        var newWeatherType = -1
        val jsonMap = HashMap<Int, String>()
        val json = JsonParser.parseString(if (value.isEmpty()) "" else value).asJsonArray
        //遍历 json 数组，取其键值对
        for (index in 0 until json.size()) {
            val curObj = json[index].asJsonObject
            val type = curObj["method"].asInt
            val url = curObj["url"].asString

            if (type > newWeatherType) {
                newWeatherType = type
            }

            jsonMap[type] = url
            AppLogger.instance.info("json 解析后的内容：method = $type, url = $url")
        }

        //要访问的天气预报的 Api
        val apis = jsonMap[newWeatherType]
        // With no config entries, or an empty url for the chosen method, no request is made and
        // neither callback is called.
        if (!apis.isNullOrEmpty()) {
            val lat = weatherBean.latitude
            val lng = weatherBean.longitude

            //拼接天气预报 Api 访问的 URL
            val url_weather = if (newWeatherType == 2) {
                AppUtils.buildUrl(apis, true) + "&latitude=" + lat + "&longitude=" + lng + "&lat=" + lat + "&long=" + lng
            } else {
                AppUtils.buildUrl(apis, true) + "&lat=" + lat + "&long=" + lng
            }

            AppLogger.instance.info("拼接天气Url：$url_weather")

            //use okhttp to execute
            val client = OkHttpClient()
            val request = Request.Builder()
                    .url(url_weather)
                    .get()
                    .build()
            val call = client.newCall(request)
            // Enqueued asynchronously through the Firebase Performance wrapper, so this returns
            // before any callback runs.
            FirebasePerfOkHttpClient.enqueue(call,
                    ForecastCallback(newWeatherType, weatherBean, onSuccess, onError))
        }
    }

    /**
     * 矫正天气预报信息
     * @param weatherBean 要矫正的城市对应的天气对象
     */
    fun loadForecast(weatherBean: NewWeatherDataBean, onSuccess: (String) -> Unit,
                     onError: () -> Unit){
        //取出远程矫正天气预报参数
        val key2 = "weather_shielding_time_history"
        val timeStr: String = OSportApplication.firebaseRemoteConfig.getString(key2)
        var time = 0
        if(timeStr.isNotEmpty() && timeStr.toInt() > 0){
            time = timeStr.toInt()
        }

        //对分享过来的 weatherBean 进行矫正
        val spacing = (time * 60 * 60).toFloat()
        // A null date gives 0, so the age is nowSeconds() itself.
        val receiveTime = weatherBean.date?.time?.div(1000) ?: 0L //天气请求时间矫正
        // A null stored forecast is treated as empty, which forces a request.
        val factData = weatherBean.futureWeatherJson ?: ""  //未来天气

        //取出远程的距离矫正参数
        val key = "weather_distance_threshold"
        val historyValue: String = OSportApplication.firebaseRemoteConfig.getString(key)
        var distance = 0
        if(historyValue.isNotEmpty() && historyValue.toInt() > 0){
            distance = historyValue.toInt()
        }

        //获取 gps
        val content = OSportApplication.context
        val locationManager = content.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)

        // Chosen as in WatchWeatherPresenter: both permissions are required, the fix with the
        // smallest accuracy radius is kept, and location stays null if there is no fix.
        var location: Location? = null
        if (ContextCompat.checkSelfPermission(content, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(content, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //高精度优先的最优方案
            for (provider in providers) {
                val l = locationManager.getLastKnownLocation(provider) ?: continue
                if (location == null || l.accuracy < location.accuracy) {
                    //精度数值越小表示精度越高
                    location = l
                }
            }
        }

        //计算两点距离
        val lat2 = weatherBean.longitude
        val lng2 = weatherBean.latitude
        val lat1 = location?.longitude ?: 0.0
        val lng1 = location?.latitude ?: 0.0
        val radLat1 = Math.toRadians(lng1)
        val radLat2 = Math.toRadians(lng2)
        val a = radLat1 - radLat2
        val b = Math.toRadians(lat1) - Math.toRadians(lat2)
        val s =
                2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2.0) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2.0)))
        val EARTH_RADIUS = 6378.137
        val s2 = s * EARTH_RADIUS
        val sChange = Math.round(s2 * 1000).toFloat()//单位：米

        //判断是否需要重新请求天气预报
        val isReceive = factData.isNotEmpty()
        //矫正时间
        val receive = DateUtils2.instance.nowSeconds() - receiveTime > spacing
        //矫正距离
        val receive_distance = sChange > distance * 1000 && weatherBean.isGps
        //移动距离超出参数设置
        if (isReceive) {//有本地天气数据
            // The cache is reused only when it is not older than spacing and, for GPS beans, lies
            // within distance * 1000 m of the device.
            if (receive || receive_distance) {//时间过期或距离过远
                //需要重新请求
                requestForecast(weatherBean, onSuccess, onError)
            } else {
                // On a cache hit, onSuccess runs on the caller's thread before loadForecast
                // returns.
                onSuccess(factData)
            }
        } else {
            //重新请求
            requestForecast(weatherBean, onSuccess, onError)
        }
    }

    /**
     * 发送天气预报到手表
     * @param currWeather 当前天气
     * @param futureInfo 未来天气（json 格式）
     */
    fun sendForecastToWatch(currWeather: NewWeatherDataBean, futureInfo: String){
        AppLogger.instance.info("发送天气，当天天气 -》$currWeather")
        // Any failure while parsing or mapping, such as invalid JSON or an entry without a date,
        // is caught by runCatching, so nothing is sent and no error is logged.
        runCatching {
            val futureList = Gson().fromJson(futureInfo, Array<NewWeatherDataBean>::class.java).toList()
            AppLogger.instance.info("发送天气，未来天气 -》$futureList")
            futureList.map {
                val info = LocalWeatherBean()
                // Each forecast entry carries only its day, formatted as yyyy-MM-dd.
                info.date = DateUtils2.instance.formatDate(it.date!!, "yyyy-MM-dd")
                info.maxTemp = it.maxTemp
                info.minTemp = it.minTemp
                info.currTemp = it.currTemp
                info.weatherCode = it.weatherCode
                info
            }
        }.onSuccess {
            // Sends the mapped LocalWeatherBean list together with the current bean's fields; with
            // no current device manager, nothing is sent.
            DeviceManager2.instance.currentManager?.SendWeather2Device(currWeather.cityName,
                    currWeather.currTemp,
                    currWeather.maxTemp,
                    currWeather.minTemp,
                    currWeather.weatherCode, it)
        }
    }

}
