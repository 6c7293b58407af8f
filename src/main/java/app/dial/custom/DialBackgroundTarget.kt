/*
 * Glide target for the finished bitmap: it logs the event and passes the bitmap straight to the
 * activity's setBackgroundBitmap, ignoring the transition argument.
 */
package app.dial.custom

import android.graphics.Bitmap
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.util.AppLogger

/**
 * 录音创建图片完成回调
 */
class DialBackgroundTarget(private val activity: CustomDialActivity) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        val bitmap = resource as Bitmap
        AppLogger.instance.a("录音创建图片，裁剪完成，设置背景图片")
        activity.setBackgroundBitmap(bitmap)
    }
}
