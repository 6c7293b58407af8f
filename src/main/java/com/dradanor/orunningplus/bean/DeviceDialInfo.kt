package com.dradanor.orunningplus.bean

/**
 * A watch's dial size and the size of its dial previews, in pixels.
 */
class DeviceDialInfo(var dialWidth: Int, var dialHigh: Int) {
    var previewWidth = 0
    var previewHigh = 0

    override fun toString(): String =
        "DeviceDialInfo(dialWidth=$dialWidth, dialHigh=$dialHigh, previewWidth=$previewWidth, previewHigh=$previewHigh)"
}
