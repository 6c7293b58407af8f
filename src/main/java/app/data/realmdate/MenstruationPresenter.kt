/*
 * Reads one day of stored health records and hands them to an attached TodayView, either as
 * individual show calls or as a list of TodayData cards. showDay is the main path. It queries
 * every metric through the get* helpers and decides which cards are visible from device
 * function-flag bits, the device type, a remote config value and user settings. It then renders
 * according to DeviceFeatureSettings.getMenstruationMode() and finally stamps the device record's
 * syncDate. The show*Day methods refresh one card each. Several values are shared between calls:
 * the sleep totals written by getSleepData, the itemList of cards, and the cycle date fields that
 * getMenstruationData keeps from call to call.
 */
package app.data.realmdate

import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2.DateFormatter
import app.util.DeviceFeatureSettings
import app.util.PreferenceStore
import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted
import com.vicpin.krealmextensions.save
import io.realm.Sort
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.text.SimpleDateFormat

/**
 * Loads the health data shown on the home page cards.
 *
 * Card types: 0 step, 1 heart rate, 2 sleep, 3 sport, 5 temperature, 8 blood pressure,
 * 9 blood oxygen, 10 ECG, 15 menstruation, 16 pressure, 17 weight, 18 blood glucose.
 */
class MenstruationPresenter : HealthDataView {
    /**
     * Every output goes through view?., so queries still run while no view is attached but nothing
     * is shown; attachView and detachView set and clear this reference.
     */
    private var view: TodayView? = null
    /**
     * Written only by getSleepData, which zeroes them first. The showSummary calls read these
     * fields, so getSleepData must have run for the same date before them, as showDay does at its
     * start.
     */
    private var totalSleep = 0
    private var deepSleep = 0
    private var lightSleep = 0
    /**
     * The cycle fields below are filled only by getMenstruationData and never cleared there, so a
     * value found for an earlier call survives until a later call overwrites it.
     */
    private var menstruationStart: Date? = null
    private var ovulationDate: Date? = null
    private var previousMenstruation: Date? = null
    /**
     * The Int cycle fields hold day-of-month numbers computed as day plus cycleLength minus 14, so
     * they can exceed the month length; for example, day 20 with a 28-day cycle gives 34.
     */
    private var fertileWindowStart: Int? = null
    private var fertileWindowEnd: Int? = null
    private var nextMenstruationStart: Int? = null
    private var ovulationCycleDay: Int? = null
    private var pregnancyDay: Int? = null
    /**
     * Read once when the presenter is built; in mode 0 it decides whether card type 7 is added
     * after card 6.
     */
    private val hasMenstruationFeature = AppCustomConfig.getInstance().isGpsCalorieEnabled()
    /**
     * Set once in init; when null, getMenstruationData returns an empty list at once and modes 0
     * and 2 hide card 15.
     */
    private var lastMenstruation: Date? = null
    private var gender: Int? = null
    /**
     * Start from preferences that default to true when unset; each showDay replaces both with the
     * current DeviceFeatureSettings values.
     */
    private var zennoViaSetting = false
    private var pregnancySetting = false
    /**
     * Only modes 0 and 2 of showDay replace this list with a new one. Every other path, including
     * showSleepDay, appends, so entries pile up across calls until one of those modes runs.
     */
    private var itemList: MutableList<TodayData>
    /**
     * Both are fixed for the presenter's lifetime. The forward loops in getMenstruationData
     * advance the calendar by cycleLength days per pass, so they need a positive cycleLength to
     * move at all.
     */
    private val cycleLength: Int
    private val periodLength: Int

    init {
        AppUtils.init(OSportApplication.instance)
        PreferenceStore.instance.getInt("MENSTRUAL_CYCLE_SETTING", 0)
        UserDataStore.getInstance().menstruationBean
        // lastMenstruation and gender are snapshots; later changes to the stored user or
        // menstruation bean are not seen by this presenter.
        lastMenstruation = UserDataStore.getInstance().menstruationBean.lastTimeMenstruation
        gender = UserDataStore.getInstance().userInfo.gender
        zennoViaSetting = PreferenceStore.instance.getBoolean("first_womens_health_setting", true)
        pregnancySetting = PreferenceStore.instance.getBoolean("first_pregnancy_setting", true)
        UserDataStore.getInstance().deviceInfo.deviceType
        itemList = mutableListOf()
        // cycleLength comes from periodMenstruation and periodLength from period on the same
        // stored bean.
        cycleLength = UserDataStore.getInstance().menstruationBean.periodMenstruation
        periodLength = UserDataStore.getInstance().menstruationBean.period
    }

    override fun attachView(mvpView: TodayView) {
        this.view = mvpView
    }

    /**
     * The list is newest first, so first() is the latest reading. Nothing is shown when the query
     * is empty or the "device_support_hr" preference is false.
     */
    override fun showHeartRateDay(date: Date) {
        val hrs = HeartRateBean().querySorted("date", Sort.DESCENDING, MacDateQuery(date))
        if (hrs.isNotEmpty()) {
            // On a non-empty list maxByOrNull and minByOrNull both return an element, so the !! at
            // the showHeartRate call cannot hit null.
            val maxHr = hrs.maxByOrNull {
                it.heartrate
            }
            val minHr = hrs.minByOrNull {
                it.heartrate
            }
            if (PreferenceStore.instance.getBoolean("device_support_hr", false)) {
                view?.showHeartRate(hrs.first(), maxHr!!.heartrate, minHr!!.heartrate)
            }
        }
    }

    /**
     * Makes card 2 visible, sends the totals that getSleepData just stored, and appends a sleep
     * card to itemList on every call without removing one added earlier.
     */
    override fun showSleepDay(date: Date) {
        val sleep = getSleepData(date)

        // getSleepData returns null when no latest sleep record exists; in that case the view gets
        // no call at all.
        if (sleep != null && sleep.isNotEmpty()) {
            view?.showBloodOxygen(2, true)
            view?.showSummary(totalSleep, deepSleep, lightSleep)
            itemList.add(TodayData(2, sleep))
        }
    }

    /**
     * getWeightData returns at most one element, the newest WeightBean of the day, so index 0 is
     * the only entry.
     */
    override fun showWeightDay(date: Date) {

        val weight = getWeightData(date)

        if (weight.isNotEmpty()) {

            val weightBean = weight[0] as WeightBean
            view?.showWeight(weightBean, weightBean.weightValue)
        }
    }

    /**
     * getStep2 never returns null; days without records still produce a bean, with zero steps when
     * no detail records exist.
     */
    override fun showStepDay(date: Date) {
        view?.showSteps(getStep2(date))
    }

    /**
     * Passes the result through unchanged, so the view receives null on days without a glucose
     * record.
     */
    override fun showGlucoseDay(currDate: Date) {
        view?.showBloodGlucose(getBloodGlucose(currDate))
    }

    override fun showDay(currDate: Date) {
        DeviceFeatureSettings.getStatusFlag()
        // These settings are re-read on every call, replacing the preference values loaded in
        // init.
        zennoViaSetting = DeviceFeatureSettings.isZennoViaSetting
        pregnancySetting = DeviceFeatureSettings.isPregnancySetting
        AppLogger.log("初始化首页数据   currDate $currDate ")
        // All metrics are queried up front whatever the mode. Calling getSleepData here also
        // refreshes the sleep totals that showSummary reads further down.
        val stepBean = getStep2(currDate)
        val hr = getHeartRateData(currDate)
        val sleep = getSleepData(currDate)
        val sport = getSport(currDate)
        val temp = getTempData(currDate)
        val bo = getBloodOxygenData(currDate)
        val bp = getBloodPressureData(currDate)
        val ecg = getEcg(currDate)
        val glucose = getBloodGlucose(currDate)
        val mData = getMenstruationData(currDate)
        val pressureData = getFreshPressureData(currDate)
        val weight = getWeightData(currDate)

        // each bit of the device function flags enables one card
        val functionFlags = DeviceFeatureSettings.getFunctionFlags()
        // Each support flag tests one bit of the function flags. For example, flags 10 (binary
        // 1010) set bit 3 for temperature and bit 1 for blood pressure, while bit 2 for blood
        // oxygen stays clear.
        val tempSupport = (functionFlags shr 3 and 1) != 0
        var boSupport = (functionFlags shr 2 and 1) != 0
        var bpSupport = (functionFlags shr 1 and 1) != 0

        val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
        // For DEVICE_FUNDO without heart-rate support, any stored heart-rate record above 0
        // switches support on. This query has no date or device filter, and the flag it sets is
        // read by the heart-rate branches below in the same call.
        if (deviceType == "DEVICE_FUNDO" && !DeviceFeatureSettings.isHeartRateSupported &&
            HeartRateBean().querySorted("date", Sort.DESCENDING) {
                greaterThan("heartrate", 0)
            }.isNotEmpty()
        ) {
            DeviceFeatureSettings.isHeartRateSupported = true
        }
        // other device types always show blood oxygen and blood pressure
        if (!deviceType.isNullOrEmpty() && deviceType != "DEVICE_FUNDO" && deviceType != "DEVICE_OPLAYER") {
            boSupport = true
            bpSupport = true
        }

        // Bit 13 (value 8192) enables the pressure card type 16.
        val freshPressureMeter = (functionFlags shr 13 and 1) != 0

        val weightStatus = OSportApplication.firebaseRemoteConfig.getString("weight_mgmt_status")
        // An empty remote value counts as enabled. Otherwise only the number 1 enables the card,
        // and a non-numeric string makes toInt throw before any card is drawn.
        val weightMeter = weightStatus.isEmpty() || weightStatus.toInt() == 1
        // Snapshot of the gender read in init; mode 1 and modes 0/2 need it to be 0 before card 15
        // can show, while modes 3/4 never look at it.
        val v: Int? = gender

        // Modes 1 and 3/4 push each metric through its own show call, and modes 0 and 2 build
        // itemList and hand it over in one showTodayItems call. Any other mode value draws
        // nothing, but syncDate is still saved afterwards.
        val mode = DeviceFeatureSettings.getMenstruationMode()
        when (mode) {

            1 -> {
                view?.showSteps(stepBean)
                // Uses the sleep fields set by getSleepData above, so a day without sleep sends
                // zeros.
                view?.showSummary(totalSleep, deepSleep, lightSleep)
                view?.showSport(sport)

                when {
                    //支持心率
                    !DeviceFeatureSettings.isHeartRateSupported -> {
                        view?.showBloodOxygen(1, false)
                    }
                    else -> {
                        if (hr.isNotEmpty()) {
                            // getHeartRateData returns [newest bean, max, min], and these casts
                            // depend on that order.
                            view?.showHeartRate(hr[0] as HeartRateBean, hr[1] as Int, hr[2] as Int)
                        }
                        view?.showBloodOxygen(1, true)
                    }
                }

                when {
                    // Same pattern as the blood-oxygen, blood-pressure and pressure blocks below:
                    // with the support bit the card is shown even without data, and without the
                    // bit it is shown only when the day has readings.
                    tempSupport -> {
                        view?.showBloodOxygen(5, true)
                        if (temp.isNotEmpty()) {
                            view?.showTemp(temp[0] as TempBean, temp[1] as Float, temp[2] as Float)
                        }
                    }
                    temp.isNotEmpty() -> {
                        view?.showBloodOxygen(5, true)
                        view?.showTemp(temp[0] as TempBean, temp[1] as Float, temp[2] as Float)
                    }
                    else -> {
                        view?.showBloodOxygen(5, false)
                    }
                }

                when {
                    boSupport -> {
                        view?.showBloodOxygen(9, true)
                        if (bo.isNotEmpty()) {
                            view?.showBO(bo[0] as BOBean, bo[1] as Int, bo[2] as Int)
                        }
                    }
                    // Without the support bit, blood oxygen is sent through showBO and also queued
                    // in itemList.
                    bo.isNotEmpty() -> {
                        view?.showBloodOxygen(9, true)
                        view?.showBO(bo[0] as BOBean, bo[1] as Int, bo[2] as Int)
                        itemList.add(TodayData(9, bo))
                    }
                    else -> {
                        view?.showBloodOxygen(9, false)
                    }
                }

                when {
                    bpSupport -> {
                        view?.showBloodOxygen(8, true)
                        if (bp.isNotEmpty()) {
                            view?.showBloodPressure(bp[0] as BPBean, bp[1] as Int, bp[2] as Int)
                        }
                    }
                    bp.isNotEmpty() -> {
                        view?.showBloodOxygen(8, true)
                        view?.showBloodPressure(bp[0] as BPBean, bp[1] as Int, bp[2] as Int)
                    }
                    else -> {
                        view?.showBloodOxygen(8, false)
                    }
                }

                when {
                    // In this branch a card 16 entry is queued even when pressureData is empty.
                    // The show call uses a second query for the same date and shows its first
                    // element.
                    freshPressureMeter -> {
                        view?.showBloodOxygen(16, true)
                        itemList.add(TodayData(16, pressureData))
                        val listFlag = getFreshPressureData(currDate)
                        if (listFlag.isNotEmpty()) {
                            val freshPressure = listFlag[0] as FreshPressureBean
                            view?.showFreshPressure(
                                freshPressure,
                                freshPressure.pressureValue
                            )
                        }
                    }
                    pressureData.isNotEmpty() -> {
                        view?.showBloodOxygen(16, true)
                        val listFlag = getFreshPressureData(currDate)
                        if (listFlag.isNotEmpty()) {
                            val freshPressure = listFlag[0] as FreshPressureBean
                            view?.showFreshPressure(
                                freshPressure,
                                freshPressure.pressureValue
                            )
                        }
                        itemList.add(TodayData(16, pressureData))
                    }
                    else -> {
                        view?.showBloodOxygen(16, false)
                    }
                }

                when {
                    // With the remote switch on, card 17 is visible even without a record, but a
                    // list entry is only queued when a weight exists.
                    weightMeter -> {
                        if (weight.isNotEmpty()) {
                            itemList.add(TodayData(17, weight))
                        }
                        val listFlag = getWeightData(currDate)
                        if (listFlag.isNotEmpty()) {
                            val weightBean = listFlag[0] as WeightBean
                            view?.showWeight(weightBean, weightBean.weightValue)
                        }
                        view?.showBloodOxygen(17, true)
                    }
                    else -> {
                        view?.showBloodOxygen(17, false)
                    }
                }

                when {
                    //女性功能
                    DeviceFeatureSettings.getStatusFlag() != 0 && v == 0 && (zennoViaSetting || pregnancySetting) -> {
                        view?.showDataList(mData)
                        view?.showBloodOxygen(15, true)
                    }
                    else -> {
                        view?.showBloodOxygen(15, false)
                    }
                }

                // ECG and glucose have no support bit; each card is shown only when a record
                // exists for the day.
                if (ecg != null) {
                    itemList.add(TodayData(10, ecg))
                    view?.showBloodOxygen(10, true)
                    view?.showEcg(ecg)
                } else {
                    view?.showBloodOxygen(10, false)
                }

                if (glucose != null) {
                    itemList.add(TodayData(18, glucose))
                    view?.showBloodOxygen(18, true)
                    view?.showBloodGlucose(glucose)
                } else {
                    view?.showBloodOxygen(18, false)
                }
            }

            0, 2 -> {

                // A new list drops cards queued by earlier calls. The add order that follows
                // (sport, steps, optional 6 and 7, sleep, heart rate and so on) becomes the order
                // handed to showTodayItems.
                itemList = mutableListOf()

                // Both branches add card type 3, the second with a null payload, so the sport card
                // is present even on days without a session.
                if (sport != null) {
                    itemList.add(TodayData(3, sport))
                } else {
                    itemList.add(TodayData(3, null))
                }
                itemList.add(TodayData(0, stepBean))

                // Mode 0 inserts card 6, and card 7 when hasMenstruationFeature is true, before
                // sleep; both carry the same stepBean. Mode 2 goes straight to sleep.
                if (mode == 0) {
                    itemList.add(TodayData(6, stepBean))
                    if (hasMenstruationFeature) {
                        itemList.add(TodayData(7, stepBean))
                    }
                    itemList.add(TodayData(2, sleep))
                } else {
                    itemList.add(TodayData(2, sleep))
                }

                when {
                    //支持心率
                    !DeviceFeatureSettings.isHeartRateSupported -> {
                        view?.showBloodOxygen(1, false)
                    }

                    else -> {
                        view?.showBloodOxygen(1, true)
                        // The heart-rate entry is queued even when hr is empty, so the list
                        // receives a card with no readings.
                        itemList.add(TodayData(1, hr))
                    }
                }

                when {
                    tempSupport -> {
                        view?.showBloodOxygen(5, true)
                        // With isSyncDisabled set, the temperature card stays visible here but no
                        // entry is queued.
                        if (temp.isNotEmpty() && !DeviceFeatureSettings.isSyncDisabled) {
                            itemList.add(TodayData(5, temp))
                        }
                    }
                    temp.isNotEmpty() -> {
                        // Without the support bit, disabled sync hides the card instead of leaving
                        // it empty.
                        if (!DeviceFeatureSettings.isSyncDisabled) {
                            itemList.add(TodayData(5, temp))
                        } else {
                            view?.showBloodOxygen(5, false)
                        }
                    }
                    else -> {
                        view?.showBloodOxygen(5, false)
                    }
                }

                when {
                    boSupport -> {
                        view?.showBloodOxygen(9, true)
                        // When the bit is set, the blood-oxygen entry is queued even if bo is
                        // empty.
                        itemList.add(TodayData(9, bo))
                    }
                    bo.isNotEmpty() -> {
                        view?.showBloodOxygen(9, true)
                        itemList.add(TodayData(9, bo))
                    }
                    else -> {
                        view?.showBloodOxygen(9, false)
                    }
                }

                when {
                    bpSupport -> {
                        view?.showBloodOxygen(8, true)
                        // Disabled sync suppresses the blood-pressure entry in both branches,
                        // while the card is still marked visible.
                        if (!DeviceFeatureSettings.isSyncDisabled) {
                            itemList.add(TodayData(8, bp))
                        }
                    }
                    bp.isNotEmpty() -> {
                        view?.showBloodOxygen(8, true)
                        if (!DeviceFeatureSettings.isSyncDisabled) {
                            itemList.add(TodayData(8, bp))
                        }
                    }
                    else -> {
                        view?.showBloodOxygen(8, false)
                    }
                }

                when {
                    freshPressureMeter -> {
                        view?.showBloodOxygen(16, true)
                        // Unlike mode 1, the supported branch here queues the pressure entry only
                        // when the day has a reading.
                        if (pressureData.isNotEmpty()) {
                            itemList.add(TodayData(16, pressureData))
                        }
                    }
                    pressureData.isNotEmpty() -> {
                        view?.showBloodOxygen(16, true)
                        itemList.add(TodayData(16, pressureData))
                    }
                    else -> {
                        view?.showBloodOxygen(16, false)
                    }
                }

                when {
                    weightMeter -> {
                        // The weight entry is queued whenever the remote switch allows it, empty
                        // or not.
                        itemList.add(TodayData(17, weight))
                        view?.showBloodOxygen(17, true)
                    }
                    else -> {
                        view?.showBloodOxygen(17, false)
                    }
                }

                when {
                    //女性功能
                    v != 0 || lastMenstruation == null -> {
                        view?.showBloodOxygen(15, false)
                    }

                    zennoViaSetting || pregnancySetting -> {
                        // The list entry needs isFlagEnabled and a flagValue of "0", but
                        // showDataList and the visible flag are sent whenever either setting is
                        // on.
                        if (DeviceFeatureSettings.isFlagEnabled && (DeviceFeatureSettings.flagValue == "0")) {
                            itemList.add(TodayData(15, mData))
                        }
                        view?.showDataList(mData)

                        view?.showBloodOxygen(15, true)
                    }
                    else -> {
                        view?.showBloodOxygen(15, false)
                    }
                }

                // In this mode ECG and glucose are only queued; no visibility call is made for
                // cards 10 or 18.
                if (ecg != null) {
                    itemList.add(TodayData(10, ecg))
                }

                if (glucose != null) {
                    itemList.add(TodayData(18, glucose))
                }

                view?.showTodayItems(itemList)
            }

            // Mostly like mode 1, but the female-health card is checked without the gender
            // condition, and pressure and weight are handled after it.
            3, 4 -> {
                view?.showSteps(stepBean)
                if (!DeviceFeatureSettings.isHeartRateSupported)
                //支持心率
                    view?.showBloodOxygen(1, false)
                else {
                    if (hr.isNotEmpty()) {
                        view?.showHeartRate(hr[0] as HeartRateBean, hr[1] as Int, hr[2] as Int)
                    }
                    view?.showBloodOxygen(1, true)
                }
                view?.showSummary(totalSleep, deepSleep, lightSleep)
                view?.showSport(sport)

                when {
                    tempSupport -> {
                        view?.showBloodOxygen(5, true)
                        if (temp.isNotEmpty()) {
                            view?.showTemp(
                                temp[0] as TempBean,
                                temp[1] as Float,
                                temp[2] as Float
                            )
                        }
                    }
                    temp.isNotEmpty() -> {
                        view?.showBloodOxygen(5, true)
                        view?.showTemp(
                            temp[0] as TempBean,
                            temp[1] as Float,
                            temp[2] as Float
                        )
                    }
                    else -> {
                        view?.showBloodOxygen(5, false)
                    }
                }

                when {
                    boSupport -> {
                        view?.showBloodOxygen(9, true)

                        if (bo.isNotEmpty()) {
                            view?.showBO(bo[0] as BOBean, bo[1] as Int, bo[2] as Int)
                        }
                    }
                    bo.isNotEmpty() -> {
                        view?.showBO(bo[0] as BOBean, bo[1] as Int, bo[2] as Int)
                        view?.showBloodOxygen(9, true)
                    }
                    else -> {
                        view?.showBloodOxygen(9, false)
                    }
                }

                when {
                    bpSupport -> {
                        view?.showBloodOxygen(8, true)

                        if (bp.isNotEmpty()) {
                            view?.showBloodPressure(
                                bp[0] as BPBean,
                                bp[1] as Int,
                                bp[2] as Int
                            )
                        }
                    }
                    bp.isNotEmpty() -> {
                        view?.showBloodOxygen(8, true)
                        view?.showBloodPressure(
                            bp[0] as BPBean,
                            bp[1] as Int,
                            bp[2] as Int
                        )
                    }
                    else -> {
                        view?.showBloodOxygen(8, false)
                    }
                }

                when {
                    // Needs only a non-zero status flag and one of the settings; gender is not
                    // consulted in these modes.
                    DeviceFeatureSettings.getStatusFlag() != 0 && (zennoViaSetting || pregnancySetting) -> {
                        view?.showDataList(mData)
                        view?.showBloodOxygen(15, true)
                    }

                    else -> {
                        view?.showBloodOxygen(15, false)
                    }
                }

                when {
                    freshPressureMeter -> {
                        view?.showBloodOxygen(16, true)
                        val listFlag = getFreshPressureData(currDate)
                        if (listFlag.isNotEmpty()) {
                            val freshPressure = listFlag[0] as FreshPressureBean
                            view?.showFreshPressure(
                                freshPressure,
                                freshPressure.pressureValue
                            )
                        }
                        itemList.add(TodayData(16, pressureData))
                    }
                    // In this branch the pressure entry is queued only when the second query also
                    // finds a reading.
                    pressureData.isNotEmpty() -> {
                        view?.showBloodOxygen(16, true)
                        val listFlag = getFreshPressureData(currDate)
                        if (listFlag.isNotEmpty()) {
                            val freshPressure = listFlag[0] as FreshPressureBean
                            view?.showFreshPressure(
                                freshPressure,
                                freshPressure.pressureValue
                            )
                            itemList.add(TodayData(16, pressureData))
                        }
                    }
                    else -> {
                        view?.showBloodOxygen(16, false)
                    }
                }
                when {
                    weightMeter -> {
                        // Card 17 is visible whenever the switch is on, but the weight value is
                        // sent and queued only on days with a record.
                        if (weight.isNotEmpty()) {
                            val listFlag = getWeightData(currDate)
                            if (listFlag.isNotEmpty()) {
                                val weightBean = listFlag[0] as WeightBean
                                view?.showWeight(weightBean, weightBean.weightValue)
                            }
                            itemList.add(TodayData(17, weight))
                        }
                        view?.showBloodOxygen(17, true)
                    }
                    else -> {
                        view?.showBloodOxygen(17, false)
                    }
                }

                if (ecg != null) {
                    itemList.add(TodayData(10, ecg))
                    view?.showBloodOxygen(10, true)
                    view?.showEcg(ecg)
                } else {
                    view?.showBloodOxygen(10, false)
                }
                if (glucose != null) {
                    itemList.add(TodayData(18, glucose))
                    view?.showBloodOxygen(18, true)
                    view?.showBloodGlucose(glucose)
                } else {
                    view?.showBloodOxygen(18, false)
                }
            }
        }

        // Runs after every mode, including unhandled values: the current time is written to the
        // device record and stored with the Realm extension save.
        val deviceInfo = UserDataStore.getInstance().deviceInfo
        deviceInfo.syncDate = Date()
        deviceInfo.save()
    }

    override fun showEcgDay(currDate: Date) {
        view?.showEcg(getEcg(currDate))
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * getBloodOxygenData returns [newest BOBean, max, min], or an empty list, which leaves the
     * view untouched.
     */
    override fun showBloodOxygenDay(date: Date) {
        val boByDateComparison = getBloodOxygenData(date)
        AppLogger.log("update BO  ${boByDateComparison.size}")
        if (boByDateComparison.isNotEmpty()) {
            val bo = boByDateComparison[0] as BOBean
            view?.showBO(bo, boByDateComparison[1] as Int, boByDateComparison[2] as Int)
        }
    }

    /**
     * The list comes from getTempData, so index 0 is a TempBean and indexes 1 and 2 are Float max
     * and min. Nothing is sent while the "customization_ic" preference is true.
     */
    override fun showTempDay(date: Date) {
        val bpByDateComparison = getTempData(date)
        AppLogger.log("update temp  ${bpByDateComparison.size}")

        if (bpByDateComparison.isNotEmpty()) {
            val bp = bpByDateComparison[0] as TempBean
            if (!PreferenceStore.instance.getBoolean("customization_ic", false)) {
                view?.showTemp(
                    bp,
                    bpByDateComparison[1] as Float,
                    bpByDateComparison[2] as Float
                )
            }
        }
    }

    /**
     * Index 1 is the highest systolic and index 2 the lowest diastolic value of the day; as with
     * temperature, "customization_ic" blocks the call.
     */
    override fun showBloodPressureDay(date: Date) {
        val bpByDateComparison = getBloodPressureData(date)
        AppLogger.log("update BP  ${bpByDateComparison.size}")
        if (bpByDateComparison.isNotEmpty()) {
            val bp = bpByDateComparison[0] as BPBean
            if (!PreferenceStore.instance.getBoolean("customization_ic", false)) {
                view?.showBloodPressure(
                    bp,
                    bpByDateComparison[1] as Int,
                    bpByDateComparison[2] as Int
                )
            }
        }
    }

    /**
     * Shows only the first element, which getFreshPressureData picks as the record with the
     * highest id for the date.
     */
    override fun showStressDay(date: Date) {
        val mpa = getFreshPressureData(date)
        if (mpa.isNotEmpty()) {
            val list = mpa
            val freshPressure = list[0] as FreshPressureBean
            view?.showFreshPressure(freshPressure, freshPressure.pressureValue)
            AppLogger.log("listMpa==   ${list.size}+$mpa")
        }
    }

    /**
     * Limited to the current device's BLE address and to 24 hours from the start of the given day.
     * The newest session wins, and null means none was recorded.
     */
    fun getSport(currDate: Date): SportBean? {
        val addressBle = UserDataStore.getInstance().deviceInfo.bleAddress
        val sportList = SportBean().querySorted("date", Sort.DESCENDING) {
            equalTo("macAddress", addressBle)
            val dayStart = DateFormatter.startOfDay(currDate)
            between("date", dayStart, Date(dayStart.time + 24 * 60 * 60 * 1000L))
        }
        return if (sportList.isEmpty()) {
            null
        } else {
            sportList.first()
        }
    }

    /**
     * Same address and day window as getSport; returns the newest ECG record or null.
     */
    fun getEcg(currDate: Date): ECGBean? {
        val addressBle = UserDataStore.getInstance().deviceInfo.bleAddress
        val ecgList = ECGBean().querySorted("date", Sort.DESCENDING) {
            equalTo("macAddress", addressBle)
            val dayStart = DateFormatter.startOfDay(currDate)
            between("date", dayStart, Date(dayStart.time + 24 * 60 * 60 * 1000L))
        }
        return if (ecgList.isNotEmpty()) ecgList.first() else null
    }

    /**
     * Same filter again; returns the newest glucose record of the day or null.
     */
    fun getBloodGlucose(currDate: Date): BloodGlucoseBean? {
        val addressBle = UserDataStore.getInstance().deviceInfo.bleAddress
        val list = BloodGlucoseBean().querySorted("date", Sort.DESCENDING) {
            equalTo("macAddress", addressBle)
            val dayStart = DateFormatter.startOfDay(currDate)
            between("date", dayStart, Date(dayStart.time + 24 * 60 * 60 * 1000L))
        }
        return if (list.isNotEmpty()) list.first() else null
    }

    /**
     * Today's steps come straight from the first record of loadSteps(date, false). Past days are
     * reconciled against the sum of the loadSteps(date, true) records.
     */
    fun getStep2(date: Date): StepBean {
        val isToday = DateFormatter.isToday(date)
        val stepBean = StepBean()
        var totalStep = 0
        val list = HealthDataStore.Recorder.loadSteps(date, false)
        val result: StepBean
        if (isToday) {
            // With no summary record today, a new StepBean is returned, whose values are whatever
            // StepBean defaults to.
            result = if (list.isNotEmpty()) list.first() else stepBean
        } else {
            for (item in HealthDataStore.Recorder.loadSteps(date, true)) {
                totalStep += item.step
            }
            // A summary is used unless it shows 0 steps while the detail records add up to more.
            // Division by first.step is reached only when first.step differs from totalStep, and a
            // summary of 0 can only get here with totalStep 0, so the divisor is never zero.
            if (list.isNotEmpty() && !(list.first().step == 0 && totalStep > 0)) {
                val first = list.first()
                if (first.step != totalStep) {
                    // scale distance and calorie of the day summary to the summed step count
                    val distancePerStep = first.distance * 1.0 / first.step
                    val caloriePerStep = first.calorie * 1.0 / first.step
                    stepBean.step = totalStep
                    stepBean.distance = (distancePerStep * totalStep).toFloat()
                    stepBean.calorie = (caloriePerStep * totalStep).toFloat()
                    result = stepBean
                } else {
                    result = first
                }
            } else {
                // Without a usable summary, distance and calorie are estimated from the user's
                // height, weight and gender.
                stepBean.step = totalStep
                val userInfo = UserDataStore.getInstance().userInfo
                // Gender 1 uses 0.4 of height per step, others 0.35. For example, height 170 with
                // gender 1 and 10000 steps gives 170 × 0.4 × 10000 / 100000 = 6.8.
                val strideFactor = if (userInfo.gender == 1) 0.4 else 0.35
                val distance = userInfo.height * strideFactor * totalStep / 100000.0
                val userInfo2 = UserDataStore.getInstance().userInfo
                // Calorie is (weight − 10) × distance for gender 1, and that times 1.3 otherwise.
                // Continuing the example, weight 70 gives 60 × 6.8 = 408.
                val calorie = (if (userInfo2.gender == 1) (userInfo2.weight - 10).toDouble()
                else (userInfo2.weight - 10) * 1.3) * distance
                stepBean.step = totalStep
                stepBean.distance = distance.toFloat()
                stepBean.calorie = calorie.toFloat()
                result = stepBean
            }
        }
        return result
    }

    /**
     * Returns [newest BOBean, highest bloodOxygen, lowest bloodOxygen] for the date's MacDateQuery
     * filter, or an empty list when nothing matches.
     */
    fun getBloodOxygenData(date: Date): MutableList<Any> {
        val boByDateComparison =
            BOBean().querySorted("date", Sort.DESCENDING, MacDateQuery(date))
        AppLogger.log("getBOByDateComparison ${boByDateComparison.size}")
        val boData = mutableListOf<Any>()

        if (boByDateComparison.isNotEmpty()) {
            // Both !! calls run only inside the non-empty branch, where maxByOrNull and
            // minByOrNull return an element.
            val maxBO = boByDateComparison.maxByOrNull {
                it.bloodOxygen
            }!!.bloodOxygen
            val minBO = boByDateComparison.minByOrNull {
                it.bloodOxygen
            }!!.bloodOxygen
            boData.add(boByDateComparison.first())
            boData.add(maxBO)
            boData.add(minBO)
            return boData

        }
        return boData
    }

    fun getFreshPressureData(date: Date): MutableList<Any> {
        // Sorted by id rather than date, so the record with the highest id is the one kept; the
        // list holds at most that one element.
        val boByDateComparison =
            FreshPressureBean().querySorted("id", Sort.DESCENDING, MacDateQuery(date))
        AppLogger.log("getBOByDateComparison ${boByDateComparison.size}")
        val boData = mutableListOf<Any>()

        if (boByDateComparison.isNotEmpty()) {
            boData.add(boByDateComparison.first())
            return boData
        }
        return boData
    }

    fun getWeightData(date: Date): MutableList<Any> {
        // Keeps only the newest weight record of the date; callers cast index 0 to WeightBean.
        val boByDateComparison =
            WeightBean().querySorted("date", Sort.DESCENDING, MacDateQuery(date))
        AppLogger.log("getBOByDateComparison ${boByDateComparison.size}")
        val boData = mutableListOf<Any>()

        if (boByDateComparison.isNotEmpty()) {
            boData.add(boByDateComparison.first())
            return boData
        }
        return boData
    }

    fun getBloodPressureData(date: Date): MutableList<Any> {
        // Uses MacDateQueryAlt instead of MacDateQuery. For example, readings 120/80 and 130/75
        // give [newest bean, 130, 75], since max and min come from different fields.
        val kotlin =
            BPBean().querySorted("date", Sort.DESCENDING, MacDateQueryAlt(date))
        val bpData = mutableListOf<Any>()
        if (kotlin.isNotEmpty()) {
            val maxBP = kotlin.maxByOrNull {
                it.sbp
            }!!.sbp
            val minBP = kotlin.minByOrNull {
                it.dbp
            }!!.dbp
            bpData.add(kotlin.first())
            bpData.add(maxBP)
            bpData.add(minBP)
            return bpData
        }
        return bpData
    }

    fun getTempData(date: Date): MutableList<Any> {
        // Returns [newest TempBean, highest temp, lowest temp] or an empty list; callers cast the
        // two values to Float.
        val temp =
            TempBean().querySorted("date", Sort.DESCENDING, MacDateQuery(date))
        val bpData = mutableListOf<Any>()
        if (temp.isNotEmpty()) {

            val maxTemp = temp.maxByOrNull {
                it.temp
            }!!.temp
            val minTemp = temp.minByOrNull {
                it.temp
            }!!.temp
            bpData.add(temp.first())
            bpData.add(maxTemp)
            bpData.add(minTemp)
            return bpData

        }
        return bpData
    }

    fun getSleepData(currDate: Date): HashMap<String, Any>? {

        // Sleep records are looked up by the start of the given day, not by the exact time passed
        // in.
        val date = DateFormatter.startOfDay(currDate)
        // Resets the total, deepSleep and lightSleep so a day without sleep shows zero.
        totalSleep = 0
        deepSleep = 0
        lightSleep = 0

        val sleepP = HealthDataStore.Recorder.loadSleeps(date)
        AppLogger.log("睡眠分段时间 $sleepP")
        // This local shadows the field of the same name, which is why the field is written through
        // this. below.
        val totalSleep = HealthDataStore.Recorder.loadLatestSleep(date)
        AppLogger.log("查询睡眠 totalSleep  $totalSleep")
        if (totalSleep != null) {
            val sleepBean = HashMap<String, Any>()
            // The stored total counts light plus deep sleep only.
            this.totalSleep = totalSleep.light + totalSleep.deep
            deepSleep = totalSleep.deep
            lightSleep = totalSleep.light
            // The map holds the latest sleep record under "totalSleep" and the segment list under
            // "sleepList".
            sleepBean["totalSleep"] = totalSleep
            sleepBean["sleepList"] = sleepP
            AppLogger.log("查询睡眠 返回有效数据  $sleepBean  it  $totalSleep ")
            return sleepBean
        }
        return null
    }

    fun getHeartRateData(currDate: Date): MutableList<Any> {
        val mutableList = mutableListOf<Any>()
        // Unlike the other day queries, this one has no device address filter, so heart-rate
        // records from any device in the 24-hour window are included.
        val hrs = HeartRateBean().querySorted("date", Sort.DESCENDING) {
            val dayStart = DateFormatter.startOfDay(currDate)
            between("date", dayStart, Date(dayStart.time + 24 * 60 * 60 * 1000L))
        }
        if (hrs.isNotEmpty()) {
            val maxHr = hrs.maxByOrNull {
                it.heartrate
            }

            val minHr = hrs.minByOrNull {
                it.heartrate
            }

            AppLogger.log(" hrs ${hrs.size}   it.first()  ${hrs.first()}    maxHr  $maxHr    minHr  $minHr ")
            mutableList.add(hrs.first())
            mutableList.add(maxHr!!.heartrate)
            mutableList.add(minHr!!.heartrate)
            return mutableList
        }
        return mutableList
    }

    /**
     * Returns [recorded on that day (1/0), day of the period, the day parsed as date],
     * or an empty list when no last menstruation is set.
     */
    fun getMenstruationData(date: Date): MutableList<Any> {
        // The list stays empty only on this early return. Otherwise it always ends with three
        // entries.
        val mutableList = mutableListOf<Any>()
        val monthlyInfo = lastMenstruation ?: return mutableList

        // monthDays and maxDays receive the same value from the stored date's year and getMonth
        // number. monthDays bounds the pregnancyDay check, and maxDays serves as the wrap length
        // in the later day checks.
        val monthDays = getMonthMaxDay(DateFormatter.getYear(monthlyInfo), DateFormatter.getMonth(monthlyInfo))
        getMonthMaxDay(DateFormatter.getYear(monthlyInfo), DateFormatter.getMonth(monthlyInfo))
        val maxDays = getMonthMaxDay(DateFormatter.getYear(monthlyInfo), DateFormatter.getMonth(monthlyInfo))

        val currentYear = DateFormatter.getYear(Date())
        // zero-based month of today
        val currentMonth = DateFormatter.getMonth(Date()) - 1
        getMonthMaxDay(currentYear, currentMonth)
        getMonthMaxDay(currentYear, currentMonth + 1)
        // In January currentMonth − 1 is −1, which the lenient GregorianCalendar treats as
        // December of the previous year.
        val prevMonthDays = getMonthMaxDay(currentYear, currentMonth - 1)

        // First case: the stored date falls in today's month and year, and it becomes
        // menstruationStart.
        if (currentYear == DateFormatter.getYear(monthlyInfo) && currentMonth == DateFormatter.getMonth(monthlyInfo) - 1) {
            val calendar = Calendar.getInstance()
            calendar.time = monthlyInfo
            menstruationStart = calendar.time
            // One cycle after the stored date; kept as ovulationDate only when it is still in
            // today's month.
            calendar.add(Calendar.DATE, cycleLength)
            if (currentMonth == DateFormatter.getMonth(calendar.time) - 1) {
                ovulationDate = calendar.time
            }
            // Subtracting two cycles lands one cycle before the stored date, which is then tested
            // against today's month and the month before.
            calendar.add(Calendar.DATE, -cycleLength * 2)
            if (currentMonth == DateFormatter.getMonth(calendar.time) - 1) {
                previousMenstruation = calendar.time
            }
            if (currentYear == DateFormatter.getYear(calendar.time) && DateFormatter.getMonth(calendar.time) - 1 == currentMonth) {
                menstruationStart = calendar.time
            }
            if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                if (DateFormatter.getDayOfMonth(calendar.time) >= prevMonthDays - periodLength) {
                    // Counts days from the start of the last periodLength days of the previous
                    // month. For example, with prevMonthDays 30, periodLength 5 and a date on day
                    // 27, the result is 27 − 25 − 1 = 1.
                    nextMenstruationStart = DateFormatter.getDayOfMonth(calendar.time) - (prevMonthDays - periodLength) - 1
                }
            }
            if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                // Example: day 20 with a 28-day cycle gives 34, which exceeds a 30-day month, so
                // fertileWindowEnd becomes 34; ovulationCycleDay is set either way.
                if (DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14 > prevMonthDays) {
                    fertileWindowEnd = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                }
                ovulationCycleDay = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
            }
        } else {
            // Second case: the stored date is later in this year, or in an earlier year.
            if (DateFormatter.getYear(monthlyInfo) == currentYear && DateFormatter.getMonth(monthlyInfo) - 1 > currentMonth ||
                DateFormatter.getYear(monthlyInfo) < currentYear
            ) {
                val calendar = Calendar.getInstance()
                calendar.time = monthlyInfo
                // last day of the previous month
                val lastDay = SimpleDateFormat("dd-MM-yyyy").parse("$prevMonthDays-$currentMonth-$currentYear")
                // Steps forward in whole cycles until the calendar is no longer before midnight of
                // lastDay. In January the month field is 0, which the lenient parser rolls back to
                // December of the previous year.
                while (lastDay!! > calendar.time) {
                    calendar.add(Calendar.DATE, cycleLength)
                }
                val formatter = SimpleDateFormat("dd-MM-yyyy")
                // The comparison is true only when the calendar stopped inside lastDay's own month
                // and year, which after the loop means on that last day; one more cycle then moves
                // it into today's month or later.
                if (lastDay == formatter.parse(
                        "$prevMonthDays-${DateFormatter.getMonth(calendar.time)}-${DateFormatter.getYear(calendar.time)}"
                    )
                ) {
                    calendar.add(Calendar.DATE, cycleLength)
                }
                if (currentYear == DateFormatter.getYear(calendar.time) && DateFormatter.getMonth(calendar.time) - 1 == currentMonth) {
                    menstruationStart = calendar.time
                }
                // The cycle after the found start is kept as ovulationDate when it falls in
                // today's month.
                calendar.add(Calendar.DATE, cycleLength)
                if (DateFormatter.getMonth(calendar.time) - 1 == currentMonth) {
                    ovulationDate = calendar.time
                }
                calendar.add(Calendar.DATE, -cycleLength * 2)
                if (currentMonth == DateFormatter.getMonth(calendar.time) - 1) {
                    previousMenstruation = calendar.time
                }
                if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                    if (DateFormatter.getDayOfMonth(calendar.time) >= prevMonthDays - periodLength) {
                        nextMenstruationStart = DateFormatter.getDayOfMonth(calendar.time) - (prevMonthDays - periodLength) - 1
                    }
                }
                if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                    if (DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14 > prevMonthDays) {
                        fertileWindowEnd = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                    }
                    ovulationCycleDay = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                }
                // Covers January: currentMonth 0 against a December date (getMonth 12), which the
                // month test above cannot match.
                if (currentMonth == 0 && 12 == DateFormatter.getMonth(calendar.time)) {
                    if (DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14 > prevMonthDays) {
                        fertileWindowEnd = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                    }
                    ovulationCycleDay = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                }
            }
            // Third case. When the stored date is later in the current year, this condition and
            // the previous one both hold, so this block runs after it and overwrites the fields it
            // set.
            if (DateFormatter.getYear(monthlyInfo) == currentYear && DateFormatter.getMonth(monthlyInfo) - 1 < currentMonth ||
                DateFormatter.getYear(monthlyInfo) >= currentYear
            ) {
                val calendar = Calendar.getInstance()
                calendar.time = monthlyInfo
                val lastDay = SimpleDateFormat("dd-MM-yyyy").parse("$prevMonthDays-$currentMonth-$currentYear")
                // Only month numbers are compared here, so the year of the calendar plays no part
                // in when the loop stops.
                while (DateFormatter.getMonth(lastDay!!) >= DateFormatter.getMonth(calendar.time)) {
                    calendar.add(Calendar.DATE, cycleLength)
                }
                if (currentMonth == DateFormatter.getMonth(calendar.time) - 1) {
                    menstruationStart = calendar.time
                }
                if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                    if (DateFormatter.getDayOfMonth(calendar.time) >= prevMonthDays - periodLength) {
                        nextMenstruationStart = DateFormatter.getDayOfMonth(calendar.time) - (prevMonthDays - periodLength) - 1
                    }
                }
                if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                    if (DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14 > prevMonthDays) {
                        fertileWindowEnd = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                    }
                    ovulationCycleDay = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                }
                if (currentMonth == 0 && 12 == DateFormatter.getMonth(calendar.time)) {
                    if (DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14 > prevMonthDays) {
                        fertileWindowEnd = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                    }
                    ovulationCycleDay = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                }
                // One more cycle ahead. pregnancyDay is set when that date lies two months before
                // today's month, ovulationDate when it is in today's month, and menstruationStart
                // when it is in the month before.
                calendar.add(Calendar.DATE, cycleLength)
                if (DateFormatter.getMonth(calendar.time) + 1 == currentMonth) {
                    pregnancyDay = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                }
                if (DateFormatter.getMonth(calendar.time) - 1 == currentMonth) {
                    ovulationDate = calendar.time
                }
                if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                    menstruationStart = calendar.time
                }
                calendar.add(Calendar.DATE, -cycleLength * 2)
                if (currentMonth == DateFormatter.getMonth(calendar.time) - 1) {
                    previousMenstruation = calendar.time
                }
                if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                    if (DateFormatter.getDayOfMonth(calendar.time) >= prevMonthDays - periodLength) {
                        nextMenstruationStart = DateFormatter.getDayOfMonth(calendar.time) - (prevMonthDays - periodLength) - 1
                    }
                }
                if (DateFormatter.getMonth(calendar.time) == currentMonth) {
                    if (DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14 > prevMonthDays) {
                        fertileWindowEnd = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                    }
                    ovulationCycleDay = DateFormatter.getDayOfMonth(calendar.time) + cycleLength - 14
                }
            }
        }

        // fertileWindowStart is derived only when menstruationStart lies in today's month and
        // year.
        menstruationStart?.let { ms ->
            if (currentYear == DateFormatter.getYear(ms) && currentMonth == DateFormatter.getMonth(ms) - 1) {
                fertileWindowStart = DateFormatter.getDayOfMonth(ms) + cycleLength - 14
            }
        }

        ovulationDate?.let {
            if (currentYear == DateFormatter.getYear(it) && currentMonth == DateFormatter.getMonth(it) - 1) {
                DateFormatter.getDayOfMonth(it)
            }
        }

        // A previousMenstruation in today's month replaces any fertileWindowEnd found earlier.
        previousMenstruation?.let {
            if (currentYear == DateFormatter.getYear(it) && currentMonth == DateFormatter.getMonth(it) - 1) {
                fertileWindowEnd = DateFormatter.getDayOfMonth(it) + cycleLength - 14
            }
        }

        fertileWindowEnd?.let {
            if (it % maxDays + 4 >= DateFormatter.getDayOfMonth(date) && it % maxDays < DateFormatter.getDayOfMonth(date)) {
            }
        }

        ovulationCycleDay?.let {
            val i = maxDays - 4
            if (it > i && it <= maxDays && DateFormatter.getDayOfMonth(date) <= it - i) {
                AppLogger.log("上个排卵日=$ovulationCycleDay+$maxDays+$date")
            }
        }

        pregnancyDay?.let {
            if (monthDays - 5 < it && it < monthDays + 5) {
                if (monthDays - (5 - (it - monthDays)) >= DateFormatter.getDayOfMonth(date)) {
                }
            }
        }

        // The blocks below can each overwrite daysQty, so the last one that matches wins; it stays
        // 0 when none do. Each compares only the day of month of the requested date.
        var daysQty = 0
        ovulationDate?.let {
            val int = DateFormatter.getDayOfMonth(it)
            // Applies only when the ovulationDate's day is below periodLength and the requested
            // day lies within periodLength days of it.
            if (int + periodLength >= DateFormatter.getDayOfMonth(date) &&
                DateFormatter.getDayOfMonth(date) >= DateFormatter.getDayOfMonth(it) && int < periodLength
            ) {
                daysQty = DateFormatter.getDayOfMonth(date) - int + 1
            }
        }

        nextMenstruationStart?.let { widow ->
            if (widow > DateFormatter.getDayOfMonth(date) && DateFormatter.getDayOfMonth(date) > 0) {
                // Example: nextMenstruationStart 3, periodLength 5 and requested day 2 give 2 + (5
                // − 3) + 1 = 5.
                daysQty = DateFormatter.getDayOfMonth(date) + (periodLength - widow) + 1
            }
        }

        fertileWindowStart?.let {
            if (it - 5 <= DateFormatter.getDayOfMonth(date) && DateFormatter.getDayOfMonth(date) < it) {

            } else if (DateFormatter.getDayOfMonth(date) < it) {

            }
        }

        menstruationStart?.let {
            val int = DateFormatter.getDayOfMonth(it)
            // Example: a start on day 10 with periodLength 5 and requested day 12 gives daysQty 12
            // − 10 + 1 = 3.
            if (int + periodLength > DateFormatter.getDayOfMonth(date) && int <= DateFormatter.getDayOfMonth(date)) {
                daysQty = (DateFormatter.getDayOfMonth(date) - int) + 1
                AppLogger.log("menstruationDay5${DateFormatter.getDayOfMonth(date) - int}+$menstruationStart")
            }
            nextMenstruationStart?.let { day ->
                if (day > maxDays - periodLength && periodLength - (maxDays - day) > DateFormatter.getDayOfMonth(date)) {
                    daysQty = DateFormatter.getDayOfMonth(date) + (maxDays - day)
                }
            }
        }

        // Rebuilds the requested date at midnight from its day, month and year, so the history
        // lookup matches only records stored with exactly that midnight.
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
        val date1 = simpleDateFormat.parse(
            DateFormatter.getDayOfMonth(date).toString() + "-" + DateFormatter.getMonth(
                date
            ) + "-" + DateFormatter.getYear(date)
        )

        if (MenstruationHistoryBean().query { equalTo("date", date1) }.isEmpty()) {
            mutableList.add(0)
        } else {
            mutableList.add(1)
        }
        mutableList.add(daysQty)
        mutableList.add(date1)
        return mutableList
    }

    fun getMonthMaxDay(year: Int, month: Int): Int {
        // GregorianCalendar counts months from 0 and is lenient, so, for example, (2023, 1) gives
        // 28 for February and (2023, 12) rolls over to January 2024.
        val calendar = GregorianCalendar(year, month, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) //本月份的天数
    }
}
