package app.main.core.ui.step

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.function.step.StepDetector

/**
 * Listens to the accelerometer for a workout screen: each reading goes to its [stepDetector], and
 * [onStepChanged] hears the step count whenever the detector finds a new step.
 */
interface StepChangeListener : SensorEventListener {
    var stepDetector: StepDetector?

    fun onStepChanged(i: Int)

    override fun onSensorChanged(event: SensorEvent) {
        val detector = stepDetector ?: return
        if (detector.onReading(event.values[0], event.values[1], event.values[2], event.timestamp)) {
            onStepChanged(detector.steps)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
