package app.module.core.ui.dialog.ecg

import com.dradanor.orunningplus.function.main.health.HealthFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView
import java.util.Date

/** The ECG tab's day switcher: takes the chosen day and reloads its records. */
class DateChangeListener(private val fragment: HealthFragment) : DateSelectView.onDateChageListener {
    override fun OnChage(date: Date) {
        fragment.date = date
        fragment.lazyLoadData()
    }
}
