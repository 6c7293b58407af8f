package com.dradanor.orunningplus.view.PickerView.builder

import android.content.Context
import android.view.ViewGroup
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener
import com.dradanor.orunningplus.view.PickerView.view.OptionsPickerView

/** Builds an OptionsPickerView: texts, colours, labels and the first selection. */
class OptionsPickerBuilder(context: Context, private val listener: OnOptionsSelectListener?) {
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
    fun setCyclic(cyclic: Boolean) = apply { options.cyclic = cyclic }
    fun isCenterLabel(center: Boolean) = apply { options.centerLabel = center }
    fun setOutSideCancelable(cancelable: Boolean) = apply { options.outSideCancelable = cancelable }
    fun setDecorView(decorView: ViewGroup?) = apply { options.decorView = decorView }
    fun setLabels(label1: String?, label2: String?, label3: String?) = apply {
        options.labels[0] = label1; options.labels[1] = label2; options.labels[2] = label3
    }
    fun setSelectOptions(vararg positions: Int) = apply {
        positions.forEachIndexed { i, p -> if (i < 3) options.selectOptions[i] = p }
    }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(options, listener)
}
