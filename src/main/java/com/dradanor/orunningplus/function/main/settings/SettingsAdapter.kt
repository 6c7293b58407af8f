package com.dradanor.orunningplus.function.main.settings

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.SettingItem
import com.suke.widget.SwitchButton

/**
 * The rows of the settings and notification lists: icon and text; rows with a switch show it in
 * their state, and turning it hands the new state to the row's function.
 */
class SettingsAdapter(layoutResId: Int, data: MutableList<SettingItem>) :
    BaseQuickAdapter<SettingItem, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.sb_item)
    }

    override fun convert(holder: BaseViewHolder, item: SettingItem) {
        holder.setImageResource(R.id.iv_item, item.recuseId)
        holder.setText(R.id.tv_item, item.itemText)
        val switchButton = holder.getView<SwitchButton>(R.id.sb_item)
        switchButton.setOnCheckedChangeListener(null)
        switchButton.visibility = if (item.isShowSwitch) View.VISIBLE else View.GONE
        switchButton.isChecked = item.isEnable
        if (item.isShowSwitch) {
            switchButton.setOnCheckedChangeListener { _, isChecked ->
                item.isEnable = isChecked
                @Suppress("UNCHECKED_CAST")
                (item.function as? (Boolean) -> Unit)?.invoke(isChecked)
            }
        }
    }
}
