/*
 * An OkHttp callback that parses a JSON response into IxdaVioConfig.imageData and keeps the raw
 * JSON in one stored IxdaVioImageUrlBean record. It calls onSuccess only after that record is
 * saved. Network failures and non-success status codes are only logged, and onSuccess is not
 * called for them.
 */
package app.util

import com.google.gson.Gson
import com.dradanor.orunningplus.bean.IxdaVioImageData
import com.dradanor.orunningplus.bean.IxdaVioImageUrlBean
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ImageDataCallback(val onSuccess: () -> Unit) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        AppLogger.instance.logError("请求失败：$e")
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            AppLogger.instance.logError("请求失败：" + response.code)
            // The body is not read on this path, so the response is closed here.
            response.close()
            return
        }
        val responseBody = response.body
        // A null body skips parsing, saving and onSuccess without logging anything.
        responseBody?.let {
            AppLogger.instance.log("请求成功！！ 运动图片数据: $responseBody")
            // string() consumes the body, so the same text is reused for both parsing and storage.
            val json = responseBody.string()
            IxdaVioConfig.imageData = Gson().fromJson(json, IxdaVioImageData::class.java)
            val imageData = IxdaVioConfig.imageData
            AppLogger.instance.log(AppUtils.newBuilderString("运动推送图片数据：").append(imageData).toString())
            // If queryFirst() returns null, a new bean with the next id is saved. Otherwise the
            // existing bean gets the new JSON and is saved again.
            var imageUrl = IxdaVioImageUrlBean().queryFirst()
            if (imageUrl == null) {
                imageUrl = IxdaVioImageUrlBean()
                imageUrl.id = imageUrl.incrementaID()
                imageUrl.imageUrlJson = json
                imageUrl.save()
            } else {
                imageUrl.imageUrlJson = json
                imageUrl.save()
            }
            onSuccess.invoke()
        }
    }
}
