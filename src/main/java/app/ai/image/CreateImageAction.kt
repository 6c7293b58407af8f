/*
 * Reads the prompt from the activity's edit text, asks the OpenAI image endpoint for four 256x256
 * image URLs and shows them in the activity's result list. createImage runs on its caller's
 * dispatcher and moves only the request into withContext(Dispatchers.IO). requestImages writes the
 * URLs into activity.items, and createImage gives that list to the adapter after the IO block
 * returns. Both the empty-prompt path and the success path hide the loading layout, show the list
 * and end animatorSet.
 */
package app.ai.image

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.net.ai.AIManager
import app.util.AppLogger
import app.util.AppUtils
import com.aallam.openai.api.BetaOpenAI
import com.aallam.openai.api.http.Timeout
import com.aallam.openai.api.image.ImageCreation
import com.aallam.openai.api.image.ImageSize
import com.aallam.openai.client.OpenAI
import com.aallam.openai.client.OpenAIConfig
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

suspend fun OpenAIDialActivity.createImage() {
    val editText = findViewById<EditText>(ViewIds.prompt_et).text.toString()
    // An empty prompt returns before any network call, but still stops the animation and shows the
    // list.
    if (!(editText.isNotEmpty())) {
        // 为空时打印日志并关闭动画
        AppLogger.log("Open AI Prompt为空！")
        findViewById<LinearLayout>(ViewIds.ll_animation).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.new_picture_rv).visibility = View.VISIBLE
        animatorSet.end()
        return
    }
    // Views are touched only after this block resumes on createImage's own dispatcher.
    withContext(Dispatchers.IO) {
        requestImages(editText, this@createImage)
    }
    //请求完成之后再更新UI,关闭动画
    findViewById<LinearLayout>(ViewIds.ll_animation).visibility = View.GONE
    findViewById<RecyclerView>(ViewIds.new_picture_rv).visibility = View.VISIBLE
    //停止动画
    animatorSet.end()
    // items holds only the URLs from this request, because requestImages cleared it first.
    adapter.setNewData(items)
}

@OptIn(BetaOpenAI::class)
private suspend fun requestImages(editText: String, activity: OpenAIDialActivity) {
    AppUtils.appendStringAndReport(
        AppUtils.newBuilderString("Open AI Prompt -> "),
        editText,
        AppLogger
    )
    // Only the call's side effect is used, before currentApiKey is read, and the return value is
    // discarded.
    AIManager.getInstance()
    // A new client is built for each request, with a 60 second socket timeout.
    val openAI = OpenAI(
        OpenAIConfig(
            token = AIManager.currentApiKey,
            timeout = Timeout(socket = 60.seconds)
        )
    )
    // use closes the client after the call and returns the image URL list.
    val list = openAI.use {
        it.imageURL(
            ImageCreation(
                prompt = editText,
                n = 4,
                size = ImageSize.is256x256
            )
        )
    }
    AppUtils.reportList("Open AI -> ", list, AppLogger)
    // Clearing before addAll replaces earlier results instead of appending to them.
    activity.items.clear()
    activity.items.addAll(list)
}
