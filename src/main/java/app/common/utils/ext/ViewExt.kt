package app.common.utils.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode

/** Draws the view as it is laid out into a bitmap of its own size (1x1 before layout). */
fun View.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** value / total rounded half-up to scale decimals (e.g. divide(480, 240, 5) = 2.0). */
fun divide(value: Int, total: Int, scale: Int): Double =
    BigDecimal(value).divide(BigDecimal(total), scale, RoundingMode.HALF_UP).toDouble()
