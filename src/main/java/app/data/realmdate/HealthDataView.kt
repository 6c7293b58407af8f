/*
 * Presenter contract for TodayView: one entry point per health metric, each taking the day to
 * display, from sleep and heart rate through ECG and glucose.
 */
package app.data.realmdate

import app.mvp.Presenter
import java.util.Date

interface HealthDataView : Presenter<TodayView> {
    fun showSleepDay(d: Date)
    fun showHeartRateDay(d: Date)
    fun showBloodOxygenDay(d: Date)
    fun showStressDay(d: Date)
    fun showTempDay(d: Date)
    fun showStepDay(d: Date)
    /** All of the day's cards at once. */
    fun showDay(d: Date)
    fun showWeightDay(d: Date)
    fun showBloodPressureDay(d: Date)
    fun showEcgDay(d: Date)
    fun showGlucoseDay(d:Date)
}
