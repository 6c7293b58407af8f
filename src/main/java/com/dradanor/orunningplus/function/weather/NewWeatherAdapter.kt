/*
 * Binds each saved weather entry into a swipe-to-delete card for a RecyclerView list. When the
 * adapter is built, it reads two remote-config thresholds and the device's most precise last known
 * location, once. For every row, convert uses those values to decide whether a non-GPS,
 * not-currently-sent entry is stale. A stale entry shows only a grey refresh card instead of its
 * conditions. User actions go to listener objects that are given this adapter and the row's holder
 * or item, while the owning screen fills in deleteListener, syncListener and progressDialog.
 */
package com.dradanor.orunningplus.function.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.util.DateUtils2
import app.util.PaceFormatter
import app.util.ResourceHelper
import app.weather.sync.SwipeStateLambda
import app.weather.sync.WeatherDeleteClickListener
import app.weather.sync.WeatherDialogDismissTask
import app.weather.sync.WeatherItemSelectListener
import app.weather.sync.WeatherRefreshClickListener
import app.weather.sync.WeatherTouchListener
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.view.CustomProgressDialog
import com.dradanor.orunningplus.view.them.ThemeTextView
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import kotlin.math.cos

/**
 * Rows are bound from the list passed in as data. Each holder's itemView must be a LeftDeleteView,
 * because convert casts it.
 */
class NewWeatherAdapter(
    layoutResId: Int,
    data: MutableList<NewWeatherDataBean>
) : BaseQuickAdapter<NewWeatherDataBean, BaseViewHolder>(layoutResId, data) {
    //左划删除控件
    @JvmField var leftDeleteView: LeftDeleteView? = null

    @JvmField var slideEnabled = false

    //删除回调，用于移除列表数据
    var deleteListener: ((NewWeatherDataBean) -> Unit)? = null

    //同步回调，用于请求天气接口
    @JvmField var syncListener: ((NewWeatherDataBean) -> Unit)? = null

    @JvmField var progressDialog: CustomProgressDialog? = null

    /**
     * Tied to the main looper, so anything posted through it runs on the UI thread.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The remote value is read in hours and stored in seconds, or 0 when unset.
     */
    val shieldingTimeSeconds: Int//定位GPS屏蔽时间，秒
    /**
     * Null when a location permission is missing or no enabled provider has a last known fix.
     */
    val currentLocation: Location? //当前GPS定位

    val distanceThreshold: Int//定位GPS屏蔽距离，千米

    /**
     * Runs once per adapter, so later config changes or new location fixes are not seen by rows
     * until a new adapter is built.
     */
    init {
        //1.获取天气 GPS 屏蔽时间
        val shieldStr = OSportApplication.firebaseRemoteConfig.getString("weather_shielding_time")
        var tempTime = 0
        // An empty or non-positive value leaves 0 hours. Example: "6" gives 6 * 60 * 60 = 21600
        // seconds.
        if (shieldStr.isNotEmpty() && shieldStr.toInt() > 0) tempTime = shieldStr.toInt()
        shieldingTimeSeconds = tempTime * 60 * 60
        //2.获取当前设备的定位，用于比较GPS定位天气与当前设备的定位偏差
        val locationContext = OSportApplication.getContext()
        val locationService = locationContext.getSystemService(Context.LOCATION_SERVICE)
        val locationManager = locationService as LocationManager
        // Passing true limits the list to enabled providers.
        val providerList = locationManager.getProviders(true)

        val fineLocationGranted = ContextCompat.checkSelfPermission(
            locationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocationGranted = ContextCompat.checkSelfPermission(
            locationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        var bestLocation: Location? = null
        // Both permissions must be granted. Otherwise no lookup is made and bestLocation stays
        // null.
        if (fineLocationGranted == PackageManager.PERMISSION_GRANTED && coarseLocationGranted == PackageManager.PERMISSION_GRANTED) {
            for (provider in providerList) {
                val l = locationManager.getLastKnownLocation(provider) ?: continue
                // Location accuracy is a radius in metres, so the smaller value is the more
                // precise fix. For example, a 30 m fix replaces a 100 m one.
                if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                    bestLocation = l
                }
            }
        }
        currentLocation = bestLocation
        //3.获取天气 GPS 屏蔽距离
        val distanceStr = OSportApplication.firebaseRemoteConfig.getString("weather_distance_threshold")
        var tempDistance = 0
        // The threshold is in kilometres and is multiplied by 1000 before it is compared with
        // metres. An empty or non-positive value leaves 0.
        if (distanceStr.isNotEmpty() && distanceStr.toInt() > 0) tempDistance = distanceStr.toInt()
        distanceThreshold = tempDistance
    }

    override fun convert(
        helper: BaseViewHolder,
        item: NewWeatherDataBean
    ) {
        //获取左划删除布局，给予更改滑动状态监听
        val itemDeleteView = helper.itemView as LeftDeleteView
        // Swipe state changes are reported to a SwipeStateLambda holding this adapter and this
        // holder.
        itemDeleteView.setMStatusChangeLister(
            SwipeStateLambda(
                this,
                helper
            )
        )
        //卡片点击时的处理，按压可视化
        val cardViewTemp = helper.getView<CardView>(
            R.id.cv_bg
        )
        cardViewTemp.setOnTouchListener(
            WeatherTouchListener(this)
        )

        // The GPS entry and the currently sent entry cannot be swiped to reveal delete; every
        // other entry can.
        if (item.isGps || item.isCurrentSendWeather) {
            itemDeleteView.slide = false
        } else {
            itemDeleteView.slide = true
        }
        //删除
        val deleteButton = helper.getView<CardView>(
            R.id.delete_cd
        )
        deleteButton.setOnClickListener(
            WeatherDeleteClickListener(
                helper,
                this,
                item
            )
        )
        //城市
        helper.setText(R.id.ttv_city, "${item.cityName}")

        //天气现况
        var weatherText = ResourceHelper.AppInfo.getString(R.string.weather_sunny)
        //当前/最低/最高温度内容
        var temperature: String?
        //天气背景
        var colorRes = R.color.colorWeatherSunny
        // Sunny text, sunny colour and the sunny animation are the defaults, kept for any
        // weatherCode other than 1, 2 or 3.
        var weatherDrawable = GifDrawable(ResourceHelper.AppInfo.getResources(), R.drawable.sunny)

        //GPS屏蔽时间
        val time: Long = if (item.date != null) item.date!!.time / 1000
        else 0
        val nowTime = DateUtils2.getCurrentSeconds()
        // The entry date is in epoch seconds, or 0 without a date, which makes the age exceed any
        // threshold. Example: with a threshold of 21600, an entry 7 hours old gives 25200 > 21600,
        // so it is over. With a threshold of 0, any entry older than the current second is over.
        val overShieldingTime = nowTime - time > shieldingTimeSeconds
        //GPS屏蔽范围
        val currentTempLong = item.longitude
        val currentTempLat = item.latitude

        // Without a device location, both device coordinates fall back to 0.0. destinationLatitude
        // receives the device longitude and destinationLongitude the latitude, and they are used
        // that way below: a is the latitude difference and b the longitude difference.
        val destinationLatitude: Double = currentLocation?.longitude ?: 0.0
        val destinationLongitude: Double = currentLocation?.latitude ?: 0.0
        // 地球半径
        val earthRadius = 6378.137
        //将角度转为狐度
        var radLatCurrentTempLat = Math.toRadians(currentTempLat)
        var radLatDestinationLongitude = Math.toRadians(destinationLongitude)
        var a = radLatCurrentTempLat - radLatDestinationLongitude

        var b = Math.toRadians(currentTempLong) -
                Math.toRadians(destinationLatitude)

        // Haversine central angle, 2·asin(√(sin²(a/2) + cos φ1·cos φ2·sin²(b/2))), which is then
        // multiplied by the equatorial radius in km.
        var t = (2 *
                Math.asin(
                    Math.sqrt(
                        Math.pow(
                            Math.sin(a / 2),
                            2.0
                        ) + cos(
                            radLatCurrentTempLat
                        ) *
                                cos(radLatDestinationLongitude) *
                                Math.pow(
                                    Math.sin(b / 2),
                                    2.0
                                )
                    )
                ))
        t *= earthRadius
        // 距离换算为米
        t = Math.round(t * 1000.toDouble()).toDouble()
        // Compares metres with the kilometre threshold times 1000, and the result also requires
        // item.isGps.
        val overDistance: Boolean = (t.toFloat() > distanceThreshold.toFloat() * 1000) && item.isGps
        //GPS定位超时或超出范围
        if ((overShieldingTime || overDistance) && !item.isGps && !item.isCurrentSendWeather) {
            // Stale card: the conditions, both flags and the send button are hidden and the card
            // turns grey.
            helper.setVisible(R.id.weather_info_ll, false)
            helper.setVisible(R.id.flag_1_iv, false)
            helper.setVisible(R.id.flag_2_iv, false)
            helper.setVisible(R.id.send_flag_bt, false)
            var bgDefault = "#7b8ea0"
            // Tapping the grey card calls WeatherRefreshClickListener with this adapter and the
            // item.
            val cardView2 = helper.getView<CardView>(R.id.cv_bg)
            cardView2.setCardBackgroundColor(if ((bgDefault == "") and (bgDefault.isEmpty())) {
                R.color.white
            } else Color.parseColor(bgDefault))
            //点击刷新按钮
            cardView2.setOnClickListener(
                WeatherRefreshClickListener(this, item)
            )
        } else {

            helper.setVisible(R.id.weather_info_ll, true)
            helper.setVisible(R.id.flag_1_iv, true)
            helper.setVisible(R.id.flag_2_iv, true)
            helper.setVisible(R.id.send_flag_bt, true)
            // cv_bg is the same view that received the refresh listener in the stale branch.
            // Clearing it here stops a recycled holder from keeping that listener, just as the
            // four visibilities above undo the hiding.
            cardViewTemp.setOnClickListener(null)

            //天气现况
            when (item.weatherCode) {
                0 -> {
                    weatherText = ResourceHelper.AppInfo.getString(R.string.weather_sunny)
                    weatherDrawable = GifDrawable(ResourceHelper.AppInfo.getResources(), R.drawable.sunny)
                }
                1 -> {
                    weatherText = ResourceHelper.AppInfo.getString(R.string.weather_cloudy)
                    weatherDrawable = GifDrawable(ResourceHelper.AppInfo.getResources(), R.drawable.cloudy)
                    colorRes = R.color.colorWeatherCloudy
                }
                2 -> {
                    weatherText = ResourceHelper.AppInfo.getString(R.string.weather_rain)
                    weatherDrawable = GifDrawable(ResourceHelper.AppInfo.getResources(), R.drawable.rain)
                    colorRes = R.color.colorWeatherRain
                }
                3 -> {
                    weatherText = ResourceHelper.AppInfo.getString(R.string.weather_snow)
                    weatherDrawable = GifDrawable(ResourceHelper.AppInfo.getResources(), R.drawable.snow)
                    colorRes = R.color.colorWeatherSnow
                }
            }
            // The unit label follows the Celsius setting reported by PaceFormatter.
            val util: String = if (PaceFormatter.isCelsiusUnit()) {
                OSportApplication.getContext().resources.getString(R.string.temp_unit)
            } else {
                OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit)
            }
            temperature = util

            helper.setText(R.id.ttv_weather_type, weatherText)
            val currTempView = helper.getView<View>(R.id.ttv_temp_curr) as ThemeTextView
            // A value of 99.0 marks a missing current reading. INVISIBLE hides the text but keeps
            // its space in the layout.
            if (item.currTemp == 99.0) currTempView.visibility = View.INVISIBLE
            else {
                currTempView.visibility = View.VISIBLE
                currTempView.text = "${PaceFormatter.convertTemperature(item.currTemp.toFloat())
                    .toInt()} $temperature"
            }
            val maxTemp = PaceFormatter.convertTemperature(item.maxTemp.toFloat()).toInt()
            val minTemp = PaceFormatter.convertTemperature(item.minTemp.toFloat()).toInt()
            // Shown as min/max followed by the unit, for example 12/20 and then the label. toInt
            // drops the fractional part.
            helper.setText(R.id.ttv_temp_max_min, (minTemp.toString() + "/" + maxTemp + " " + temperature))
            (helper.getView<View>(R.id.giv_type) as GifImageView).setBackground(weatherDrawable)

            //背景的设置逻辑
            var bgDefault = "#7b8ea0"
            // The GPS entry and the currently sent entry get the colour for their weather code;
            // all other entries use the fixed grey.
            if (item.isGps || item.isCurrentSendWeather) {
                val cardView2 = helper.getView<CardView>(R.id.cv_bg)
                cardView2.setCardBackgroundColor(ResourceHelper.AppInfo.getColor(colorRes))

            } else {
                val cardView2 = helper.getView<CardView>(R.id.cv_bg)
                cardView2.setCardBackgroundColor(
                    if ((bgDefault == "") and (bgDefault.isEmpty())) {
                        R.color.white
                    } else Color.parseColor(bgDefault)
                )
            }
            val flag_2 = (helper.getView<View>(R.id.send_flag_bt) as ImageView)
            // The send icon shows which entry is currently sent. Tapping it goes to
            // WeatherItemSelectListener with the item and this adapter.
            flag_2.setImageResource(
                if (item.isCurrentSendWeather) R.mipmap.sync_weather_icon
                else R.mipmap.sync_weather_default_icon
            )
            val cardView2 = helper.getView<View>(R.id.send_flag_bt) as ImageView
            cardView2.setOnClickListener(
                WeatherItemSelectListener(item, this)
            )
            //标识
            helper.setVisible(R.id.flag_1_iv, item.isCurrentSendWeather)
            // This line and the one before it override the earlier true. Flag 1 shows only on the
            // currently sent entry and flag 2 only on the GPS entry.
            helper.setVisible(R.id.flag_2_iv, item.isGps)
        }

    }

    /**
     * A single Runnable, built around this adapter when the adapter is constructed.
     */
    @JvmField val refreshRunnable: Runnable = WeatherDialogDismissTask(this)

}
