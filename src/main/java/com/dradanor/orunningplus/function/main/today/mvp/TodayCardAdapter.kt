/*
 * Binds the cards of a day-summary list. Each card type gets its own layout, and one convert
 * method fills it from the item's payload, whose shape depends on the type: a bean, a list with
 * the latest bean first, or a map for sleep. Values are formatted with units chosen by stored
 * preferences, such as CURR_UNIT for distance and CURR_UNIT_WEIGHT for weight. After filling a
 * card, convert recolours it from colorBean when the card-colour flag or night mode is on and the
 * loaded colours include a global text colour. colorBean is filled by ColorData, which this class
 * calls only while binding sport and step cards, so other cards use whatever colours the last such
 * call left.
 */
package com.dradanor.orunningplus.function.main.today.mvp

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data.realmdate.TodayData
import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.ResourceHelper
import app.util.IxdaVioConfig
import app.util.date.DateUtil
import app.util.format.NumberFormatUtil
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.GpsBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.display.DisplaySetActivity
import com.dradanor.orunningplus.view.Progress.LevelProgressBar
import com.dradanor.orunningplus.view.Progress.ProgressBar
import com.dradanor.orunningplus.view.ecg.EcgShowView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale

/**
 * Builds on BaseMultiItemQuickAdapter, which inflates the layout registered with addItemType for
 * each item's type and then hands the holder and item to convert.
 */
open class TodayCardAdapter(data: MutableList<TodayData>) : BaseMultiItemQuickAdapter<TodayData, BaseViewHolder>(data) {
    init {
        DisplaySetActivity()
    }

    /**
     * Holds the last pattern picked by formatDate. Each formatDate call overwrites it before
     * formatting, so its initial value matters only until the first call.
     */
    var dateFormat: String = "yyyy-MM-dd"
    /**
     * Read once when the adapter is built, as is isNightMode below, so a change to either setting
     * shows only in an adapter created afterwards. Together they gate the recolouring in convert
     * and in applyRunningCardColors.
     */
    val isAppThemeColor: Boolean = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    val isNightMode: Boolean = PreferenceStore.getBoolean("IS_NIGHT", false)
    /**
     * Captured at construction. The female-cycle card shows its date only when this was non-null
     * at that moment.
     */
    var lastMenstruationDate: Date? = UserDataStore.instance.menstruationBean.lastTimeMenstruation

    /**
     * Registers the layout for each item type. convert switches on the same codes, so a new card
     * type needs both an entry here and a branch there. Types -255 and 11 have a layout here but
     * no branch in convert, so their views keep what the layout sets.
     */
    init {
        //Step
        addItemType(-255, R.layout.item_today_step_card)
        addItemType(0, R.layout.item_today_step_card)
        // The list's distance (6) and calories (7) cards show the day's steps as the step card does.
        addItemType(6, R.layout.item_today_step_card)
        addItemType(7, R.layout.item_today_step_card)
        addItemType(1, R.layout.item_today_heart_card)
        addItemType(5, R.layout.item_today_temp_card)
        addItemType(9, R.layout.item_today_bo_card)
        addItemType(8, R.layout.item_today_bp_card)
        addItemType(2, R.layout.item_today_sleep_card)
        addItemType(3, R.layout.item_today_sport_card)
        addItemType(10, R.layout.item_today_ecg_card)
        addItemType(11, R.layout.item_today_hrv_card)
        addItemType(15, R.layout.item_today_female_cycle_card)//女性生理周期
        addItemType(16, R.layout.item_today_pressure_card)//压力监测
        addItemType(17, R.layout.item_today_weight_card)//体重
        addItemType(18, R.layout.item_today_blood_glucose_card)//血糖
    }

    /**
     * Colours for the current theme, or null until ColorData has run. Each recolouring block
     * checks globalTextColor first, so a null bean, or a bean without that colour, leaves the
     * layout's own colours.
     */
    var colorBean: DataColorBean? = null

    /**
     * Reloads colorBean from the stored THEME value and falls back to theme 2 when none is stored.
     * It runs again on each sport or step bind, so a theme change is picked up there on the next
     * bind.
     */
    fun ColorData() {
        val theme = PreferenceStore.getInt("THEME", 2)
        colorBean = HealthDataStore.loadDataColor(theme)
    }

    /**
     * Fills one card. The holder's itemViewType selects the branch, and each branch casts itemData
     * to the shape its card expects, so a payload that does not match its type fails with a
     * ClassCastException. Branches write the value and time texts first and then, if theming
     * applies, the background and text colours. A type without a branch leaves the holder
     * untouched.
     */
    override fun convert(helper: BaseViewHolder, item: TodayData) {
        when (helper.itemViewType) {
            /**
             * 今日运动
             */
            3 -> {
                // The sport payload is nullable. A null payload takes the placeholder path at the
                // bottom of this branch.
                val runBean = item.itemData as SportBean?
                AppLogger.log("页卡界面 $runBean")
                // Used as the distance unit label. CURR_UNIT 0 is metric and any other value is
                // imperial.
                val unitStr: String = if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) {
                    "/" + OSportApplication.getContext().resources.getString(R.string.kmdistanceunit)
                } else {
                    "/" + OSportApplication.getContext().resources.getString(R.string.imdistanceunit)
                }
                if (runBean != null) {
                    val distance = runBean.distance
                    val cal = runBean.calories

                    // Distance is shown with two decimals and is converted with 0.6213712 for any
                    // non-zero unit setting, so 10.0 becomes 6.21. The model branches from 6
                    // upward overwrite this text with calories.
                    helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) distance else distance * 0.6213712f))
                    helper.setText(R.id.tv_sport_distance_unit, unitStr)
                    // The card title shows the start time of the sport record as hours and
                    // minutes.
                    helper.setText(R.id.tv_title_sport_time, DateUtil.format(runBean.date, "HH:mm"))

                    // Both views are cast from the layout. The type view must be a ThemeTextView,
                    // or the cast fails.
                    val mSportType: ImageView = helper.getView<android.view.View>(R.id.tv_sport_icon) as ImageView
                    val mSportTypeShow: TextView = helper.getView<android.view.View>(R.id.tv_title_type) as ThemeTextView

                    // resId and showStr stay 0 and empty for a model not matched below. In that
                    // case the icon is cleared and the title is blank, unless remote artwork or a
                    // remote name applies further down.
                    var resId = 0
                    //获取多语言标
                    var showStr = ""
                    // Reloads colorBean and recolours the sport card before the texts are
                    // finalised. The colours persist through the later setText calls, because
                    // those calls change only text.
                    ColorData()
                    applyRunningCardColors(helper)
                    // Models 1 to 5 keep the distance text set above. The listed models from 6
                    // upward show calories with two decimals and the calories unit instead. Model
                    // 5 reuses the running icon but has its own title.
                    when (runBean.model) {
                        1 -> {
                            resId = R.mipmap.sport_history_walking_big
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_walk)
                        }

                        2 -> {
                            resId = R.mipmap.sport_history_running_big
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_run)
                        }
                        3 -> {
                            resId = R.mipmap.sport_history_run_indoor_big
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_runindoor)
                        }
                        4 -> {
                            resId = R.mipmap.sport_history_hiking_big
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_hiking)
                        }
                        5 -> {
                            resId = R.mipmap.sport_history_running_big
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_cross_run)
                        }
                        6 -> {
                            val gpsIndexs = runBean.id
                            GpsBean().query { equalTo("gpsIndex", gpsIndexs) }.isEmpty()
                            resId = R.mipmap.sport_history_cycling_big
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_cycing)

                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        7 -> {
                            resId = R.mipmap.sport_history_swimming_big
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_swim)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        8 -> {
                            resId = R.mipmap.sport_history_badminton
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_badminton)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        9 -> {
                            resId = R.mipmap.sport_history_baseball
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_baseball)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        10 -> {
                            resId = R.mipmap.sport_history_basketball
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_basketball)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        11 -> {
                            resId = R.mipmap.sport_history_football
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_football)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        12 -> {
                            resId = R.mipmap.sport_history_skipping
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_skipping)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        13 -> {
                            resId = R.mipmap.sport_history_tabletennis
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_tabletennis)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        14 -> {
                            resId = R.mipmap.sport_history_volleyball
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_volleyball)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        15 -> {
                            resId = R.mipmap.sport_history_yoga
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_yoga)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        16 -> {
                            resId = R.mipmap.sport_history_tennis
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_tennis)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        22 -> {
                            resId = R.mipmap.sport_history_gym
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_gym)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        23 -> {
                            resId = R.mipmap.sport_history_cricket
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_cricket)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        27 -> {
                            resId = R.mipmap.sport_history_spinning
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_spinning)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        28 -> {
                            resId = R.mipmap.sport_history_pilates
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_pilates)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        29 -> {
                            resId = R.mipmap.sport_history_aerobic_exercises
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_aerobic_exercises)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        30 -> {
                            resId = R.mipmap.sport_history_boxing
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_boxing)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        31 -> {
                            resId = R.mipmap.sport_history_skating
                            showStr = OSportApplication.getContext().resources.getString(R.string.sport_type_skating)
                            helper.setText(R.id.tv_sport_distance, AppUtils.formatDecimal("0.00", cal))
                            helper.setText(R.id.tv_sport_distance_unit, OSportApplication.getContext().resources.getString(R.string.caloriesunit))
                        }
                        else -> {
                            // An unmatched model is only logged, and resId and showStr keep their
                            // initial values.
                            AppLogger.log("未知运动  " + runBean.model)
                        }
                    }
                    mSportType.setImageResource(resId)
                    mSportTypeShow.text = showStr

                    // The model's icon code, as text, is the key for both remote maps below.
                    val type = AppUtils.mapIconCode(runBean.model).toString()
                    val data = IxdaVioConfig.imageData
                    // Remote artwork is requested only when IxdaVioConfig.imageData exists.
                    // Otherwise the bundled icon chosen above stays.
                    if (data != null) {
                        // The map value for this key is handed to Glide with the bundled icon as
                        // both placeholder and error drawable, so resId shows until the remote
                        // image loads, or stays if it does not.
                        val map = data.getAbstractImages()
                        val sportEnName = map[type]
                        val applicationContext = OSportApplication.getContext()
                        // Using the application context ties the request to the application's
                        // lifecycle rather than to the screen's.
                        Glide.with(applicationContext)
                                .load(sportEnName)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(resId)
                                .error(resId)
                                .into(mSportType)
                    }

                    val myMap = IxdaVioConfig.osdMap
                    // A remote display name for this icon code replaces the localized title.
                    // Without the map or the key, the title from showStr stays.
                    if (myMap != null && myMap.containsKey(type)) {
                        AppLogger.log("运动类型名：" + myMap[type])
                        mSportTypeShow.text = myMap[type]
                    } else {
                        mSportTypeShow.text = showStr

                    }
                } else {
                    // Without a sport record the card still gets theme colours. It shows --.-- for
                    // distance and time, the stored unit label, the generic sport icon and the
                    // running title.
                    ColorData()
                    applyRunningCardColors(helper)
                    """--.--""".apply {
                        helper.setText(R.id.tv_sport_distance, this)
                        helper.setText(R.id.tv_title_sport_time, this)
                    }
                    helper.setText(R.id.tv_sport_distance_unit, unitStr)

                    R.mipmap.sport.also {
                        helper.setImageResource(R.id.tv_sport_icon, it)
                    }
                    R.string.sport_type_run.run {
                        helper.setText(R.id.tv_title_type, OSportApplication.getContext().resources.getString(this))
                    }
                }
            }
            //心电
            10 -> {
                if (item != null) {
                    // The ECG payload is a nullable ECGBean. A null payload shows --:-- and leaves
                    // the waveform view as inflated.
                    val ecgBean = item.itemData as ECGBean?
                    if (ecgBean != null) {
                        // A stored ECG record must have its date set, or the !! throws. The sample
                        // array is passed to the waveform view with 0 as the second argument.
                        helper.setText(R.id.tv_last_ecg_time, DateUtils2.formatTime(ecgBean.date!!))
                        (helper.getView<android.view.View>(R.id.esv_main_card) as EcgShowView).setData(ecgBean.ecgDataArr, 0)
                    } else {
                        helper.setText(R.id.tv_last_ecg_time, "--:--")
                    }
                }
                // The ECG, blood-oxygen and female-cycle blocks parse colours with
                // Color.parseColor and fall back to white for an empty string. Color.parseColor
                // throws IllegalArgumentException on a malformed string.
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_ecgs = helper.getView<android.view.View>(R.id.ll_ecgs) as LinearLayout
                    ll_ecgs.setBackgroundColor(if (TextUtils.isEmpty(colorBean?.homeCellBackColor)) Color.WHITE else Color.parseColor(colorBean?.homeCellBackColor))
                    // The black theme draws the card at 70% opacity. The same rule recurs in every
                    // recolouring block.
                    if (colorBean?.themeName == "black") ll_ecgs.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_ecgs, if (TextUtils.isEmpty(colorBean?.globalTextColor)) Color.WHITE else Color.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_last_ecg_time, if (TextUtils.isEmpty(colorBean?.grayTextColor)) Color.WHITE else Color.parseColor(colorBean?.grayTextColor))
                }
            }
            //血压
            8 -> {
                if (item != null) {
                    // The blood-pressure payload is a list whose first entry is the latest BPBean.
                    // An empty list only resets the time to 00:00 and leaves the value text as the
                    // layout or an earlier bind set it.
                    val bpList = item.itemData as List<Any>
                    if (bpList.isNotEmpty()) {
                        val bpBean = bpList[0] as BPBean
                        OSportApplication.getContext().resources.getString(R.string.unit_bp)
                        // Shown as systolic over diastolic: sbp 120 and dbp 80 give 120/80.
                        val mostBP = bpBean.sbp.toString() + "/" + bpBean.dbp.toString()
                        helper.setText(R.id.tv_unit_bp_card2, mostBP)
                        // The record date must be non-null. The level bar then receives diastolic
                        // first and systolic second.
                        helper.setText(R.id.tv_last_bp_time, DateUtils2.formatTime(bpBean.date!!))
                        (helper.getView<android.view.View>(R.id.lpb_bp) as LevelProgressBar).setCurrXBP(bpBean.dbp, bpBean.sbp)
                    } else {
                        helper.setText(R.id.tv_last_bp_time, "00:00")
                    }
                }
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_blood_pressures = helper.getView<android.view.View>(R.id.ll_blood_pressures) as LinearLayout
                    ll_blood_pressures.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_blood_pressures.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_bp_card, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_unit_bp_card2, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_unit_bp_card, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_last_bp_time, AppUtils.parseColor(colorBean?.grayTextColor))
                }
            }
            //血氧
            9 -> {
                if (item != null) {
                    // In the blood-oxygen payload, entry 0 is the latest BOBean and entries 1 and
                    // 2 must be Ints, or the casts fail. A non-empty list therefore needs all
                    // three entries.
                    val bpList = item.itemData as List<Any>
                    if (bpList.isNotEmpty()) {
                        val boBean = bpList[0] as BOBean
                        val av = bpList[1] as Int
                        val sum = bpList[2] as Int
                        val bloodOxygenStr = boBean.bloodOxygen.toString()
                        // The raw saturation value is both the text and the level-bar position, so
                        // 97 puts the bar at 97.
                        helper.setText(R.id.tv_bo_line, bloodOxygenStr)
                        helper.setText(R.id.tv_last_bo_time, DateUtils2.formatTime(boBean.date!!))
                        (helper.getView<android.view.View>(R.id.lpb_bo) as LevelProgressBar).setCurrX(boBean.bloodOxygen)
                    } else {
                        // An empty list shows 0.00 and 00:00 and leaves the level bar unchanged.
                        helper.setText(R.id.tv_bo_line, "0.00")
                        helper.setText(R.id.tv_last_bo_time, "00:00")
                    }
                }
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_bo = helper.getView<android.view.View>(R.id.ll_bo) as LinearLayout
                    ll_bo.setBackgroundColor(if (TextUtils.isEmpty(colorBean?.homeCellBackColor)) Color.WHITE else Color.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_bo.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_sp, if (TextUtils.isEmpty(colorBean?.globalTextColor)) Color.WHITE else Color.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_bo_line, if (TextUtils.isEmpty(colorBean?.globalTextColor)) Color.WHITE else Color.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_last_bo_time, if (TextUtils.isEmpty(colorBean?.grayTextColor)) Color.WHITE else Color.parseColor(colorBean?.grayTextColor))
                }
            }
            /**
             * 体温计算
             */
            5 -> {
                if (item != null) {
                    // In the temperature payload, entry 0 is the latest TempBean and entries 1 and
                    // 2 must be Floats. str starts as the normal-zone label so the empty case has
                    // a zone text.
                    val bpList = item.itemData as List<Any>
                    var str = ResourceHelper.getString(R.string.temp_nomal)
                    if (bpList.isNotEmpty()) {
                        val temp = bpList[0] as TempBean
                        val startT = bpList[1] as Float
                        val endT = bpList[2] as Float
                        temp.run {
                            helper.setText(R.id.tv_temp_line, this.temp.toString())
                            // A placeholder zone label, replaced by the band computed below.
                            helper.setText(R.id.tv_temp_zone, ResourceHelper.getString(R.string.str_main_hr_zone_0))

                            helper.setText(R.id.tv_last_temp_time, DateUtils2.formatTime(this.date!!))
                        }
                        (helper.getView<android.view.View>(R.id.lpb_temp) as LevelProgressBar).run {
                            AppLogger.log("")
                            //体温按35度开始计算
                            (temp.temp - 35).div(3).times(100).let {
                                setCurrX(it.toInt())

                                // The bands on that position are: under 33 low, 33 up to 66
                                // normal, and 66 and above high. So 35.5 (about 16.7) is low, 36.5
                                // (50) is normal and 37.5 (about 83) is high.
                                if (it < 33) {
                                    str = ResourceHelper.getString(R.string.temp_low)
                                } else if (it >= 33 && it < 66) {
                                    str = ResourceHelper.getString(R.string.temp_nomal)
                                } else if (it >= 66) {
                                    str = ResourceHelper.getString(R.string.temp_height)
                                }

                                helper.setText(R.id.tv_temp_zone, str)
                            }
                        }

                    } else {
                        // An empty list shows 0.00, the normal label and 00:00, and the level bar
                        // keeps its previous position.
                        helper.setText(R.id.tv_temp_line, "0.00")
                        helper.setText(R.id.tv_temp_zone, str)
                        helper.setText(R.id.tv_last_temp_time, "00:00")
                    }
                }
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_body_temps = helper.getView<android.view.View>(R.id.ll_body_temps) as LinearLayout
                    ll_body_temps.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_body_temps.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_body_temps, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_last_temp_time, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_temp_line, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.str_temp, AppUtils.parseColor(colorBean?.grayTextColor))
                }

            }
            //心率
            1 -> {
                if (item != null) {
                    // The heart-rate payload is a list whose first entry is the latest
                    // HeartRateBean, whose date must be non-null. An empty list shows 0 and 00:00.
                    val hrList = item.itemData as List<Any>
                    if (hrList.isNotEmpty()) {
                        val hrBean = hrList[0] as HeartRateBean
                        val heartRateStr = hrBean.heartrate.toString()
                        helper.setText(R.id.tv_hr_line, heartRateStr)
                        AppLogger.log("当前时间  $hrBean")
                        helper.setText(R.id.tv_last_hr_time, DateUtils2.formatTime(hrBean.date!!))
                    } else {
                        helper.setText(R.id.tv_hr_line, "0")
                        helper.setText(R.id.tv_last_hr_time, "00:00")
                    }
                }
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_heart_rate = helper.getView<android.view.View>(R.id.ll_heart_rate) as LinearLayout
                    ll_heart_rate.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_heart_rate.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_heart_rates, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_hr_line, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_last_hr_time, AppUtils.parseColor(colorBean?.grayTextColor))
                    helper.setTextColor(R.id.tv_bpms, AppUtils.parseColor(colorBean?.grayTextColor))
                }
            }
            /**
             * 步数统计
             */
            0, 6, 7 -> {
                // The step, distance and calories cards share this branch and payload: a nullable
                // StepBean whose step, distance and calorie fields fill the three texts. A null
                // bean leaves the texts as laid out but the card is still recoloured.
                val stepsList = item.itemData as StepBean?

                if (stepsList != null) {
                    AppLogger.log("步数  $stepsList")

                    val steps = stepsList.step
                    // The progress fraction is steps over the user's step goal, so 6000 of 8000
                    // gives 0.75. A goal of 0 makes the float division infinite, or NaN when steps
                    // are also 0.
                    val stepGoal = UserDataStore.instance.userInfo.stepGoal
                    (helper.getView<android.view.View>(R.id.pb_step_line) as ProgressBar).setPercent(steps.toFloat() / stepGoal)
                    helper.setText(R.id.tv_step_line, steps.toString())
                    // Index 0 is the metric label and index 1 the imperial one. CURR_UNIT is used
                    // directly as the index below, so only 0 and 1 are valid values there.
                    val unit = arrayOf(OSportApplication.getContext().resources.getString(R.string.kmdistanceunit), OSportApplication.getContext().resources.getString(R.string.imdistanceunit))
                    var distance = stepsList.distance
                    // Only unit 1 converts, using 0.6213712, so 5.0 becomes 3.11 after formatting.
                    if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) {
                        distance *= 0.6213712f
                    }
                    val currUnit = unit[PreferenceStore.getInt("CURR_UNIT", 0)]
                    val df = DecimalFormat("0.00")
                    // US symbols with '.' force a dot separator whatever the device locale, so 3.1
                    // renders as 3.10 rather than 3,10.
                    val symbols = DecimalFormatSymbols.getInstance(Locale.US) //  设置国家
                    symbols.decimalSeparator = '.'
                    df.decimalFormatSymbols = symbols
                    val distanceStr = df.format(distance)
                    val distanceStrUnit = "$distanceStr $currUnit"
                    helper.setText(R.id.tv_distance_card, distanceStrUnit)
                    // Calories get one decimal and no space before the unit, so 245.37 becomes
                    // 245.4 followed by the unit string.
                    val dfCal = DecimalFormat("0.0")
                    val symbolsCal = DecimalFormatSymbols.getInstance(Locale.US) //  设置国家
                    symbolsCal.decimalSeparator = '.'
                    dfCal.decimalFormatSymbols = symbolsCal
                    val calorie = stepsList.calorie
                    val calorieStr = dfCal.format(calorie)
                    val currUnitCalories = OSportApplication.getContext().resources.getString(R.string.caloriesunit)
                    val caloriesStrUnit = "$calorieStr$currUnitCalories"
                    helper.setText(R.id.tv_kcal_card, caloriesStrUnit)
                }
                // ColorData runs on every step-type bind, even without data, so the recolouring
                // below uses the current theme.
                ColorData()
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_steps = helper.getView<android.view.View>(R.id.ll_steps) as LinearLayout
                    ll_steps.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_steps.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_step_line, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_title_activity, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_steps1, AppUtils.parseColor(colorBean?.grayTextColor))
                    helper.setTextColor(R.id.tv_distance_card, AppUtils.parseColor(colorBean?.grayTextColor))
                    helper.setTextColor(R.id.tv_kcal_card, AppUtils.parseColor(colorBean?.grayTextColor))
                }

            }
            /**
             * 睡眠统计
             */
            2 -> {
                AppLogger.log(" 初始化多布局  " + item.itemData + " ")
                // The sleep payload is either null or a map holding totalSleep, a SleepBean, and
                // sleepList, a list of SleepBean. A null payload shows zeros for hours, minutes
                // and time.
                if (item.itemData == null) {
                    helper.setText(R.id.tv_sleep_hour, "00")
                    helper.setText(R.id.tv_sleep_min, "00")
                    helper.setText(R.id.tv_last_sleep_time, "00:00")
                } else {//有数据
                    val anys = item.itemData as HashMap<String, Any>
                    AppLogger.log("anys $anys")
                    val totalSleep = anys["totalSleep"] as SleepBean
                    val sleepList = anys["sleepList"] as List<SleepBean>
                    // The total is light plus deep, read as minutes and split into zero-padded
                    // hours and minutes. For example, 300 light and 125 deep give 425, shown as 07
                    // and 05.
                    var sleepTimes = totalSleep.light
                    val deepSleep = totalSleep.deep
                    sleepTimes += deepSleep
                    val lightSleepHour = String.format("%02d", sleepTimes / 60)
                    helper.setText(R.id.tv_sleep_hour, lightSleepHour)
                    val lightSleepMin = String.format("%02d", sleepTimes % 60)
                    helper.setText(R.id.tv_sleep_min, lightSleepMin)
                    if (sleepList.isNotEmpty()) {
                        // The time of the last entry in sleepList is shown, so the list's order
                        // decides which record counts as latest. That entry's date must be
                        // non-null.
                        helper.setText(R.id.tv_last_sleep_time, DateUtils2.format(sleepList.last().date!!, "HH:mm"))
                    } else {
                        helper.setText(R.id.tv_last_sleep_time, "00:00")
                    }

                }
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_sleep = helper.getView<android.view.View>(R.id.ll_sleep) as LinearLayout
                    ll_sleep.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_sleep.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_sleeps, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_sleep_hour, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_sleep_min, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_h, AppUtils.parseColor(colorBean?.grayTextColor))
                    helper.setTextColor(R.id.tv_min, AppUtils.parseColor(colorBean?.grayTextColor))
                    helper.setTextColor(R.id.tv_last_sleep_time, AppUtils.parseColor(colorBean?.grayTextColor))
                }
            }
            /**
             *女性生理
             */
            15 -> {
                if (item != null) {
                    // The female-cycle payload is a nullable list: entry 0 is a status code and
                    // entry 2 a Date. All three status strings start as the same settings_zennoVia
                    // text, which the line shows unless status 1 replaces it.
                    val cycleHolder = item.itemData as List<*>?
                    var menStatus: String = OSportApplication.getContext().resources.getString(R.string.settings_zennoVia)
                    var cycleStatus: String = OSportApplication.getContext().resources.getString(R.string.settings_zennoVia)
                    var phyStatus: String = OSportApplication.getContext().resources.getString(R.string.settings_zennoVia)
                    helper.setText(R.id.tv_female_cycle_line, menStatus)
                    if (cycleHolder != null && cycleHolder.isNotEmpty()) {
                        // The date in entry 2 is shown only when the last menstruation date
                        // captured at construction was set. Otherwise the time view keeps its
                        // layout text.
                        if (lastMenstruationDate != null) {
                            helper.setText(R.id.tv_female_cycle_time, DateUtils2.formatDay(cycleHolder[2] as Date))
                        }
                        // Code 1 shows the menstruation label. Codes 4, 5 and 6 rewrite the line
                        // with the initial strings, and any other code leaves it, so only code 1
                        // changes what is shown.
                        when (cycleHolder[0]) {
                            0 -> {

                            } //在经期
                            1 -> {
                                menStatus = OSportApplication.getContext().resources.getString(R.string.zennoVia_menstruation)
                                menStatus.run {
                                    helper.setText(R.id.tv_female_cycle_line, this)
                                }
                            }
                            4 -> {
                                helper.setText(R.id.tv_female_cycle_line, menStatus)
                            }
                            5 -> {
                                helper.setText(R.id.tv_female_cycle_line, cycleStatus)
                            }
                            6 -> {
                                helper.setText(R.id.tv_female_cycle_line, phyStatus)
                            }
                        }
                    }
                    if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                        val ll_women_health = helper.getView<android.view.View>(R.id.ll_women_health) as LinearLayout
                        ll_women_health.setBackgroundColor(if (colorBean?.homeCellBackColor == "" && TextUtils.isEmpty(colorBean?.homeCellBackColor)) Color.WHITE else Color.parseColor(colorBean?.homeCellBackColor))
                        if (colorBean?.themeName == "black") ll_women_health.alpha = (0.7).toFloat()
                        helper.setTextColor(R.id.tv_female_cycle, if (colorBean?.globalTextColor == "" && TextUtils.isEmpty(colorBean?.globalTextColor)) Color.WHITE else Color.parseColor(colorBean?.globalTextColor))
                        helper.setTextColor(R.id.tv_female_cycle_time, if (colorBean?.grayTextColor == "" && TextUtils.isEmpty(colorBean?.grayTextColor)) Color.WHITE else Color.parseColor(colorBean?.grayTextColor))
                        helper.setTextColor(R.id.tv_female_cycle_line, if (colorBean?.globalTextColor == "" && TextUtils.isEmpty(colorBean?.globalTextColor)) Color.WHITE else Color.parseColor(colorBean?.globalTextColor))
                    }
                }
            }
            /**
             * 压力检测
             */
            16 -> {
                if (item != null) {
                    val holder = item.itemData as List<Any>
                    if (holder.isNotEmpty()) {
                        // The stress payload is a list whose first entry is the latest
                        // FreshPressureBean. Its value serves as both the text and the level-bar
                        // position, and its date must be non-null.
                        val stressBean = holder[0] as FreshPressureBean
                        val pressure: Int = stressBean.pressureValue
                        helper.setText(R.id.tv_pressure_line, stressBean.pressureValue.toString())
                        helper.setText(R.id.tv_last_pressure_time, DateUtils2.formatTime(stressBean.date!!))
                        val pb = helper.getView<android.view.View>(R.id.lpb_pressure) as LevelProgressBar
                        pb.run {
                            // The labels by value are: under 30 relaxed, 30 to 59 normal, 60 to 79
                            // medium, and 80 and above high. For example, 45 shows the normal
                            // label. The bar position is set after the label.
                            if (stressBean.pressureValue < 30) {
                                OSportApplication.getContext().resources.getString(R.string.stress_relax).run {
                                    helper.setText(R.id.tv_percentage_card, this)
                                }
                            } else if (stressBean.pressureValue < 60) {
                                OSportApplication.getContext().resources.getString(R.string.stress_normal).run {
                                    helper.setText(R.id.tv_percentage_card, this)
                                }
                            } else if (stressBean.pressureValue < 80) {
                                OSportApplication.getContext().resources.getString(R.string.stress_medium).run {
                                    helper.setText(R.id.tv_percentage_card, this)
                                }
                            } else {
                                OSportApplication.getContext().resources.getString(R.string.stress_high).run {
                                    helper.setText(R.id.tv_percentage_card, this)
                                }
                            }
                            setCurrX(pressure)
                        }

                    } else {
                        // An empty list shows 0.00 and 00:00 and leaves the label and the bar as
                        // they were.
                        helper.setText(R.id.tv_pressure_line, "0.00")
                        helper.setText(R.id.tv_last_pressure_time, "00:00")
                    }
                }
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_pressure = helper.getView<android.view.View>(R.id.ll_pressure) as LinearLayout
                    ll_pressure.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_pressure.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_pressure, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_pressure_line, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_last_pressure_time, AppUtils.parseColor(colorBean?.grayTextColor))
                    helper.setTextColor(R.id.tv_percentage_card, AppUtils.parseColor(colorBean?.grayTextColor))
                }
            }
            /*
                   * 体重
                   */
            17 -> {
                if (item != null) {
                    val weightholder = item.itemData as List<Any>
                    // For CURR_UNIT_WEIGHT, 0 shows kilograms, 2 shows stones and any other value
                    // shows pounds. Each non-zero case converts the stored weightValue from
                    // kilograms.
                    val unit = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)
                    if (weightholder.isNotEmpty()) {
                        val weightBean = weightholder[0] as WeightBean
                        //公制
                        if (unit == 0) {
                            // Metric shows the stored value with one decimal beside the kg label.
                            helper.setText(R.id.tv_weight_line, NumberFormatUtil.format(weightBean.weightValue, "0.0").toString())
                            OSportApplication.getContext().resources.getString(R.string.kg).run {
                                helper.setText(R.id.tv_weight_card, this)
                            }
                        } else {  //英制
                            // For stones, pounds are weight * 2.2046225, split into whole stones
                            // and a remainder in pounds (mod 14). The result is written as stones,
                            // a point, then the remainder. For example, 70 kg is 154.32 lb, which
                            // is 11 stones with a remainder of 0.32, giving 11 + 0.032 formatted
                            // with 0.0.
                            if (unit == 2) {
                                //先转lb 1公斤=2.20462磅
                                val weightLb = weightBean.weightValue * 2.2046225f
                                //在转st 1 Stone=14 Pounds
                                val weightSt = weightLb % 14

                                // A remainder above 9 lb takes two digits after the point: 75 kg
                                // is 165.35 lb, remainder 11.35, giving 11 + 0.1135, shown as
                                // 11.11. A remainder from 9 up to 11 is written as whole stones
                                // plus .10. A remainder above 13 is replaced by the next whole
                                // stone, so remainder 13.5 on 11 stones shows 12.0.
                                if (weightSt.toString().toFloat() > 9.0f || weightSt.toString().toFloat() < -9.0f) {
                                    val tempWeightSt = ((weightLb - weightSt) / 14) + (weightSt / 100)
                                    if (weightSt < 11) {
                                        helper.setText(R.id.tv_weight_line, tempWeightSt.toInt().toString() + ".10")
                                    } else {
                                        helper.setText(R.id.tv_weight_line, NumberFormatUtil.format(tempWeightSt, "0.00").toString())
                                    }
                                    if (weightSt > 13) {
                                        helper.setText(R.id.tv_weight_line, "${(((weightLb - weightSt) / 14).toInt() + 1)}.0")
                                    }
                                } else {
                                    helper.setText(R.id.tv_weight_line, NumberFormatUtil.format(((weightLb - weightSt) / 14) + (weightSt / 10), "0.0").toString())
                                }
                                // The stone unit uses a literal label, unlike the resource strings
                                // of the other units.
                                helper.setText(R.id.tv_weight_card, "st")
                            } else {
                                //磅
                                helper.setText(R.id.tv_weight_line, NumberFormatUtil.format(weightBean.weightValue / 0.45359236f, "0.00").toString())
                                // Pounds are kilograms / 0.45359236 with two decimals, so 70 kg
                                // gives 154.32.
                                OSportApplication.getContext().resources.getString(R.string.lb).run {
                                    helper.setText(R.id.tv_weight_card, this)
                                }
                            }
                        }

                        // The record date must be non-null.
                        helper.setText(R.id.tv_last_weight_time, DateUtils2.formatTime(weightBean.date!!))
                        val pb = helper.getView<android.view.View>(R.id.lpb_weight) as LevelProgressBar
                        pb.run {
                            // The bar position scales the stored value by a per-unit factor and
                            // truncates. A value of 70 gives 28 for unit 0, 175 for unit 2 and 12
                            // for pounds.
                            val value = when (unit) {
                                0 -> weightBean.weightValue * 0.4f
                                2 -> weightBean.weightValue * 2.5f
                                else -> weightBean.weightValue * 0.18f

                            }
                            setCurrX(value.toInt())
                        }

                    } else {
                        // An empty list shows 0.00 and 00:00 and leaves the unit label and the bar
                        // as they were.
                        helper.setText(R.id.tv_weight_line, "0.00")
                        helper.setText(R.id.tv_last_weight_time, "00:00")
                    }

                }
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_weight = helper.getView<android.view.View>(R.id.ll_weight) as LinearLayout
                    ll_weight.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_weight.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_weight, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_weight_line, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_last_weight_time, AppUtils.parseColor(colorBean?.grayTextColor))
                    helper.setTextColor(R.id.tv_weight_card, AppUtils.parseColor(colorBean?.grayTextColor))
                }
            }
            /*
              *血糖
              */
            18 -> {
                if (item != null) {
                    // The blood-glucose payload is a non-null BloodGlucoseBean, unlike the list
                    // payloads above, so a null payload fails the cast. The record date must be
                    // non-null.
                    val bloodGlucosePortion = item.itemData as BloodGlucoseBean
                    OSportApplication.getContext().resources.getString(R.string.temp_nomal)
                    helper.setText(R.id.tv_blood_glucose_card, "" + NumberFormatUtil.format(bloodGlucosePortion.bloodGlucose, "0.00"))
                    helper.setText(R.id.tv_last_blood_glucose_card_time, DateUtils2.formatTime(bloodGlucosePortion.date!!))
                    val pb = helper.getView<android.view.View>(R.id.lpb_blood_glucose_card) as LevelProgressBar
                    pb.run {
                        AppLogger.log("")
                        // The bar position is glucose / 8 * 100, truncated, so 5.6 gives 70 and
                        // 8.0 gives 100.
                        setCurrX((bloodGlucosePortion.bloodGlucose / 8f * 100).toInt())
                    }
                }
                if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
                    val ll_body_blood_glucose_card = helper.getView<android.view.View>(R.id.ll_body_blood_glucose_card) as LinearLayout
                    ll_body_blood_glucose_card.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
                    if (colorBean?.themeName == "black") ll_body_blood_glucose_card.alpha = (0.7).toFloat()
                    helper.setTextColor(R.id.tv_body_blood_glucose_cards, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_last_blood_glucose_card_time, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.tv_blood_glucose_card, AppUtils.parseColor(colorBean?.globalTextColor))
                    helper.setTextColor(R.id.str_blood_glucose_card, AppUtils.parseColor(colorBean?.grayTextColor))
                }
            }
        }
    }

    //时间格式转化
    fun Date.formatDate(): String {
        // This member extension is callable only where the adapter is in scope. time_format 0
        // gives yyyy-MM-dd, 1 gives yyyy-dd-MM, 2 gives MM-dd-yyyy, and anything else, including
        // the default 3, gives dd-MM-yyyy. The preference is read anew for each comparison, and
        // the chosen pattern is stored in dateFormat before DateUtil formats the receiver.
        if (PreferenceStore.getInt("time_format", 3) == 0) {
            dateFormat = "yyyy-MM-dd"
        } else if (PreferenceStore.getInt("time_format", 3) == 1) {
            dateFormat = "yyyy-dd-MM"
        } else if (PreferenceStore.getInt("time_format", 3) == 2) {
            dateFormat = "MM-dd-yyyy"
        } else {
            dateFormat = "dd-MM-yyyy"
        }
        return DateUtil.format(this, dateFormat)
    }

    /**
     * Recolours the sport card under the same condition as the other cards. The background comes
     * from homeCellBackColor, and the title, time, type and distance texts come from
     * globalTextColor. ColorData must run first for the colours to be current, and convert does so
     * on both sport paths.
     */
    fun applyRunningCardColors(helper: BaseViewHolder) {
        if (colorBean?.globalTextColor != null && (isAppThemeColor || isNightMode)) {
            val ll_running = helper.getView<android.view.View>(R.id.ll_running) as LinearLayout
            ll_running.setBackgroundColor(AppUtils.parseColor(colorBean?.homeCellBackColor))
            if (colorBean?.themeName == "black") ll_running.alpha = (0.7).toFloat()
            helper.setTextColor(R.id.tv_toady_sport_card_records, AppUtils.parseColor(colorBean?.globalTextColor))
            helper.setTextColor(R.id.tv_title_sport_time, AppUtils.parseColor(colorBean?.globalTextColor))
            helper.setTextColor(R.id.tv_title_type, AppUtils.parseColor(colorBean?.globalTextColor))
            helper.setTextColor(R.id.tv_sport_distance, AppUtils.parseColor(colorBean?.globalTextColor))
            helper.setTextColor(R.id.tv_sport_distance_unit, AppUtils.parseColor(colorBean?.globalTextColor))
        }
    }

}
