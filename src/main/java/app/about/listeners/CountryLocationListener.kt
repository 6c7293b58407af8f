/*
 * Handles a location fix for AboutActivity. It stores the latitude and longitude on the activity,
 * reverse-geocodes them to at most one address, and sets alwaysShowIcp from that address's
 * country. On API 33 and above, the geocoder delivers addresses to a callback that calls
 * applyAddresses. Below that, the blocking lookup's result goes to applyAddresses at once, or null
 * if it threw an IOException.
 */
package app.about.listeners

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import java.io.IOException
import com.dradanor.orunningplus.function.about.AboutActivity
import java.util.Locale

/**
 * Records the current coordinates and whether the device is located in China.
 */
class CountryLocationListener(
    private val aboutActivity: AboutActivity,
    private val locationManager: LocationManager
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        //记录经纬度
        aboutActivity.latitude = latitude
        aboutActivity.longitude = longitude
        // 解析返回的位置
        val gc = Geocoder(aboutActivity, Locale.getDefault())
        var locationList: List<Address>? = null
        //创建一个Geocoder对象做逆地理编码,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gc.getFromLocation(latitude, longitude, 1) { addresses -> applyAddresses(addresses) }
        } else {
            //返回的地址信息的集合，这里只是一个地址信息，一般为当前位置的地址信息
            try {
                locationList = gc.getFromLocation(latitude, longitude, 1)
            } catch (e: IOException) {
                locationList = null
            }
            applyAddresses(locationList)
        }
        // Unregisters after the first fix. On API 33 and above, this runs as soon as the lookup
        // starts, possibly before its callback has arrived.
        locationManager.removeUpdates(this)
    }

    private fun applyAddresses(locationList: List<Address>?) {
        var alwaysShow = false
        // A null or empty list leaves the flag false, so every call overwrites alwaysShowIcp
        // rather than keeping an earlier result.
        if (locationList != null && locationList.isNotEmpty()) {
            val countryName = locationList[0].countryName
            // This is true only for the exact names "中国" or "China"; a null countryName gives
            // false.
            alwaysShow = countryName == "中国" || countryName == "China"
        }
        aboutActivity.alwaysShowIcp = alwaysShow
    }

    override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {}
}
