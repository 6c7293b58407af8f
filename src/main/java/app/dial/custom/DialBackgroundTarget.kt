package app.dial.custom

import android.graphics.Bitmap
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import h.g.a.s.j.h_2
import h.g.a.s.k.b_2
import app.util.AppLogger

/**
 * 录音创建图片完成回调
 */
class DialBackgroundTarget(private val activity: CustomDialActivity) : h_2() {
    /**
     * Hands the finished image to the activity as the dial background.
     */
    override fun f(resource: Any?, glideAnimation: b_2?) {
        // Throws if resource is null or not a Bitmap.
        val bitmap = resource as Bitmap
        AppLogger.instance.a("录音创建图片，裁剪完成，设置背景图片")
        activity.setBackgroundBitmap(bitmap)
    }
}
