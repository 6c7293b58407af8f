/*
 * Finds up to three files in the AI_Image folder under StoragePaths.rootDir and shows them as
 * history thumbnails in the activity. scanImages runs on Dispatchers.IO and stores its result in
 * activity.imageFiles. loadImageList reads that field after the IO block returns and binds each
 * file to one of three fixed RoundCornerImageViews, with a click listener that opens the file.
 * With no files, only the no-data text is shown.
 */
package app.ai.image

import android.view.View
import android.widget.TextView
import app.util.StoragePaths
import app.core.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import app.util.FileUtils
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity
import com.dradanor.orunningplus.view.RoundCornerImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun OpenAIDialActivity.loadImageList() {
    withContext(Dispatchers.IO) {
        scanImages(this@loadImageList)
    }
    // orEmpty turns a null imageFiles into the no-data case.
    val fileList = imageFiles.orEmpty()
    if (fileList.isNotEmpty()) {
        //有数据
        findViewById<TextView>(ViewIds.no_data_tv).visibility = View.GONE
        fileList.forEachIndexed { i, file ->
            val view: RoundCornerImageView? = when (i) {
                0 -> {
                    findViewById<RoundCornerImageView>(ViewIds.ai_history1_img)
                }
                1 -> {
                    findViewById<RoundCornerImageView>(ViewIds.ai_history2_img)
                }
                2 -> {
                    findViewById<RoundCornerImageView>(ViewIds.ai_history3_img)
                }
                else -> {
                    null
                }
            }
            if (view != null) {
                loadImage(file, view)
                //添加点击事件
                view.setOnClickListener(OpenImageFileClickListener(this, file))
            }
        }
    } else {
        //无数据
        findViewById<TextView>(ViewIds.no_data_tv).visibility = View.VISIBLE
    }
}

private fun scanImages(activity: OpenAIDialActivity) {
    val docDir = StoragePaths.rootDir
    val imageDir = buildString {
        append(docDir.absolutePath)
        append(File.separator)
        append("AI_Image")
    }
    val list = mutableListOf<File>()
    // A missing folder, or a null result from listFiles, leaves the list empty.
    if (FileUtils.exists(imageDir)) {
        val dir = File(imageDir)
        val files = dir.listFiles()
        files?.let {
            // The array is sorted in place before the first three are taken. With five files, only
            // indices 0 to 2 of the sorted order are kept.
            it.sortWith(DialFileComparator.INSTANCE)
            it.forEachIndexed { i, file ->
                if (i < 3) {
                    list.add(file)
                }
            }
        }
    }
    // This is written on the IO thread and read by loadImageList after withContext returns.
    activity.imageFiles = list
    val builder = AppUtils.newBuilderString("查询到的图片：")
    AppUtils.appendListAndReport(builder, activity.imageFiles, AppLogger)
}
