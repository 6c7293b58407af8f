package com.dradanor.orunningplus.function.details.bpDeatails.week

import android.os.Bundle
import app.ble.command.BleCommandQueue
import app.ble.sdk.listener.DataListener
import app.ble.sdk.listener.DeviceEventListener
import app.device.sync.DetectDataCallback
import app.device.sync.RealDataCallback
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity
import kotlin.jvm.internal.Ref

/**
 * Blood pressure measured on a YC watch, opened from the BP detail pages' measure button: the
 * manual-measurement screen on its blood pressure page (ManualType 5). While it is open, the
 * watch's real-time readings go to RealDataCallback and its measurement events to
 * DetectDataCallback, which post the live value and the result; the listeners they replace come
 * back when the screen closes.
 */
class BpMeasureActivity : ManualDetectionActivity() {
    private var previousData: DataListener? = null
    private var previousEvents: DeviceEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("ManualType", 5)
        super.onCreate(savedInstanceState)
        val queue = BleCommandQueue.getInstance()
        previousData = queue.dataListener
        previousEvents = queue.eventListener
        val heartRate = Ref.IntRef()
        val bloodPressure = Ref.ObjectRef<Any?>()
        val bloodOxygen = Ref.IntRef()
        queue.dataListener = RealDataCallback(heartRate, bloodPressure, bloodOxygen)
        queue.eventListener = DetectDataCallback(heartRate, bloodPressure, bloodOxygen)
    }

    override fun onDestroy() {
        super.onDestroy()
        val queue = BleCommandQueue.getInstance()
        queue.dataListener = previousData
        queue.eventListener = previousEvents
    }
}
