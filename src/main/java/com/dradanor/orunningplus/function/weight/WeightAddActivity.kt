/*
 * Shows the form for adding a weight entry: the date, time and weight fields are filled in and
 * coloured from the current theme, and taps are handed to the listener classes constructed with
 * this activity. initView fills the fields with the hour, minute and weight of the newest stored
 * WeightBean, found by sorting on "date" in descending order. The weight is kept in kilograms in
 * the weight field, and refreshWeightText converts it to the unit in weightUnit whenever the
 * screen resumes. The shared fields selectedHour, selectedMinute, date and weight hold the values
 * the listeners and pickers work on.
 */
package com.dradanor.orunningplus.function.weight

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.util.date.DateUtil
import app.health.WeightAddBackClickListener
import app.health.DateClickListener
import app.health.SaveClickListener
import app.health.TimePickerClickListener
import app.health.WeightClickListener
import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.PreferenceStore
import app.util.format.NumberFormatUtil
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.WeightBean
import com.vicpin.krealmextensions.querySorted
import kotlinx.android.synthetic.main.activity_weight_add.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import io.realm.Sort
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import java.util.Date

class WeightAddActivity : BaseActivity(), CoroutineScope {
    /**
     * Set from the stored or default hour and minute at the end of initView, before the time
     * picker listener is attached.
     */
    var selectedHour: Int = 0
    var selectedMinute: Int = 0
    val scope: CoroutineScope = MainScope()
    var cellBackColor: Int = R.color.colorPrimary
    var textColor: Int = R.color.white_date_text_color
    var dateFormat: String = "YYYY-MM-DD"
    var hour: Int? = 0  //小时
    var minute: Int? = 0 //分钟
    /**
     * Read once, when the activity is created, so a unit change made elsewhere takes effect only
     * in a new instance.
     */
    var weightUnit: Int = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0) // 0: kg, 1: lb, 2: st
    var date: Date = Date()
    /**
     * Always held in kilograms; every unit conversion happens only when the text is shown.
     */
    var weight: Float = 60f
    var weightTemplate = WeightBean()

    override fun getLayoutId(): Int {
        return R.layout.activity_weight_add
    }

    override fun initData() {

    }

    fun showDate(data: Date) {
        // The preference is read up to three times; any value other than 0, 1 or 2, including the
        // default 3, gives day-month-year.
        if (PreferenceStore.getInt("time_format", 3) == 0) {
            dateFormat = "yyyy-MM-dd"
        } else if (PreferenceStore.getInt("time_format", 3) == 1) {
            dateFormat = "yyyy-dd-MM"
        } else if (PreferenceStore.getInt("time_format", 3) == 2) {
            dateFormat = "MM-dd-yyyy"
        } else {
            dateFormat = "dd-MM-yyyy"
        }

        tv_time_date_start.text = DateUtil.format(data, dateFormat)
        // Keeps the shown date in the field as well, so later steps use the same value as the
        // label.
        date = data
    }

    fun refreshWeightText() {
        when (weightUnit) {
            1 -> {
                // 2.2045856 turns kilograms into pounds, so 60 kg shows as 132.3 with one decimal.
                val w = NumberFormatUtil.toFormatFloatScale(
                    weight * 2.2045856f,
                    "0.0"
                )
                tv_kg_start.text = w.toString()
                tv_sport_kg.text = OSportApplication.getContext().resources.getString(R.string.lb)
            }
            2 -> {
                tv_sport_kg.text = "st"
                // shown as whole stones with the remaining pounds after the point
                val w = weight * 2.2045856f
                val st = (w % 14).toString().toFloat()
                // A remainder of 10 or more needs two decimal digits, so it is divided by 100
                // instead of 10; e.g. 63 kg → 138.889 lb, remainder 12.889 → 9.12889 → "9.13".
                if (st > 9 || st < -9) {
                    val w1 = ((w - w % 14) / 14 + w % 14 / 100)
                    // A remainder from 9 up to 11 would give a fraction below .11, so the text is
                    // forced to "<stones>.10"; e.g. 62 kg → remainder 10.68 → "9.10".
                    if (w % 14 < 11) {
                        tv_kg_start.text = w1.toInt().toString() + ".10"
                    } else {
                        tv_kg_start.text = NumberFormatUtil.toFormatFloatScale(w1, "0.00").toString()
                    }

                    // Runs after the branches above and overwrites their text: a remainder above
                    // 13 is rounded up to the next whole stone, e.g. remainder 13.5 on 9 st gives
                    // "10.0".
                    if (w % 14 > 13) {
                        tv_kg_start.text =
                            (w1.toInt() + 1).toString() + ".0"
                    }
                } else {
                    val w1 =
                        ((w - w % 14) / 14 + w % 14 / 10)
                    tv_kg_start.text = NumberFormatUtil.toFormatFloatScale(w1, "0.0").toString()
                }


            }
            else -> {
                val w = NumberFormatUtil.toFormatFloatScale(
                    weight,
                    "0.0"
                )
                tv_sport_kg.text = OSportApplication.getContext().resources.getString(R.string.kg)
                tv_kg_start.text = w.toString()
            }
        }
    }


    override fun initView() {
        // Theme colours apply only when the theme has a global text colour; otherwise only the
        // fallback colours set further down are used.
        getThemeColor()?.globalTextColor?.let {

            val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // The navigation bar colours are applied unless the theme is both named "white" and a
            // custom theme colour.
            if (!("white".equals(getThemeColor()?.themeName)) || !isThemeColorCustom) {
                val navBackColor = getThemeColor()?.navBackColor
                rl_reminders.setBackgroundColor(
                    if (navBackColor == "" && TextUtils.isEmpty(navBackColor)) {
                        resources.getColor(R.color.white)
                    } else {
                        Color.parseColor(navBackColor)
                    }

                )
                val navTextColor = getThemeColor()?.navTextColor
                toolbar_title.setTextColor(
                    if (navTextColor == "" && TextUtils.isEmpty(navTextColor)) {
                        resources.getColor(R.color.white)
                    } else {
                        Color.parseColor(navTextColor)
                    }

                )

            }
            tv_save.setTextColor(
                AppUtils.colorUtilsInstance.parseColor(
                    getThemeColor()?.navTextColor
                )
            )
            tv_time_date.setTextColor(
                AppUtils.colorUtilsInstance.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            tv_sport_chart_time.setTextColor(
                AppUtils.colorUtilsInstance.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            tv_sport_kg.setTextColor(
                AppUtils.colorUtilsInstance.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            tv_time_date_start.setTextColor(
                AppUtils.colorUtilsInstance.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            tv_sport_chart_start.setTextColor(
                AppUtils.colorUtilsInstance.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            tv_kg_start.setTextColor(
                AppUtils.colorUtilsInstance.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )


            // Two background colours give a left-to-right gradient; any other list size colours
            // the view solid with the first entry.
            if (getBackGroundColorLists()?.size == 2) {
                val color = intArrayOf(
                    AppUtils.colorUtilsInstance.parseColor(getBackGroundColorLists()?.get(0)),
                    AppUtils.colorUtilsInstance.parseColor(getBackGroundColorLists()?.get(1))
                )
                val gradientDrawable: GradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
                sv_weight_bgk.background = gradientDrawable
            } else {
                sv_weight_bgk.setBackgroundColor(
                    AppUtils.colorUtilsInstance.parseColor(getBackGroundColorLists()?.get(0))
                )


            }
        }


        getThemeColor()?.navImageColor?.let {
            // The back icon is tinted for every theme except one named "white".
            if (!("white".equals(getThemeColor()?.themeName))) {
                val navImageColor = getThemeColor()?.navImageColor
                iv_back.setColorFilter(
                    if (navImageColor == "" && TextUtils.isEmpty(navImageColor)) {
                        resources.getColor(R.color.white)
                    } else {
                        Color.parseColor(navImageColor)
                    }

                )
            }

        }

        showDate(date)
        getThemeColor()?.globalTextColor?.let {
            val homeCellBackColor = getThemeColor()?.homeCellBackColor
            cellBackColor =
                if (homeCellBackColor == "" && TextUtils.isEmpty(homeCellBackColor)) {
                    resources.getColor(R.color.white)
                } else {
                    Color.parseColor(homeCellBackColor)
                }
            val globalTextColor = getThemeColor()?.globalTextColor
            textColor =
                if (globalTextColor == "" && TextUtils.isEmpty(globalTextColor)) {
                    resources.getColor(R.color.white)
                } else {
                    Color.parseColor(globalTextColor)
                }
        } ?: let {
            cellBackColor = ContextCompat.getColor(this, R.color.colorPrimary)
            textColor = ContextCompat.getColor(this, R.color.white_date_text_color)
        }

        iv_back.setOnClickListener(WeightAddBackClickListener(this))
        //数据源
        var h = getString(R.string.time_unit_h)
        var minute = getString(R.string.minuteshort)

        var outList = ArrayList<String>()
        var inList = ArrayList<String>()
        var inListKg = ArrayList<String>()
        // Builds "30" to "120" in steps of 10 (ten entries).
        for (index in 3..12) {
            inListKg.add((index * 10).toString())
        }
        // One loop fills both lists with two-digit labels: minutes 00–59, and hours 00–23 when
        // index < 24; e.g. 5 becomes "05".
        for (index in 0..59) {
            inList.add("${if (index > 9) "" else '0'}$index")
            if (index < 24) {
                outList.add("${if (index > 9) "" else '0'}$index")
            }
        }
        tv_time_date_start.setOnClickListener(DateClickListener(this))
        tv_kg_start.setOnClickListener(WeightClickListener(this))
        tv_save.setOnClickListener(SaveClickListener(this))
        // Sorting by date in descending order puts the newest saved record first; with no records,
        // hour and minute stay 0 and weight stays 60.
        var info = weightTemplate.querySorted("date", Sort.DESCENDING) {}
        if (info.isNotEmpty()) {
            hour = info.first().hour //小时
            this.minute = info.first().minute
            weight = info.first().weightValue

        }
        // Pads hour and minute to two digits each, e.g. 7 and 5 give "07:05" and 14 and 30 give
        // "14:30".
        if (this.minute!! < 10 && hour!! < 10) {
            tv_sport_chart_start.text = "0$hour:0${this.minute}"
        } else if (this.minute!! < 10 && hour!! >= 10) {
            tv_sport_chart_start.text = "$hour:0${this.minute}"
        } else if (this.minute!! >= 10 && hour!! < 10) {
            tv_sport_chart_start.text = "0$hour:${this.minute}"
        } else {
            tv_sport_chart_start.text = "$hour:${this.minute}"
        }
        selectedHour = hour!!
        selectedMinute = this.minute!!
        // Receives the hour list, the minute list and the two unit labels for the picker.
        tv_sport_chart_start.setOnClickListener(TimePickerClickListener(this, outList, inList, h, minute))

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        // Cancels the Job of the MainScope, since coroutineContext delegates to scope, so
        // coroutines started on this activity stop with it.
        cancel(null)
    }

    override fun initInfo() {

    }


    /**
     * Lets this activity launch coroutines directly in the MainScope created above.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onClick(v: View) {

    }

    override fun onResume() {
        super.onResume()
        // Called on every return to the screen, so the weight text and unit label show the current
        // weight in the chosen unit.
        refreshWeightText()
    }

    companion object {
        const val ZERO = 0
    }
}
