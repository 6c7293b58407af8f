/*
 * Builds the pregnancy settings screen, fills its picker option lists and derives the due date as
 * the last menstruation date plus 280 days. State is shared through the menstruation bean held by
 * UserDataStore and several PreferenceStore keys. Those keys decide which rows show, which dates
 * can be edited and what the reminder labels say. Clicks go to separate listener objects that
 * receive this activity. The activity registers for EventBus in onStart and unregisters in
 * onDestroy. Events of type 8 refresh the reminder label and may schedule an exact alarm on the
 * due date at the stored end hour and minute.
 */
package com.dradanor.orunningplus.function.zennoVia

import android.app.AlarmManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.util.date.DateUtil
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.sport.main.function.zennovia.BackClickListener
import app.sport.main.function.zennovia.EndTimeClickListener
import app.sport.main.function.zennovia.HowLongLast2ClickListener
import app.sport.main.function.zennovia.HowLongLastClickListener
import app.sport.main.function.zennovia.HowLongIntervalClickListener
import app.sport.main.function.zennovia.LastMenstruationClickListener
import app.zennovia.PregnancySettingClickListener
import app.sport.main.function.zennovia.ReminderTimeClickListener
import app.sport.main.function.zennovia.RelativeHowLongClickListener
import app.sport.main.function.zennovia.StartReminderClickListener
import app.sport.main.function.zennovia.SwitchCheckedChangeListener
import app.sport.main.service.alarm.AlarmScheduler
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.ResourceHelper
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.suke.widget.SwitchButton
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Layout setup all happens in initView; initData and initInfo do nothing, so every list, label and
 * listener is built there.
 */
class PhysiologyGoalsSettingPregnancyActivity : BaseActivity() {

    companion object {
         /**
          * Fallback for every PREGNANCY_REMIND_TIME_DAY read, so an unset preference shows the
          * "none" reminder label.
          */
         const val defaultValue=0
    }

    /**
     * The four unit strings are read from the application context once, when the activity object
     * is constructed, not on each use.
     */
    private val hourUnit = OSportApplication.getContext().resources.getString(R.string.time_unit_h)
    private val minuteUnit = OSportApplication.getContext().resources.getString(R.string.minuteshort)
    private val physiologicalDays = OSportApplication.getContext().resources.getString(R.string.physiological_days)
    private val monthText = OSportApplication.getContext().resources.getString(R.string.month)
    /**
     * Starts as a colour resource ID; initView always overwrites both this and textColor, using
     * the theme's colour when the theme has a global text colour and otherwise the resolved
     * resource colour.
     */
    var cellBackColor = R.color.colorPrimary
    var textColor = R.color.white_date_text_color
    /**
     * The option lists below start empty and only initView appends to them, so running initView
     * twice on one instance would duplicate every entry.
     */
    val hourList = mutableListOf<String>()
    val minuteList = mutableListOf<String>()
    val periodDurationList = mutableListOf<String>()
    val shortPeriodList = mutableListOf<String>()
    val physiologicalDaysList = mutableListOf<String>()
    val yearList = mutableListOf<String>()
    val monthList = mutableListOf<String>()
    val dayList = mutableListOf<String>()
    val cycleLengthList = mutableListOf<String>()
    private var intervalIndex = 2
    /**
     * endHour and endMinute are overwritten from the stored bean on each scheduleReminderAlarm
     * call before being used.
     */
    private var endHour = 0
    private var endMinute = 0
    var endTime = "0:0"
    private var enabled = true
    /**
     * Read from UserDataStore once at construction; refreshPregnancyDates and initView write into
     * this reference, and refreshPregnancyDates saves it back.
     */
    var menstruationBean: MenstruationBean =
        UserDataStore.getInstance().menstruationBean
    /**
     * Reused by scheduleReminderAlarm; its date is replaced on each call, so nothing carries over
     * between calls except what that method sets.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Overwritten by formatDate on every call from the time_format preference; the initial value
     * is never used for output.
     */
    private var dateFormat = "yyyy-MM-dd"

    override fun getLayoutId(): Int {
        return R.layout.activity_physiology_goals_setting_pregnancy
    }


    override fun initData() {
    }

    override fun initInfo() {

    }

    override fun initView() {
        // Runs AlarmScheduler's scheduleAll each time the view is initialised, before any list or
        // label is set up.
        AlarmScheduler.createScheduler(OSportApplication.getContext()).scheduleAll()

        // Period duration options 2 to 8, seven entries.
        for (i in 2..8) {
            periodDurationList.add(i.toString())
        }

        // Short period options 1 to 7, seven entries.
        for (i in 1..7) {
            shortPeriodList.add(i.toString())
        }

        // Cycle length options 21 to 35, fifteen entries.
        for (i in 21..35) {
            cycleLengthList.add(i.toString())
        }

        // Holds a single entry, the localized physiological-days label.
        physiologicalDaysList.add(physiologicalDays)


        // 初始化年份列表
        for (i in 0..10) {
            // Eleven entries, newest first: the current year down to ten years earlier, as
            // strings.
            yearList.add((DateUtils2.instance.getYear(Date()) - i).toString())
        }

        // 初始化全部月份列表
        monthList.add(ResourceHelper.getString(R.string.shortjanuary))
        // Months are added in calendar order, so index 0 is January and index 11 is December, the
        // same numbering as Calendar.MONTH.
        monthList.add(ResourceHelper.getString(R.string.shortfebruary))
        monthList.add(ResourceHelper.getString(R.string.shortmarch))
        monthList.add(ResourceHelper.getString(R.string.shortapril))
        monthList.add(ResourceHelper.getString(R.string.shortmay))
        monthList.add(ResourceHelper.getString(R.string.shortjune))
        monthList.add(ResourceHelper.getString(R.string.shortjuly))
        monthList.add(ResourceHelper.getString(R.string.shortaugust))
        monthList.add(ResourceHelper.getString(R.string.shortseptember))
        monthList.add(ResourceHelper.getString(R.string.shortoctober))
        monthList.add(ResourceHelper.getString(R.string.shortnovember))
        monthList.add(ResourceHelper.getString(R.string.shortdecember))
        // The stored reminder choice is shown next: 0 means none, 1 one day, 2 two days, and any
        // other value, including negatives or 3 and above, falls to the one-week label.
        findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).setOnClickListener(
            StartReminderClickListener(
                this
            )
        )
        if (PreferenceStore.instance.getInt("PREGNANCY_REMIND_TIME_DAY", defaultValue) == 0) {
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).text =
                ResourceHelper.getString(R.string.zennoVia_reminderNone)
        } else if (PreferenceStore.instance.getInt("PREGNANCY_REMIND_TIME_DAY", defaultValue) == 1) {
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).text =
                ResourceHelper.getString(R.string.zennoVia_reminderOneDay)
        } else if (PreferenceStore.instance.getInt("PREGNANCY_REMIND_TIME_DAY", defaultValue) == 2) {
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).text =
                ResourceHelper.getString(R.string.zennoVia_reminderTwoDay)
        } else {
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).text =
                ResourceHelper.getString(R.string.zennoVia_reminderOneWeek)
        }

        // Counts down from today's day of month by one per step, giving days + 1 entries; on day 5
        // the list is 5, 4, 3, 2, 1, 0.
        val days = DateUtils2.instance.getDayOfMonth(Date())
        if (days >= 0) {
            for (i in 0..days) {
                dayList.add((DateUtils2.instance.getDayOfMonth(Date()) - i).toString())
            }
        }

        // One loop fills both lists with two-digit text: minutes 00 to 59, and hours 00 to 23
        // because of the i < 24 check.
        for (i in 0..59) {
            minuteList.add(
                if (i > 9) "" + i else "0$i"
            )
            if (i < 24) {
                hourList.add(
                    if (i > 9) "" + i else "0$i"
                )
            }
        }


        findViewById<ToolbarTextView>(R.id.toolbar_setting_pregnancy_title).text = OSportApplication.getContext().resources.getString(R.string.zennoVia_setting_pregnancySettings)

        findViewById<ImageView>(R.id.iv_menstrual_cycle_setting_pregnancy_back).setOnClickListener(
            BackClickListener(this)
        )
        // The switch state comes from first_pregnancy_setting, defaulting to on, and is copied
        // into the bean's isOpen. It is set before the change listener is attached, so this
        // initial assignment does not reach SwitchCheckedChangeListener.
        if(PreferenceStore.instance.getBoolean("first_pregnancy_setting", true)){
            findViewById<SwitchButton>(R.id.tb_time_setting_pregnancy_switch).isChecked =true
            menstruationBean.isOpen = true
        }else{
            findViewById<SwitchButton>(R.id.tb_time_setting_pregnancy_switch).isChecked =false
            menstruationBean.isOpen = false
        }

        findViewById<SwitchButton>(R.id.tb_time_setting_pregnancy_switch)
            .setOnCheckedChangeListener(SwitchCheckedChangeListener(this))
        // Shows the stored end-time text as it is, with no formatting.
        findViewById<ThemeTextView>(R.id.tv_time_remindertime).text =
            UserDataStore.getInstance().menstruationBean.pregnancyEndTime //结束时间
        findViewById<ThemeTextView>(R.id.tv_time_remindertime).setOnClickListener(
            ReminderTimeClickListener(this)
        ) // tv_time_remindertime 结束时间时分

        // A missing last menstruation date defaults to today, so refreshPregnancyDates below
        // always has a date to show, and the due date becomes today plus 280 days.
        if (menstruationBean.pregnancyLastTimeMenstruation == null) {
            menstruationBean.pregnancyLastTimeMenstruation = Date()
        }
        // Fills the last menstruation and due date labels and saves the bean; the STATION_PERIOD
        // branch further down may overwrite these labels.
        refreshPregnancyDates()

        findViewById<ThemeTextView>(R.id.tv_time_pregnancy_lastmenstruation)
            .setOnClickListener(LastMenstruationClickListener(this))
        val isReminded = UserDataStore.getInstance().menstruationBean.startreminder
        findViewById<ImageView>(R.id.tv_time_howlonglast).setOnClickListener(
            HowLongLastClickListener(this)
        )
        findViewById<RelativeLayout>(R.id.rl_reminder_set_pregnancy_howlonglast2).setOnClickListener(
            RelativeHowLongClickListener(this)
        )

        // While first_confinement_setting is unset or true, the last menstruation row is shown
        // with the women_down arrow; once false, the row is gone and the arrow is women_up.
        if (PreferenceStore.instance.getBoolean("first_confinement_setting", true)) {
            findViewById<RelativeLayout>(R.id.rl_reminder_set_pregnancy_lastmenstruation).visibility =
                View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_reminder_set_pregnancy_lastmenstruation).visibility =
                View.GONE
        }
        if (PreferenceStore.instance.getBoolean("first_confinement_setting", true)) {
            findViewById<ImageView>(R.id.tv_time_howlonglast2).setImageResource(R.mipmap.women_down)
        } else {
            findViewById<ImageView>(R.id.tv_time_howlonglast2).setImageResource(R.mipmap.women_up)
        }
        findViewById<ThemeTextView>(R.id.iv_time_setting_pregnancy_howlonglast).setOnClickListener(
            HowLongIntervalClickListener(this)
        )

        //更换主题色
        if (getThemeColor()?.globalTextColor != null) {
            // Theme colours apply only when the theme defines a global text colour. Navigation
            // views take the nav colours, value labels take the global text colour, and caption
            // labels take the gray text colour.
            findViewById<RelativeLayout>(R.id.rl_title_pregnancy_goals).setBackgroundColor(
                AppUtils.parseColor(
                    getThemeColor()?.navBackColor
                )
            )
            findViewById<ToolbarTextView>(R.id.toolbar_setting_pregnancy_title).setTextColor(
                AppUtils.parseColor(getThemeColor()?.navTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_pregnancy_type).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_type3).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_type_pregnancy_lastmenstruation).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_type_pregnancy_startreminder).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_type_remindertime).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.iv_time_setting_pregnancy_howlonglast).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_pregnancy_howlonglast).setTextColor(
                AppUtils.parseColor(getThemeColor()?.grayTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_pregnancy_howlonglast2).setTextColor(
                AppUtils.parseColor(getThemeColor()?.grayTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_pregnancy_end).setTextColor(
                AppUtils.parseColor(getThemeColor()?.grayTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_type_pregnancy_dueDate).setTextColor(
                AppUtils.parseColor(getThemeColor()?.grayTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_dueDate).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_setting_pregnancy_howlonginterval).setTextColor(
                AppUtils.parseColor(getThemeColor()?.grayTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_lastmenstruation).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_time_remindertime).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            // A theme with exactly two background colours gets a left-to-right gradient from the
            // first to the second. Any other count uses the first colour as a solid background.
            if (getBackGroundColorLists()?.size == 2) {
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(
                                0
                            )
                        ),
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(
                                1
                            )
                        )
                    )
                )
                findViewById<RelativeLayout>(R.id.rl_setting_pregnancy_bgk).setBackground(gd)
            } else {
                findViewById<RelativeLayout>(R.id.rl_setting_pregnancy_bgk).setBackgroundColor(
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(
                            0
                        )
                    )
                )
            }

        }
        if (getThemeColor()?.navImageColor != null) {
            // Themes named "white" keep the untinted back and expand arrows; every other theme
            // with a nav image colour tints both with that colour.
            if (getThemeColor()?.themeName != "white") {
                findViewById<ImageView>(R.id.iv_menstrual_cycle_setting_pregnancy_back).setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navImageColor
                        )
                    ) R.color.white else Color.parseColor(
                        getThemeColor()?.navImageColor
                    )
                )
                findViewById<ImageView>(R.id.tv_time_howlonglast2).setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navImageColor
                        )
                    ) R.color.white else Color.parseColor(
                        getThemeColor()?.navImageColor
                    )
                )
            }
        }
        if (getThemeColor()?.globalTextColor != null) {
            // Same theme check as above: cell and text colours come from the theme when it defines
            // a global text colour. Otherwise the else branch resolves the resource colours
            // through ContextCompat into actual colour values.
            cellBackColor =
                if (getThemeColor()?.homeCellBackColor == "" && TextUtils.isEmpty(
                        getThemeColor()?.homeCellBackColor
                    )
                )
                    R.color.white else Color.parseColor(getThemeColor()?.homeCellBackColor)
            textColor =
                if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                        getThemeColor()?.globalTextColor
                    )
                )
                    R.color.white else Color.parseColor(getThemeColor()?.globalTextColor)
        } else {
            cellBackColor =
                ContextCompat.getColor(this, R.color.colorPrimary)
            textColor =
                ContextCompat.getColor(this, R.color.white_date_text_color)
        }
        // The type row is visible only when a device is bound and women_cycle_watch is true;
        // unbound devices always hide it.
        if (UserDataStore.getInstance().deviceInfo.isBind) {//手表绑定了
            if (PreferenceStore.instance.getBoolean("women_cycle_watch", false)) {
                findViewById<RelativeLayout>(R.id.rl_time_setting_pregnancy_type).visibility =
                    View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rl_time_setting_pregnancy_type).visibility =
                    View.GONE
            }
        } else {
            findViewById<RelativeLayout>(R.id.rl_time_setting_pregnancy_type).visibility =
                View.GONE
        }
        // The finish row saves through PregnancySettingClickListener, and the end date label opens
        // its own picker listener.
        findViewById<RelativeLayout>(R.id.rl_reminder_set_finish).setOnClickListener(PregnancySettingClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_reminder_set_pregnancy_howlonglast2).setOnClickListener(HowLongLast2ClickListener(this))
        findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).setOnClickListener(EndTimeClickListener(this))


        // STATION_PERIOD picks the editing mode. When true, the last menstruation and due date
        // labels are enabled and refreshed, and the end label reads "none". When false, those two
        // are disabled and show "none", and the end label shows a due date that the user sets
        // directly.
        if (PreferenceStore.instance.getBoolean("STATION_PERIOD", false)) {
            findViewById<ImageView>(R.id.iv_select).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_select2).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_noselect2).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_noselect).visibility = View.VISIBLE
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).text =
                OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderNone)
            // Runs again so the labels and the saved bean reflect this mode; with STATION_PERIOD
            // on, it also writes the computed due date into the bean.
            refreshPregnancyDates()
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_lastmenstruation).isEnabled = true
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_dueDate).isEnabled = true
            // Sets the same "none" text a second time, through setThemeText.
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).setThemeText(OSportApplication.getContext().resources.getString( R.string.zennoVia_reminderNone))

        } else {
            findViewById<ImageView>(R.id.iv_select).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_select2).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_noselect2).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_noselect).visibility = View.GONE
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_lastmenstruation).isEnabled = false
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_dueDate).isEnabled = false
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_lastmenstruation).text =
                OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderNone)
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_dueDate).text =
                OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderNone)
            // The label uses the due date stored in UserDataStore, falling back to today's date
            // when that is null.
            val timeString = UserDataStore.getInstance().menstruationBean.pregnancyDueDate
            if (timeString != null) {
                findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).text =
                    formatDate(timeString)
            } else {
                findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).text =
                    formatDate(Date())
            }
            // Only the activity's bean gets the default due date here; nothing in this branch
            // saves it.
            if (menstruationBean.pregnancyDueDate == null) {
                menstruationBean.pregnancyDueDate = Date()
            }

            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).isEnabled = true

        }
    }


    /**
     * Clicks are handled by the listener objects attached in initView, so this override does
     * nothing.
     */
    override fun onClick(v: View) {

    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart, so events stop once the activity is destroyed.
        unregisterEventBus(this)
    }

    /**
     * Runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        // Type 8 re-reads the reminder day preference and relabels with the same mapping as
        // initView: 0 none, 1 one day, 2 two days, anything else one week.
        if (event.messageType == 8) {
            if (PreferenceStore.instance.getInt("PREGNANCY_REMIND_TIME_DAY", defaultValue) == 0) {
                findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).setThemeText(
                    OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderNone)
                )
            } else if (PreferenceStore.instance.getInt("PREGNANCY_REMIND_TIME_DAY", defaultValue) == 1) {
                findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).setThemeText(
                    OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderOneDay)
                )
            } else if (PreferenceStore.instance.getInt("PREGNANCY_REMIND_TIME_DAY", defaultValue) == 2) {
                findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).setThemeText(
                    OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderTwoDay)
                )
            } else {
                findViewById<ThemeTextView>(R.id.tv_time_pregnancy_startreminder).setThemeText(
                    OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderOneWeek)
                )
            }
            // The alarm is scheduled only while first_pregnancy_setting is unset or true, the same
            // flag that drives the switch state.
            if (PreferenceStore.instance.getBoolean("first_pregnancy_setting", true)) {
                scheduleReminderAlarm()
            }
        } else if (event.messageType == 9) {
            findViewById<ThemeTextView>(R.id.tv_time_lastmenstruation).text =
                DateUtils2.instance.formatDateString(
                    UserDataStore.getInstance().menstruationBean.pregnancyLastTimeMenstruation
                )
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every start, and unregistration only in onDestroy.
        registerEventBus(this)
    }


    // 刷新末次月经日期与预产期
    fun refreshPregnancyDates() {
        val pregnancyLastTimeMenstruation =
            UserDataStore.getInstance().menstruationBean.pregnancyLastTimeMenstruation
        if (pregnancyLastTimeMenstruation != null) {
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_lastmenstruation).text =
                formatDate(pregnancyLastTimeMenstruation)
            val nextTime = Calendar.getInstance()
            nextTime.time = pregnancyLastTimeMenstruation
            // The due date is the last menstruation date plus 280 days, or 40 weeks. Calendar.add
            // rolls months and years over as needed.
            nextTime.add(Calendar.DATE, 280)
            findViewById<ThemeTextView>(R.id.tv_time_pregnancy_dueDate).text =
                formatDate(nextTime.time)
            // With STATION_PERIOD on, both dates are written into the activity's bean. Subtracting
            // 280 again recovers the same last menstruation date that was read from the store.
            if (PreferenceStore.instance.getBoolean("STATION_PERIOD", false)) {
                menstruationBean.pregnancyDueDate = nextTime.time
                nextTime.add(Calendar.DATE, -280)
                menstruationBean.pregnancyLastTimeMenstruation = nextTime.time
            }
            // Saves the activity's bean whenever a date was found, in both modes. With
            // STATION_PERIOD off, it saves whatever that bean already holds.
            UserDataStore.getInstance().saveMenstruation(menstruationBean)
        }
    }

    // 按预产期和结束时分设置提醒闹钟
    fun scheduleReminderAlarm() {
        val menstruationDate =
            UserDataStore.getInstance().menstruationBean.pregnancyDueDate
        endHour = UserDataStore.getInstance().menstruationBean.pregnancyEndHour
        endMinute = UserDataStore.getInstance().menstruationBean.pregnancyEndMinute

        calendar.time = menstruationDate
        // Adding 0 days leaves the date unchanged.
        calendar.add(Calendar.DATE, 0)
        calendar.set(Calendar.HOUR_OF_DAY, endHour)
        calendar.set(Calendar.MINUTE, endMinute)
        Log.d("", "run:怀孕期=${calendar.time}")
        // Scheduling is skipped when AlarmScheduler has no pending intent. RTC_WAKEUP with
        // setExactAndAllowWhileIdle wakes the device at the wall-clock time, even in idle mode. A
        // time already in the past fires right away.
        if (AlarmScheduler.pendingIntent != null) {
            AlarmScheduler.alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmScheduler.pendingIntent
            )
        }
    }

    // 按设置的日期格式格式化日期
    fun formatDate(date: Date): String {
        if (PreferenceStore.instance.getInt("time_format", 3) == 0) {
            dateFormat = "yyyy-MM-dd"
        } else if (PreferenceStore.instance.getInt("time_format", 3) == 1) {
            dateFormat = "yyyy-dd-MM"
        } else if (PreferenceStore.instance.getInt("time_format", 3) == 2) {
            dateFormat = "MM-dd-yyyy"
        } else {
            dateFormat = "dd-MM-yyyy"
        }
        return DateUtil.format2(date, dateFormat)
    }
}
