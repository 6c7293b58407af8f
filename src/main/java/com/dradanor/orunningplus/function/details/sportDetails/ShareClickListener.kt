package com.dradanor.orunningplus.function.details.sportDetails

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import app.util.ResourceHelper
import com.benda.fitpro.R

/**
 * Shares the workout as a picture: the whole scrolled details (not only the visible part) drawn
 * into one bitmap.
 */
class ShareClickListener(private val activity: SportDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val content = activity.findViewById<ScrollView>(R.id.scrollView).getChildAt(0) as LinearLayout
        val bitmap = Bitmap.createBitmap(content.width.coerceAtLeast(1), content.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        content.draw(Canvas(bitmap))
        ResourceHelper.shareImage(bitmap, activity)
    }
}
