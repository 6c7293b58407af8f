package app.util

import com.google.gson.Gson
import com.dradanor.orunningplus.bean.IxdaVioImageData
import com.dradanor.orunningplus.bean.IxdaVioImageUrlBean
import com.vicpin.krealmextensions.a
import com.vicpin.krealmextensions.l
import com.vicpin.krealmextensions.q
import h.d.a.a.AppUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ImageDataCallback(val onSuccess: () -> Unit) : Callback {

    /**
     * Failures are only logged, and onSuccess is not called.
     */
    override fun onFailure(call: Call, e: IOException) {
        AppLogger.instance.logError("请求失败：$e")
    }

    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.body()
        // A null body stores nothing and skips onSuccess.
        responseBody?.let {
            AppLogger.instance.log("请求成功！！ 运动图片数据: $responseBody")
            // string() consumes the body, so the same json is used for both parsing and storage.
            val json = responseBody.string()
            IxdaVioConfig.imageData = Gson().fromJson(json, IxdaVioImageData::class.java)
            val imageData = IxdaVioConfig.imageData
            AppLogger.instance.log(AppUtils.newBuilderString("运动推送图片数据：").append(imageData).toString())
            // If l() returns null, a new bean with the next id goes to q(). Otherwise the existing
            // bean gets the new JSON and goes to a().
            var imageUrl = l(IxdaVioImageUrlBean())
            if (imageUrl == null) {
                imageUrl = IxdaVioImageUrlBean()
                imageUrl.id = imageUrl.incrementaID()
                imageUrl.imageUrlJson = json
                q(imageUrl)
            } else {
                imageUrl.imageUrlJson = json
                a(imageUrl)
            }
            // Called only after the JSON is stored, on the thread that delivered the response.
            onSuccess.invoke()
        }
    }
}
