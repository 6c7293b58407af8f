package com.dradanor.orunningplus.function.main.todaySpecific

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import h.d.a.a.AppUtils
import app.data.realmdate.TodayView
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.view.them.ThemeTextView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_today_specific.*

class TodaySpecificFragment : BaseFragment(), TodayView {

    val isDarkTheme = false
    val isImperial = false
    val expanded = false
    val isLightTheme = false
    val isCustomBackground = false

    // 主题颜色
    fun applyThemeColors() {
        // 根据电量图标
        val batteryLevel = AppUtils.getBatteryLevel()
        // This is used only as the fallback tint value for the calendar icon at the end of the
        // method.
        val iconId = R.color.white
        if (batteryLevel != null) {
            // The same integer is used for the label and the icon bucket, so the text and the icon
            // always agree.
            val level = batteryLevel.toInt()
            tv_battery?.text = "$level %"

            // The arms are tested top to bottom, so each level gets the first bucket whose bound
            // exceeds it. For example, 4 gives battery_0, 19 gives battery_20, 20 gives
            // battery_40, 79 gives battery_80, and 80 or more gives battery_100. Negative values
            // also land in battery_0.
            val drawable = when {
                level < 5 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_0)
                level < 20 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_20)
                level < 40 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_40)
                level < 60 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_60)
                level < 80 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_80)
                else -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_100)
            }

            // setTint changes this drawable object itself. The TextView is given the same instance
            // below, so the navigation-image tint applied later on it replaces this toolbar tint
            // on screen.
            drawable.setTint(ContextCompat.getColor(OSportApplication.serverParameter,
                R.color.toolbarIconColor))
            tv_battery?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            // Kotlin's String?.equals returns false for a null themeName, so a missing theme
            // counts as not "white" and the custom icon colour still applies. The icon is
            // recoloured only when the colour string is non-empty, the theme is not "white" and
            // isDarkTheme is false.
            if (getnavImageColor1() != "" && !themeColor?.themeName.equals("white"))
                if (!isDarkTheme)
                    drawable.setTint(
                        if (getnavImageColor1() == "" && TextUtils.isEmpty(
                                getnavImageColor1()
                            )
                        ) R.color.white else Color.parseColor(getnavImageColor1())
                    )
        }


        // The calorie chart stays hidden unless expanded is set. Nothing in this method makes it
        // visible again.
        if (!expanded) {
            pc_calories?.visibility = View.GONE
        }
        // An empty navBackColor1 skips all toolbar, card, text and background recolouring below,
        // and the views keep their layout colours. The icon tinting at the end of the method has
        // its own check and still runs.
        if (navBackColor1 != "") {
            // The toolbar background is left alone only when the theme is "white" and isDarkTheme
            // is also set. Either condition on its own still recolours it.
            if (!(themeColor?.themeName.equals("white") && isDarkTheme)) {
                // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name. Any other
                // non-empty string throws IllegalArgumentException out of this method, and the
                // same applies to every theme colour string parsed below.
                rv_toolbar?.setBackgroundColor(
                    if (navBackColor1 == "" && TextUtils.isEmpty(
                            navBackColor1
                        )
                    ) R.color.white else Color.parseColor(navBackColor1)
                )
            }
            // Card backgrounds and value and label text colours are overridden only in imperial or
            // custom-background mode. The navigation text and weekly strip below are recoloured
            // whenever navBackColor1 is set.
            if (isImperial || isCustomBackground) {
                // Card containers and the charts inside them all take homeCellBackColor1, so a
                // chart blends into its card instead of showing the page colour.
                rl_specific_hr?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                rl_specific_sleep?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                lc_specific_sleep?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                rl_specific_temp?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                lc_specific_temp?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                rl_specific_bo?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                bc_specific_bo?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                rl_specific_bp?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                av_specific_bp?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                ll_specific_runnings?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                rl_specific_manager?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                bc_specific_pressure?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                lc_specific_weight?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                v_heart?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                v_bo?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                v_temp?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                // The pull-to-refresh header takes the toolbar colour rather than the card colour,
                // so it reads as part of the toolbar when pulled down.
                srl_header_today?.setBackgroundColor(
                    if (navBackColor1 == "" && TextUtils.isEmpty(
                            navBackColor1
                        )
                    ) R.color.white else Color.parseColor(navBackColor1)
                )
                // Readings and divider lines use the global text colour. Timestamps and unit
                // labels use the gray text colour, which keeps secondary text visually weaker.
                tv_manager_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                rl_specific_pressure?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )

                rl_specific_weight?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                ll_female_cycle?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                rl_specific_ecg?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                rl_specific_blood_glucose?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )

                lc_specific_blood_glucose?.setBackgroundColor(
                    if (homeCellBackColor1 == "" && TextUtils.isEmpty(
                            homeCellBackColor1
                        )
                    ) R.color.white else Color.parseColor(homeCellBackColor1)
                )
                tv_female_cycle?.setTextColor(
                    if (
                        getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_female_cycle_time?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_female_cycle_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                // srl_main also takes the toolbar colour, matching srl_header_today.
                srl_main?.setBackgroundColor(
                    if (navBackColor1 == "" && TextUtils.isEmpty(
                            navBackColor1
                        )
                    ) R.color.white else Color.parseColor(navBackColor1)
                )
                tv_hr_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_heart_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_last_hr_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_last_hr_time2?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_last_sleep_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_last_temp_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_sleep_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_min?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_h?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_specific_sleep_hour?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_specific_sleep_min?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_temp_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_temp_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_temp_line_temperature?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_ecg_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_last_pressure_time2?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_pressure_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_pressure_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_last_pressure_time?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_last_weight_time2?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_weight_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_weight_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_last_weight_time?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_last_bo_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_bo_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_po_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_unit_bp?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_bp_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_bp_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_last_bp_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_sport_distance?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_sport_time?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_sport_hr?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_sport_kcal?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_sport_pace?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_title_sport_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_sport_distance_unit?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_mins?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_bpms?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_kacls?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                ttv_pace_unit?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_ecg_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_blood_glucose_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )

                tv_last_blood_glucose_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )
                tv_blood_glucose_specific?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getglobalTextColor1())
                )
                tv_blood_glucose_line_temperature?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )

                tv_title_type?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) R.color.white else Color.parseColor(getgrayTextColor1())
                )

            }

            // The connection, more and battery labels sit on the toolbar, so they use the
            // navigation text colour rather than the global text colour.
            tv_conn?.setTextColor(
                if (getnavTextColor1() == "" && TextUtils.isEmpty(
                        getnavTextColor1()
                    )
                ) R.color.white else Color.parseColor(getnavTextColor1())
            )
            tv_more?.setTextColor(
                if (getnavTextColor1() == "" && TextUtils.isEmpty(
                        getnavTextColor1()
                    )
                ) R.color.white else Color.parseColor(getnavTextColor1())
            )
            tv_battery?.setTextColor(
                if (getnavTextColor1() == "" && TextUtils.isEmpty(
                        getnavTextColor1()
                    )
                ) R.color.white else Color.parseColor(getnavTextColor1())
            )
            // The weekly strip uses its own light background colour, independent of the card and
            // toolbar colours.
            rl_weeklys?.setBackgroundColor(
                if (lightWhiteBackColor1 == "" && TextUtils.isEmpty(
                        lightWhiteBackColor1
                    )
                ) R.color.white else Color.parseColor(lightWhiteBackColor1)
            )

            // These date-switcher labels are found by id inside dsv_day. The ?. chain skips any
            // that are absent without failing.
            dsv_day?.findViewById<ThemeTextView>(R.id.tv_date_switch_today)?.setTextColor(
                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                        getglobalTextColor1()
                    )
                ) R.color.white else Color.parseColor(getglobalTextColor1())
            )
            dsv_day?.findViewById<ThemeTextView>(R.id.tv_date_switch_time)?.setTextColor(
                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                        getglobalTextColor1()
                    )
                ) R.color.white else Color.parseColor(getglobalTextColor1())
            )
            dsv_day?.findViewById<ThemeTextView>(R.id.tv_day)?.setTextColor(
                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                        getglobalTextColor1()
                    )
                ) R.color.white else Color.parseColor(getglobalTextColor1())
            )
            // On the "black" theme the cards and charts are drawn at 70% opacity, so 30% of the
            // page background shows through them.
            if (themeColor?.themeName == "black") {
                // An exception while setting alpha is only printed. The assignments after the
                // failing one are skipped, but the rest of the method still runs.
                try {
                    rl_specific_hr?.alpha = 0.7F
                    lc_specific_hr?.alpha = 0.7F
                    rl_specific_sleep?.alpha = 0.7F
                    lc_specific_sleep?.alpha = 0.7F
                    rl_specific_temp?.alpha = 0.7F
                    lc_specific_temp?.alpha = 0.7F
                    rl_specific_bo?.alpha = 0.7F
                    bc_specific_bo?.alpha = 0.7F
                    rl_specific_bp?.alpha = 0.7F
                    av_specific_bp?.alpha = 0.7F
                    ll_specific_runnings?.alpha = 0.7F
                    rl_specific_manager?.alpha = 0.7F
                    ll_female_cycle?.alpha = 0.7F
                    rl_specific_pressure?.alpha = 0.7F
                    bc_specific_pressure?.alpha = 0.7F
                    rl_specific_weight?.alpha = 0.7F
                    lc_specific_weight?.alpha = 0.7F
                    lc_specific_blood_glucose?.alpha = 0.7F
                    rl_specific_blood_glucose?.alpha = 0.7F
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Exactly two entries give a left-to-right gradient, with index 0 on the left and
            // index 1 on the right. A null list or any other size falls through to a solid colour.
            if (backGroundColorLists != null && backGroundColorLists!!.size == 2) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                                backGroundColorLists!![0]
                            )
                        ) R.color.white else Color.parseColor(
                            backGroundColorLists?.get(0)
                        ),
                        if (backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(
                                backGroundColorLists!![1]
                            )
                        ) R.color.white else Color.parseColor(
                            backGroundColorLists?.get(1)
                        )
                    )
                )
                // Replacing the background drawable discards any solid colour set on sv_bg
                // earlier.
                sv_bg?.background = gradientDrawable
            } else {

                // Imperial mode without a custom background uses the first list entry for both the
                // scroll background and the header, so they match. Every other case falls back to
                // the toolbar colour for the scroll background and leaves the header as set above.
                if (isImperial && !isCustomBackground) {
                    sv_bg?.setBackgroundColor(
                        if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                                backGroundColorLists!![0]
                            )
                        ) R.color.white else Color.parseColor(backGroundColorLists?.get(0))
                    )
                    // This overwrites the toolbar colour given to srl_header_today earlier in the
                    // imperial branch.
                    srl_header_today?.setBackgroundColor(
                        if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                                backGroundColorLists!![0]
                            )
                        ) R.color.white else Color.parseColor(backGroundColorLists?.get(0))
                    )


                } else {
                    sv_bg?.setBackgroundColor(
                        if (
                            navBackColor1 == "" && TextUtils.isEmpty(
                                navBackColor1
                            )
                        ) R.color.white else Color.parseColor(navBackColor1)
                    )
                }

                // This block runs after the if/else above and sets sv_bg again, so a light theme
                // always ends with the first list entry as the scroll background, whatever the
                // imperial and custom-background flags chose.
                if (isLightTheme) {
                    sv_bg?.setBackgroundColor(
                        if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                                backGroundColorLists!![0]
                            )
                        ) R.color.white else Color.parseColor(backGroundColorLists?.get(0))
                    )
                    srl_header_today?.setBackgroundColor(
                        if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                                backGroundColorLists!![0]
                            )
                        ) R.color.white else Color.parseColor(backGroundColorLists?.get(0))
                    )
                }
            }
        }
        // Icon tinting has its own check, separate from the navBackColor1 block, so icons are
        // recoloured even when no navigation background colour is set. A null themeName is treated
        // as not "white".
        if (getnavImageColor1() != "" && themeColor?.themeName != "white") {
            iv_weeklys?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(
                        getnavImageColor1()
                    )
                ) R.color.white else Color.parseColor(getnavImageColor1())
            )
            iv_share?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(
                        getnavImageColor1()
                    )
                ) R.color.white else Color.parseColor(getnavImageColor1())
            )
            // The previous and next arrows and the calendar icon are looked up inside dsv_day. Any
            // that are missing are skipped.
            dsv_day?.findViewById<CircleImageView>(R.id.img_date_previous)?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(
                        getnavImageColor1()
                    )
                ) R.color.white else Color.parseColor(getnavImageColor1())
            )
            dsv_day?.findViewById<CircleImageView>(R.id.img_date_next)?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(
                        getnavImageColor1()
                    )
                ) R.color.white else Color.parseColor(getnavImageColor1())
            )
            dsv_day?.findViewById<ImageView>(R.id.iv_candler)?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1())) iconId else Color.parseColor(
                    getnavImageColor1()
                )
            )

        }


    }

}
