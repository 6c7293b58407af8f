package com.dradanor.orunningplus.view.WheelView.adapter

/** The items a WheelView shows. */
interface WheelAdapter<T> {
    fun getItemsCount(): Int
    fun getItem(index: Int): T
    fun indexOf(o: T): Int
}
