/*
 * Keeps the sport-push settings in one shared object and refreshes them from a server. fetchUrls
 * requests the URL set, parses it with Gson into SportUrlBean and copies its three URLs into the
 * fields. It then compares the OSD and icon URLs with the single stored IxdaVioUrlBean row and
 * queues a download for each one that changed or is forced. After that it replaces the stored row
 * and writes the shielding time to PreferenceStore. Everything after the first request runs in
 * OkHttp callbacks, and failed requests are only logged.
 */
package app.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.dradanor.orunningplus.bean.IxdaVioImageData
import com.dradanor.orunningplus.bean.IxdaVioUrlBean
import com.dradanor.orunningplus.bean.SportUrlBean
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import java.io.IOException
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object IxdaVioConfig {
    var language = ""
    var shieldingTime = 0L

    /**
     * OsdResponseCallback replaces this map with each OSD file it parses.
     */
    var osdMap: HashMap<String, String>? = null
    /**
     * The three URL fields are overwritten on each successful response, with "" when the response
     * leaves one out. They are set before any download starts, so they hold the newest values even
     * if a download later fails.
     */
    var iconUrl = ""
    var osdUrl = ""
    var binUrl = ""

    var imageData: IxdaVioImageData? = null

    /** The sport-push URL set's address (Remote Config getSportModeURL_url). */
    var baseUrl = ""

    /** When MainActivity last started the download (ms): not again within 15 s. */
    var lastInitTime = 0L

    /**
     * Returns at once, because all work happens in callbacks. onComplete runs only from the OSD
     * path, after its JSON is saved. When the OSD URL is unchanged and forceOsd is false,
     * onComplete is never called.
     */
    fun fetchUrls(
        url: String, forceOsd: Boolean, forceIcon: Boolean,
        onComplete: () -> Unit
    ) {
        val finalUrl = AppUtils.buildUrl(url, false)
        val request = Request.Builder().url(finalUrl).get().build()
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLogger.logger.error("请求失败：$e")
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx reply leaves the stored row and the shielding time as they were.
                if (!response.isSuccessful) {
                    AppLogger.logger.error("请求失败：" + response.code)
                    response.close()
                    return
                }
                response.body?.let { body ->
                    AppLogger.logger.info("请求成功！！")
                    val json = body.string()
                    val sportUrlBean = Gson().fromJson(json, SportUrlBean::class.java)
                    AppLogger.logger.info("请求返回结果：" + sportUrlBean.getSportModeICON_url)
                    AppLogger.logger.info("请求返回结果：" + sportUrlBean.getSportModeBIN_url)
                    AppLogger.logger.info("请求返回结果：" + sportUrlBean.getSportModeOSD_url)
                    iconUrl = sportUrlBean.getSportModeICON_url ?: ""
                    osdUrl = sportUrlBean.getSportModeOSD_url ?: ""
                    binUrl = sportUrlBean.getSportModeBIN_url ?: ""

                    var iconUrlChanged = true
                    var osdUrlChanged = true
                    // On the first run no row exists, so both flags stay true and both downloads
                    // start. The new row then stores null for both the icon URL and the OSD URL.
                    val storedUrls = IxdaVioUrlBean().queryFirst()
                    storedUrls?.let { bean ->
                        osdUrlChanged = bean.osdUrl != osdUrl
                        iconUrlChanged = bean.iconUrl != iconUrl
                    }
                    // 如果osd url 发生变化, 则重新拉取osd配置文件
                    if (forceOsd || osdUrlChanged) {
                        // The OSD URL goes through buildUrl with true, while the icon request at
                        // the icon branch uses iconUrl as it stands.
                        val osdUrl2 = AppUtils.buildUrl(osdUrl, true)
                        AppLogger.logger.info("请求运动推送OSD Url -> $osdUrl2")
                        val request2 = Request.Builder().url(osdUrl2).get().build()
                        // This keeps the value from this response, so a later fetch that
                        // overwrites the osdUrl field cannot change what this callback records.
                        val newOsdUrl = osdUrl
                        val osdCallback = OsdResponseCallback {
                            // Only a finished download records its URL, so a failed one is tried again.
                            IxdaVioUrlBean().queryFirst()?.let { it.osdUrl = newOsdUrl; it.save() }
                            onComplete()
                        }
                        // Each request builds its own OkHttpClient.
                        FirebasePerfOkHttpClient.enqueue(OkHttpClient().newCall(request2), osdCallback)
                    }

                    // 如果的Icon url 发生变化, 重新拉取Icon 图像
                    if (forceIcon || iconUrlChanged) {
                        // Only a finished download records its URL, so a failed one is tried again.
                        val newIconUrl = iconUrl
                        // Unlike the OSD callback, this listener does not call onComplete.
                        val iconLoadListener: () -> Unit = {
                            IxdaVioUrlBean().queryFirst()?.let { it.iconUrl = newIconUrl; it.save() }
                        }
                        val request2 = Request.Builder().url(iconUrl).get().build()
                        val imageCallback = ImageDataCallback(iconLoadListener)
                        FirebasePerfOkHttpClient.enqueue(OkHttpClient().newCall(request2), imageCallback)
                    }

                    // This runs as soon as the two downloads are queued, without waiting for their
                    // results: a changed URL keeps its previous value until its download succeeds.
                    IxdaVioUrlBean().deleteAll()
                    // Example: the stored osdUrl is "a" and the response gives "b". The row is
                    // saved with "a", and the OSD callback writes "b" later. If "a" comes back
                    // with forceOsd set, the row keeps "a" and the download still runs.
                    IxdaVioUrlBean(
                        baseUrl = url,
                        iconUrl = if (iconUrlChanged) storedUrls?.iconUrl else iconUrl,
                        osdUrl = if (osdUrlChanged) storedUrls?.osdUrl else osdUrl,
                        binUrl = binUrl
                    ).save()
                    // 记录运动推送屏蔽时间（秒）
                    val time = System.currentTimeMillis() / 1000
                    // The time is in seconds. It is written once the response parses, whatever
                    // happens to the queued downloads.
                    PreferenceStore.instance.putValue("sport_mode_shielding_time", time)
                }
            }
        }
        // If this first request fails, only a log entry follows, and the fields and the stored row
        // stay as they were.
        FirebasePerfOkHttpClient.enqueue(OkHttpClient().newCall(request), callback)
    }
}
