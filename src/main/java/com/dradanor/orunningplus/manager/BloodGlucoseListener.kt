/*
 * Relays blood glucose detection callbacks to the default EventBus as MessageEvents. Each reading
 * posts an update event, and a run ends with an end event on completion, on stop or on a wear
 * error.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.AbsBloodGlucoseChangeListener
import com.evmero.protocol.model.enums.EBloodGlucoseStatus

import app.event.MessageEvent
import app.util.AppLogger

import org.greenrobot.eventbus.EventBus

class BloodGlucoseListener : AbsBloodGlucoseChangeListener() {
    override fun onBloodGlucoseDetect(opt: Int, bloodGlucose: Float) {
        AppLogger.log("[progress:$opt bloodGlucose: $bloodGlucose]")
        EventBus.getDefault().post(MessageEvent("update_type_blood_glucose_detect", bloodGlucose))
        // opt carries the progress. At 100 the end event follows the update, so subscribers get
        // both events for the final reading, with the same value.
        if (opt == 100) {
            EventBus.getDefault().post(MessageEvent("end_type_blood_glucose_detect", bloodGlucose))
        }
    }

    override fun onBloodGlucoseStopDetect() {
        AppLogger.log("Stop Blood Glucose Detect")
        EventBus.getDefault().post(MessageEvent("end_type_blood_glucose_detect"))
    }

    override fun onDetectError(opt: Int, status: EBloodGlucoseStatus) {
        AppLogger.log("[onDetectError: opt = $opt, status=$status]")
        EventBus.getDefault().post(MessageEvent("end_type_blood_glucose_wearing_error"))
    }
}
