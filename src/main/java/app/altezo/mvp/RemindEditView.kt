/*
 * Display side of reminder editing: time pickers, the chosen time and the CRP refusal.
 */
package app.altezo.mvp

import app.mvp.MvpView

interface RemindEditView : MvpView {

    fun showTimeOptions(hours: List<String>, minutes: List<String>, selectedHour: Int, selectedMin: Int)

    fun showTime(time: String)

    fun showCrpRestriction()
}
