/*
 * Builds the screen for choosing a plan's weekdays and restores earlier choices into it. initView
 * first colors the toolbar, texts and background from the active theme, then picks the plan
 * description from the stored goal index. It attaches one listener class per weekday view and
 * replays clicks for the days stored as bits in select_weeks_date. Every weekday listener gets
 * this activity and one shared tinted drawable. The plan-created listener gets an int ref starting
 * at -1 and DEFAULT_FLAGS.
 */
package com.dradanor.orunningplus.function.plan

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import app.util.AppUtils
import app.util.AppCustomConfig
import app.util.PreferenceStore
import app.core.common.function.plan.FridayClickListener
import app.core.common.function.plan.MondayClickListener
import app.core.common.function.plan.PlanCreatedClickListener
import app.core.common.function.plan.SaturdayClickListener
import app.core.common.function.plan.SundayClickListener
import app.core.common.function.plan.ThursdayClickListener
import app.core.common.function.plan.TuesdayClickListener
import app.core.common.function.plan.WednesdayClickListener
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_plan_change_days.*

class PlanSettingChangeDaysActivity: BaseActivity() {

    // Per-day selection state; initView loads the stored plan days.
    var sunday = false
    var monday = false
    var tuesday = false
    var wednesday = false
    var thursday = false
    var friday = false
    var saturday = false
    // Starts as plan_beginner_content and is replaced in initView according to
    // select_weeks_km_goals.
    var planContent: String = AppUtils.getResourceString(OSportApplication.Companion, R.string.plan_beginner_content, "getContext().resources.getString(id)")

    companion object {
        // Zero mask with no day bits set, used as the fallback for select_weeks_date and handed to
        // the plan-created listener.
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Sets or clears a flag value
     *
     * @param bit
     * the position of the flag
     * @return the new value with the flag set or cleared
     */
    fun setBit(enable: Boolean, bit: Int, flags: Int): Int {
        // Example: setBit(true, 2, 1) gives 1 or 4 = 5, and setBit(false, 0, 5) gives 4; Kotlin
        // shl uses only the low five bits of bit.
        return if (enable) {
            flags or (1 shl bit)
        } else {
            // The inverted mask has every bit but the chosen one set, so all other flags survive
            // the and.
            flags and (1 shl bit).inv()
        }
    }

    /**
     * Tests the flag value
     *
     * @param bit the position of the flag
     * @return true if the flag bit is set 1
     */
    fun isBitSet(bit: Int, flags: Int): Boolean {
        // Moves the wanted bit to position 0 and masks it: for flags 5, bit 2 gives 1 (true), and
        // bit 1 gives 2 and 1 = 0 (false).
        return (flags shr bit and 1) == 1
    }

    override fun initView() {
        // Theming runs only when the theme supplies a global text color; otherwise the views keep
        // their layout colors.
        if (getThemeColor()?.globalTextColor != null) {
            val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // The toolbar is recolored unless the theme is named white and a custom theme color is
            // configured.
            if ((getThemeColor()?.themeName != "white") || !isThemeColorCustom ) {
                val bgColor = getThemeColor()?.navBackColor
                // An empty navBackColor falls back to the white resource color; any other value
                // goes through Color.parseColor.
                toolbar.setBackgroundColor(if (bgColor == "" && TextUtils.isEmpty(bgColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(bgColor))//导航栏背景色

                val textColor = getThemeColor()?.navTextColor
                toolbar_title.setTextColor(if (textColor == "" && TextUtils.isEmpty(textColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(textColor))//字体颜色
            }
            tv_add_rcpcat.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_sun.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_mon.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_week_day.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.homeCellBackColor))
            tv_reminder_add_repeat_tue.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_wed.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_thu.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_fri.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_sat.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))

            // Exactly two background colors give a left-to-right gradient; any other count paints
            // the first entry as a flat color.
            if (getBackGroundColorLists()?.size == 2) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                )
                rl_plan_change_days.background = gradientDrawable
            } else
                rl_plan_change_days.setBackgroundColor(
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(
                            0
                        )
                    )
                )
        }
        // The back icon is tinted only for themes not named white that define navImageColor, and
        // an empty value falls back to white.
        if (getThemeColor() != null && getThemeColor()?.navImageColor != null) {
            if (getThemeColor()?.themeName != "white") {
                val iconColor = getThemeColor()?.navImageColor
                iv_back.setColorFilter(if (iconColor == "" && TextUtils.isEmpty(iconColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(iconColor))//图标颜色
            }
        }
        iv_back.setOnClickListener(View.OnClickListener {
            finish()
        })
        // Index 0 and 1 pick the two beginner texts; any other stored value, negatives included,
        // picks the competitive text.
        val selectIndex = PreferenceStore.getInt("select_weeks_km_goals", 0)
        when (selectIndex) {
            0 -> planContent = AppUtils.getResourceString(OSportApplication.Companion, R.string.plan_beginner_content1, "getContext().resources.getString(id)")
            1 -> planContent = AppUtils.getResourceString(OSportApplication.Companion, R.string.plan_beginner_content2, "getContext().resources.getString(id)")
            else -> planContent = AppUtils.getResourceString(OSportApplication.Companion, R.string.plan_competitive_content1, "getContext().resources.getString(id)")
        }

        // A single drawable tinted with remind_repeat_selected is shared by all seven weekday
        // listeners.
        val zcamDrawableSelected = AppUtils.getResourceDrawable(OSportApplication.Companion, "context", R.mipmap.reminder_custom_select)
        zcamDrawableSelected.setTint( ContextCompat.getColor(OSportApplication.getContext(), R.color.remind_repeat_selected))

        // Listeners must be attached before the replay below, because performClick only reaches a
        // listener that is already set.
        tv_reminder_add_repeat_sun.setOnClickListener(SundayClickListener(this, zcamDrawableSelected))
        tv_reminder_add_repeat_mon.setOnClickListener(MondayClickListener(this, zcamDrawableSelected))
        tv_reminder_add_repeat_tue.setOnClickListener(TuesdayClickListener(this, zcamDrawableSelected))
        tv_reminder_add_repeat_wed.setOnClickListener(WednesdayClickListener(this, zcamDrawableSelected))
        tv_reminder_add_repeat_thu.setOnClickListener(ThursdayClickListener(this, zcamDrawableSelected))
        tv_reminder_add_repeat_fri.setOnClickListener(FridayClickListener(this, zcamDrawableSelected))
        tv_reminder_add_repeat_sat.setOnClickListener(SaturdayClickListener(this, zcamDrawableSelected))
        // The stored plan days (bit 0 Monday .. bit 6 Sunday) open chosen.
        val storedDays = PreferenceStore.getInt("select_weeks_date", DEFAULT_FLAGS)
        // Views are listed Monday first so that each list index equals its bit; for example, a
        // stored 65 (bits 0 and 6) clicks Monday and Sunday.
        listOf(tv_reminder_add_repeat_mon, tv_reminder_add_repeat_tue, tv_reminder_add_repeat_wed, tv_reminder_add_repeat_thu,
            tv_reminder_add_repeat_fri, tv_reminder_add_repeat_sat, tv_reminder_add_repeat_sun).forEachIndexed { bit, day -> if (isBitSet(bit, storedDays)) day.performClick() }

        // The index is passed as a shared reference, so a change the listener makes persists
        // between its clicks.
        val selectPlanIndex = Ref.IntRef().apply {
            element = -1
        }
        ll_plan_created.setOnClickListener(PlanCreatedClickListener(selectPlanIndex, this, DEFAULT_FLAGS))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plan_change_days
    }

    // Left empty because every view on this screen has its own listener set in initView.
    override fun onClick(v: View) {

    }

    override fun initData() {

    }

    override fun initInfo() {

    }
}
