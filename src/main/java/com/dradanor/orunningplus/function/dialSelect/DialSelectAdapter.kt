package com.dradanor.orunningplus.function.dialSelect

import android.widget.ImageView
import app.dial.listeners.ItemDialSelect
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The preset dial slots: each shows its preview (the server or saved picture, else the slot's
 * own icon) and its name; the edit mark is a child click (the slot's editor).
 */
class DialSelectAdapter(layoutResId: Int, data: MutableList<ItemDialSelect>) :
    BaseQuickAdapter<ItemDialSelect, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.tv_dial_select_item_edit)
    }

    override fun convert(holder: BaseViewHolder, item: ItemDialSelect) {
        val icon = holder.getView<ImageView>(R.id.img_dial_select_item_icon)
        if (item.dialPreviewPath.isNullOrEmpty()) {
            icon.setImageResource(item.dialIconRes)
        } else {
            Glide.with(context).load(item.dialPreviewPath).placeholder(item.dialIconRes).into(icon)
        }
        holder.setText(R.id.tv_dial_select_item_name, item.dialName)
        holder.itemView.isSelected = item.selected
    }

    override fun getItemId(position: Int): Long = getItem(position).dialId
}
