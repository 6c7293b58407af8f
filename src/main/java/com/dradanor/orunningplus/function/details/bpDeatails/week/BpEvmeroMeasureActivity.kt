package com.dradanor.orunningplus.function.details.bpDeatails.week

import android.os.Bundle
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity

/**
 * Blood pressure measured on an Evmero watch, opened from the BP detail pages' measure button: the
 * manual-measurement screen on its blood pressure page (ManualType 5). EvmeroManager posts the
 * watch's live readings and the end of the measurement.
 */
class BpEvmeroMeasureActivity : ManualDetectionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("ManualType", 5)
        super.onCreate(savedInstanceState)
    }
}
