/*
 * Runnable that saves step, distance and calorie values through HealthDataStore.
 */
package app.device.sync

import java.util.Date

/**
 * 日期记录任务
 * */
class DateRecordTask(
    private var step: Int,
    private var distance: Float,
    private var calorie: Float
) : Runnable {
    override fun run() {

        // The time is taken when run executes, not when the task is built.
        val date = Date()
        HealthDataStore.saveStepsNow(date, step, distance, calorie)
    }

}
