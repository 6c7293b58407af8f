package app.function.step

import kotlin.math.sqrt

/**
 * Counts steps from accelerometer readings: a step is a peak of the acceleration's magnitude that
 * rises above [THRESHOLD] (m/s²) after it had fallen below it, at least [MIN_STEP_NANOS] after the
 * previous step.
 */
class StepDetector {
    fun interface OnStepListener {
        fun onStep(steps: Int)
    }

    var listener: OnStepListener? = null

    /** Steps counted so far. */
    var steps = 0
        private set

    private var above = false
    private var lastStepNanos = 0L

    /** Takes one reading (m/s², event time in ns); true when it completes a step. */
    fun onReading(x: Float, y: Float, z: Float, timestampNanos: Long): Boolean {
        val magnitude = sqrt(x * x + y * y + z * z)
        if (magnitude < THRESHOLD) {
            above = false
            return false
        }
        if (above || timestampNanos - lastStepNanos < MIN_STEP_NANOS) {
            above = true
            return false
        }
        above = true
        lastStepNanos = timestampNanos
        steps++
        listener?.onStep(steps)
        return true
    }

    companion object {
        const val THRESHOLD = 11.5f
        const val MIN_STEP_NANOS = 250_000_000L
    }
}
