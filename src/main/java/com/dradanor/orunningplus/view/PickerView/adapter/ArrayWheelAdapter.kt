package com.dradanor.orunningplus.view.PickerView.adapter

import com.dradanor.orunningplus.view.WheelView.adapter.WheelAdapter

/** A WheelView's items from a list. */
class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount(): Int = items.size
    override fun getItem(index: Int): T = items[index]
    override fun indexOf(o: T): Int = items.indexOf(o)
}
