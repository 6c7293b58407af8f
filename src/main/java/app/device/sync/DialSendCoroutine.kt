/*
 * Builds a custom watch-face file from the image at dialPath and passes it to
 * FitCloudManager.sendDialFile. Style data is downloaded through the manager's dialDownloader and
 * turned into the target bin file. The image is then decoded to roughly dial size, drawn as
 * background and preview for the dial shape, and written with DialWriter. A missing shape or
 * wristband config, or any exception, posts DIAL_SEND_END with false.
 */
package app.device.sync

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.event.MessageEvent
import app.util.AppLogger
import com.benda.fitpro.R
import com.htsmart.wristband2.bean.DialBinInfo
import com.htsmart.wristband2.dial.DialDrawer
import com.htsmart.wristband2.dial.DialWriter
import com.dradanor.orunningplus.OSportApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.dial.callback.createCustomDialBin
import app.dial.callback.getDialCustomInfo
import org.greenrobot.eventbus.EventBus
import java.io.File

suspend fun CoroutineScope.send(dialBinInfo: DialBinInfo, dialPath: String, manager: FitCloudManager) {
    try {
        // isDialSending is set before the downloads; here it is cleared only when the dial shape
        // or the wristband config is missing.
        manager.isDialSending = true

        // Both downloads run before the shape and config checks, so they happen even when the send
        // is then abandoned.
        val dialInfo = manager.dialDownloader.getDialCustomInfo()
        val result = manager.dialDownloader.downloadStyles(dialInfo)

        AppLogger.a("FitCloud 下载表盘2 $result")

        val backgroundFile = createCustomDialBin(result)

        AppLogger.a("FitCloud 下载表盘 ${backgroundFile.absolutePath}")

        if (dialBinInfo.shape == null || FitCloudManager.instance.wristbandConfig == null) {
            manager.isDialSending = false
            EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
            return
        }

        dialBinInfo.shape?.let { dialBinInformation ->
            val width = dialBinInformation.width()
            val height = dialBinInformation.height()

            // The sample size is the whole-number ratio of the longer image side to the matching
            // dial side, so the decoded bitmap stays at least dial size. For example, a 1000x800
            // image on a 240-wide dial gives 1000/240 = 4. BitmapFactory rounds non-powers of two
            // down to one. A side that fits keeps 1.
            var bgSampleSize = 1

            val opt = BitmapFactory.Options()
            // This first pass only fills outWidth and outHeight, without decoding pixels.
            opt.inJustDecodeBounds = true
            BitmapFactory.decodeFile(dialPath, opt)
            if (opt.outWidth > opt.outHeight) {
                if (opt.outWidth > width) {
                    bgSampleSize = opt.outWidth / width
                }
            } else if (opt.outHeight > height) {
                bgSampleSize = opt.outHeight / height
            }
            opt.inJustDecodeBounds = false
            opt.inSampleSize = bgSampleSize
            val background: Bitmap = BitmapFactory.decodeFile(dialPath, opt)

            val image = BitmapFactory.decodeResource(OSportApplication.getContext().resources, R.mipmap.dial_style1)
            val position = DialDrawer.Position.TOP
            val scaleType = DialDrawer.ScaleType.CENTER


            val dialBackground = DialDrawer.createDialBackground(background, dialBinInformation, scaleType)
            val dialPreview = DialDrawer.createDialPreview(background, image, dialBinInformation, scaleType, position, 800, dialBinInformation.width(), dialBinInformation.height())
            // A missing wristband config posts the end event above, before anything is drawn.
            FitCloudManager.instance.wristbandConfig?.let { wristbandConfig ->
                val dialWriter = DialWriter(backgroundFile, dialBackground, dialPreview, position, wristbandConfig.wristbandVersion.isExtGUI)
                // The copy file sits beside the bin file, in the same folder, with a temp_ prefix.
                dialWriter.setCopyFile(File(backgroundFile.parent, "temp_" + backgroundFile.name))
                dialWriter.setAutoScalePreview(true)
                val dialFile = dialWriter.execute()
                AppLogger.a("开始发送表盘 ${dialFile.absolutePath}")

                manager.sendDialFile(true, dialFile.absolutePath)
            }
        }
    } catch (e: java.lang.Exception) {
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
        // cancel() cancels the whole receiver scope, not only this call, so other coroutines in
        // that scope stop too.
        cancel()
    }
}
