/*
 * Binds one workout record into each list row. Duration, calories, date and either a pace or a
 * speed are written first, followed by theme text colors and then either the GPS trajectory or a
 * sport icon. A per-type call to bindSportStats then decides what the large value slot shows and
 * which secondary stats stay visible. Rows are reused, so each visibility this code touches is set
 * on every bind, and GPS points, theme colors, remote icon URLs and display names are looked up
 * again on each bind. formatDecimal gives the calorie, speed and distance figures two decimals
 * with a '.' separator.
 */
package com.dradanor.orunningplus.function.main.sport

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.maps.model.LatLng
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.view.TraView.TrajectoryView
import com.dradanor.orunningplus.view.them.ThemeTextView
import app.util.date.DateUtil
import app.constants.SportTypeSets
import app.device.sync.HealthDataStore
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PaceFormatter
import app.util.PreferenceStore
import app.util.IxdaVioConfig
import base.app.core.util.SportTypeUtil
import app.util.ToastUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * layoutResId is the row layout that BaseQuickAdapter inflates, and data is the list of records it
 * binds.
 */
class SportAdapter(layoutResId: Int, data: MutableList<SportBean>) :
    BaseQuickAdapter<SportBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Holds the theme colors for row text. It is reloaded from HealthDataStore on every convert
     * call, so it holds whatever the most recently bound row loaded for the current THEME
     * preference.
     */
    var colorBean: DataColorBean? = null
    /**
     * Read once at construction from AppCustomConfig. When it is false, convert hides the calories
     * view and bindSportStats never shows it again, so a change to the setting needs a new
     * adapter.
     */
    val kcalVisible: Boolean
    /**
     * Maps a sport icon index, as a string, to a display name. It is filled in init and again on
     * every convert call, so the init value is only a starting point.
     */
    var sportTypeNames: HashMap<String, String>? = null

    init {
        this.kcalVisible = AppCustomConfig.getInstance().isGpsCalorieEnabled()
        // Taken as it stands and may be null. convert then falls back to the name from the string
        // resources.
        this.sportTypeNames = IxdaVioConfig.osdMap
    }

    /**
     * Called by BaseQuickAdapter for each row it binds. The order matters: common stats and the
     * kcal visibility are set first, then theme colors, then the trajectory or icon, and
     * bindSportStats runs last, because it can overwrite tv_sport_distance and change the
     * visibility of the pace, kcal, time and heart-rate views set earlier.
     */
    override fun convert(viewHolder: BaseViewHolder, o: SportBean) {
        val sportBean = o as SportBean?
        if (sportBean != null) {
            var sportDevice: ImageView? = null
            if (viewHolder != null) {
                sportDevice = viewHolder.getView<View>(R.id.iv_sport_device) as ImageView?
            }
            // Only deviceType 2 shows the device icon. Every other value hides it, so a reused row
            // never keeps a stale icon.
            if (sportBean.deviceType == 2) {
                if (sportDevice != null) {
                    sportDevice.setVisibility(View.VISIBLE)
                }
            } else {
                if (sportDevice != null) {
                    sportDevice.setVisibility(View.GONE)
                }
            }
            if (viewHolder != null) {
                // sportTime is truncated to Int before DateUtils2 formats it.
                viewHolder.setText(
                    R.id.tv_sport_time,
                    DateUtils2.formatDuration(sportBean.sportTime.toInt())
                )
            }
            if (viewHolder != null) {
                // Calories are always written here with two decimals; for example, 85.5f becomes
                // "85.50". The view may still be hidden later.
                viewHolder.setText(R.id.tv_sport_kcal, formatDecimal(sportBean.calories))
            }
            // Types in FORCE_PACE_TYPES show a pace string in tv_sport_pace. Every other type
            // shows a speed number in the same view.
            if (SportTypeSets.FORCE_PACE_TYPES.contains(sportBean.model)
            ) {
                // Pace sources are tried in order: a positive stored avgPace, then a pace computed
                // from distance and time when both are positive, and otherwise a zero placeholder.
                if (sportBean.avgPace!! > 0) {
                    val pace = PaceFormatter.formatPace(sportBean.avgPace!!)
                    if (viewHolder != null) {
                        viewHolder.setText(R.id.tv_sport_pace, pace)
                    }
                } else if (sportBean.distance > 0 && sportBean.sportTime > 0) {
                    // Used when no positive avgPace is stored; for example, avgPace 0 with
                    // distance 5 and a positive sportTime.
                    val pace = PaceFormatter.calculatePace(sportBean.distance, sportBean.sportTime)
                    if (viewHolder != null) {
                        viewHolder.setText(R.id.tv_sport_pace, pace)
                    }
                } else {
                    AppLogger.log("平均配速为空")
                    if (viewHolder != null) {
                        // Written explicitly so a reused row does not keep the previous record's
                        // pace text.
                        viewHolder.setText(R.id.tv_sport_pace, "00'00\"")
                    }
                }
            } else {
                // Distance is multiplied by 1000 before the call, and the result is scaled by 3.6,
                // the factor from metres per second to kilometres per hour. A result of 2.5
                // becomes 9.0 and is shown as "9.00".
                val speed =
                    ToastUtils.getSpeed(sportBean.distance * 1000, sportBean.sportTime) * 3.6
                if (viewHolder != null) {
                    viewHolder.setText(R.id.tv_sport_pace, formatDecimal(speed.toFloat()))
                }
            }
            if (viewHolder != null) {
                // Shows month, day, hour and minute only; the year is left out.
                viewHolder.setText(
                    R.id.tv_sport_date,
                    DateUtil.format2(sportBean.date, "MM-dd HH:mm")
                )
            }
            //----------------------------- 数据展示区 ------------------------------------------
            val sportModel = if (viewHolder != null) viewHolder.getView<TextView>(R.id.tv_sport_model) as ThemeTextView? else null
            // The layout must declare these ids as ThemeTextView views, because the casts accept
            // null but not another view type.
            val sportDistance = if (viewHolder != null) viewHolder.getView<View>(R.id.tv_sport_distance) as ThemeTextView? else null
            val sportDistanceUnit = if (viewHolder != null) viewHolder.getView<View>(R.id.tv_str_km) as ThemeTextView? else null
            val sportPace = if (viewHolder != null) viewHolder.getView<View>(R.id.tv_sport_pace) as ThemeTextView? else null
            val sportHr = if (viewHolder != null) viewHolder.getView<View>(R.id.tv_sport_hr2) as ThemeTextView? else null
            val sportKcal = if (viewHolder != null) viewHolder.getView<View>(R.id.tv_sport_kcal) as ThemeTextView? else null
            val sportTime = if (viewHolder != null) viewHolder.getView<View>(R.id.tv_sport_time) as ThemeTextView? else null
            val sportDate = if (viewHolder != null) viewHolder.getView<View>(R.id.tv_sport_date) as ThemeTextView? else null

            val runningLayout = if (viewHolder != null) viewHolder.getView<LinearLayout>(R.id.ll_running) else null

            // This only hides the view. When kcalVisible is false, nothing in convert or
            // bindSportStats sets it back to VISIBLE.
            if (!this.kcalVisible) {
                if (sportKcal != null) {
                    sportKcal.setVisibility(View.GONE)
                }
            }
            //----------------------------- 轨迹 --------------------------------
            val locationView = if (viewHolder != null) viewHolder.getView<View>(R.id.tv_location) as TrajectoryView? else null
            // The static sport icon and the TrajectoryView share the row, and exactly one of them
            // is made visible below, depending on whether GPS points exist.
            val locationDefaultIcon =
                if (viewHolder != null) viewHolder.getView<ImageView>(R.id.iv_sport_icon) else null
            // Loaded on each bind by the record id. Case 6 below loads the same list again to
            // decide whether the ride was indoor cycling.
            val gpsList =
                HealthDataStore.loadGpsPoints(sportBean.id)
            AppLogger.log("SportAdapter gpsList: " + gpsList.size)
            // THEME defaults to 2 when unset. The loaded colors replace colorBean for this row and
            // for later rows.
            colorBean = HealthDataStore.loadDataColor(
                PreferenceStore.getInt("THEME", 2)
            )


//----------------------------- 换色区 ---------------------------------------
            val colorFilterGray =
                colorBean?.navImageColor != null
            // Recoloring happens only when the loaded theme has a navImageColor. Otherwise the
            // text views keep the colors they already have, including colors set while binding an
            // earlier row.
            if (colorFilterGray) {
                // grayTextColor goes to the unit, pace, heart-rate, kcal, time, date and name
                // views; globalTextColor goes only to the distance value.
                val spareText: String? = colorBean!!.grayTextColor
                val globalText: String? = colorBean!!.globalTextColor
                if (sportDistanceUnit != null) {
                    // White is used when the color string is empty. Any other string goes to
                    // Color.parseColor, which expects forms such as "#RRGGBB" or "#AARRGGBB" and
                    // throws IllegalArgumentException for text it cannot parse.
                    sportDistanceUnit.setTextColor(if (spareText == "" && TextUtils.isEmpty(
                            spareText
                        )
                    )
                        Color.WHITE else Color.parseColor(
                        spareText
                    )
                    )
                }
                if (sportDistance != null) {
                    // Same rule as the unit label, but using globalTextColor.
                    sportDistance.setTextColor(if (globalText == "" && TextUtils.isEmpty(
                            globalText
                        )
                    )
                        Color.WHITE else Color.parseColor(
                        globalText
                    )
                    )
                }
                if (sportPace != null) {
                    // The pace view and every label after it repeat the grayTextColor rule used
                    // for the unit label.
                    sportPace.setTextColor(if (spareText == "" && TextUtils.isEmpty(spareText)) Color.WHITE else Color.parseColor(
                        spareText
                    ))
                }
                if (sportHr != null) {
                    sportHr.setTextColor(if (spareText == "" && TextUtils.isEmpty(spareText)) Color.WHITE else Color.parseColor(
                        spareText
                    ))
                }
                if (sportKcal != null) {
                    sportKcal.setTextColor(if (spareText == "" && TextUtils.isEmpty(spareText)) Color.WHITE else Color.parseColor(
                        spareText
                    ))
                }
                if (sportTime != null) {
                    sportTime.setTextColor(if (spareText == "" && TextUtils.isEmpty(spareText)) Color.WHITE else Color.parseColor(
                        spareText
                    ))
                }
                if (sportDate != null) {
                    sportDate.setTextColor(if (spareText == "" && TextUtils.isEmpty(spareText)) Color.WHITE else Color.parseColor(
                        spareText
                    ))
                }
                if (sportModel != null) {
                    sportModel.setTextColor(if (spareText == "" && TextUtils.isEmpty(spareText)) Color.WHITE else Color.parseColor(
                        spareText
                    ))
                }
            }
            // Built fresh on each bind, so points from a previously bound row never reach this
            // trajectory.
            val latLngLi = ArrayList<LatLng>()
            // With no points, the static icon is shown and the trajectory hidden; with points, the
            // reverse.
            if (gpsList.isEmpty()) {
                if (locationDefaultIcon != null) {
                    locationDefaultIcon.visibility = View.VISIBLE
                }
                if (locationView != null) {
                    locationView.setVisibility(View.GONE)
                }
            } else {
                if (locationDefaultIcon != null) {
                    locationDefaultIcon.visibility = View.GONE
                }
                if (locationView != null) {
                    locationView.setVisibility(View.VISIBLE)
                }
                for (sportGpsBean in gpsList) {
                    // Each stored point becomes one LatLng, in stored order. A point with a null
                    // lat or lon throws NullPointerException here.
                    latLngLi.add(LatLng(sportGpsBean.lat!!, sportGpsBean.lon!!))
                }
                // Hands the whole list to the TrajectoryView in a single call.
                locationView?.setLocationList(latLngLi)
            }
            // The model code picks the fallback icon, the fallback name and the normalSport flag
            // passed to bindSportStats.
            val imgIndex = sportBean.model
            // These defaults are kept for -23 and for unknown codes. Such rows get drawableId 0,
            // so no local icon, and an empty resource name.
            var drawableId = 0
            var sportModelName = ""
            when (imgIndex) {
                // Codes 1 to 5 pass false, so bindSportStats puts distance, in km or miles, in the
                // main slot.
                1 -> {
                    drawableId = R.mipmap.sport_history_walking_big
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_walk)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        false
                    )
                }

                2 -> {
                    drawableId = R.mipmap.sport_history_running_big
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_run)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        false
                    )
                }

                3 -> {
                    drawableId = R.mipmap.sport_history_run_indoor_big
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_runindoor)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        false
                    )
                }

                4 -> {
                    drawableId = R.mipmap.sport_history_hiking_big
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_hiking)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        false
                    )
                }

                // Code 5 reuses the running icon but has its own name string.
                5 -> {
                    drawableId = R.mipmap.sport_history_running_big
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_cross_run)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        false
                    )
                }

                6 -> {
                    drawableId = R.mipmap.sport_history_cycling_big
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_cycing)
                    // Cycling depends on GPS data. A ride with no stored points is treated like a
                    // normal sport, with calories in the main slot, while a ride with points shows
                    // distance.
                    val isIndoorCycling =
                        HealthDataStore.loadGpsPoints(sportBean.id)
                            .isEmpty()
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        isIndoorCycling
                    )
                }

                // Codes 7 to 22, 23 and 27 to 31 pass true, so the main slot shows calories, or
                // duration when distance and calories are both zero.
                7 -> {
                    drawableId = R.mipmap.sport_history_swimming_big
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_swim)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                8 -> {
                    drawableId = R.mipmap.sport_history_badminton
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_badminton)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                9 -> {
                    drawableId = R.mipmap.sport_history_baseball
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_baseball)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                10 -> {
                    drawableId = R.mipmap.sport_history_basketball
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_basketball)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                11 -> {
                    drawableId = R.mipmap.sport_history_football
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_football)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                12 -> {
                    drawableId = R.mipmap.sport_history_skipping
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_skipping)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                13 -> {
                    drawableId = R.mipmap.sport_history_tabletennis
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_tabletennis)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                14 -> {
                    drawableId = R.mipmap.sport_history_volleyball
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_volleyball)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                15 -> {
                    drawableId = R.mipmap.sport_history_yoga
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_yoga)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                16 -> {
                    drawableId = R.mipmap.sport_history_tennis
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_tennis)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                17 -> {
                    drawableId = R.mipmap.sport_history_rower
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_rower)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                18 -> {
                    drawableId = R.mipmap.sport_history_elliptical
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_elliptical)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                19 -> {
                    drawableId = R.mipmap.sport_history_stair_climber
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_stairClimber)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                20 -> {
                    drawableId = R.mipmap.sport_history_workout
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_workout)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                21 -> {
                    drawableId = R.mipmap.sport_history_golf
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_golf)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                22 -> {
                    drawableId = R.mipmap.sport_history_gym
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_gym)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                27 -> {
                    drawableId = R.mipmap.sport_history_spinning
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_spinning)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                28 -> {
                    drawableId = R.mipmap.sport_history_pilates
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_pilates)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                29 -> {
                    drawableId = R.mipmap.sport_history_aerobic_exercises
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_aerobic_exercises)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                30 -> {
                    drawableId = R.mipmap.sport_history_boxing
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_boxing)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                // Code 31 shares the skipping icon and name with code 12.
                31 -> {
                    drawableId = R.mipmap.sport_history_skipping
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_skipping)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                // 23 is listed after 31. Order does not matter in a when over distinct constants.
                23 -> {
                    drawableId = R.mipmap.sport_history_cricket
                    sportModelName = OSportApplication.getContext()
                        .resources.getString(R.string.sport_type_cricket)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }

                -23 -> {
                    // -23 sets no icon or name but is still bound as a distance sport.
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        false
                    )
                }

                else -> {
                    // Unknown codes are logged and bound as normal sports, keeping the defaults
                    // set above.
                    AppLogger.log("未知运动  " + sportBean.model)
                    bindSportStats(
                        sportHr,
                        sportBean,
                        sportPace,
                        viewHolder,
                        sportDistanceUnit,
                        sportKcal,
                        sportTime,
                        this,
                        true
                    )
                }
            }
            //----------------------------- 运动图标 ---------------------------------------
            if (locationDefaultIcon != null) {
                // The local drawable is set first, so the row has an icon even when no remote
                // image data exists. This also runs when the icon is hidden because GPS points
                // exist.
                locationDefaultIcon.setImageResource(drawableId)
                // The same index string keys both the remote image map and the display-name map.
                val index: Int = SportTypeUtil.getSportIconIndex(
                    sportBean.model
                )
                // Without remote image data, only the local drawable is shown.
                val sportImages = IxdaVioConfig.imageData
                if (sportImages != null) {
                    val abstractImages = sportImages.abstractImages
                    // A missing key gives a null URL. The placeholder and error drawable keep the
                    // local icon in view while loading and when no image can be loaded.
                    val imageUrl: String? = abstractImages.get(index.toString())
                    // Loading uses the application context, so the request follows the
                    // application's lifecycle rather than the screen's. DiskCacheStrategy.ALL
                    // keeps both the original and the transformed image on disk.
                    Glide.with(
                        OSportApplication.getContext()
                    )
                        .load(imageUrl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(drawableId)
                        .error(drawableId)
                        .into(locationDefaultIcon)
                }
                //----------------------------- 运动外显 ------------------------------------------
                sportTypeNames = IxdaVioConfig.osdMap
                // A name from osdMap for this index takes priority over the resource name.
                if (sportTypeNames != null) {
                    if (sportTypeNames!!.containsKey(index.toString())) {
                        AppLogger.reportError("运动类型名：" + sportTypeNames!![index.toString()])
                        sportModel?.setText(sportTypeNames!![index.toString()])
                        // Leaves convert early so the fallback below cannot overwrite the mapped
                        // name. The name is the last step, so no other binding is skipped.
                        return
                    }
                }
                // Reached when osdMap is null or lacks the index. Both name assignments sit inside
                // the locationDefaultIcon check, so a layout without iv_sport_icon leaves the name
                // view untouched.
                sportModel?.setText(sportModelName)
            }
        }
    }


    /**
     * 绑定运动数据
     */
    private fun bindSportStats(
        sportHr: ThemeTextView?,
        sptBean: SportBean?,
        sportPace: ThemeTextView?,
        viewHolder: BaseViewHolder?,
        sportDistanceUnit: ThemeTextView?,
        sportKcal: ThemeTextView?,
        sportTime: ThemeTextView?,
        adapter: SportAdapter?,
        normalSport: Boolean
    ) {
        // Heart rate is reset to GONE and time to VISIBLE first, so every row starts from the same
        // baseline before the branches below. normalSport decides what tv_sport_distance holds:
        // calories when true, distance when false. With neither distance nor calories, both paths
        // show duration and average heart rate instead.
        if (sportHr != null) {
            sportHr.visibility = View.GONE
        }
        if (sportTime != null) {
            sportTime.visibility = View.VISIBLE
        }

        if (normalSport) {
            // A positive distance or positive calories counts as having data; for example,
            // distance 0 with 150 kcal still takes this branch.
            if (sptBean!!.distance > 0 || sptBean.calories > 0) {
                if (sportPace != null) {
                    // INVISIBLE keeps the pace view's space in the layout, unlike the GONE used in
                    // the no-data cases.
                    sportPace.setVisibility(View.INVISIBLE)
                }
                // kcal is only shown again when the adapter allows it, matching the hide done in
                // convert.
                if (adapter!!.kcalVisible) {
                    if (sportKcal != null) {
                        sportKcal.setVisibility(View.VISIBLE)
                    }
                }
                // The main slot shows calories here, labelled with the calorie unit; for example,
                // 123.456f is shown as "123.46".
                viewHolder?.setText(R.id.tv_sport_distance, formatDecimal(sptBean.calories))
                if (sportDistanceUnit != null) {
                    sportDistanceUnit.setText(
                        OSportApplication.getContext().resources.getString(R.string.caloriesunit)
                    )
                }
            } else {
                // With no data, pace, kcal and time are hidden, and the main slot shows the
                // duration in their place.
                if (sportPace != null) {
                    sportPace.setVisibility(View.GONE)
                }
                if (sportKcal != null) {
                    sportKcal.setVisibility(View.GONE)
                }
                if (sportTime != null) {
                    sportTime.setVisibility(View.GONE)
                }
                viewHolder?.setText(
                    R.id.tv_sport_distance,
                    DateUtils2.formatDuration(sptBean.sportTime.toInt())
                )
                // Average heart rate is shown in its plain toString form.
                viewHolder?.setText(R.id.tv_sport_hr2, sptBean.avgHeart.toString() + "")
                if (sportDistanceUnit != null) {
                    sportDistanceUnit.setText(
                        OSportApplication.getContext().resources.getString(R.string.minuteshort)
                    )
                }
                // Heart rate is the only secondary stat left visible in this case.
                if (sportHr != null) {
                    sportHr.setVisibility(View.VISIBLE)
                }
            }
        } else {
            if (sptBean!!.distance > 0 || sptBean.calories > 0) {
                if (sportPace != null) {
                    // Distance sports keep the pace or speed text visible.
                    sportPace.setVisibility(View.VISIBLE)
                }
                if (adapter!!.kcalVisible) {
                    if (sportKcal != null) {
                        sportKcal.setVisibility(View.VISIBLE)
                    }
                }
                // Distance is labelled with kmdistanceunit unless CURR_UNIT is 1.
                var currentDistance: Float = sptBean.distance
                var currentUnit: String = OSportApplication.getContext()
                    .resources.getString(R.string.kmdistanceunit)
                // 1 表示英制单位，距离换算为英里
                if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) {
                    // Converts kilometres to miles; for example, 10 km becomes 6.213712 and is
                    // shown as "6.21".
                    currentDistance *= 0.6213712f
                    currentUnit = OSportApplication.getContext()
                        .resources.getString(R.string.imdistanceunit)
                }
                viewHolder?.setText(R.id.tv_sport_distance, formatDecimal(currentDistance))
                if (sportDistanceUnit != null) {
                    sportDistanceUnit.setText(currentUnit)
                }
            } else {
                // Same duration and heart-rate fallback as in the normalSport branch, reached when
                // distance and calories are both zero or less.
                viewHolder?.setText(
                    R.id.tv_sport_distance,
                    DateUtils2.formatDuration(sptBean.sportTime.toInt())
                )
                viewHolder?.setText(R.id.tv_sport_hr2, sptBean.avgHeart.toString() + "")
                if (sportDistanceUnit != null) {
                    sportDistanceUnit.setText(
                        OSportApplication.getContext().resources.getString(R.string.minuteshort)
                    )
                }
                if (sportPace != null) {
                    sportPace.setVisibility(View.GONE)
                }
                if (sportKcal != null) {
                    sportKcal.setVisibility(View.GONE)
                }
                if (sportTime != null) {
                    sportTime.setVisibility(View.GONE)
                }
                if (sportHr != null) {
                    sportHr.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * 保留两位小数，小数点固定为 '.'
     */
    private fun formatDecimal(number: Float): String {
        // A new DecimalFormat is built on every call. "0.00" always prints two decimals and at
        // least one integer digit, so 0.5f gives "0.50" and 12f gives "12.00".
        val df = DecimalFormat("0.00")
        // US symbols fix the separator as '.' whatever the device locale is; a format built for
        // the default locale could print "12,00" instead.
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols = symbols
        // Uses DecimalFormat's default HALF_EVEN rounding; for example, 3.14159f gives "3.14".
        return df.format(number)
    }

}
