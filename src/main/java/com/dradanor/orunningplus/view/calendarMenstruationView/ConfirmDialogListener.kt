/*
 * Handles the two buttons of a CommonDialog for MonthFragment, reading and writing the fragment's
 * fields directly. Cancel sets switchButton2 from whether any record is dated exactly historyDate.
 * OK saves a type "1" record for historyDate's day, deletes records dated thisHistoryDate3's date,
 * updates period state and the user store, then rebuilds the month given at construction. OK needs
 * thisHistoryDate3, its date and timeDurationSp to be non-null, and cancel needs switchButton2, or
 * the !! calls throw.
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import com.dradanor.orunningplus.view.CommonDialog
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.save
import app.device.sync.UserDataStore
import app.util.DateUtils2.DateFormatter

class ConfirmDialogListener(
    private val dialog: CommonDialog,
    private val fragment: MonthFragment,
    private val blueId: String,
    private val macAddress: String,
    private val blueName: String,
    private val year: Int,
    private val month: Int
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        dialog.dismiss()
        val findAll = MenstruationHistoryBean().query(CancelHistoryDateQuery(fragment))
        // A record of any type on that exact date turns the switch on and none turns it off, so
        // cancelling shows the stored state again.
        fragment.switchButton2!!.isChecked = findAll.isNotEmpty()
    }

    override fun onOkClick() {
        // The date is rebuilt only from historyDate's year, month and day fields. The record's key
        // is its day (a shared "" key would make every record replace the one before).
        val day = DateFormatter.toDate("${DateFormatter.year(fragment.historyDate)}-${DateFormatter.month(fragment.historyDate)}-${DateFormatter.day(fragment.historyDate)}")
        MenstruationHistoryBean(day.time.toString(), blueId, macAddress, blueName, day, "1").save()
        // This deletion matches thisHistoryDate3's date, not the historyDate used for the save
        // above.
        MenstruationHistoryBean().delete(OkDeleteQuery(fragment))
        fragment.periodMenstruat()
        fragment.listDate.clear()
        fragment.weightListDate.clear()
        val maxDayForEveryMonth: Int = fragment.getNumberOfDaysMonthYear(year, month)
        // Example: with maxDayForEveryMonth 30 and selectPostion 5 the limit is 26, so a
        // thisHistoryDate3 day of 27 or more clears menstruationLast.
        if (DateFormatter.day(fragment.thisHistoryDate3!!.date!!) > maxDayForEveryMonth - fragment.selectPostion + 1) {
            fragment.menstruationLast = null
        }
        // Only the day of the month is compared, so the 5th of one month matches the 5th of
        // another. On a match, timeDurationSp ends up equal to historyDate.
        if (DateFormatter.day(fragment.timeDurationSp!!) == DateFormatter.day(fragment.thisHistoryDate3!!.date!!)) {
            fragment.menstruationBean.lastTimeMenstruation = fragment.historyDate
            UserDataStore.getInstance().saveMenstruation(fragment.menstruationBean)
            fragment.assignmentBirthday()
            fragment.timeDurationSp = fragment.menstruationBean.lastTimeMenstruation
        }

        // The year and the month are compared.
        if (fragment.noMenstrualCycle != null && DateFormatter.year(fragment.historyDate) == DateFormatter.year(
                fragment.noMenstrualCycle!!
            ) && DateFormatter.month(fragment.historyDate) == DateFormatter.month(
                fragment.noMenstrualCycle!!
            )
        ) {
            fragment.noMenstrualCycle = null
        }
        dialog.dismiss()
        // days is emptied before fillUpMonth refills it for the constructor's month and year,
        // whichever month historyDate falls in. A null calendarAdapter skips the redraw.
        fragment.days.clear()
        fragment.fillUpMonth(month, year)
        fragment.calendarAdapter?.notifyDataSetChanged()
    }
}
