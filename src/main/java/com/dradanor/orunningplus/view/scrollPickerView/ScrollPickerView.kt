package com.dradanor.orunningplus.view.scrollPickerView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal picker of item views: three slots across, the middle one holds the selection.
 * One empty slot (a null item) pads each end so the first and last items can reach the middle,
 * so item i sits at slot position i + 1. The IViewProvider makes and fills the views.
 */
class ScrollPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var viewProvider: IViewProvider? = null
    private val items = ArrayList<Any?>()
    private val snapHelper = LinearSnapHelper()

    /** Index of the selected item in the data. */
    var selectedPosition = 0
        private set

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = PickerAdapter()
        snapHelper.attachToRecyclerView(this)
    }

    fun setViewProvider(provider: IViewProvider) {
        viewProvider = provider
        adapter?.notifyDataSetChanged()
    }

    fun setData(data: List<Any?>) {
        items.clear()
        items.addAll(data)
        selectedPosition = selectedPosition.coerceIn(0, maxOf(0, items.size - 1))
        adapter?.notifyDataSetChanged()
    }

    /** Moves the item at this data index to the middle and selects it. */
    fun setSelectedPosition(position: Int) {
        if (position !in items.indices) return
        select(position)
        // the slot before the item goes first, so the item itself is the middle of three
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /** The view of the selected item, once laid out. */
    fun getSelectedView(): View? = findViewHolderForAdapterPosition(selectedPosition + 1)?.itemView

    /** Binds every item again (after the items changed). */
    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    private fun select(position: Int) {
        selectedPosition = position
        adapter?.notifyDataSetChanged()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            val middle = snapHelper.findSnapView(layoutManager) ?: return
            val position = getChildAdapterPosition(middle) - 1
            if (position in items.indices && position != selectedPosition) {
                select(position)
            }
        }
    }

    private inner class PickerAdapter : Adapter<ViewHolder>() {
        override fun getItemCount(): Int = if (items.isEmpty() || viewProvider == null) 0 else items.size + 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewProvider!!.resLayout(), parent, false)
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val provider = viewProvider ?: return
            if (width > 0) {
                holder.itemView.layoutParams.width = width / 3
            }
            val item = if (position in 1..items.size) items[position - 1] else null
            provider.onBindView(holder.itemView, item, position)
            provider.updateView(holder.itemView, position - 1 == selectedPosition)
        }
    }
}
