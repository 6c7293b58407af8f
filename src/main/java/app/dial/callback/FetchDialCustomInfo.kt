/*
 * Fetches custom dial styles for the watch on the IO dispatcher, as an extension on
 * TaskGetDialCustomInfo. Two requests run one after the other, each bridged from RxJava callbacks
 * into a coroutine through suspendCoroutine: a plain dial list and a GUI dial list, both keyed by
 * lcd, tool version and firmware version from PreferenceStore. Remote config decides for each
 * request whether it goes to the otav2 server or a separate dial server. The fit_cloud_gui
 * preference then picks which response becomes the returned DialCustomConfig; an error code or
 * empty list throws UnSupportCustomException.
 */
package app.dial.callback

import app.dial.api.DialCloudApi
import app.util.ApiClient
import app.util.AppLogger
import app.util.PreferenceStore
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DialInfoComplex
import com.dradanor.orunningplus.bean.FitCloudDialCustomInfo
import com.dradanor.orunningplus.fitCloud.UnSupportCustomException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import kotlin.coroutines.suspendCoroutine

@kotlin.Throws(Exception::class)
suspend fun TaskGetDialCustomInfo.getDialCustomInfo(): DialCustomConfig = withContext(Dispatchers.IO) {
    // Suspends until a subscribed handler resumes the continuation; URL() throws
    // MalformedURLException for a remote value that is not a parseable URL, which ends the whole
    // call.
    val response1: FitCloudDialCustomInfo = suspendCoroutine {
        val lcd = PreferenceStore.getInt("fit_cloud_lcd", 0)
        val tool = PreferenceStore.getString("fit_cloud_tool_version", "")
        val firmwareVersion = PreferenceStore.getString("fit_cloud_raw_version", "")
        val firebaseRemoteConfig = OSportApplication.firebaseRemoteConfig
        val url1=firebaseRemoteConfig.getString("otav2_url")
        val url2 = URL(firebaseRemoteConfig.getString("hetangsmart_dialcustom_url").takeIf { it.isNotEmpty() }?:"")
        val url3= URL(firebaseRemoteConfig.getString("otav2_url"))
        // When both remote URLs share a host, the request goes to the otav2 endpoint with the
        // firmware version and the server parameter map; otherwise the dial server is asked by lcd
        // and tool only.
        if(url2.host==url3.host){
            // && binds tighter than ||, and any https URL also starts with http, so this empty
            // branch is taken only for an empty value or one not starting with http.
            if(url1.isEmpty()||!url1.startsWith("https")&&!url1.startsWith("http")){
            }else{
                ApiClient.instance.createRetrofit(url1)
                    .create(DialCloudApi::class.java)
                    .getCustomDial(firmwareVersion, lcd, tool,OSportApplication.serverParameter.valueMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        DialInfoSuccessListener(it),
                        DialInfoErrorListener(it)
                    )
            }
        }else{
            // A trailing slash is appended because Retrofit needs a base URL ending in /.
            ApiClient.instance.createRetrofit(
                "${
                    firebaseRemoteConfig.getString("hetangsmart_dialcustom_url").takeIf { it.isNotEmpty() }?:""}/"
            )
                .create(DialCloudApi::class.java)
                .getDialByLcd(lcd, tool)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CustomDialInfoSuccessHandler(it),
                    CustomDialInfoErrorHandler(it)
                )
        }

    }
    // Starts only after the first request has resumed; same routing as above, but against the GUI
    // endpoints and with the firmware version trimmed.
    val response: DialInfoComplex = suspendCoroutine {
        val lcd = PreferenceStore.getInt("fit_cloud_lcd", 0)
        val tool = PreferenceStore.getString("fit_cloud_tool_version", "")
        val firmwareVersion = PreferenceStore.getString("fit_cloud_raw_version", "").trim()
        AppLogger.log("自定义表盘: lcd = $lcd")
        AppLogger.log("自定义表盘: tool = ${tool + "+" + firmwareVersion.trim()}")
        val firebaseRemoteConfig = OSportApplication.firebaseRemoteConfig
        val url1=firebaseRemoteConfig.getString("otav2_url")
        val url2 =URL(firebaseRemoteConfig.getString("hetangsmart_dialcustomgui_url").takeIf { it.isNotEmpty() }?:"")
        val url3=URL(firebaseRemoteConfig.getString("otav2_url"))
        if(url2.host==url3.host){
            if(url1.isEmpty()||!url1.startsWith("https")&&!url1.startsWith("http")){
            }else{
                ApiClient.instance.createRetrofit(url1)
                    .create(DialCloudApi::class.java)
                    .getCustomDialGui(firmwareVersion, lcd, tool,OSportApplication.serverParameter.valueMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        DialInfoSuccessHandler(it),
                        DialInfoErrorHandler(it)
                    )
            }
        }else{
            ApiClient.instance.createRetrofit(
                "${firebaseRemoteConfig.getString("hetangsmart_dialcustomgui_url").takeIf { it.isNotEmpty() }?:""}/"
            )
                .create(DialCloudApi::class.java)
                .getDialInfo(firmwareVersion, lcd, tool)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ComplexDialInfoSuccessHandler(it),
                    ComplexDialInfoErrorHandler(it)
                )
        }
    }

    AppLogger.log("自定义表盘: $response1+${response1.errorCode}+${response1.data}")
    AppLogger.log("自定义表盘=: ${response.data}")
    AppLogger.log("自定义表盘3=:${PreferenceStore.getBoolean("fit_cloud_gui", false)}")
    // Both responses have been fetched by now; fit_cloud_gui decides which one is used and the
    // other is ignored.
    if (PreferenceStore.getBoolean("fit_cloud_gui", false)) {
        // A non-zero errorCode or an empty data list is reported to the caller as
        // UnSupportCustomException.
        if (response.errorCode != 0 || response.data.isEmpty()) {
            throw UnSupportCustomException()
        }

        // A null name or binUrl throws NullPointerException through !!; binSize is converted with
        // toInt().
        val styles =
                response.data.map { DialCustomConfig.Style(it.name!!, it.binUrl!!, it.binSize.toInt()) }

        return@withContext DialCustomConfig("", styles)
    } else {
        if (response1.errorCode != 0 || response1.data.isEmpty()) {
            throw UnSupportCustomException()
        }
        val styles = mutableListOf<DialCustomConfig.Style>()
        AppLogger.log("自定义表盘3:")
        // Entries keep their order and map field for field into a Style.
        response1.data.forEach {
            styles.add(
                DialCustomConfig.Style(
                    it.styleName,
                    it.binUrl,
                    it.binSize
                )
            )
            AppLogger.log("自定义表盘2:${it.styleName + "+ " + it.binUrl}+${it.binSize},=+$styles")
        }
        return@withContext DialCustomConfig("", styles)
    }


}
