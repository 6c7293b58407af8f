package com.dradanor.orunningplus.view.scrollPickerView

import android.view.View

/** Makes and fills the item views of a ScrollPickerView. */
interface IViewProvider {
    /** The layout of one item. */
    fun resLayout(): Int

    /** Fills an item view; item is null for the empty slot that pads each end of the picker. */
    fun onBindView(view: View, item: Any?, position: Int)

    /** Marks an item view as the selected (middle) one or not. */
    fun updateView(itemView: View, selected: Boolean)
}
