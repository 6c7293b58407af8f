package com.dradanor.orunningplus.function.plan

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.util.date.DateUtil
import app.base.core.function.plan.BackClickListener
import app.base.core.function.plan.CreatePlanClickListener
import app.base.core.function.plan.FridayClickListener
import app.base.core.function.plan.MondayClickListener
import app.base.core.function.plan.SaturdayClickListener
import app.base.core.function.plan.SundayClickListener
import app.base.core.function.plan.ThursdayClickListener
import app.base.core.function.plan.TuesdayClickListener
import app.base.core.function.plan.WednesdayClickListener
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.calendarWeekView.Day
import com.dradanor.orunningplus.view.calendarWeekView.OneCalendarView
import kotlinx.android.synthetic.main.activity_initialize_running.*
import java.util.ArrayList
import java.util.Calendar

class InitializeRunningActivity : BaseActivity() {
    companion object {
        internal const val ZERO = 0
    }

    var flagC: Boolean = false
    var flagD: Boolean = false
    var flagE: Boolean = false
    var flagF: Boolean = false
    var flagG: Boolean = false
    var flagH: Boolean = false
    var flagI: Boolean = false
    private val listDay = ArrayList<Int>()
    var dateFormat = "yyyy-MM-dd"
    override fun getLayoutId(): Int =
        R.layout.activity_initialize_running


    override fun initView() {
        // Values 0, 1 and 2 each set the title and store the same index as the goal choice. Any
        // other value leaves both unchanged.
        when (intent.getIntExtra("TodayDataType", 0)) {
            0 -> {
                toolbar_title.text = OSportApplication.getContext().resources.getString(R.string.plan_beginner_content1)
                PreferenceStore.putValue("select_weeks_km_goals", 0)
            }
            1 -> {
                toolbar_title.text = OSportApplication.getContext().resources.getString(R.string.plan_beginner_content2)
                PreferenceStore.putValue("select_weeks_km_goals", 1)
            }
            2 -> {
                toolbar_title.text = OSportApplication.getContext().resources.getString(R.string.plan_competitive_content1)
                PreferenceStore.putValue("select_weeks_km_goals", 2)
            }
        }
        iv_back.setOnClickListener(BackClickListener(this))
        // header 的处理
         if (getThemeColor()?.globalTextColor != null) {
            val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // A custom "white" theme keeps the layout's toolbar colors.
            if (getThemeColor()?.themeName != "white" || !isThemeColorCustom) {
               // An empty nav color falls back to white. Any other value goes to Color.parseColor.
               toolbar.setBackgroundColor(if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navBackColor))
               toolbar_title.setTextColor(if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor((getThemeColor()?.navTextColor)))
            }
            tv_training_start_time.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_plan_running_day.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_add_rcpcat.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_add_repeat_sun1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_add_repeat_mon1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_add_repeat_tue1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_add_repeat_wed1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_add_repeat_thu1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_add_repeat_fri1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_add_repeat_sat1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_plan_training_schedule.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_sun.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_mon.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_tue.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_wed.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_thu.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_fri.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_reminder_add_repeat_sat.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_connect_success.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_week_day.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.homeCellBackColor))
            // Exactly two colors give a left-to-right gradient. Any other count uses only the
            // first entry as a flat color.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()?.size == 2) {
                val colors = intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)), AppUtils.parseColor(getBackGroundColorLists()?.get(1)))
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                ll_initalize.background = drawable
            } else {
                ll_initalize.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }
        // The back icon is not tinted under the "white" theme. An empty tint color falls back to
        // white.
        if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") iv_back.setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))

        // 日历变化监听
        ocv_calendar.setOnCalendarChangeListener(MonthChangeLogger())

        // 日期选择中监听
        ocv_calendar.setOneCalendarClickListener(object : OneCalendarView.OneCalendarClickListener {
            override fun dateOnClick(day: Day?, position: Int) {
                val listDate = day?.date
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = listDate

                // Moves the clicked date back 1900 years, so a Day year Y is shown and stored as Y
                // - 1900.
                calendar.add(Calendar.YEAR, -1900)
                val resultDate = calendar.time
                tv_training_start_time.text = with(PreferenceStore) {
                    // Format codes: 0 gives yyyy-MM-dd, 1 gives yyyy-dd-MM, 2 gives MM-dd-yyyy.
                    // Anything else, including the default 3, gives dd-MM-yyyy. The chosen pattern
                    // stays in dateFormat.
                    if (getInt("time_format", 3) == 0) {
                        dateFormat = "yyyy-MM-dd"
                    } else if(getInt("time_format", 3) == 1){
                        dateFormat = "yyyy-dd-MM"
                    }else if(getInt("time_format", 3) == 2){
                        dateFormat = "MM-dd-yyyy"
                    }else{
                        dateFormat = "dd-MM-yyyy"
                    }
                    DateUtil.format2( resultDate, dateFormat)
                }
                // Stored as epoch milliseconds of the shifted date, not the raw clicked date.
                PreferenceStore.putValue("training_start_time", resultDate.time)
                AppLogger.log("输出getSecond" + resultDate.time)

                // After a pick, the calendar and schedule are hidden and the start time row, hint
                // bubble and repeat-day row are shown.
                rl_training_start_time.visibility = View.VISIBLE
                ocv_calendar.visibility = View.GONE
                rl_plan_training_schedule.visibility = View.GONE
                rl_dialog_bubble_question.visibility = View.VISIBLE
                ll_add_rcpcat.visibility = View.VISIBLE
            }

            override fun dateOnLongClick(day: Day?, position: Int) {
            }
        })

        val drawable = AppUtils.getResourceDrawable(OSportApplication.Companion, "context", R.mipmap.reminder_custom_select)
        // One drawable is tinted once here and passed to all seven weekday listeners.
        drawable.setTint(ContextCompat.getColor(OSportApplication.getContext(), R.color.remind_repeat_selected))

        // 创建计划 处理
        tv_reminder_add_repeat_sun.setOnClickListener(SundayClickListener(this, drawable))
        tv_reminder_add_repeat_mon.setOnClickListener(MondayClickListener(this, drawable))
        tv_reminder_add_repeat_tue.setOnClickListener(TuesdayClickListener(this, drawable))
        tv_reminder_add_repeat_wed.setOnClickListener(WednesdayClickListener(this, drawable))
        tv_reminder_add_repeat_thu.setOnClickListener(ThursdayClickListener(this, drawable))
        tv_reminder_add_repeat_fri.setOnClickListener(FridayClickListener(this, drawable))
        tv_reminder_add_repeat_sat.setOnClickListener(SaturdayClickListener(this, drawable))

        ll_plan_created.setOnClickListener(CreatePlanClickListener(this))
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }


    /**
     * Toggle the bit at bitIndex in variable to newValue, return the variable.
     */
    fun toggleBit(
            newValue: Boolean,
            bitIndex: Int,
            variable: Int
    ): Int {
        // Example: variable 0b0101, bitIndex 1, newValue true gives 0b0111. With bitIndex 2 and
        // false it gives 0b0001. Only the low 5 bits of bitIndex count in Int shl, so 32 behaves
        // like 0.
        return if (newValue) {
            variable or (1 shl bitIndex)
        } else {
            variable and (1 shl bitIndex).inv()
        }
    }

    override fun initInfo() {
    }
}
