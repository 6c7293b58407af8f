/*
 * Runs a screen for adding or editing a reminder. The user picks one of seven reminder types, a
 * time from a two-column picker and any of seven repeat days, and the custom type also gets a text
 * row. The activity is the view of a RemindEditPresenter that init creates and attaches. The
 * presenter calls back into showTime, showTimeOptions and showCrpRestriction, while listener
 * objects built with the activity handle clicks and text input. initData fills the screen from a
 * reminder passed in the intent and gives the presenter a step that deletes the stored copy.
 * initView wires the listeners and applies the theme colours. The presenter is detached in onStop
 * and attached again in onStart.
 */
package com.dradanor.orunningplus.function.main.alteZo

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.RemindTextBean
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder
import com.vicpin.krealmextensions.delete

import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.altezo.ui.CustomizeClickListener
import app.altezo.ui.EatClickListener
import app.altezo.ui.FridayClickListener
import app.altezo.ui.MedicineClickListener
import app.altezo.ui.MeetingClickListener
import app.altezo.ui.MondayClickListener
import app.altezo.ui.OptionsSelectListener
import app.altezo.ui.RemindKeyListener
import app.altezo.ui.RemindTextWatcher
import app.altezo.ui.SaturdayClickListener
import app.altezo.ui.SaveClickListener
import app.altezo.ui.SleepClickListener
import app.altezo.ui.SportClickListener
import app.altezo.ui.SundayClickListener
import app.altezo.ui.ThursdayClickListener
import app.altezo.ui.TimeClickListener
import app.altezo.ui.TuesdayClickListener
import app.altezo.ui.WakeClickListener
import app.altezo.ui.WednesdayClickListener
import app.altezo.mvp.RemindEditPresenter
import app.altezo.mvp.RemindEditPresenterImpl
import app.altezo.mvp.RemindEditView

import kotlinx.android.synthetic.main.activity_add_text_remind.*

class AddAlteZoActivity : BaseActivity(),RemindEditView {

    // In this class DEFAULT_VALUE serves only as the start index 0 of the Monday substring in
    // initData.
    companion object {
        const val DEFAULT_VALUE = 0
    }
     // Sport starts selected, matching the type code 3 that init gives the presenter. initData
     // clears all seven type flags and sets only the one for the stored type.
     var   sportSelected=true
     var  sleepSelected=false
     var   eatSelected=false
     var  medicineSelected=false
     var   wakeSelected=false
     var  meetingSelected=false
     var customizeSelected=false
     // All repeat days start off for a new reminder. initData sets them from the stored repeat
     // string.
     var  repeatMonday=false
     var  repeatTuesday=false
     var  repeatWednesday=false
     var  repeatThursday=false
     var repeatFriday=false
     var  repeatSaturday=false
     var  repeatSunday=false
    // Holds AppCustomConfig's isThemeColorCustom value. initView checks it before applying the nav
    // text colour and the nav background colour.
    val isDefaultTheme: Boolean = AppCustomConfig.getInstance().isThemeColorCustom
     // Starts as a colour resource id, not a colour value. Both theme branches in initView replace
     // it with a resolved colour, so the picker in showTimeOptions gets a real colour only after
     // initView has run.
     var primaryColor = R.color.colorPrimary

     // Like primaryColor, this is a resource id until initView stores a resolved colour. It is
     // used for the picker's title text.
     var titleTextColor = R.color.white_date_text_color
     var repeatChanged=false

    // Assigned in init, so it is set before any lifecycle callback or listener can reach it.
    lateinit var mPresenter:RemindEditPresenter


    init {
        //初始化Presenter并且关联结构体
        mPresenter= RemindEditPresenterImpl()
        // Attached at construction, before the views exist, so that initData can already call the
        // presenter. onStart attaches it again after each stop.
        mPresenter.attachView(this)
        // Code 3 is sport in the type mapping used by initData, so a new reminder defaults to
        // sport on both the screen and the presenter.
        mPresenter.setType(3)
    }




    // Called by the presenter after it sets or changes the reminder time, for example from
    // setReminderTime in initData.
    override fun showTime(time: String) {
        tv_reminder_add_time.text=time
    }
    /**
     * 重置状态
     */
    fun resetTypeSelection(){
        // Clears every type flag, shows each type icon unselected and hides the custom text row.
        // initData calls this before selecting the stored type, so the default sport selection
        // does not remain next to it.
        sportSelected = false
        sleepSelected = false
        eatSelected = false
        medicineSelected = false
        wakeSelected = false
        meetingSelected = false
        customizeSelected = false

        img_add_reminders_sport.setImageResource(R.mipmap.type_sport_unselect)
        img_add_reminders_sleep.setImageResource(R.mipmap.type_sleep_unselect)
        img_add_reminders_eat.setImageResource(R.mipmap.type_eat_unselect)
        img_add_reminders_medicine.setImageResource(R.mipmap.type_medcine_unselect)
        img_add_reminders_wake.setImageResource(R.mipmap.type_wakeup_unselect)
        img_add_reminders_meeting.setImageResource(R.mipmap.type_meeting_unselect)
        img_add_reminders_customize.setImageResource(R.mipmap.type_customize_unselect)
        // The text row is shown again only for type 7, either in initData or through the customize
        // listener.
        ll_customize.visibility=View.GONE
    }

    override fun showTimeOptions(options1: List<String>, options2: List<String>, position1: Int, position2: Int) {
        val timeTitle=getString(R.string.sport_chart_time)
        // Builds a non-linked picker whose two wheels come from options1 and options2. The
        // OptionsSelectListener gets both lists and the activity, so it can act on the chosen
        // entries. The title and wheel backgrounds use primaryColor and the title text uses
        // titleTextColor, so these must already hold resolved colours.
        val pvNoLinkOptions = OptionsPickerBuilder(
            this,
            OptionsSelectListener(
                options1,
                options2,
                this
            )
        )
            .setTitleColor(titleTextColor)//标题文字颜色
            .setSubmitColor(iconColor)//确定按钮文字颜色
            .setCancelColor(iconColor)//取消按钮文字颜色
            .setTitleText(timeTitle)//标题
            .setDecorView(window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .setSubmitText(getString(R.string.ok))//确定按钮文字
            .setCancelText(getString(R.string.button_cancel))//取消按钮文字

            .setTitleBgColor(primaryColor)//标题背景颜色
            .setBgColor(primaryColor)//滚轮背景颜色
            .build<String>()
        // Passing null as the third list leaves the picker with only two wheels.
        pvNoLinkOptions.setNPicker(options1, options2, null)
        // position1 and position2 are indices into options1 and options2, so the wheels open on
        // the current hour and minute entries chosen by the presenter.
        pvNoLinkOptions.setSelectOptions(position1, position2)//设置默认选中项
        pvNoLinkOptions.show()

    }

    override fun showCrpRestriction() {
        val hintText=getString(R.string.remainder_tip)
        // The presenter shows this hint as a short toast when it refuses an input.
        showToast(hintText)
    }

    override fun getLayoutId(): Int {
        // The view ids used throughout this class come from this layout through the synthetic
        // imports.
        return R.layout.activity_add_text_remind
    }
    // Without a "remind" extra the screen keeps its defaults: sport selected and no repeat days.
    // With one, the stored reminder stays until the edit is saved, so leaving unsaved keeps it.
    override fun initData() {
        val remindData=intent.getParcelableExtra<RemindTextBean>("remind")
        remindData?.let {
            //删除数据库中与该提醒相同的记录
            // saveRemind runs this just before it stores the edited reminder.
            mPresenter.setDeleteEdited {
                // Deletes at most one stored RemindTextBean whose mac, type, start hour, start
                // minute and repeat all match the passed reminder. If two identical rows exist,
                // limit(1) removes only one of them.
                RemindTextBean().delete {
                    equalTo("bleMac", remindData.bleMac)
                    equalTo("type", remindData.type)
                    equalTo("startHour", remindData.startHour)
                    equalTo("startMinute", remindData.startMinute)
                    equalTo("repeat", remindData.repeat)
                    limit(1L)
                }
            }
        //设置重复
        val repeat=remindData.repeat!!
        // The repeat string is read as seven "0"/"1" flags, index 0 Monday through 5 Saturday, and
        // 6 Sunday, the order saveRemind writes and the list reads. For example, "1000001" selects
        // Monday and Sunday only. A null repeat throws at the !!, and a string shorter than seven
        // characters throws StringIndexOutOfBoundsException.
        repeatSaturday = repeat.substring(5, 6) == "1"
        repeatMonday = repeat.substring(DEFAULT_VALUE, 1) == "1"
        repeatTuesday = repeat.substring(1, 2) == "1"
        repeatWednesday = repeat.substring(2, 3) == "1"
        repeatThursday = repeat.substring(3, 4) == "1"
        repeatFriday = repeat.substring(4, 5) == "1"
        repeatSunday = repeat.substring(6, 7) == "1"
        AppLogger.debug("showReminderDays  isRepeatTue $repeatTuesday  $repeat")
        // One tinted drawable instance serves as the background of every selected day in this
        // pass.
        val mDateCheckBd = ContextCompat.getDrawable(OSportApplication.getContext(),R.mipmap.reminder_custom_select)!!
            mDateCheckBd.setTint(ContextCompat.getColor(OSportApplication.getContext(),R.color.remind_repeat_selected))
        // Each of the seven blocks below gives the presenter 1 or 0 for its day and sets the
        // matching background. The tinted drawable marks a selected day and the plain unselect
        // image marks an unselected one.
        if (repeatSunday) {
            //周日
            mPresenter.setRepeatTuesday(1)
            tv_reminder_add_repeat_sun.background = mDateCheckBd
        } else {
            mPresenter.setRepeatTuesday(0)
            tv_reminder_add_repeat_sun.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        }
        if (repeatMonday) {//周一
            mPresenter.setRepeatWednesday(1)
            tv_reminder_add_repeat_mon.background = mDateCheckBd
        } else {
            mPresenter.setRepeatWednesday(0)
            tv_reminder_add_repeat_mon.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        }

        if (repeatTuesday) {//周二
            mPresenter.setRepeatThursday(1)
            tv_reminder_add_repeat_tue.background = mDateCheckBd
        } else {
            mPresenter.setRepeatThursday(0)
            tv_reminder_add_repeat_tue.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        }

        if (repeatWednesday) {//周三
            mPresenter.setRepeatFriday(1)
            tv_reminder_add_repeat_wed.background = mDateCheckBd
        } else {
            mPresenter.setRepeatFriday(0)
            tv_reminder_add_repeat_wed.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        }
        if (repeatThursday) {//周四
            mPresenter.setRepeatSaturday(1)
            tv_reminder_add_repeat_thu.background = mDateCheckBd
        } else {
            mPresenter.setRepeatSaturday(0)
            tv_reminder_add_repeat_thu.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        }
        if (repeatFriday) {//周五
            mPresenter.setRepeatSunday(1)
            tv_reminder_add_repeat_fri.background = mDateCheckBd
        } else {
            mPresenter.setRepeatSunday(0)
            tv_reminder_add_repeat_fri.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        }

        if (repeatSaturday) {//周六
            mPresenter.setRepeatMonday(1)
            tv_reminder_add_repeat_sat.background = mDateCheckBd
        } else {
            mPresenter.setRepeatMonday(0)
            tv_reminder_add_repeat_sat.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        }
            //设置时间
            mPresenter.setReminderTime(remindData.startHour.toString(),remindData.startMinute.toString())
            // remindType is only read by the when block below.
            var remindType=remindData.type

            // Clears the default sport selection first, so only the stored type ends up selected.
            resetTypeSelection()
            // Type codes: 1 wake, 2 meeting, 3 sport, 4 eat, 5 medicine, 6 sleep, 7 customize.
            // Only 7 shows the custom text row, holding the reminder's text.
            when(remindType){
                3->{
                    sportSelected = true
                    img_add_reminders_sport.setImageResource(R.mipmap.type_sport_select)
                }
               6->{
                    sleepSelected = true
                    img_add_reminders_sleep.setImageResource(R.mipmap.type_sleep_select)
                }
                4->{
                    eatSelected = true
                    img_add_reminders_eat.setImageResource(R.mipmap.type_eat_select)
                }
                5->{
                    medicineSelected = true
                    img_add_reminders_medicine.setImageResource(R.mipmap.type_medcine_select)
                }
                1->{
                    wakeSelected = true
                    img_add_reminders_wake.setImageResource(R.mipmap.type_wakeup_select)
                }
                2->{
                    meetingSelected = true
                    img_add_reminders_meeting.setImageResource(R.mipmap.type_meeting_select)
                }
                7->{
                    customizeSelected = true
                    img_add_reminders_customize.setImageResource(R.mipmap.type_customize_select)
                    ll_customize.visibility=View.VISIBLE
                    et_remind.setText(remindData.customText)
                }
            }
            // A null type throws here. A type outside 1..7 matches no branch, so every icon stays
            // unselected, but the value still goes to the presenter.
            mPresenter.setType(remindData.type!!)
        }
    }

    override fun initInfo() {

    }

    // Each listener object gets the activity, and the day listeners also get the tinted drawable,
    // so they can update the same flags, views and presenter that initData sets.
    override fun initView() {
        //设置闹钟时间
        tv_reminder_add_time.setOnClickListener(TimeClickListener(this))

        //监听输入框的改变
        et_remind.addTextChangedListener (RemindTextWatcher(this))

        // The key listener and the text watcher on et_remind both receive the activity.
        et_remind.setOnKeyListener(RemindKeyListener(this))

        // Saving goes through SaveClickListener. Per the comment in initData, saveRemind runs the
        // delete step for an edited reminder just before it stores the new one.
        tv_save.setOnClickListener(SaveClickListener(this))


        img_add_reminders_sport.setOnClickListener(SportClickListener(this))
        img_add_reminders_sleep.setOnClickListener(SleepClickListener(this))
        img_add_reminders_eat.setOnClickListener(EatClickListener(this))
        img_add_reminders_medicine.setOnClickListener(MedicineClickListener(this))
        img_add_reminders_wake.setOnClickListener(WakeClickListener(this))
        img_add_reminders_meeting.setOnClickListener(MeetingClickListener(this))
        img_add_reminders_customize.setOnClickListener(CustomizeClickListener(this))

        // This is a separate tinted drawable from the one in initData. The day listeners use it
        // for the days the user taps on.
        val mDateCheckBd = ContextCompat.getDrawable(OSportApplication.getContext(),R.mipmap.reminder_custom_select)!!
        mDateCheckBd.setTint(ContextCompat.getColor(OSportApplication.getContext(),R.color.remind_repeat_selected))
        tv_reminder_add_repeat_sun.setOnClickListener(SundayClickListener(this,mDateCheckBd))
        tv_reminder_add_repeat_mon.setOnClickListener(MondayClickListener(this,mDateCheckBd))
        tv_reminder_add_repeat_tue.setOnClickListener(TuesdayClickListener(this,mDateCheckBd))
        tv_reminder_add_repeat_wed.setOnClickListener(WednesdayClickListener(this,mDateCheckBd))
        tv_reminder_add_repeat_thu.setOnClickListener(ThursdayClickListener(this,mDateCheckBd))
        tv_reminder_add_repeat_fri.setOnClickListener(FridayClickListener(this,mDateCheckBd))
        tv_reminder_add_repeat_sat.setOnClickListener(SaturdayClickListener(this,mDateCheckBd))

        // If themeColor or its globalTextColor is null, only the default picker colours are set,
        // and the layout colours stay unchanged.
        val themeColor = themeColor

        if (themeColor?.globalTextColor != null) {
            // The nav text colour is applied when isDefaultTheme is false. For the package
            // com.dradanor.gojiactive it is applied in every case.
            if (!isDefaultTheme || packageName == "com.dradanor.gojiactive") {
                // An empty navTextColor gives white. Any other value goes to Color.parseColor,
                // which throws IllegalArgumentException for a colour string it does not recognise.
                tv_add_reminder.setTextColor(
                    if (themeColor.navTextColor == "" && TextUtils.isEmpty(themeColor.navTextColor))
                        ContextCompat.getColor(this, R.color.white)
                    else
                      Color.parseColor(themeColor.navTextColor)
                )
                tv_save.setTextColor(
                    if (themeColor.navTextColor == "" && TextUtils.isEmpty(themeColor.navTextColor))
                        ContextCompat.getColor(this, R.color.white)
                    else
                        Color.parseColor(themeColor.navTextColor)
                )
            }
            // Main texts use globalTextColor, while labels and day captions below use
            // grayTextColor.
            tv_reminder_add_time.setTextColor(AppUtils.parseColor(themeColor.globalTextColor))

            et_remind.setTextColor(AppUtils.parseColor(themeColor.globalTextColor))
            tv_add_description.setTextColor(AppUtils.parseColor(themeColor.globalTextColor))
            tv_add_rcpcat.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add_reminder2.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add1.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add2.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add3.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add4.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add5.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add6.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add7.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            tv_add_time.setTextColor(AppUtils.parseColor(themeColor.grayTextColor))
            // homeCellBackColor becomes the picker's title and wheel background, and
            // globalTextColor becomes its title text.
            primaryColor = AppUtils.parseColor(themeColor.homeCellBackColor)
            titleTextColor = AppUtils.parseColor(themeColor.globalTextColor)
            // A list of exactly two colours, for example ["#112233", "#445566"], gives a
            // left-to-right gradient from the first to the second. Any other size uses the first
            // entry as a solid colour.
            if (getBackGroundColorLists()?.size == 2) {
                val bg = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                )
                ll_add_remind.background = bg
            } else {
                ll_add_remind.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        } else {
            // Without theme text colours, both picker colours fall back to the resolved app
            // defaults, so they no longer hold resource ids.
            primaryColor = ContextCompat.getColor(this, R.color.colorPrimary)
            titleTextColor = ContextCompat.getColor(this, R.color.white_date_text_color)
        }
        // The nav bar background is skipped only when the theme is named "white" and
        // isDefaultTheme is true. An empty navBackColor gives white, and any other value is parsed
        // with Color.parseColor.
        if(themeColor?.navImageColor!=null){
            val isWhite = (themeColor.themeName == "white")
            if (!isWhite||!isDefaultTheme) {
                rl_remlnder.setBackgroundColor(if (themeColor.navBackColor == "" && TextUtils.isEmpty(themeColor.navBackColor))
                ContextCompat.getColor(this, R.color.white)
                else
                Color.parseColor(themeColor.navBackColor))
            }
        }
    }

    // Clicks on this screen go to the listener objects set in initView, so this handler does
    // nothing.
    override fun onClick(v: View) {

    }

    override fun onStart() {
        // Runs on each return to the foreground. It attaches the presenter again after onStop has
        // detached it.
        super.onStart()
        // Attached again after a stop, so the time row and time text work when the screen is back.
        mPresenter.attachView(this)
    }

    override fun onStop() {
        // Detaching on every stop means presenter callbacks between onStop and the next onStart do
        // not reach this activity.
        super.onStop()
        // The presenter is detached on every stop; onStart attaches it again.
        this.mPresenter.detachView()
    }

    /** The time picker's OK and cancel text: the theme's main colour (the primary colour without a theme). */
    val iconColor: Int
        get() {
            // Read through a getter, so the theme is checked again each time the picker is built.
            val mainColor = getThemeColor()?.mainColor
            // A null or empty mainColor gives the resolved colorPrimary. Any other value goes to
            // Color.parseColor, which throws IllegalArgumentException for an unrecognised string.
            return if (mainColor.isNullOrEmpty()) ContextCompat.getColor(this, R.color.colorPrimary) else Color.parseColor(mainColor)
        }

}
