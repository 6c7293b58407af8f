/*
 * Runs a screen where the user takes one manual reading (heart rate, body temperature, blood
 * oxygen, blood pressure or blood glucose), picked by the "ManualType" intent extra. initView
 * styles the screen from the theme, sets up pc_manual and lpb_manual for that reading, registers
 * this object on EventBus and, for a YC watch, puts its own listeners on the BLE command queue.
 * Live readings then come in as EventBus messages and redraw pc_manual. An end message asks the
 * user whether to save the final value. onDestroy undoes the EventBus registration and the
 * listener swap, so it must follow initView.
 */
package com.dradanor.orunningplus.function.evmeroManualDetection

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.manager.EvmeroManager
import com.dradanor.orunningplus.view.CommonDialog
import com.vicpin.krealmextensions.save
import app.ble.command.BleCommandQueue
import app.ble.sdk.listener.DataListener
import app.ble.sdk.listener.DeviceEventListener
import app.device.sync.DetectDataCallback
import app.device.sync.DeviceManager
import app.device.sync.HealthDataStore
import app.device.sync.RealDataCallback
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.manual.detection.FinishClickListener
import app.manual.detection.MeasureToggleClickListener
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2.DateFormatter
import app.util.PreferenceStore
import app.util.ResourceHelper
import kotlinx.android.synthetic.main.activity_manual_detection.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * @desc 手动测量
 */
open class ManualDetectionActivity : BaseActivity() {
    /**
     * Set from the intent in initView. It picks which branch styles the screen. Among the live
     * updates, only heart rate checks it.
     */
    @JvmField var manualType = 0
    /**
     * Last heart rate drawn, or 0 when none has been drawn yet. A live value equal to it is
     * skipped. It is set back to 0 when a measurement ends, so the first reading of the next run
     * is always drawn.
     */
    @JvmField var lastHeartRate = 0
    /**
     * Latest positive temperature from a live update. It is written in onEvent.
     */
    @JvmField var lastTemperature = 0f
    /**
     * Last SpO2 drawn, used like lastHeartRate to skip repeats. It is set back to 0 when the SpO2
     * measurement ends.
     */
    @JvmField var lastSpO2 = 0
    /**
     * Latest positive glucose value from a live update. It is written in onEvent.
     */
    @JvmField var lastGlucose = 0f
    @JvmField var pendingFlag = false
    /**
     * Read once, when the activity is created, and fixed for its lifetime. Only "DEVICE_EVMERO"
     * and "DEVICE_YC" get start and stop commands; any other type gets none.
     */
    @JvmField val deviceType: String = UserDataStore.getInstance().getDeviceInfo().deviceType

    /** The YC queue's data and event listeners while this screen has them. */
    private var replacedYcListeners: Pair<DataListener?, DeviceEventListener?>? = null

    override fun getLayoutId() = R.layout.activity_manual_detection

    override fun initInfo() { }

    /**
     * Sets up this screen and the ways data reaches it. Registering on EventBus and swapping the
     * YC listeners here are both undone in onDestroy, so a new registration added here needs a
     * matching release there.
     */
    override fun initView() {
        // A missing extra gives 0. No branch of the type switch below handles 0, so the views keep
        // their layout defaults.
        manualType = intent.getIntExtra("ManualType", 0)
        registerEventBus(this)
        // A YC watch's live readings and measurement ends reach this screen through these
        // callbacks while it is open; the listeners they replace come back in onDestroy.
        if (deviceType == "DEVICE_YC") {
            val queue = BleCommandQueue.getInstance()
            // The current listeners are saved before being overwritten. A non-null pair is also
            // what tells onDestroy that a swap took place.
            replacedYcListeners = Pair(queue.dataListener, queue.eventListener)
            // Both callbacks get the same three holder objects, so they share one slot each for
            // heart rate, blood pressure and oxygen.
            val heartRate = Ref.IntRef()
            val bloodPressure = Ref.ObjectRef<Any?>()
            val bloodOxygen = Ref.IntRef()
            queue.dataListener = RealDataCallback(heartRate, bloodPressure, bloodOxygen)
            queue.eventListener = DetectDataCallback(heartRate, bloodPressure, bloodOxygen)
        }

        // Theme colors are applied only when the theme defines a global text color. Otherwise the
        // layout's own colors stay.
        if(getThemeColor()?.globalTextColor != null ){
            val themeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom
            // The toolbar keeps its layout colors only when the theme is the custom white one.
            if(getThemeColor()?.themeName != "white" || !themeColorCustom){
                // An empty color string falls back to white. Any other string goes to
                // Color.parseColor, which expects a form such as "#RRGGBB".
                toolbar.setBackgroundColor(
                    if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navBackColor
                        )) ResourceHelper.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navBackColor))
                toolbar_title.setTextColor(
                    if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navTextColor
                        )) ResourceHelper.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navTextColor))
            }
            tv_manual_operation_title.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_manual_operation.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_manual_hint.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            // A gradient is drawn only when there are exactly two colors, running left to right
            // from the first to the second. With any other count, only the first entry is used as
            // a flat color.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size ==2 ){
                val gb = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                )
                rl_manual_bgk.background = gb
            }else{
                rl_manual_bgk.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }
        // The back and share icons are tinted from navImageColor, with white for an empty string.
        // This is skipped for the white theme.
        if(getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
            iv_back.setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                    getThemeColor()?.navImageColor
                )) ResourceHelper.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
            iv_share?.setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                    getThemeColor()?.navImageColor
                )) ResourceHelper.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
        }
        AppLogger.log("输出manualType=="+manualType)
        // Each code sets the colors and icon of pc_manual, the unit text, the titles and the
        // lpb_manual model type. Codes 0, 2 and anything above 5 other than 10 leave the layout as
        // it is.
        when (manualType) {
            1 -> {// 心率
                pc_manual.startColor = ResourceHelper.getColor(R.color.pick_heart_color)
                pc_manual.endColor = ResourceHelper.getColor(R.color.pick_heart_color)
                pc_manual.defaultColor = ResourceHelper.getColor(R.color.calories_light_red)
                pc_manual.setIconAndColor(
                    R.mipmap.level_manual_heartrate_big,
                    ResourceHelper.getColor(R.color.calories_light_red)
                )
                pc_manual.setCenterAndBottom(ResourceHelper.getString(R.string.today_bpm_oneup))
                toolbar_title.text = ResourceHelper.getString(R.string.manage_hr)
                tv_manual_operation_title.text = ResourceHelper.getString(R.string.heartrate_manual_title)
            }
            3 -> {// 体温
                pc_manual.startColor = ResourceHelper.getColor(R.color.yellow_heart_color)
                pc_manual.endColor = ResourceHelper.getColor(R.color.yellow_heart_color)
                pc_manual.defaultColor = ResourceHelper.getColor(R.color.yellow_progress_temp_color)
                pc_manual.setIconAndColor(
                    R.mipmap.level_manual_bodytemp_big,
                    ResourceHelper.getColor(R.color.yellow_progress_temp_color)
                )
                // A stored temperature unit of 1 shows the Fahrenheit unit. Any other value, or no
                // stored value, shows the default temperature unit.
                if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {
                    pc_manual.setCenterAndBottom(ResourceHelper.getString(R.string.temp_fahrenheit_unit))
                }else {
                    pc_manual.setCenterAndBottom(ResourceHelper.getString(R.string.temp_unit))
                }
                toolbar_title.text = ResourceHelper.getString(R.string.str_main_temp)
                tv_manual_operation_title.text = ResourceHelper.getString(R.string.body_temperature_manual_title)
                iv_level.setImageResource(R.mipmap.level_bodytemp_plays)
                lpb_manual.setModelType(8)
            }
            4 -> {// 血氧
                pc_manual.startColor = ResourceHelper.getColor(R.color.red_heart_color)
                pc_manual.endColor = ResourceHelper.getColor(R.color.red_heart_color)
                pc_manual.defaultColor = ResourceHelper.getColor(R.color.calories_light_red)
                pc_manual.setIconAndColor(
                    R.mipmap.level_manual_spo2_bigs,
                    ResourceHelper.getColor(R.color.calories_light_red)
                )
                pc_manual.setCenterAndBottom("%")
                toolbar_title.text = ResourceHelper.getString(R.string.str_main_sp02)
                tv_manual_operation_title.text = ResourceHelper.getString(R.string.blood_oxygen_manual_title)
                lpb_manual.setModelType(9)
            }
            5 -> {// 血压
                pc_manual.startColor = ResourceHelper.getColor(R.color.red_heart_color)
                pc_manual.endColor = ResourceHelper.getColor(R.color.red_heart_color)
                pc_manual.defaultColor = ResourceHelper.getColor(R.color.calories_light_red)
                pc_manual.setIconAndColor(
                    R.mipmap.level_manual_bloodpressure_big,
                    ResourceHelper.getColor(R.color.calories_light_red)
                )
                pc_manual.setCenterAndBottom(ResourceHelper.getString(R.string.unit_bp))
                toolbar_title.text = ResourceHelper.getString(R.string.str_main_bp)
                tv_manual_operation_title.text = ResourceHelper.getString(R.string.blood_pressure_manual_title)
                lpb_manual.setModelType(4)
            }
            10 -> {// 血糖
                pc_manual.startColor = ResourceHelper.getColor(R.color.red_heart_color)
                pc_manual.endColor = ResourceHelper.getColor(R.color.red_heart_color)
                pc_manual.defaultColor = ResourceHelper.getColor(R.color.calories_light_red)
                pc_manual.setIconAndColor(
                    R.mipmap.bloodglucose_circle,
                    ResourceHelper.getColor(R.color.calories_light_red)
                )
                pc_manual.setCenterAndBottom(ResourceHelper.getString(R.string.blood_glucose_unit))
                toolbar_title.text = ResourceHelper.getString(R.string.blood_glucose)
                tv_manual_operation_title.text = ResourceHelper.getString(R.string.blood_glucose_manual_title)
                lpb_manual.setModelType(8)
            }
        }

        // The share icon gets a listener that does nothing.
        iv_share.setOnClickListener { }

        iv_back.setOnClickListener(FinishClickListener(this))

        /**
         * 开始或结束测量
         */
        iv_level.setOnClickListener(MeasureToggleClickListener(this))
    }

    /**
     * Runs on the main thread, so the branches can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // Each branch casts event.message to the type its sender must post: Int for heart rate and
        // SpO2, Float for temperature and glucose, String for blood pressure. A payload of another
        // type fails the cast with ClassCastException.
        when (event.messageType) {

            "update_type_hr_detect" -> { //动态心率
                val value = event.message as Int
                AppLogger.log("UPDATE_TYPE_HR_DETECT=$value")
                // Zero, negative and repeated values are ignored, and so is any heart rate that
                // arrives while another reading type is on screen.
                if (manualType == 1 && value > 0 && lastHeartRate != value) {
                    pc_manual.setCenterStr("$value")
                    // The indicator is full at 200 bpm, so 100 bpm fills half of it (0.5).
                    pc_manual.setPercent(value / 200.0f)
                    // The bar is scaled against 191 bpm and truncated. For example, 100 gives 100
                    // / 191 * 100 = 52.35, which becomes 52.
                    lpb_manual.currX = (value.toFloat() / 191 * 100).toInt()
                    lastHeartRate = value
                }
            }
            "update_type_temp_detect" -> { //动态 体温
                val value = event.message as Float
                AppLogger.log("UPDATE_TYPE_TEMP_DETECT=$value")
                if (value > 0) {
                    pc_manual.setCenterStr("$value")
                    // 42 degrees counts as full. For example, 36.5 gives about 0.87.
                    pc_manual.setPercent(value / 42f)
                    // 35 to 38 maps onto 0 to 100. For example, 36.5 gives 1.5 / 3 * 100 = 50.
                    // Values outside that range give results below 0 or above 100.
                    lpb_manual.currX = (((value - 35) / 3).toFloat() * 100).toInt()
                    lastTemperature = value
                }
            }

            "update_type_blood_glucose_detect" -> { //动态 血糖
                val value = event.message as Float
                AppLogger.log("UPDATE_TYPE_BLOOD_GLUCOSE_DETECT=$value")
                if (value > 0) {
                    pc_manual.setCenterStr("$value")
                    // 8 counts as full, so 6.0 gives 0.75. Glucose readings do not move
                    // lpb_manual.
                    pc_manual.setPercent(value / 8f)
                    lastGlucose = value
                }
            }

            "update_type_bp_detect" -> { //动态 血压
                val value = event.message as String
                AppLogger.log("UPDATE_TYPE_BP_DETECT=$value")
                // The pressure string is shown exactly as posted, with no check and no change to
                // pc_manual's fill.
                pc_manual.setCenterStr(value)
            }
            "update_type_spo2_detect" -> { //动态 血氧
                val value = event.message as Int
                AppLogger.log("UPDATE_TYPE_SPO2_DETECT=$value")
                // lastSpO2 is updated before drawing, so a repeat of this value is skipped next
                // time. For example, 98 fills 0.98 of the indicator.
                if (value > 0 && lastSpO2 != value) {
                    lastSpO2 = value
                    pc_manual.setCenterStr("$value")
                    pc_manual.setPercent(value / 100f)
                }
            }
            "end_type_temp_detect" -> {//结束体温测量
                // The end of a measurement shows the completion text and then a save prompt. Each
                // end event builds its own dialog and captures its own value, so OK always saves
                // the reading from that event.
                tv_manual_operation.text = OSportApplication.getContext().resources.getString(R.string.manual_complete)
                AppLogger.log("END_TYPE_TEMP_DETECT=")
                var temperature = event.message as Float
                //上传体温结果
                val saveDialog = getDialog(this@ManualDetectionActivity, getString(R.string.reminder), getString(R.string.save_manual_measure_value_tip))
                // Colors the dialog to match the theme before it is shown.
                setDiologColor(saveDialog)
                saveDialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                    override fun onCancelClick() {
                        saveDialog.dismiss()
                    }

                    override fun onOkClick() {
                        // The temperature is stored only when the user confirms. Cancel drops it.
                        HealthDataStore.saveCurrentTemp(temperature)
                        saveDialog.dismiss()
                    }
                }).show()
                // The safe call leaves the icon alone if the view is already gone. The icon goes
                // back to the temperature start image.
                iv_level?.setImageResource(R.mipmap.level_bodytemp_plays)
            }
            "end_type_blood_glucose_detect" -> {//结束血糖测量
                tv_manual_operation.text = OSportApplication.getContext().resources.getString(R.string.manual_complete)
                AppLogger.log("END_TYPE_BLOOD_GLUCOSE_DETECT=")
                var glucose = event.message as Float
                //上传血糖结果
                val saveDialog = getDialog(this@ManualDetectionActivity,
                    getString(R.string.reminder), getString(R.string.save_manual_measure_value_tip))
                setDiologColor(saveDialog)
                saveDialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                    override fun onCancelClick() {
                        saveDialog.dismiss()
                    }

                    override fun onOkClick() {
                        //保存血糖结果
                        val value = glucose
                        // The record is tied to the Bluetooth address of the watch saved for this
                        // user.
                        val macAddress = UserDataStore.getInstance().getDeviceInfo().bleAddress
                        // All the date fields come from this one Date, so they agree with each
                        // other. They record when OK was pressed, not when the measurement ended.
                        val date = Date()
                        val year = DateFormatter.getYear(date)
                        val month = DateFormatter.getMonth(date)
                        val day = DateFormatter.getDay(date)
                        val hour = DateFormatter.getHour(date)
                        val minute = DateFormatter.getMinute(date)
                        val week = DateFormatter.getWeek(date)
                        // A zero or negative value saves nothing, but the dialog is still
                        // dismissed.
                        if (value > 0) {
                            // The constructor takes week before day, which differs from the order
                            // the fields are read above.
                            val bean = BloodGlucoseBean(macAddress, value, date, false,
                                year, month, week, day, hour, minute)//历史数据记录
                            // Writes the bean to the Realm database through the krealmextensions
                            // save extension.
                            bean.save()
                            // The other screens that listen for this message reload their glucose
                            // data after the new record is stored.
                            EventBus.getDefault().post(MessageEvent("update_type_bloodglucose"))//更新血糖数据
                        }
                        saveDialog.dismiss()
                    }
                }).show()

                iv_level?.setImageResource(R.mipmap.level_bloodglucose_play)
            }

            "end_type_hr_detect" -> {//结束心率测量
                AppLogger.log("END_TYPE_HR_DETECT=")
                var value = event.message as Int
                // The stop command goes out as soon as the end arrives, before the user answers
                // any save prompt.
                if (deviceType == "DEVICE_EVMERO") {
                    EvmeroManager.instance.sendDetectHeart(false)
                } else if (deviceType == "DEVICE_YC") {
                    DeviceManager.instance.setRealtimeMeasure(false, 0)
                }
                //上传心率
                if(value>0){
                    // The save prompt appears only for a positive heart rate. With 0, the screen
                    // just shows completion.
                    val saveDialog = getDialog(this@ManualDetectionActivity, getString(R.string.reminder), getString(R.string.save_manual_measure_value_tip))
                    setDiologColor(saveDialog)
                    saveDialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        override fun onCancelClick() {
                            saveDialog.dismiss()
                        }

                        override fun onOkClick() {
                            HealthDataStore.saveHeartRate(value)
                            saveDialog.dismiss()
                        }
                    }).show()
                }
                // Reset so that the next run draws its first reading even if it equals the last
                // one.
                lastHeartRate = 0
                tv_manual_operation.text = OSportApplication.getContext().resources.getString(R.string.manual_complete)
                iv_level.setImageResource(R.mipmap.level_heartrate_play)
            }
            "end_type_bp_detect" -> { //结束血压测量
                tv_manual_operation.text = OSportApplication.getContext().resources.getString(R.string.manual_complete)
                AppLogger.log("END_TYPE_BP_DETECT=")
                var bloodPressure = event.message as String
                //上传血压
                val saveDialog = getDialog(this@ManualDetectionActivity, getString(R.string.reminder), getString(R.string.save_manual_measure_value_tip))
                setDiologColor(saveDialog)
                saveDialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                    override fun onCancelClick() {
                        saveDialog.dismiss()
                    }

                    override fun onOkClick() {
                        val input = bloodPressure
                        // The watches post the reading as diastolic/systolic, so "80/120" is
                        // saved as systolic 120 and diastolic 80. If either part is not a whole
                        // number, it is logged and nothing is saved.
                        val numbers = input.split("/")

                        // split always returns at least one element, so index 0 exists even with
                        // no slash. getOrNull covers a missing second part, so "120" alone ends in
                        // the invalid branch.
                        val number1 = numbers[0].toIntOrNull()
                        val number2 = numbers.getOrNull(1)?.toIntOrNull()

                        if (number1 != null && number2 != null) {
                            AppLogger.log("Number 1: $number1")
                            AppLogger.log("Number 2: $number2")
                            HealthDataStore.saveBloodPressure(number2, number1)
                        } else {
                            AppLogger.log("Invalid input")
                        }
                        saveDialog.dismiss()
                    }
                }).show()
                iv_level?.setImageResource(R.mipmap.level_bloodglucose_play)
            }

            "end_type_spo2_detect" -> { //结束血氧测量
                tv_manual_operation.text = OSportApplication.getContext().resources.getString(R.string.manual_complete)
                AppLogger.log("END_TYPE_SPO2_DETECT=")
                var spo2 = event.message as Int
                //上传血氧
                val saveDialog = getDialog(this@ManualDetectionActivity, getString(R.string.reminder), getString(R.string.save_manual_measure_value_tip))
                setDiologColor(saveDialog)
                saveDialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                    override fun onCancelClick() {
                        saveDialog.dismiss()
                    }

                    override fun onOkClick() {
                        HealthDataStore.saveBloodOxygen(spo2)
                        saveDialog.dismiss()
                    }
                }).show()
                // Reset so that the next run draws its first SpO2 even if it matches the last one.
                lastSpO2 = 0
                iv_level?.setImageResource(R.mipmap.level_bloodglucose_play)
            }

            "end_type_blood_glucose_wearing_error" -> {//血糖测量佩戴错误
                // A wearing error shows a toast and resets the start icon. No value is offered for
                // saving.
                showToast(OSportApplication.getContext().resources.getString(R.string.measurement_error2))
                iv_level?.setImageResource(R.mipmap.level_bloodglucose_play)
            }

            "end_type_hr_wearing_error" -> {//心率测量佩戴错误
                showToast(OSportApplication.getContext().resources.getString(R.string.measurement_error2))
                iv_level?.setImageResource(R.mipmap.level_heartrate_play)
            }
            "END_TYPE_SETUP_FAILURE" -> {//设置失败提醒
                // This handler already runs on the main thread, so runOnUiThread shows the toast
                // at once.
                runOnUiThread { showToast(getString(R.string.measurement_error2)) }
            }
        }
    }


    override fun initData() { }

    /**
     * EventBus registration ends here, so no message reaches this screen after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        // Runs only when initView swapped the listeners for a YC watch. Null listeners that were
        // saved are put back as null.
        replacedYcListeners?.let { (data, events) ->
            BleCommandQueue.getInstance().dataListener = data
            BleCommandQueue.getInstance().eventListener = events
        }
    }

    override fun onClick(v: View) { }

    companion object {
        /**
         * Equals the fallback initView passes to getIntExtra for "ManualType", although that call
         * uses the literal 0.
         */
        const val DEFAULT_MANUAL_TYPE = 0
    }
}
