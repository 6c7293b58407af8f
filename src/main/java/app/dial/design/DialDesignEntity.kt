/*
 * Holds one dial design as a mutable data class: the background bitmap, pointer or number mode,
 * element counts, series indices, tint colours and the chosen data elements. The presenter fills
 * it from storage or defaults, and the view provider reads it to draw each picker item.
 */
package app.dial.design

import android.graphics.Bitmap

/**
 * The defaults describe a pointer dial with no background. Scale series -1 means no scale, and
 * pointer series 1 selects the first hand images, because the view provider indexes hands with
 * serial minus one.
 */
data class DialDesignEntity(var dataId: Long = 0L,
                            var dialId: Long = 0L,
                            var isPointer: Boolean = true,
                            var bgBitmap: Bitmap? = null,
                            var dialScaleShow: Boolean? = true,//刻度是否显示
                            var dialPreviewBitmap: String = "",
                            var dialPointerElementCount: Int = 0,//指针刻度数量
                            var dialNumberElementCount: Int = 0,//数字刻度数量
                            var dialScaleSerial: Int = -1,//刻度-系列
                            var dialPointerSerial: Int = 1,//指针-系列
                            var dialNumberSerial: Int = 0,//数字刻度-系列
                            var dialPinterTintColor: Int = 0,//指针化色-颜色
                            var dialScaleColor: Int = 0,//刻度化色-颜色
                            var dialNumberTintColor: Int = 0,//数字刻度-化色颜色
                            var dialElementTintColor: Int = 0,//维度-化色颜色
                            var dialElementList: List<DialElementInfo> = arrayListOf()//数据维度
) {
    /**
     * Replaces the generated toString with the same field list. The bitmap prints through its own
     * toString rather than its pixels.
     */
    override fun toString(): String {
        return "DialDesignEntity(dataId=$dataId, dialId=$dialId, isPointer=$isPointer, bgBitmap=$bgBitmap, " +
                "dialScaleShow=$dialScaleShow, dialPreviewBitmap='$dialPreviewBitmap', " +
                "dialPointerElementCount=$dialPointerElementCount, dialNumberElementCount=$dialNumberElementCount, " +
                "dialScaleSerial=$dialScaleSerial, dialPointerSerial=$dialPointerSerial, " +
                "dialNumberSerial=$dialNumberSerial, dialPinterTintColor=$dialPinterTintColor, " +
                "dialScaleColor=$dialScaleColor, dialNumberTintColor=$dialNumberTintColor, " +
                "dialElementTintColor=$dialElementTintColor, dialElementList=$dialElementList)"
    }
}
