/*
 * Handles the forecast HTTP response. forecastVersion chooses one of two parsing routines, and
 * each turns forecast days into LocalWeatherBean rows, then into NewWeatherDataBean items that go
 * to onSuccess as JSON. Routine one reads a nested city/forecast structure and replaces stored
 * rows day by day. Routine two reads parallel daily arrays, caps them at seven days and keeps its
 * rows in memory only. Failures call onFailure, and after parsing returns, the current time is
 * stored under FUTURE_WEATHER_SYNC_TIME.
 */
package app.weather.sync

import app.constants.WeatherCodeGroups
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import com.google.gson.Gson
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.bean.WeatherForecastEntiy
import com.dradanor.orunningplus.bean.WeatherMethodTwoBean
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.queryLast
import com.vicpin.krealmextensions.save
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 天气预报
 */
class ForecastCallback(
    private val forecastVersion: Int,
    private val cityWeather: NewWeatherDataBean,
    private val onSuccess: (String) -> Unit,
    private val onFailure: () -> Unit
) : Callback {

    /**
     * A transport failure is logged and reported through the onFailure constructor callback.
     */
    override fun onFailure(call: Call, e: IOException) {
        AppLogger.instance.error("请求未来天气失败：$e")
        onFailure()
    }

    override fun onResponse(call: Call, response: Response) {
        // A missing body returns at once: no callback runs and no sync time is stored.
        if (response.body == null) return
        AppLogger.instance.debug("请求未来天气成功！！")
        // string() consumes the body, so it is read once here and passed on as text.
        val responseString = response.body!!.string()
        // Only versions 1 and 2 are parsed. Any other value parses nothing and calls no callback,
        // yet the sync time below is still written.
        when (forecastVersion) {
            1 -> parseMethodOne(responseString)
            2 -> parseMethodTwo(responseString)
        }

        //记录日期
        val syncDate = DateUtils2.instance.currentMillis()
        // This is reached after onFailure as well as after onSuccess, as long as parsing did not
        // throw.
        PreferenceStore.instance.putValue("FUTURE_WEATHER_SYNC_TIME", syncDate)
    }

    private fun parseMethodOne(responseString: String) {
        val weatherResponse = Gson().fromJson(responseString, WeatherForecastEntiy::class.java)
        AppLogger.instance.debug("methodOne 解析：$weatherResponse")
        val localWeatherList = ArrayList<LocalWeatherBean>()
        // Each missing level (response, city, forecast) ends parsing with onFailure before any row
        // is touched.
        if (weatherResponse == null) {
            onFailure()
            return
        }
        val city = weatherResponse.city
        if (city == null) {
            onFailure()
            return
        }
        val cityId = city.cityId
        val cityName = city.cityName
        val countryName = city.member?.memName
        val cityLatitude = city.cityLatitude
        val cityLongitude = city.cityLongitude
        // This is written before the forecast check, so it is stored even when forecast turns out
        // to be missing.
        PreferenceStore.instance.putValue("LAST_CITY_ID", cityId)
        val forecast = city.forecast
        if (forecast == null) {
            onFailure()
            return
        }
        val forecastDayList = forecast.forecastDay
        // A null day list skips the loop, which leaves the list empty, so onFailure runs below.
        if (forecastDayList != null) {
            for (forecastItem in forecastDayList) {
                val forecastDate = forecastItem.forecastDate
                // Days without a date are skipped entirely: nothing is read, deleted or saved for
                // them.
                if (forecastDate == null || forecastDate.isEmpty()) {
                    AppLogger.instance.debug("未来数据为空")
                    continue
                }
                val weatherName = forecastItem.weather
                val maxTemp = forecastItem.maxTemp
                val minTemp = forecastItem.minTemp
                //沿用已存记录的当前温度
                val lastForecastBean = LocalWeatherBean().queryLast(LastForecastQuery(forecastItem))

                // 创建一个对象实例，按条件删除旧记录
                LocalWeatherBean().delete(ForecastDayDeleteQuery(forecastItem, cityId))

                //这一天有数据才存储
                val localWeatherBean = LocalWeatherBean()

                //自增ID
                localWeatherBean.id = localWeatherBean.IncrementaID()
                // With no earlier record the current temperature is 0.0.
                if (lastForecastBean != null) {
                    localWeatherBean.currTemp = lastForecastBean.currTemp
                } else {
                    localWeatherBean.currTemp = 0.0
                }

                //最高温度、最低温度
                if (maxTemp != null && maxTemp.isNotEmpty()) localWeatherBean.maxTemp = maxTemp.toDouble()
                if (minTemp != null && minTemp.isNotEmpty()) localWeatherBean.minTemp = minTemp.toDouble()

                //城市名称、国家名称
                if (cityName != null) localWeatherBean.cityName = cityName
                if (countryName != null) localWeatherBean.countryName = countryName
                localWeatherBean.cityId = cityId

                //经纬度
                if (cityLatitude != null && cityLatitude.isNotEmpty()) localWeatherBean.latitude = cityLatitude.toDouble()
                if (cityLongitude != null && cityLongitude.isNotEmpty()) localWeatherBean.longitude = cityLongitude.toDouble()

                //天气状态、天气日期
                localWeatherBean.isfuture = true
                // The !! cannot fail, because null and empty dates were skipped above.
                localWeatherBean.date = forecastItem.forecastDate!!

                //天气代码
                val weatherText = forecastItem.weather ?: ""
                // The groups are tested in order: sunny, cloudy, rain, snow. The first group that
                // contains the text wins, and a name found in none of them gets 0.
                val weatherCodeRes = when {
                    WeatherCodeGroups.sunnyNames.contains(weatherText) -> 0
                    WeatherCodeGroups.cloudyNames.contains(weatherText) -> 1
                    WeatherCodeGroups.rainNames.contains(weatherText) -> 2
                    WeatherCodeGroups.snowNames.contains(weatherText) -> 3
                    else -> 0
                }
                localWeatherBean.weatherCode = weatherCodeRes
                if (weatherName != null) localWeatherBean.weatherName = weatherName
                localWeatherBean.weatherDescribe = ""
                // Each day is saved as soon as it is built, so rows for earlier days stay stored
                // even if a later day throws.
                localWeatherBean.save()
                localWeatherList.add(localWeatherBean)
                AppLogger.instance.debug("saveForecastEntiy   $localWeatherBean")
            }
        }
        // Only days that had a date reach this list. If none did, onFailure runs.
        if (localWeatherList.isNotEmpty()) {
            // 定义输入日期的格式
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val futureWeatherList = localWeatherList.map { deal ->
                val isGps = cityWeather.isGps
                // The text is parsed as yyyy-MM-dd in the US locale. The fallback to the current
                // time applies only to a null result.
                val date = inputFormat.parse(deal.date) ?: Date()
                val cityWeatherBean = NewWeatherDataBean().apply {
                    this.isGps = isGps
                    this.cityId = deal.cityId
                    this.cityName = deal.cityName
                    this.latitude = deal.latitude
                    this.longitude = deal.longitude
                    this.currTemp = deal.currTemp
                    this.minTemp = deal.minTemp
                    this.maxTemp = deal.maxTemp
                    this.weatherCode = deal.weatherCode
                    this.date = date
                }
                cityWeatherBean
            }

            // 回调未来天气
            val cityWeatherBeanStr = Gson().toJson(futureWeatherList)
            onSuccess(cityWeatherBeanStr)
        } else {
            onFailure()
        }
    }

    private fun parseMethodTwo(responseString: String) {
        // Any exception in this block, such as a missing field or an array shorter than time, is
        // caught and leads to the onFailure call at the end.
        try {
            val weatherResponse = Gson().fromJson(responseString, WeatherMethodTwoBean::class.java)
            AppLogger.instance.debug("methodTwo 解析：$weatherResponse")
            val localWeatherList = ArrayList<LocalWeatherBean>()
            val latitude = weatherResponse.latitude
            val longitude = weatherResponse.longitude

            // Caps the count at seven: 16 time entries give 7 days, and 5 give 5.
            val weatherListSize = 7
            val timeSize = weatherResponse.daily.time.size

            // 选择 weatherList 和 timeSize 中的较小值
            val minimumSize = minOf(weatherListSize, timeSize)
            val time = weatherResponse.daily.time
            val weatherCode = weatherResponse.daily.weathercode
            val temperature2mMin = weatherResponse.daily.temperature_2m_min
            val temperature2mMax = weatherResponse.daily.temperature_2m_max

            // Each index reads the same position from the time, code, minimum and maximum arrays.
            for (i in 0 until minimumSize) {
                val localWeatherBean = LocalWeatherBean()
                localWeatherBean.id = localWeatherBean.IncrementaID()
                localWeatherBean.isfuture = true
                // City id and name come from cityWeather, not from the response; only the
                // coordinates come from the response.
                localWeatherBean.cityId = cityWeather.cityId
                localWeatherBean.cityName = cityWeather.cityName.toString()
                localWeatherBean.latitude = latitude
                localWeatherBean.longitude = longitude
                // Every day carries the same current temperature, taken from current_weather.
                localWeatherBean.currTemp = weatherResponse.current_weather.temperature
                localWeatherBean.maxTemp = temperature2mMax[i]
                localWeatherBean.minTemp = temperature2mMin[i]
                val weatherCodeRes = weatherCodeOf(weatherCode[i])
                localWeatherBean.weatherCode = weatherCodeRes
                localWeatherBean.date = time[i]
                // These rows are neither saved nor deleted in Realm, and LAST_CITY_ID is not
                // written.
                localWeatherList.add(localWeatherBean)
            }
            AppLogger.instance.debug("未来天气集合：$localWeatherList")
            // The list is empty only when time has no entries.
            if (localWeatherList.isNotEmpty()) {
                AppLogger.instance.debug("未来天气的个数：${localWeatherList.size}")
                // 定义输入日期的格式
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val futureWeatherList = localWeatherList.map { deal ->
                    val isGps = cityWeather.isGps
                    val date = inputFormat.parse(deal.date) ?: Date()
                    val cityWeatherBean = NewWeatherDataBean().apply {
                        this.isGps = isGps
                        this.cityId = deal.cityId
                        this.cityName = deal.cityName
                        this.latitude = deal.latitude
                        this.longitude = deal.longitude
                        this.currTemp = deal.currTemp
                        this.minTemp = deal.minTemp
                        this.maxTemp = deal.maxTemp
                        this.weatherCode = deal.weatherCode
                        this.date = date
                    }
                    cityWeatherBean
                }

                // 回调未来天气
                val cityWeatherBeanStr = Gson().toJson(futureWeatherList)
                onSuccess(cityWeatherBeanStr)
                // Returning here skips the onFailure below, which runs only after an exception or
                // an empty list.
                return
            }
        } catch (exception: Exception) {
            AppLogger.instance.error("天气接口解析异常！！！")
            exception.printStackTrace()
        }
        onFailure()
    }

    // 将接口返回的天气代码归为 0..3 四类
    private fun weatherCodeOf(code: Int): Int {
        // Codes are matched exactly. For example, 3 gives 1, 63 gives 2 and 80 gives 3, while an
        // unlisted code such as 51 falls to 0.
        return when (code) {
            0, 1 -> 0
            2, 3, 45, 48 -> 1
            53, 61, 63, 99, 95, 96, 55, 56, 57, 65, 66, 67
            -> 2
            71, 73, 75, 77, 85, 86, 80, 81, 82
            -> 3
            else -> 0
        }
    }


}
