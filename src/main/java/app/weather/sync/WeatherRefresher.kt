/*
 * Decides whether the stored current weather can be reused or must be fetched again, then hands
 * off to a request by coordinates or by city id. The choice rests on the stored row, the device's
 * most accurate last-known fix and two remote-config values, a distance in kilometres and an age
 * in hours. Each path ends in onSuccess, onFailure or a request queued on the executor under the
 * "weather" key.
 */
package app.weather.sync

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.util.AppLogger
import app.util.DateUtils2
import app.util.date.TaskExecutor
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.query
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Reuses the stored current weather or refreshes it by device location or by city id, and always
 * reports through onSuccess (with the refreshed city, as stored) or onFailure.
 */
class WeatherRefresher(
    private val onSuccess: (NewWeatherDataBean) -> Unit,
    private val onFailure: () -> Unit,
) : Runnable {
    override fun run() {
        // Only the first matching row is used below; an empty result is handled by the fallback at
        // the end of run.
        val list = NewWeatherDataBean().query(CurrentWeatherQuery)
        val context = OSportApplication.getContext()
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = lm.getProviders(true)
        var bestLocation: Location? = null

        // Both fine and coarse permission must be granted; if either is missing, bestLocation
        // stays null and the code acts as if the device has no fix.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            for (provider in providers) {
                val l = lm.getLastKnownLocation(provider) ?: continue
                // Accuracy is a radius in metres, so the smaller value wins; providers with no
                // cached fix are skipped.
                if (bestLocation == null || l.accuracy < bestLocation.accuracy) bestLocation = l
            }
        }
        if (list.isNotEmpty()) {
            val newWeatherDataBean: NewWeatherDataBean = list.first()
            val lat = newWeatherDataBean.latitude
            val lng = newWeatherDataBean.longitude
            // With no fix, the stored point is compared against latitude 0, longitude 0.
            val lon2 = bestLocation?.longitude ?: 0.0
            val lat2 = bestLocation?.latitude ?: 0.0
            val radLat1 = Math.toRadians(lat)
            val radLat2 = Math.toRadians(lat2)
            val difference = radLat1 - radLat2
            val mdifference = Math.toRadians(lng) - Math.toRadians(lon2)
            // 两点间球面距离（弧度）
            val distance =
                2 * asin(
                    sqrt(
                        sin(difference / 2).pow(2.0) + cos(radLat1) * cos(radLat2) * sin(
                            mdifference / 2
                        ).pow(2.0)
                    )
                )
            val EARTH_RADIUS = 6378.137
            // Radians times the radius in kilometres times 1000 gives metres, which are then
            // rounded; for example, 0.001 rad becomes 6378 m.
            var locationDistance = Math.round(distance * EARTH_RADIUS * 1000).toDouble().toFloat()
            /**
             * 判断位置变化 距离是否超过阈值
             */
            val distanceThreshold = OSportApplication.getFirebaseRemoteConfig()
                .getString(
                    "weather_distance_threshold"
                )
            // The threshold is read as kilometres, so "5" means a move of more than 5000 m
            // triggers a refresh. An empty or non-positive value gives 0, so any movement counts.
            // Only entries marked isGps can change this way, and a non-numeric value makes toInt
            // throw.
            var isChange =
                locationDistance > (if (distanceThreshold.isNotEmpty() && distanceThreshold.toInt() > 0) distanceThreshold.toInt() else 0) * 1000 && newWeatherDataBean.isGps == true
            // Holds the stored time in epoch seconds. A null date gives 0, so the computed age is
            // the whole current time and the entry counts as expired.
            val timeGap = newWeatherDataBean.date?.time?.div(1000) ?: 0L

            val shieldingTime = OSportApplication.getFirebaseRemoteConfig().getString("weather_shielding_time")
            // Converts hours to seconds, so "3" gives 10800. An empty or non-positive value gives
            // 0, so any age above zero expires the entry.
            var timeGap2 =
                (if (shieldingTime.isNotEmpty() && shieldingTime.toInt() > 0) shieldingTime.toInt() else 0) * 60 * 60
            var secondTime = DateUtils2.instance.currentTimeSeconds() - timeGap
            var isChangTimes = secondTime > timeGap2

            // A refetch happens when the entry has expired or, for GPS entries, when the device
            // has moved past the threshold; otherwise the stored row is returned unchanged.
            if (isChangTimes || isChange) {
                if (newWeatherDataBean.isGps == true) {
                    if (bestLocation != null) {
                        val latitude = bestLocation.latitude
                        val longitude = bestLocation.longitude
                        val success: (NewWeatherDataBean) -> Unit = {
                            AppLogger.logger.info("定位位置天气请求成功" + it)
                            onSuccess.invoke(it)
                        }
                        val failure: () -> Unit = {
                            onFailure.invoke()
                            AppLogger.logger.error("定位位置天气请求失败")
                        }
                        // A coordinate of exactly 0.0 is treated as invalid and reported as a
                        // failure without sending a request.
                        if (latitude != 0.0 && longitude != 0.0) {
                            TaskExecutor.Holder.executor.execute("weather", LocationWeatherRequest(latitude, longitude, failure, success))
                        } else {
                            AppLogger.logger.error("ERROR -》请求天气的经纬度异常！！！")
                            failure.invoke()
                        }
                    } else {
                        // This is a GPS entry with no current fix, so it falls back to the stored
                        // cityId.
                        val cityId = newWeatherDataBean.cityId
                        // The city request may deliver null, which is turned into onFailure.
                        val success: (NewWeatherDataBean?) -> Unit = {
                            if (it != null) {
                                onSuccess.invoke(it)
                                AppLogger.logger.error("请求定位后天气结果为：" + it)
                            } else {
                                onFailure.invoke()
                                AppLogger.logger.error("请求定位后天气失败222！")
                            }
                        }
                        val failure: () -> Unit = {
                            onFailure.invoke()
                            AppLogger.logger.error("定位后天气失败")
                        }
                        TaskExecutor.Holder.executor.execute("weather", CityWeatherRequest(cityId, failure, success))
                    }
                } else {
                    // Entries that did not come from GPS are refreshed by their stored cityId, and
                    // the current fix is ignored.
                    val cityId = newWeatherDataBean.cityId
                    val success: (NewWeatherDataBean?) -> Unit = {
                        if (it != null) {
                            onSuccess.invoke(it)
                            AppLogger.logger.error("请求非定位后天气结果为：" + it)
                        } else {
                            onFailure.invoke()
                            AppLogger.logger.error("请求非定位后天气失败222！")
                        }
                    }
                    val failure: () -> Unit = {
                        onFailure.invoke()
                        AppLogger.logger.error("非定位后天气失败")
                    }
                    TaskExecutor.Holder.executor.execute("weather", CityWeatherRequest(cityId, failure, success))
                }
            } else {
                AppLogger.logger.info("当天天气未过期：" + newWeatherDataBean)
                onSuccess.invoke(newWeatherDataBean)
            }
        }
        // The two blocks depend on whether the list is empty, so this fallback runs only when
        // nothing is stored. A fix leads to a request by coordinates; no fix leads to immediate
        // failure.
        if (list.isEmpty() && bestLocation != null) {
            val latitude = bestLocation.latitude
            val longitude = bestLocation.longitude
            val success: (NewWeatherDataBean) -> Unit = {
                onSuccess.invoke(it)
            }
            val failure: () -> Unit = {
                onFailure.invoke()
            }
            if (latitude != 0.0 && longitude != 0.0) {
                TaskExecutor.Holder.executor.execute("weather", LocationWeatherRequest(latitude, longitude, failure, success))
            } else {
                AppLogger.logger.error("ERROR -》请求天气的经纬度异常！！！")
                failure.invoke()
            }
        } else if (list.isEmpty()) {
            onFailure.invoke()
            AppLogger.logger.error("未获取到定位，并且本地没有天气数据，请求天气失败！！")
        }
    }
}
