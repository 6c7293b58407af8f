package com.dradanor.orunningplus.function.main.todaySpecific

import android.view.View
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import app.core.ViewIds
import app.mobile.core.device.DeviceManager
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayView
import app.util.AppCustomConfig
import app.util.AppLogger
import app.mobile.core.util.Preferences
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData
import com.dradanor.orunningplus.view.them.ThemeTextView
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date

class TodaySpecificFragment : BaseFragment(), TodayView {

    private var hasHeart = false
    private var hasSleep = false
    private var hasTemp = false
    private var hasBloodOxygen = false
    private var hasBloodPressure = false
    private var hasCalorieData = false
    private var cycleEnabled = false

    // Bit mask of the cards shown on this page, persisted as "SPECIFIC_MODEL"
    private var specificModel: Int = 0
    private var presenter: HealthDataView? = null
    private var userInfo: UserInfo? = null
    private var pageIndex: Int = 0
    private var chartMaxValue = 0f
    private var chartMinValue = 0f
    private var firstLoad = false
    private var isRefreshing = false
    private var isToday = false
    private var sportBean: SportBean? = null
    private var heartSwitchEnabled = false
    private var sleepSwitchEnabled = false
    private var bloodPressureSwitchEnabled = false
    private var bloodOxygenSwitchEnabled = false
    private var temperatureSwitchEnabled = false
    private var ecgSwitchEnabled = false
    private var bloodGlucoseSwitchEnabled = false

    private val heartEntries: MutableList<Entry> = ArrayList()
    private val stepEntries: MutableList<Entry> = ArrayList()
    private val calorieEntries: MutableList<Entry> = ArrayList()
    private val distanceEntries: MutableList<Entry> = ArrayList()
    private var selectedDate: Date = Date()
    private var sleepLineChartData: MutableList<SleepLineChartData> = ArrayList()
    private var bpList: MutableList<BPBean> = ArrayList()

    /**
     * These settings are read once when the fragment is built; later changes are not seen by this
     * instance.
     */
    private val isCustomBackground: Boolean = AppCustomConfig.instance.isCustomBackground()
    private val isImperial: Boolean = AppCustomConfig.instance.isImperial()
    private val expanded: Boolean = AppCustomConfig.instance.isExpanded()
    private val isLightTheme: Boolean = AppCustomConfig.instance.isLightTheme()
    private val isDarkTheme: Boolean = Preferences.getBoolean("IS_NIGHT", false)

    init {
        // Result is not used; only the call itself is made here
        DeviceManager.instance.getCurrentDevice()
    }

    private var FORMAT_FULL = "HH:mm yyyy-MM-dd"
    private var FORMAT_DATE = "yyyy-MM-dd"
    private var hasHeartRateSupport = Preferences.getBoolean("device_support_hr", false)
    private val deviceType: String? = DeviceManager.instance.getDeviceInfo().deviceType
    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
     */
    private var popupWindow = PopupWindow(-1, -2)


    /**
     * Does nothing for a null bean. Card visibility is only decided while the card is gone, so a
     * card already shown stays shown even if the switch is off.
     */
    override fun showBloodGlucose(bloodGlucoseBean: BloodGlucoseBean?) {
        if (bloodGlucoseBean != null) {
            if (view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.isGone == true) {
                if (bloodGlucoseSwitchEnabled) {
                    view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility =
                        View.VISIBLE
                    // Flag 9 marks the blood glucose card as shown
                    specificModel = setFlag(true, 9, specificModel)
                    // The mask is saved each time a bit is set, so the stored value matches the
                    // cards made visible.
                    Preferences.putValue("SPECIFIC_MODEL", specificModel)
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility =
                        View.GONE
                }
            }
            val bloodGlucose = bloodGlucoseBean.bloodGlucose
            val date = bloodGlucoseBean.date
            // With no date, the time label keeps whatever text it had before.
            if (date != null) {
                view?.findViewById<ThemeTextView>(ViewIds.tv_last_blood_glucose_time)?.text =
                    timeFormatData(date)
            }
            // Any exception while formatting shows "0" in place of a value.
            try {
                val decimalFormat = DecimalFormat("#.#")
                // FLOOR truncates instead of rounding, and "#.#" keeps at most one decimal: 5.68
                // shows "5.6" and 5.0 shows "5".
                decimalFormat.roundingMode = RoundingMode.FLOOR
                view?.findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_specific)?.text =
                    decimalFormat.format(bloodGlucose)
            } catch (e: Exception) {
                view?.findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_specific)?.text =
                    "0"
            }
            // Logs the raw value, not the truncated text on screen.
            AppLogger.log("showBloodGlucose $bloodGlucose")

        }

    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
