package com.dradanor.orunningplus.function.details.bpDeatails.week

import android.os.Bundle
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity

/**
 * Blood pressure measured on a YC watch, opened from the BP detail pages' measure button: the
 * manual-measurement screen on its blood pressure page (ManualType 5), which takes the YC watch's
 * live readings and measurement end while it is open.
 */
open class BpMeasureActivity : ManualDetectionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("ManualType", 5)
        super.onCreate(savedInstanceState)
    }
}
