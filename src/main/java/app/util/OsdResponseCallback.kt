/*
 * Handles the OSD download reply. It parses the body into IxdaVioConfig.osdMap as a
 * string-to-string map, stores the raw JSON in the IxdaVioOSDBean row for the device language,
 * creating that row if it is missing, and then runs onComplete.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradanor.orunningplus.bean.IxdaVioOSDBean
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.queryFirst
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class OsdResponseCallback constructor(private val onComplete: () -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) = AppLogger.logger.error("请求失败：$e")
    override fun onResponse(call: Call, response: Response) {
        // With a null body nothing is stored and onComplete does not run.
        response.body?.let { body ->
            AppLogger.logger.info("请求成功！！ OSD: $body")
            try {
                val json = body.string()
                // osdMap is assigned before the Realm write, so a failed save still leaves the new
                // map in memory.
                IxdaVioConfig.osdMap = Gson().fromJson(
                    json, object : TypeToken<HashMap<String, String>>() {}.type
                )
                val locale = Locale.getDefault()
                var language = locale.language
                // Only Chinese and Portuguese keep the country, for example "zh-CN" or "pt-BR".
                // Other languages use the bare code, such as "en".
                if (language == "zh" || language == "pt") {
                    language = language + "-" + locale.country
                }
                var data = IxdaVioOSDBean().queryFirst {
                    equalTo("lang", language)
                }
                if (data == null) {
                    data = IxdaVioOSDBean()
                    data.id = data.incrementaID()
                    data.lang = language
                    data.osdJson = json
                    data.save()
                } else {
                    data.osdJson = json
                    data.save()
                }
                onComplete.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
