/*
 * Shows and edits one reminder of the type given by the "RemindType" intent extra. initView looks
 * up the first stored RemindBean for the current device's BLE address, type and remind=true, and
 * fills the switch, interval and start/end time fields from it. It then builds hour, minute and
 * interval option lists, reshapes them per device type, and hands them, with shared Ref holders,
 * to click listeners that open showOptionsPicker. Theme handling at the end of initView sets
 * primaryColor and dateTextColor, which the picker reads. An "UPDATE_TYPE_REMIND" event reruns
 * initView.
 */
package com.dradanor.orunningplus.function.advanced

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder
import com.vicpin.krealmextensions.query

import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.advanced.listeners.EndTimePickerListener
import app.advanced.listeners.OptionsSelectListener
import app.advanced.listeners.ReminderIntervalClickListener
import app.advanced.listeners.ReminderSaveClickListener
import app.advanced.listeners.ReminderSwitchListener
import app.advanced.listeners.StartTimePickerListener
import app.device.sync.UserDataStore
import app.event.MessageEvent

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.activity_reminder_set.*

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

class ReminderSetActivity : BaseActivity() {
    /**
     * Mirrors the stored reminder's on/off flag and is pushed into the switch once a stored
     * reminder is found.
     */
    @JvmField var open = false
    @JvmField var startHour = 0
    @JvmField var startMinute = 0
    @JvmField var remindBean: RemindBean? = null
    val firstOption = 1
    val secondOption = 2
    /**
     * Interval in minutes, shown with minuteUnit. It is nullable because it is copied straight
     * from the stored bean, and a null value hides the interval row.
     */
    @JvmField var interval: Int? = 30
    @JvmField var threshold: Int? = null
    /**
     * Default time texts shown before any stored reminder is read. If no reminder matches the
     * query, they stay on screen.
     */
    var startTime = "00:00" //开始时间
    var endTime = "23:59" //结束时间
    @JvmField var endHour = 23
    @JvmField var endMinute = 59

    init {
        Date()
    }

    init {
        OSportApplication.getContext().resources.getString(R.string.time_unit_h)
    }

    /**
     * Read once from the application context when the activity is built. It is used for the
     * interval text, while the picker's minute label is fetched again in initView.
     */
    var minuteUnit = OSportApplication.getContext().resources.getString(R.string.minuteshort) //时间的单位

    /**
     * Selects both the stored-reminder query and the page title. It defaults to 0 when the extra
     * is missing.
     */
    @JvmField var remindType = 0
    /**
     * Start as resource ids and are replaced with resolved colour ints at the end of initView.
     * Pickers should therefore only be opened after initView has run.
     */
    var primaryColor = R.color.colorPrimary
    var dateTextColor = R.color.white_date_text_color
    var maxCount = 100

    @JvmField val repeatDays = "1111111"
    override fun getLayoutId(): Int {
        return R.layout.activity_reminder_set
    }

    /**
     * 选择dialog方法【生成Picker】
     *
     * @param title     :显示的标题
     * @param picClick  ：点击事件回传
     * @param oneList   ：第一级数据
     * @param twoList   ：第二级数据
     * @param threeList ：第三级数据
     * @param oneSelect ：第一级选中项
     * @param twoSelect ：第二级选中项
     * @param oneLabel  :标签1
     * @param twoLabel  :标签2
     */
    fun showOptionsPicker(title: String, picClick: Int, oneList: List<String>, twoList: List<String>?, threeList: List<String>?,
                          oneSelect: Int, twoSelect: Int, oneLabel: String?, twoLabel: String?) {

        // The selection listener gets picClick plus the same first two list instances that fill
        // the wheels. This lets one listener class serve every picker.
        val pvOptions = OptionsPickerBuilder(this, OptionsSelectListener(picClick, this, oneList, twoList))
            .setTitleColor(dateTextColor).setSubmitColor(getIconColor()).setCancelColor(getIconColor())
            .setTitleText(title).setSubmitText(getString(R.string.ok))
            .setCancelText(getString(R.string.button_cancel))
            .setSelectOptions(oneSelect, twoSelect) //设置默认选中项
            .setLabels(oneLabel, twoLabel, null).isCenterLabel(true).setTextColorCenter(getIconColor())
            .setDecorView(window.decorView.findViewById(android.R.id.content))
            .setTitleBgColor(primaryColor)
            .setBgColor(primaryColor)
            .build<String>()
        // Only two wheels are filled: threeList is accepted but a null third level is passed, so
        // interval pickers must arrive through oneList.
        pvOptions.setNPicker(oneList, twoList, null)
        pvOptions.show()
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        // Sedentary (0) is the fallback when no type was passed.
        remindType = intent.getIntExtra("RemindType", 0)
        tv_time_interval.text = "$interval $minuteUnit"
        tv_time_start.setText(startTime)
        tv_time_end.setText(endTime)




        // The save and switch listeners take the activity itself, so they read whatever open,
        // times and interval hold at click time.
        ttv_save.setOnClickListener(ReminderSaveClickListener(this))

        tb_time_setting_switch.setOnCheckedChangeListener(ReminderSwitchListener(this))
        // Realm query on the current device's address. Several matches are possible, but only the
        // first is used below.
        val remindList = RemindBean().query {
            equalTo("bleMac", UserDataStore.getInstance().getDeviceInfo().bleAddress)
            equalTo("remind", true)
            equalTo("type", remindType)
        }

        val equipmentType = UserDataStore.getInstance().getDeviceInfo().deviceType
        // Type 8 on DEVICE_FITCLOUD has no interval row.
        if (remindType == 8 && equipmentType == "DEVICE_FITCLOUD") {
            rl_interval.visibility = View.GONE
        }


        if (remindList.isNotEmpty()) {
            remindBean = remindList.first()
            AppLogger.log("显示提醒信息   $remindBean")
            remindBean?.let {
                open = it.open
                // A null stored hour falls back to 0, so a missing end hour shows as 00.
                startHour = it.startHour ?: 0
                endHour = it.endHour ?: 0
                // Minutes are copied only for non-sedentary types. For type 0 the fields keep
                // their current values, 0 and 59 on first load or the last values on a rerun.
                if (remindType != 0) {
                    startMinute = it.startMinute ?: 0
                    endMinute = it.endMinute ?: 0
                }
                interval = it.interval

            }
            tb_time_setting_switch.isChecked = open

            // A stored interval of 45 shows as "45" followed by the minute unit. A null interval
            // hides the row instead.
            if (interval == null) rl_interval.visibility = View.GONE else tv_time_interval.text = "$interval $minuteUnit"
            // Pads to two digits, so hour 7 and minute 5 show as "07:05".
            val mFormat = DecimalFormat("00")

            tv_time_start.text = mFormat.format(startHour) + ":" + mFormat.format(startMinute)
            tv_time_end.text = mFormat.format(endHour) + ":" + mFormat.format(endMinute)

            ll_remind_simple.visibility = View.VISIBLE
            rl_date.visibility = View.GONE
        }


        //初始化页面
        val typeName = when (remindType) {
            0 -> {
                getString(R.string.settings_sedentary)
            }
            1 -> {
                getString(R.string.settings_hr)
            }
            2 -> {
                getString(R.string.settings_drinking)
            }
            3 -> {
                rl_interval.visibility = View.GONE
                tv_disturb_describe.visibility = View.VISIBLE
                getString(R.string.settings_disturb)
            }

            6 -> {
                getString(R.string.settings_temp)
            }
            8 -> {
                getString(R.string.setting_healthy)
            }
            9 -> {
                getString(R.string.reminders_medicine)
            }
            10 -> {
                getString(R.string.reminders_meeting)
            }
            11 -> {
                OSportApplication.getContext().resources.getString(R.string.settings_bloodglucose)
            }
            12 -> {
                OSportApplication.getContext().resources.getString(R.string.settings_bloodoxygen)
            }
            13 -> {
                OSportApplication.getContext().resources.getString(R.string.settings_bloodpressure)
            }
            14 -> {
                OSportApplication.getContext().resources.getString(R.string.setting_healthy)
            }

            else -> ""
        }

        //初始化数据
        val oneList: MutableList<String> = ArrayList()
        val twoList: MutableList<String> = ArrayList()
        val threeList: MutableList<String> = ArrayList()
        // Default interval choices "30" to "120" in steps of 10, ten entries. This matches the
        // (time - 30) / 10 index used further down.
        for (i in 3..12) {
            threeList.add((i * 10).toString())
        }

        // twoList gets the zero-padded minutes "00" to "59", and oneList the hours "00" to "23",
        // from a single loop.
        for (i in 0..59) {
            var data = StringBuilder()
            if (i > 9) data.append("") else data.append("0")
            twoList.add(data.append(i).toString())
            if (i < 24) {
                data = StringBuilder()
                if (i > 9) data.append("") else data.append("0")
                oneList.add(data.append(i).toString())
            }
        }
        tv_time_setting_type.setText(typeName)
        initToolbar(typeName, true)

        // Both holders start at 0, so with no stored interval the picker opens on the first entry.
        val d1: Ref.IntRef = Ref.IntRef()
        val d2: Ref.IntRef = Ref.IntRef()

        var timeUnitHour: String = getString(R.string.time_unit_h)
        // Held in an ObjectRef so the listeners share one holder for the minute label.
        var timeUnitMinute: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        timeUnitMinute.element = getString(R.string.minuteshort)
        // DEVICE_OPLAYER sedentary reminders drop the minute label and empty the minute list,
        // leaving the time pickers hour-only.
        if (UserDataStore.getInstance().getDeviceInfo().deviceType == "DEVICE_OPLAYER" && remindType == 0) {
            timeUnitMinute.element = ""
            twoList.clear()
        }



        if (remindBean != null){
            if (remindBean?.interval != null){
                // For DEVICE_CRP the stored interval maps to a position in the 60/120/180/240 list
                // set below: 120 gives 120/60-1 = 1, the second entry. Other devices use interval
                // minus 30 in steps of 10, so 30 gives 0 and 60 gives 3. d1 and d2 are shared IntRefs, so the
                // interval listener reads the same holders; d2 stays 0.
                val time:Int = remindBean?.interval!!.toInt()

                if (UserDataStore.getInstance().getDeviceInfo().deviceType == "DEVICE_CRP"){

                    d1.element = time/60-1

                }else{
                    d1.element = (time - 30) / 10
                }

            }
        }


        //时间间隔修改
        tv_time_interval.setOnClickListener(ReminderIntervalClickListener(this, threeList, d1, d2, timeUnitMinute))

        //开始时间选择
        tv_time_start.setOnClickListener(StartTimePickerListener(this, oneList, twoList, timeUnitHour, timeUnitMinute))

        //结束时间选择
        tv_time_end.setOnClickListener(EndTimePickerListener(this, oneList, twoList, timeUnitHour, timeUnitMinute))


        // Hides the whole simple-settings block for device and type pairs that do not use it,
        // after it may have been made visible above.
        if (equipmentType == "DEVICE_OPLAYER") {
            if (remindType == 11) ll_remind_simple.visibility = View.GONE
        }
        if (equipmentType == "DEVICE_EVMERO") {
            if (remindType == 1 || remindType == 6 || remindType == 13 || remindType == 11) ll_remind_simple.visibility = View.GONE
        }
        if (equipmentType == "DEVICE_CRP" || equipmentType == "DEVICE_ZH") {
            when (remindType) {
                1 -> {
                    ll_remind_simple.visibility = View.GONE
                }
                0 -> { //久坐
                    // CRP sedentary reminders hide the block, while ZH sedentary reminders get
                    // hourly steps from 60 to 240.
                    if (equipmentType == "DEVICE_CRP") {
                        ll_remind_simple.visibility = View.GONE
                    } else {
                        threeList.clear()
                        threeList.add("60")
                        threeList.add("120")
                        threeList.add("180")
                        threeList.add("240")
                    }

                }
                // Drinking reminders on CRP/ZH use 60 to 240 minutes and have no end-time row.
                2 -> {
                    threeList.clear()
                    threeList.add("60")
                    threeList.add("120")
                    threeList.add("180")
                    threeList.add("240")
                    rl_reminder_set_end.visibility = View.GONE //喝水去除结束选择
                }

                // Medicine and meeting reminders on CRP/ZH offer 240, 360, 480 and 720 minutes.
                9, 10 -> { //吃药、会议
                    threeList.clear()
                    threeList.add("240")
                    threeList.add("360")
                    threeList.add("480")
                    threeList.add("720")
                }
            }
        }else if (equipmentType == "DEVICE_POINTER") {
            // DEVICE_POINTER heart-rate and sedentary reminders step by 30 from 30 to 240, eight
            // entries.
            when (remindType) {
                1 -> { //心率  30~240
                    threeList.clear()
                    threeList.add("30")
                    threeList.add("60")
                    threeList.add("90")
                    threeList.add("120")
                    threeList.add("150")
                    threeList.add("180")
                    threeList.add("210")
                    threeList.add("240")
                }
                0 -> { //久坐
                    threeList.clear()
                    threeList.add("30")
                    threeList.add("60")
                    threeList.add("90")
                    threeList.add("120")
                    threeList.add("150")
                    threeList.add("180")
                    threeList.add("210")
                    threeList.add("240")
                }
            }
        }else if (equipmentType == "DEVICE_YC") {
            threeList.clear()
            threeList.add("10")
            threeList.add("20")
            threeList.add("30")
            threeList.add("40")
            threeList.add("50")
            threeList.add("60")
            rl_remind_star.visibility = View.GONE
            rl_reminder_set_end.visibility = View.GONE
        }
        // The per-device lists step differently, so a saved interval they hold is looked up there.
        remindBean?.interval?.let { val i = threeList.indexOf(it.toString()); if (i >= 0) d1.element = i }



        // All the theme colouring below only runs when the theme defines a global text colour.
        var globalTextColor = getThemeColor()?.globalTextColor
        var commonClassBackgroundColor = ContextCompat.getColor(this, R.color.white)
        if (globalTextColor != null) {

            val colorIsOpen: Boolean = AppCustomConfig.getInstance().isThemeColorCustom()
            //主题名称
            val style = getThemeColor()?.themeName
            // The toolbar is recoloured unless the theme is "white" with custom colours on. An
            // empty navigation colour falls back to white.
            if ((style!="white")||!colorIsOpen){
                toolbar.setBackgroundColor(if (!TextUtils.isEmpty(getThemeColor()?.navBackColor)) Color.parseColor(getThemeColor()?.navBackColor)else commonClassBackgroundColor)
                toolbar_title.setTextColor(if (!TextUtils.isEmpty(getThemeColor()?.navTextColor)) Color.parseColor(getThemeColor()?.navTextColor)else commonClassBackgroundColor)

            }

            ttv_save.setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))

            tv_time_setting_type.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_time_setting_type1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_time_setting_type2.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_time_setting_type3.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))

            tv_time_interval.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_time_start.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_time_end.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_disturb_describe.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))


            // A background list of exactly two colours becomes a left-to-right gradient. Any other
            // size uses only its first colour.
            if (getBackGroundColorLists()?.size != 2) {
                ll_remind_set.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            } else {
                ll_remind_set.background =  GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)), AppUtils.parseColor(getBackGroundColorLists()?.get(1))))
            }
        }

        // The back icon is tinted from the theme for any theme not named "white".
        if (getThemeColor()?.navImageColor != null) {
            if (getThemeColor()?.themeName != "white"){
                iv_back.setColorFilter(if (getThemeColor()?.navImageColor!="" || !TextUtils.isEmpty(getThemeColor()?.navImageColor)) Color.parseColor(getThemeColor()?.navImageColor)else commonClassBackgroundColor)
            }

        }

        // Resolves the picker colours to colour ints: cell background and global text from the
        // theme, with white for empty entries, else the app's primary and date-text colours.
        if (getThemeColor()?.globalTextColor != null) {

            //背景颜色
            primaryColor = if (!TextUtils.isEmpty(getThemeColor()?.homeCellBackColor)) Color.parseColor(getThemeColor()?.homeCellBackColor)else commonClassBackgroundColor

            //文字颜色
            dateTextColor =  if (!TextUtils.isEmpty(getThemeColor()?.globalTextColor)) Color.parseColor(getThemeColor()?.globalTextColor)else commonClassBackgroundColor

        }else{
            //背景颜色
            primaryColor = ContextCompat.getColor(this, R.color.colorPrimary)

            //文字颜色
            dateTextColor = ContextCompat.getColor(this, R.color.white_date_text_color)
        }
    }

    override fun initData() {
    }

    /** The picker's button and centre-label colour: the theme's main colour, else the app's. */
    fun getIconColor(): Int {
        val mainColor = getThemeColor()?.mainColor
        // A null or empty main colour uses the app's primary colour. Otherwise the string must be
        // a format Color.parseColor accepts, or it throws.
        return if (mainColor.isNullOrEmpty()) ContextCompat.getColor(this, R.color.colorPrimary) else Color.parseColor(mainColor)
    }

    override fun initInfo() {

    }

    /**
     * EventBus delivers this on the main thread, which initView needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "UPDATE_TYPE_REMIND") {
            try {
                // A rerun queries the store again, rebuilds the lists and replaces every click
                // listener. Fields such as startMinute carry over from the previous run. A failure
                // is only logged, leaving the screen as it was.
                initView()
            } catch (ee: Exception) {
                AppLogger.log("闹钟状态刷新失败  ${ee.message}")
            }
        }
    }

    override fun onClick(v: View) {
    }

    companion object {

        const val REMIND_TYPE_NONE = 0
    }
}
