package com.dradanor.orunningplus.view.PickerView.builder

import android.content.Context
import android.view.ViewGroup
import com.dradanor.orunningplus.view.PickerView.listener.OnTimeSelectListener
import com.dradanor.orunningplus.view.PickerView.view.TimePickerView
import java.util.Calendar

/** Builds a TimePickerView: texts, colours, labels, the date range and the first date. */
class TimePickerBuilder(context: Context, private val listener: OnTimeSelectListener?) {
    private val options = PickerOptions(context)

    fun setTitleText(text: String) = apply { options.titleText = text }
    fun setSubmitText(text: String) = apply { options.submitText = text }
    fun setCancelText(text: String) = apply { options.cancelText = text }
    fun setTitleColor(color: Int) = apply { options.titleColor = color }
    fun setSubmitColor(color: Int) = apply { options.submitColor = color }
    fun setCancelColor(color: Int) = apply { options.cancelColor = color }
    fun setTitleBgColor(color: Int) = apply { options.titleBgColor = color }
    fun setBgColor(color: Int) = apply { options.bgColor = color }
    fun setTitleSize(size: Int) = apply { options.titleSize = size }
    fun setTextColorCenter(color: Int) = apply { options.textColorCenter = color }
    fun isCyclic(cyclic: Boolean) = apply { options.cyclic = cyclic }
    fun isCenterLabel(center: Boolean) = apply { options.centerLabel = center }
    fun setOutSideCancelable(cancelable: Boolean) = apply { options.outSideCancelable = cancelable }
    fun setDecorView(decorView: ViewGroup?) = apply { options.decorView = decorView }
    fun setRangDate(start: Calendar?, end: Calendar?) = apply { options.startDate = start; options.endDate = end }
    fun setDate(date: Calendar?) = apply { options.date = date }
    fun setLabel(year: String?, month: String?, day: String?, hours: String?, mins: String?, seconds: String?) = apply {
        options.labels = arrayOf(year, month, day, hours, mins, seconds)
    }

    /** The picker is always a bottom dialog here. */
    fun isDialog(dialog: Boolean) = this

    /** No custom layout: the picker keeps its own bar and wheels. */
    fun setLayoutRes(res: Int, customListener: Any?) = this

    fun build(): TimePickerView = TimePickerView(options, listener)
}
