/*
 * Parses the city-weather HTTP reply, stores it through HealthDataStore and turns each stored
 * entity into a NewWeatherDataBean for onSuccess. Network errors go to onFailure. So does any
 * exception raised while reading, trimming, parsing or saving the reply.
 */
package app.weather.sync

import app.device.sync.HealthDataStore
import app.util.AppLogger
import com.google.gson.Gson
import com.dradanor.orunningplus.bean.CityEntity
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

internal class CityWeatherCallback(
    private val onSuccess: (List<NewWeatherDataBean>) -> Unit,
    private val onFailure: () -> Unit,
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        onFailure()
        AppLogger.log("onFailure   call $call")
        AppLogger.log("onFailure   t $t")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            // A null body throws here and is caught below, so it is reported as a failure rather
            // than crashing the callback.
            val body = response.body()!!.string()
            // Strip the wrapping characters around the JSON payload
            val jsonCity = body.substring(2, body.length - 1)
            val cityEntity = Gson().fromJson(jsonCity, CityEntity::class.java)
            AppLogger.log("requestWeatherByCityName -》$cityEntity")
            val list = HealthDataStore.saveCityWeather(cityEntity)
            // Each entry is marked isGps = false, which is how QueryCityFilter later tells
            // city-name rows apart from location-based ones.
            onSuccess(list.map { entity ->
                val today = Date()
                NewWeatherDataBean().apply {
                    isGps = false
                    cityId = entity.cityId
                    cityName = entity.cityName
                    latitude = entity.latitude
                    longitude = entity.longitude
                    currTemp = entity.currTemp
                    minTemp = entity.minTemp
                    maxTemp = entity.maxTemp
                    weatherCode = entity.weatherCode
                    date = today
                }
            })
        } catch (e: Exception) {
            //1.记录异常日志
            onFailure()
            e.printStackTrace()
            AppLogger.log("onResponse: 解析异常  ${e.message}")
        }
    }
}
