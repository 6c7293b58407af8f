package com.dradanor.orunningplus.view.drag.utils

import android.content.Context

/** Screen size conversions. */
object ScreenUtil {
    /** [dp] in pixels, rounded. */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
