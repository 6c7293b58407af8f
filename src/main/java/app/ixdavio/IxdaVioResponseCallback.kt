/*
 * Receives the OkHttp result of the sport list request. Failures and non-success responses post
 * ShowLoadErrorTask through runOnUiThread. A successful body is read once as text. It is parsed
 * first as IxdaVioBaseResponse only to read format, then parsed again into the class for that
 * format. Format "1" data goes to SetIxdaVioDataTask on the main thread. For any body that gets
 * parsed, whatever its format, a zd_sport_response_accomplish event follows.
 */
package app.ixdavio

import com.google.gson.Gson
import com.dradanor.orunningplus.bean.IxdaVioBaseResponse
import com.dradanor.orunningplus.bean.ZdIxdaVioBinResponseFormatOne
import com.dradanor.orunningplus.bean.ZdIxdaVioBinResponseFormatTwo
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity
import app.event.MessageEvent
import app.util.AppLogger
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * 运动推送列表请求的 OkHttp 回调
 *
 * 服务器响应处理：解析 JSON 响应，根据 format 字段分发到：
 *                 - format "2" → ZdIxdaVioBinResponseFormatTwo（暂无实现）
 *                 - format "1" → ZdIxdaVioBinResponseFormatOne → runOnUiThread → SetIxdaVioDataTask
 *
 * 轻核心：请求结果分发+更新运动数据+EventBus通知
 */
class IxdaVioResponseCallback(
    val activity: IxdaVioActivity
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        AppLogger.logError("请求失败：$e")
        activity.runOnUiThread(ShowLoadErrorTask(activity))
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // The response is closed on this path because its body is never read here.
        if (!response.isSuccessful) {
            AppLogger.logError("请求失败：" + response.code)
            response.close()
            activity.runOnUiThread(ShowLoadErrorTask(activity))
            return
        }
        if (response.body != null) {
            AppLogger.log("请求成功！！")
            // OkHttp's string() consumes the body, which can be read only once, so the text is
            // kept in info and parsed from there both times.
            val info = response.body!!.string()
            val gson = Gson()
            AppLogger.log("请求成功: " + info)
            val bean = gson.fromJson(info, IxdaVioBaseResponse::class.java)
            if (bean.format == "2") {
                AppLogger.log("")
                val formatTwo = gson.fromJson(info, ZdIxdaVioBinResponseFormatTwo::class.java)
            } else if (bean.format == "1") {
                val formatOne = gson.fromJson(info, ZdIxdaVioBinResponseFormatOne::class.java)
                activity.runOnUiThread(SetIxdaVioDataTask(formatOne, activity))
            }
            AppLogger.log(("运动推送：$bean"))
            AppLogger.log(("运动推送：" + bean.data))
            // A plain post, not sticky, so only subscribers registered at this moment receive it.
            // It is sent for format "1", "2" and any other value alike.
            EventBus.getDefault().post(MessageEvent("zd_sport_response_accomplish"))
        }
    }
}
