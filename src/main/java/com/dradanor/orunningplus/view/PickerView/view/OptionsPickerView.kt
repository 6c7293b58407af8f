package com.dradanor.orunningplus.view.PickerView.view

import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.PickerView.builder.PickerOptions
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener
import com.dradanor.orunningplus.view.WheelView.view.WheelView

/** Up to three independent columns of options (setNPicker); OK reports the three indexes. */
class OptionsPickerView<T>(
    options: PickerOptions,
    private val listener: OnOptionsSelectListener?
) : BasePickerView(options) {

    private val columns = ArrayList<WheelView>()

    fun setPicker(options1: List<T>?) = setNPicker(options1, null, null)

    /** The columns, each its own list (null leaves a column out). */
    fun setNPicker(options1: List<T>?, options2: List<T>?, options3: List<T>?) {
        wheels.removeAllViews()
        columns.clear()
        listOf(options1, options2, options3).forEachIndexed { i, items ->
            if (items != null) {
                val wheel = newWheel(options.labels[i])
                wheel.adapter = ArrayWheelAdapter(items)
                wheel.currentItem = options.selectOptions.getOrElse(i) { 0 }
                wheels.addView(wheel)
                columns.add(wheel)
            }
        }
    }

    fun setSelectOptions(vararg positions: Int) {
        positions.forEachIndexed { i, p ->
            if (i < options.selectOptions.size) options.selectOptions[i] = p
            columns.getOrNull(i)?.currentItem = p
        }
    }

    /** The wheel of column [index] (0..2). */
    fun getWheel(index: Int): WheelView? = columns.getOrNull(index)

    override fun returnData() {
        listener?.onOptionsSelect(
            columns.getOrNull(0)?.currentItem ?: 0,
            columns.getOrNull(1)?.currentItem ?: 0,
            columns.getOrNull(2)?.currentItem ?: 0,
            null
        )
    }
}
