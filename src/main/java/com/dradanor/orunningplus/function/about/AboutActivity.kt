/*
 * Shows the about screen with the app version and version code, and decides whether the
 * tv_about_icp text is visible. initView is the only working entry point. It optionally starts GPS
 * updates, then checks in order a fixed version code, alwaysShowIcp, the time zone, the locale or
 * SIM country, and finally an asynchronous country-code lookup over HTTP. The remote-config entry
 * "app_beian" supplies the text and click URL for that view. The location listener stored in
 * countryLocationListener is registered in initView and unregistered in onDestroy.
 */
package com.dradanor.orunningplus.function.about

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.location.LocationListener
import android.location.LocationManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.util.AppLogger
import app.util.AppUtils
import app.util.AppCustomConfig
import app.util.locale.AppContextHolder
import app.about.listeners.AboutVersionClickListener
import app.about.listeners.BeianUrlClickListener
import app.about.listeners.CountryLocationListener
import app.about.listeners.IcpShowRunnable
import app.about.listeners.IcpVisibilityRunnable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

class AboutActivity : BaseActivity() {
    companion object {
        const val UNSET_VALUE = 0
    }

    val bufferSize = 5
    /**
     * Holds bufferSize (5) Long slots, each starting at 0.
     */
    var timestamps = LongArray(bufferSize)
    val intervalMillis = 1000L

    /**
     * Read by the visibility cascade in initView as the second check, after the version-code
     * match; when true, the other checks are skipped.
     */
    var alwaysShowIcp = false
    var isChinaRegion = false
    var inChinaTimeZone = false
    /**
     * Both coordinates start null; initView appends them to the country-code URL only when both
     * are non-null at the moment it runs.
     */
    var longitude: Double? = null
    var latitude: Double? = null
    /**
     * Kept so onDestroy can unregister the same instance that was passed to
     * requestLocationUpdates; stays null when permission or GPS was unavailable.
     */
    private var countryLocationListener: LocationListener? = null


    override fun onStop() {
        super.onStop()
        AppLogger.debug("onStop")
    }

    override fun onDestroy() {
        // Without removeUpdates the LocationManager would keep delivering GPS updates to a
        // listener that holds this destroyed activity.
        countryLocationListener?.let {
            (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(it)
        }
        countryLocationListener = null
        super.onDestroy()
        AppLogger.debug("onDestroy")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.debug("onResume")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }


    override fun initView() {

        // A missing package yields "", so the label reads e.g. "Version : " with nothing after it.
        val versionName: String = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        findViewById<ThemeTextView>(R.id.tv_about_version).text =
            StringBuilder().append(getString(R.string.firmware_version)).append(" : ").append(versionName).toString()
        // Displays the version code wrapped in parentheses, e.g. 105 becomes "(105)".
        findViewById<ThemeTextView>(R.id.tv_about_date).text = StringBuilder().append('(').append(
            AppUtils.getVersionCode(this)
        ).append(')').toString()

        //直接获取位置信息
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        // Updates are requested only if fine location is already granted and the GPS provider is
        // on; this screen never asks for the permission, it just skips the request.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                val listener = CountryLocationListener(this,lm)
                countryLocationListener = listener
                // A minimum time of 0 and distance of 0f means every fix the provider produces is
                // delivered.
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, listener)
            }
        }


        //首先根据时区判断是不是中国
        val timeZone = TimeZone.getDefault()
        val tzid: String = timeZone.id
        // Negated chain of "not equal" tests, so the flag is true when the zone ID matches any of
        // the six listed IDs: "Asia/Taipei" gives true, "Europe/Paris" gives false.
        inChinaTimeZone = !(
                tzid != "Asia/Shanghai" &&
                        tzid != "Asia/Beijing" && tzid != "Asia/Urumqi" &&
                        tzid != "Asia/Hong_Kong" && tzid != "Asia/Macau" && tzid != "Asia/Taipei")

        val title = getString(R.string.settings_about)
        initToolbar(title, true)

        // 获取当前选中的语言
        var languageStr = AppContextHolder.getContext().language
        // Normalises "us" to "en" before building the language_country pair.
        if (languageStr == "us")
            languageStr = "en"

        // 检查是否选中了指定的地区
        val regionStr = languageStr + "_" + AppContextHolder.getContext().country
        // For example language "zh" and country "TW" give "zh_TW", which sets the flag; "en_US"
        // does not.
        isChinaRegion = regionStr == "zh_CN" || regionStr == "zh_TW"

        // 如果没有选中指定的地区，则尝试从SIM卡中获取地区信息
        if (!isChinaRegion) {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val country = telephonyManager.simCountryIso
            isChinaRegion = if (!TextUtils.isEmpty(country)) {
                country.uppercase(Locale.US).contains("CN")
            } else {
                false
            }
        }

        // The logo click handler is attached for every package name except the one literal
        // compared here.
        if (AppUtils.getPackageName(OSportApplication.getInstance()) != "com.example.partnerapp") {
            val rlLogo = findViewById<RelativeLayout>(R.id.rl_logo)
            rlLogo.setOnClickListener(AboutVersionClickListener(this))
        }

        var beianid: String
        var beianUrl = ""
        var key = "app_beian"
        val string = OSportApplication.getRemoteConfig().getString(key).let { if (it.isEmpty()) "" else it }
        // An empty config string skips parsing, so beianUrl stays "" and tv_about_icp keeps its
        // layout text.
        if (string.isNotEmpty()){
            try {
                var mConfig = OSportApplication.getRemoteConfig().getString(key)
                val json = if (mConfig.isEmpty()) "" else mConfig
                val jsonObject = JSONObject(json)
                // getString and getInt throw when a key is absent; the catch then leaves the
                // remaining steps undone. If only "isAlways" is missing, beianUrl is already set
                // but the view text is not.
                beianid = jsonObject.getString("beian_id")
                beianUrl = jsonObject.getString("beian_url")
                jsonObject.getInt("isAlways")
                var tv_about_icp = findViewById<ThemeTextView>(R.id.tv_about_icp)
                tv_about_icp.text = beianid
                tv_about_icp.paint.flags = Paint.UNDERLINE_TEXT_FLAG // 添加下划线
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        AppLogger.debug(StringBuilder().append("isCurrentLocation==").append(
            OSportApplication.getRemoteConfig().getString(key).let { if (it.isEmpty()) "" else it }
        ).append("beianUrls").append(beianUrl).append(' ').append(
            alwaysShowIcp
        ).append("  isLocationTimeZone").append(inChinaTimeZone).append(" isLanguageStr").append(
            isChinaRegion
        ).toString())


        // The cascade below stops at the first true check: a matching version code, then
        // alwaysShowIcp, then inChinaTimeZone, then isChinaRegion. Each match shows tv_about_icp.
        // If none matches, the view is hidden and only the network lookup can change it later.
        val versionCode = AppUtils.getVersionCode(this)
        if (versionCode == 23120217){
            findViewById<ThemeTextView>(R.id.tv_about_icp).visibility = View.VISIBLE
        }else{
            if (alwaysShowIcp) {
                findViewById<ThemeTextView>(R.id.tv_about_icp).visibility = View.VISIBLE
            } else {
                findViewById<ThemeTextView>(R.id.tv_about_icp).visibility = View.GONE
                if (inChinaTimeZone) {
                    findViewById<ThemeTextView>(R.id.tv_about_icp).visibility = View.VISIBLE
                } else {
                    findViewById<ThemeTextView>(R.id.tv_about_icp).visibility = View.GONE
                    if (isChinaRegion) {
                        findViewById<ThemeTextView>(R.id.tv_about_icp).visibility = View.VISIBLE
                    } else {
                        findViewById<ThemeTextView>(R.id.tv_about_icp).visibility = View.GONE
                        val baseUrl = OSportApplication.getRemoteConfig().getString("get_country_code_url").let {
                            if (it.isEmpty()) "" else it
                        }
                        // With coordinates the URL gets e.g. "&lat=31.2&long=121.5" appended to
                        // buildUrl's result. Without them the bare built URL is requested. With no
                        // configured base URL no request is made.
                        if (baseUrl.isNotEmpty() && latitude != null && longitude != null) {
                            val countryCodeUrl = AppUtils.buildUrl(baseUrl, true) + "&lat=${latitude}&long=${longitude}"
                            AppLogger.debug("countryCodeUrl拼接Url：$countryCodeUrl")
                            fetchCountryCode(countryCodeUrl)
                        } else if (baseUrl.isNotEmpty()) {
                            val countryCodeUrl = AppUtils.buildUrl(baseUrl, true)
                            AppLogger.debug("countryCodeUrl拼接Url：$countryCodeUrl" + "  url¥$baseUrl=")
                            fetchCountryCode(countryCodeUrl)
                        }
                    }
                }
            }
        }
        // The URL is captured here, after the config parse, so the listener sees "" when parsing
        // failed before beian_url.
        findViewById<ThemeTextView>(R.id.tv_about_icp).setOnClickListener(BeianUrlClickListener(Ref.ObjectRef<Any>().also { it.element = beianUrl },this))
        
        
        
       // All theming is skipped when the theme has no globalTextColor.
       if (getThemeColor()?.globalTextColor != null) {
           val themeColor: Boolean = AppCustomConfig.getInstance().isThemeColorCustom()
           // The toolbar is recoloured unless the theme is "white" and custom theme colours are
           // enabled. An empty or null nav colour falls back to R.color.white.
           if (getThemeColor()?.themeName != "white" || !themeColor) {
               findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(
                       if (getThemeColor()?.navBackColor == "" ||
                           TextUtils.isEmpty(getThemeColor()?.navBackColor)) {
                           ContextCompat.getColor(this,
                               R.color.white)
                       } else {
                           Color.parseColor(getThemeColor()?.navBackColor)
                       })
               findViewById<ToolbarTextView>(
                       R.id.toolbar_title).setTextColor(if (getThemeColor()?.navTextColor ==
                       "" || TextUtils.isEmpty(getThemeColor()?.navTextColor)) {
                   ContextCompat.getColor(this, R.color.white)
               } else {
                   Color.parseColor(getThemeColor()?.navTextColor)
               })
           }
           findViewById<ThemeTextView>(R.id.tv_about).setTextColor(
                   AppUtils.parseColor(getThemeColor()?.grayTextColor))
           findViewById<ThemeTextView>(R.id.tv_about_date).setTextColor(
                   AppUtils.parseColor(getThemeColor()?.grayTextColor))
           findViewById<ThemeTextView>(R.id.tv_about_version).setTextColor(
                   AppUtils.parseColor(getThemeColor()?.grayTextColor))
           findViewById<ThemeTextView>(R.id.tv_about_icp).setTextColor(
                   AppUtils.parseColor(getThemeColor()?.globalTextColor))
           // Exactly two background colours give a left-to-right gradient. Any other list uses its
           // first entry as a solid colour.
           if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
               findViewById<LinearLayout>(R.id.ll_about_bgk).setBackground(GradientDrawable(  // 配置渐变色
                       GradientDrawable.Orientation.LEFT_RIGHT,
                       intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)), AppUtils.parseColor(
                               getBackGroundColorLists()?.get(1)))
               ))
           } else {
               findViewById<LinearLayout>(R.id.ll_about_bgk).setBackgroundColor(
                       AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
           }
       }

        // The back icon is tinted only for non-"white" themes that define navImageColor, falling
        // back to R.color.white when it is empty.
        if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
            findViewById<ImageView>(R.id.iv_back).setColorFilter(
                if (getThemeColor()?.navImageColor ==
                    "" || TextUtils.isEmpty(getThemeColor()?.navImageColor)) {
                    ContextCompat.getColor(this, R.color.white)
                } else {
                    Color.parseColor(getThemeColor()?.navImageColor)
                })
        }
    }

    override fun initData() {

    }

    override fun initInfo() {

    }

    /**
     * Sends one GET with a new OkHttpClient. enqueue runs the callbacks off the main thread, so
     * any view work is posted through runOnUiThread.
     */
    private fun fetchCountryCode(url: String) {
        val request = Request.Builder().url(url).get().build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLogger.error("请求失败：$e")
                // A failed request, such as no network or a timeout, hands control to
                // IcpShowRunnable on the UI thread.
                runOnUiThread(IcpShowRunnable(this@AboutActivity))
            }

            override fun onResponse(call: Call, response: Response) {
                response.body?.let {
                    try {
                        val responseData = it.string()
                        val json = JSONObject(responseData)
                        // optString returns "" when "country" is missing, so a missing field is
                        // treated the same as "CN". Any other code, e.g. "US", leaves the view as
                        // initView set it.
                        val country = json.optString("country")
                        AppLogger.debug("请求成功！！$responseData  country=$country")
                        if (country == "CN" || country == ""){
                            runOnUiThread(IcpVisibilityRunnable(this@AboutActivity))
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or an unreadable body is only logged, and no visibility
                        // change is posted.
                        AppLogger.error("解析失败：$e")
                    }
                }
            }
        })
    }

    /**
     * Clicks on this screen's views go through the listener objects set in initView, so this
     * override does nothing.
     */
    override fun onClick(v: View) {

    }

}
