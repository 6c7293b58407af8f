/*
 * Handles live step totals from the band. It stores the day total, then works out the steps of the
 * current hour from the history rows already stored for this device and date, replacing the
 * current hour's row. History callbacks are only logged.
 */
package app.device.sync

import app.util.date.DateUtil
import app.event.MessageEvent
import app.util.AppLogger
import com.crrepa.ble.conn.bean.CRPStepInfo
import com.crrepa.ble.conn.listener.CRPStepChangeListener
import com.crrepa.ble.conn.type.CRPHistoryDay
import com.dradanor.orunningplus.bean.StepBean
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.query
import org.greenrobot.eventbus.EventBus

import java.util.Date

class StepChangeListener : CRPStepChangeListener {
        override fun onHistoryStepChange(day: CRPHistoryDay?, info: CRPStepInfo?) {

            AppLogger.logger.info("onPastStepChange ${day} ${info?.time}")

        }

        override fun onStepChange(info: CRPStepInfo) {
            EventBus.getDefault().post(MessageEvent("update_notifi"))

            val date = Date()

                 // Steps and calories are the band's running totals for the whole day; distance is
                 // divided by 1000 before saving.
                 HealthDataStore.saveStepsNow(date,                    info.steps,
                         info.distance.toFloat() / 1000,
                    info.calories)
            val bleAddress = UserDataStore.instance.getDeviceInfo().bleAddress
            val year = DateUtil.getYear(date)
            val month = DateUtil.getMonth(date)
            val day = DateUtil.getDay(date)
            val hour = DateUtil.getHour(date)
            val rst =
                StepBean().query {
                        equalTo("macAddress", bleAddress)
                        equalTo("year", year)
                        equalTo("month", month)
                        equalTo("day", day)
                        equalTo("isHistory", true)
                    }

            var oldStep = 0
            var otherHoursStep = 0
            // A row at the current hour supplies oldStep, and all other hours add up to
            // otherHoursStep.
            rst.forEach {
                if (hour == it.hour) {
                    oldStep = it.step
                } else {
                    otherHoursStep += it.step
                }
            }
            // Only a current-hour row with nonzero steps is deleted; a row holding 0 stays.
            if (oldStep != 0) {
                StepBean().delete {
                    equalTo("macAddress", bleAddress)
                    equalTo("year", year)
                    equalTo("month", month)
                    equalTo("day", day)
                    equalTo("hour", hour)
                    equalTo("isHistory", true)
                }
            }
            // steps of the current hour = today's total minus the other stored hours
            val currStep = info.steps - otherHoursStep
            // Example: a day total of 5000 with 4200 stored in other hours saves 800 for this
            // hour. A total at or below the other hours saves nothing, after the old row has
            // already been deleted.
            if (currStep > 0) {
                HealthDataStore.saveDailySteps(date,                                                currStep, info.distance.toFloat() / 1000,
                    info.calories)
            }
        }

    }
