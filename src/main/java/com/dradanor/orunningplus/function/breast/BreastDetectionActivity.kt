/*
 * Screen for setting a breast self-check reminder, backed by a single stored
 * BreastDetectionRecordEntity. initView applies the theme colours, sets default labels and
 * attaches one listener to each row, to the switch and to the save button. initData builds the
 * two-digit hour and minute lists, loads the first stored record or fills a new one with the
 * current date and time, and shows its values. onActivityResult takes the chosen monthly-reminder
 * value from another screen and writes it into the shared record.
 */
package com.dradanor.orunningplus.function.breast

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import h.y.b.dialtype.DateFormat
import h.y.b.v.breast.BreastDatePickerClickListener
import h.y.b.v.breast.BreastDaySelectClickListener
import h.y.b.v.breast.BreastHistoryClickListener
import h.y.b.v.breast.BreastIntervalClickListener
import h.y.b.v.breast.BreastSaveListener
import h.y.b.v.breast.BreastSwitchListener
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.util.ResourceHelper
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.BreastDetectionRecordEntity
import com.vicpin.krealmextensions.queryFirst
import kotlinx.android.synthetic.main.activity_breast_detection.*
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

/**
 * 乳房检查界面
 */
class BreastDetectionActivity : BaseActivity() {
    /**
     * Drives both the switch state and whether the settings block is shown; it is overwritten from
     * the stored record in initData.
     */
    var reminderEnabled: Boolean = true
    /**
     * Starts as a colour resource id, but initView replaces it with a resolved colour int, so it
     * should be read as a colour value only after that.
     */
    var backgroundColor: Int = R.color.colorPrimary
    var textColor: Int = R.color.white_date_text_color
    val decimalFormat = DecimalFormat("00")
    /**
     * Filled in initData with "00" to "23" and "00" to "59", with each index equal to its number.
     */
    val hourList = mutableListOf<String>()
    val minuteList = mutableListOf<String>()
    /**
     * The shared record that the screen edits: it is either the first stored entity or a new one
     * filled with defaults.
     */
    var record: BreastDetectionRecordEntity = BreastDetectionRecordEntity()
    /**
     * Captured when the activity is created, so the default date and time in initData come from
     * that moment.
     */
    private val calendar = Calendar.getInstance()
    val type = "Breast"
    /**
     * Index 0, 1 and 2 stand for the monthlyReminder values 1, 2 and 7, in both initData and
     * onActivityResult.
     */
    private val monthlyReminderOptions: ArrayList<String> = arrayListOf(
        OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderOneDay),
        OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderTwoDay),
        OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderOneWeek)
    )

    companion object {
        // A record year equal to this value is treated as no saved date, and today's date is
        // shown.
        const val zeroValue = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_breast_detection
    }

    override fun initView() {
        initToolbar(OSportApplication.getContext().resources.getString(R.string.breast_detection_reminder), true)

        //初始化夜间模式背景
        val appUtils = AppUtils
        //初始化背景
        if (appUtils.getPackageName(OSportApplication.getContext()) == "com.dradanor.avonsmart") {
            val isNight = PreferenceStore.getBoolean("IS_NIGHT", false)
            if (isNight) {
                ll_breast_bgk.setBackgroundResource(R.mipmap.bg_breast_night)
            } else {
                ll_breast_bgk.setBackgroundResource(R.mipmap.bg_breast)
            }
        }

        //初始化并设置主题色、背景
        if (getThemeColor()?.globalTextColor != null) {
            // The navigation and text colours are applied unless a custom theme named "white" is
            // active, in which case the layout's own colours stay.
            if (!(AppCustomConfig.getInstance().isThemeColorCustom() && getThemeColor()?.themeName == "white")) {
                toolbar.setBackgroundColor(appUtils.parseColor(getThemeColor()?.navBackColor))
                toolbar_title.setTextColor(appUtils.parseColor(getThemeColor()?.navTextColor))
                ttv_save.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_breast_detection.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_time_breast_detection.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_reminder_time_breast_detection.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_history_reminder_time_breast_detection.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_time_interval_breast_detection.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_pre_month_breast_detection.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_pre_month_value_breast_detection.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_reminder_time_value_breast_detection.setTextColor(appUtils.parseColor(getThemeColor()?.globalTextColor))

                line0.setBackgroundColor(appUtils.parseColor(getThemeColor()?.navBackColor))
            }

            // This runs outside the condition above, so the save button always ends up with the
            // navigation text colour, which replaces the global text colour set a few lines
            // earlier.
            ttv_save.setTextColor(appUtils.parseColor(getThemeColor()?.navTextColor))
            //1、显示同一个背景颜色
            //2、显示渐变色(2个颜色值)
            val mBackGroundList = getBackGroundColorLists()
            // Exactly two colours give a left-to-right gradient; any other count uses the first
            // colour alone as a flat background.
            if (mBackGroundList != null && mBackGroundList.size == 2) {
                val c = IntArray(mBackGroundList.size)
                c[0] = appUtils.parseColor(getBackGroundColorLists()?.get(0))
                c[1] = appUtils.parseColor(getBackGroundColorLists()?.get(1))

                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, c)
                breast_detection_ll.background = gradientDrawable


            } else {
                breast_detection_ll.setBackgroundColor(appUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }

            // The back arrow is tinted only when a navigation image colour exists and the theme is
            // not "white".
            if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
                iv_back.setColorFilter(appUtils.parseColor(getThemeColor()?.navImageColor))
            }
        }


        //初始化界面上控件的颜色
        if (getThemeColor()?.globalTextColor != null) {
            // The white fallback applies only when the value is the empty string; any other value
            // goes to Color.parseColor.
            backgroundColor = if (getThemeColor()?.homeCellBackColor == "" && TextUtils.isEmpty(getThemeColor()?.homeCellBackColor)) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor(getThemeColor()?.homeCellBackColor)
            }
            textColor = if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor(getThemeColor()?.globalTextColor)
            }
        } else {
            backgroundColor = ContextCompat.getColor(this, R.color.colorPrimary)
            textColor = ContextCompat.getColor(this, R.color.white_date_text_color)
        }

        //根据开关的状态，显示或隐藏时间关系的设置
        if (reminderEnabled) {
            ll_breast_detection_setting_layout.visibility = View.VISIBLE
        } else {
            ll_breast_detection_setting_layout.visibility = View.GONE
        }

        //开关控件
        tb_breast_detection.isChecked = reminderEnabled
        tb_breast_detection.setOnCheckedChangeListener(BreastSwitchListener(this))

        // Index into DateFormat.values() for the date picker, with 3 used when no format has been
        // saved.
        val timeFormatType = PreferenceStore.getInt("time_format", 3)


        //开始日期和结束日期的设置
        val startDate = Date()
        val startCalendar = Calendar.getInstance()
        startCalendar.time = startDate


        // 创建一个新的日历对象
        val endDate = Calendar.getInstance()
        // The picker's range runs from now to two years later: a start of 10 May 2024 gives an end
        // of 10 May 2026.
        endDate.time = startDate
        // 将开始日期增加两年，作为结束日期
        endDate.add(Calendar.YEAR, 2)
        rl_interval.setOnClickListener(BreastDatePickerClickListener(this, startCalendar, endDate, timeFormatType))

        tv_pre_month_value_breast_detection.text = monthlyReminderOptions[0]
        rl_pre_month_time.setOnClickListener(BreastDaySelectClickListener(this))

        // Placeholder text; initData replaces it with the record's hour and minute.
        tv_reminder_time_value_breast_detection.text = "00:00"
        val timeCalendar = Calendar.getInstance()
        rl_reminder_time.setOnClickListener(BreastIntervalClickListener(this, timeCalendar))

        rl_history_reminder_time.setOnClickListener(BreastHistoryClickListener(this))

        ttv_save.setOnClickListener(BreastSaveListener(this))

    }

    override fun initData() {

        //填充小时和分钟的数组
        for (i in 0..23) {
            hourList.add(i, decimalFormat.format(i))
        }

        for (i in 0..59) {
            minuteList.add(i, decimalFormat.format(i))
        }

        //从数据库获取数据
        val breastRecord = BreastDetectionRecordEntity().queryFirst()
        if (breastRecord != null) {
            record = breastRecord
            AppLogger.i("保存记录：$record")
        } else {
            //设置为默认值
            record.year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so the + 1 gives 1 to 12: March is 2 in Calendar and
            // is stored as 3.
            record.month = calendar.get(Calendar.MONTH) + 1
            record.day = calendar.get(Calendar.DAY_OF_MONTH)
            record.hour = calendar.get(Calendar.HOUR_OF_DAY)
            record.minute = calendar.get(Calendar.MINUTE)
        }

        // 初始化显示内容选中的日期
        if (record.year != zeroValue) {
            val num = PreferenceStore.getInt("time_format", 3)
            // The stored time_format value picks the DateFormat constant by its position in the
            // enum.
            tv_time_interval_breast_detection.text = ResourceHelper.formatDate(record.year, record.month, record.day, DateFormat.values()[num])
        } else {
            val customCalendar = Calendar.getInstance()
            val year = customCalendar.get(Calendar.YEAR)
            val month = customCalendar.get(Calendar.MONTH) + 1
            val day = customCalendar.get(Calendar.DAY_OF_MONTH)
            AppLogger.i("当前日期：year->$year  month->$month  day->$day")

            val formatNum = PreferenceStore.getInt("time_format", 3)
            tv_time_interval_breast_detection.text = ResourceHelper.formatDate(year, month, day, DateFormat.values()[formatNum])
        }

        //初始化显示内容选中的月份日期
        when (record.monthlyReminder) {
            1 -> {
                tv_pre_month_value_breast_detection.text = monthlyReminderOptions[0]
            }
            2 -> {
                tv_pre_month_value_breast_detection.text = monthlyReminderOptions[1]
            }
            7 -> {
                tv_pre_month_value_breast_detection.text = monthlyReminderOptions[2]
            }
        }

        // Each part is zero-padded, so hour 9 and minute 5 show as "09:05".
        tv_reminder_time_value_breast_detection.text = "${decimalFormat.format(record.hour)}:${decimalFormat.format(record.minute)}"
        reminderEnabled = record.isOpen
        tb_breast_detection.isChecked = reminderEnabled
        if (reminderEnabled) {
            ll_breast_detection_setting_layout.visibility = View.VISIBLE
        } else {
            ll_breast_detection_setting_layout.visibility = View.GONE
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only request code 100 with result code 200 is handled; other results are ignored
            // apart from the call to super.
            requestCode == 100 && resultCode == 200 -> {
                //从页面获取数据
                if (data != null) {
                    // A missing "result" extra counts as 1, the first option.
                    val result = data.getIntExtra("result", 1)
                    AppLogger.i("页面返回的值：$result")
                    when (result) {
                        1 -> {
                            tv_pre_month_value_breast_detection.text = monthlyReminderOptions[0]
                        }
                        2 -> {
                            tv_pre_month_value_breast_detection.text = monthlyReminderOptions[1]
                        }
                        7 -> {
                            tv_pre_month_value_breast_detection.text = monthlyReminderOptions[2]
                        }
                    }

                    //更新记录中的数据
                    record.monthlyReminder = result
                }
            }
        }
    }

    /** The picker's button and centre-label colour: the theme's main colour, else the app's. */
    fun getIconColor(): Int {
        val mainColor = getThemeColor()?.mainColor
        return if (mainColor.isNullOrEmpty()) ContextCompat.getColor(this, R.color.colorPrimary) else Color.parseColor(mainColor)
    }

    override fun initInfo() {

    }

    override fun onClick(v: View) {

    }
}
