package com.dradanor.orunningplus.view.calendarMenstruationView

import android.os.Bundle
import android.widget.GridView
import android.widget.TextView
import android.widget.Toast
import app.device.sync.UserDataStore
import app.util.AppUtils
import app.util.DateUtils2.DateFormatter
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import com.dradanor.orunningplus.view.CommonDialog
import com.suke.widget.SwitchButton
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted
import com.vicpin.krealmextensions.save
import io.realm.Sort
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * One month of the period calendar. Recorded period starts are MenstruationHistoryBean rows of
 * menstrualType "1" (one row per start; the period then lasts [MenstruationBean.period] days);
 * a row of type "0" in a month means no period that month (no prediction shown there). From the
 * latest start the next periods are predicted every [MenstruationBean.periodMenstruation] days,
 * the ovulation day 14 days before each and the fertile window from 5 days before to 4 days
 * after it.
 *
 * Tapping a day (not a future one) selects it; the switch below records or removes a period
 * starting that day. A start recorded within one period length of the day asks first whether
 * to move it (ConfirmDialogListener). The latest start goes to the stored MenstruationBean
 * (and so to the watch).
 */
class MonthFragment : BaseFragment() {

    /** The month shown: [month] zero-based. */
    var year = 0
    var month = 0
    var menstruationBean: MenstruationBean = UserDataStore.getInstance().menstruationBean
    /** The selected day (00:00). */
    var historyDate: Date = DateFormatter.startOfDay(Date())
    var switchButton2: SwitchButton? = null
    /** The recorded start near the selected day that the confirm dialog is about. */
    var thisHistoryDate3: MenstruationHistoryBean? = null
    /** The period length in days. */
    var selectPostion = menstruationBean.period
    /** The last start of the month before, when its period runs into this month. */
    var menstruationLast: Date? = null
    /** The stored last period start. */
    var timeDurationSp: Date? = menstruationBean.lastTimeMenstruation
    /** The type "0" (no period) mark of the month shown. */
    var noMenstrualCycle: Date? = null
    val days: MutableList<Day> = ArrayList()
    /** The month's recorded period days. */
    val listDate: MutableList<Date> = ArrayList()
    /** The month's predicted period days. */
    val weightListDate: MutableList<Date> = ArrayList()
    var calendarAdapter: CalendarAdapter? = null
    private var switchFromCode = false

    override fun getLayoutId(): Int = R.layout.fragment_menstruation_month

    override fun initInjector() {
    }

    override fun initView() {
        val now = Calendar.getInstance()
        year = arguments?.getInt(ARG_YEAR, now.get(Calendar.YEAR)) ?: now.get(Calendar.YEAR)
        month = arguments?.getInt(ARG_MONTH, now.get(Calendar.MONTH)) ?: now.get(Calendar.MONTH)
        // The last period given at set-up counts as the first recorded start.
        val last = menstruationBean.lastTimeMenstruation
        if (last != null && MenstruationHistoryBean().query(OnCreateFirstTypeQuery).isEmpty()) {
            saveStart(DateFormatter.startOfDay(last))
        }
        switchButton2 = requireView().findViewById(R.id.sb_period)
        switchButton2!!.setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener { _, isChecked ->
            if (!switchFromCode) onPeriodSwitch(isChecked)
        })
        calendarAdapter = CalendarAdapter(requireContext(), this)
        requireView().findViewById<GridView>(R.id.gv_menstruation).adapter = calendarAdapter
        assignmentBirthday()
        fillUpMonth(month, year)
        showSelectedDay()
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    /** Shows another month (month zero-based). */
    fun showMonth(month: Int, year: Int) {
        days.clear()
        fillUpMonth(month, year)
        calendarAdapter?.notifyDataSetChanged()
    }

    fun getNumberOfDaysMonthYear(year: Int, month: Int): Int =
        GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Fills [days] with the weeks (Sunday first) of [month] of [year] and their marks. */
    fun fillUpMonth(month: Int, year: Int) {
        this.month = month
        this.year = year
        selectPostion = menstruationBean.period
        val theMonthDateFirst = GregorianCalendar(year, month, 1).time
        val theMonthDateFinally = Date(DateFormatter.addDays(theMonthDateFirst, getNumberOfDaysMonthYear(year, month)).time - 1)
        val starts = MenstruationHistoryBean().querySorted("date", Sort.ASCENDING, MonthRangeQuery(theMonthDateFinally, theMonthDateFirst))
        val previous = MenstruationHistoryBean().querySorted(
            "date", Sort.DESCENDING,
            MonthRangeQuery(Date(theMonthDateFirst.time - 1), DateFormatter.addDays(theMonthDateFirst, -(selectPostion - 1)))
        )
        menstruationLast = previous.firstOrNull()?.date
        noMenstrualCycle = MenstruationHistoryBean().query(MonthRangeHistoryQuery(theMonthDateFinally, theMonthDateFirst)).firstOrNull()?.date
        listDate.clear()
        weightListDate.clear()
        val recordedStarts = listOfNotNull(menstruationLast) + starts.mapNotNull { it.date }
        for (start in recordedStarts) {
            for (i in 0 until selectPostion) listDate.add(DateFormatter.addDays(DateFormatter.startOfDay(start), i))
        }
        val fertile = ArrayList<Date>()
        val ovulation = ArrayList<Date>()
        val latest = nextPeriodBase()
        val cycle = menstruationBean.periodMenstruation
        if (latest != null && cycle > 0) {
            var next = DateFormatter.addDays(latest, cycle)
            while (DateFormatter.addDays(next, -19) <= theMonthDateFinally) {
                val ovulationDay = DateFormatter.addDays(next, -14)
                ovulation.add(ovulationDay)
                for (i in -5..4) if (i != 0) fertile.add(DateFormatter.addDays(ovulationDay, i))
                if (noMenstrualCycle == null) {
                    for (i in 0 until selectPostion) weightListDate.add(DateFormatter.addDays(next, i))
                }
                next = DateFormatter.addDays(next, cycle)
            }
        }
        val c = GregorianCalendar(year, month, 1)
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY))
        do {
            repeat(7) {
                val day = Day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) == month)
                day.type = when {
                    day.date in listDate -> Day.TYPE_PERIOD
                    day.date in weightListDate -> Day.TYPE_PREDICTED
                    day.date in ovulation -> Day.TYPE_OVULATION
                    day.date in fertile -> Day.TYPE_FERTILE
                    else -> Day.TYPE_NONE
                }
                day.isSelected = day.date == historyDate
                days.add(day)
                c.add(Calendar.DAY_OF_MONTH, 1)
            }
        } while (c.get(Calendar.MONTH) == month)
    }

    /** The latest recorded start, else the stored last period. */
    private fun nextPeriodBase(): Date? =
        MenstruationHistoryBean().querySorted("date", Sort.DESCENDING, SortedFirstTypeQuery).firstOrNull()?.date
            ?: timeDurationSp?.let { DateFormatter.startOfDay(it) }

    /** The next predicted period start after today, or null without any start. */
    fun nextPeriodStart(): Date? {
        val latest = MenstruationHistoryBean().querySorted("date", Sort.DESCENDING, SortedFirstTypeQuery).firstOrNull()?.date
            ?: return null
        val cycle = menstruationBean.periodMenstruation
        if (cycle <= 0) return null
        var next = DateFormatter.addDays(latest, cycle)
        val today = DateFormatter.startOfDay(Date())
        while (next < today) next = DateFormatter.addDays(next, cycle)
        return next
    }

    /** A tap on a day: selects it, unless it lies in the future. */
    fun dayOnClick(day: Day, position: Int) {
        if (day.date > DateFormatter.startOfDay(Date())) {
            Toast.makeText(requireContext(), getString(R.string.select_future_date), Toast.LENGTH_SHORT).show()
            return
        }
        historyDate = day.date
        for (d in days) d.isSelected = d.date == historyDate
        calendarAdapter?.notifyDataSetChanged()
        showSelectedDay()
    }

    private fun showSelectedDay() {
        requireView().findViewById<TextView>(R.id.tv_selected_day).text =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(historyDate)
        switchFromCode = true
        switchButton2?.isChecked = MenstruationHistoryBean().query(SelectedFirstQuery(this)).isNotEmpty()
        switchFromCode = false
    }

    private fun onPeriodSwitch(isChecked: Boolean) {
        if (isChecked) {
            val before = MenstruationHistoryBean().query(DayOnClickQuery(this, DateFormatter.addDays(historyDate, -(selectPostion - 1))))
            val after = MenstruationHistoryBean().query(DayOnClickSwapQuery(DateFormatter.addDays(historyDate, selectPostion - 1), this))
            val near = (before + after).firstOrNull { it.date != historyDate }
            if (near != null) {
                thisHistoryDate3 = near
                val watch = UserDataStore.getInstance().deviceInfo
                val dialog = CommonDialog(requireContext())
                dialog.setMessage(getString(R.string.cycleMenstrual_alertPrompt))
                dialog.setOnClickBottomListener(ConfirmDialogListener(dialog, this, watch.bleAddress, watch.bleAddress, watch.bleName ?: "", year, month))
                dialog.show()
                return
            }
            MenstruationHistoryBean().delete(HistoryDateQuery(this))
            saveStart(historyDate)
        } else {
            MenstruationHistoryBean().delete(DeleteByDateQuery(this))
        }
        periodMenstruat()
        showMonth(month, year)
    }

    private fun saveStart(date: Date) {
        val watch = UserDataStore.getInstance().deviceInfo
        MenstruationHistoryBean(date.time.toString(), watch.bleAddress, watch.bleAddress, watch.bleName ?: "", date, "1").save()
    }

    /**
     * The latest recorded start becomes the stored last period (saved, so the watch gets the
     * cycle), and the screens showing the cycle are told.
     */
    fun periodMenstruat() {
        val latest = MenstruationHistoryBean().querySorted("date", Sort.DESCENDING, PeriodSortedQuery).firstOrNull()?.date
        if (latest != null && latest != menstruationBean.lastTimeMenstruation) {
            menstruationBean.lastTimeMenstruation = latest
            UserDataStore.getInstance().saveMenstruation(menstruationBean)
            timeDurationSp = latest
            assignmentBirthday()
        }
        AppUtils.postMessage("event_change_menstrual_cycle", EventBus.getDefault())
    }

    /** Shows the stored last period, the number of recorded periods and the next predicted start. */
    fun assignmentBirthday() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val view = view ?: return
        view.findViewById<TextView>(R.id.tv_last_period).text =
            menstruationBean.lastTimeMenstruation?.let { format.format(it) } ?: "--"
        view.findViewById<TextView>(R.id.tv_period_count).text =
            MenstruationHistoryBean().query(FirstTypeQuery).size.toString()
        view.findViewById<TextView>(R.id.tv_next_period).text = nextPeriodStart()?.let { format.format(it) } ?: "--"
    }

    companion object {
        private const val ARG_YEAR = "year"
        private const val ARG_MONTH = "month"

        /** The calendar of [month] (zero-based) of [year]. */
        @JvmStatic
        fun newInstance(year: Int, month: Int): MonthFragment = MonthFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_YEAR, year)
                putInt(ARG_MONTH, month)
            }
        }
    }
}
