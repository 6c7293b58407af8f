package com.dradanor.orunningplus.function.main.remind

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.RemindBean

/**
 * The watch's alarms on the reminders tab: time, repeat days, an on/off switch and, in edit mode,
 * a delete button. The fragment does the storing and sending through the two listeners.
 */
class RemindAdapter(layoutResId: Int, data: MutableList<RemindBean>) :
    BaseQuickAdapter<RemindBean, BaseViewHolder>(layoutResId, data) {

    @JvmField
    var isEditMode = false
    var deleteListener: OnDeleteRemindListener? = null
    var openListener: OnOpenRemindListener? = null

    override fun convert(holder: BaseViewHolder, item: RemindBean) {
        holder.setText(R.id.tv_list_reminder_time,
            String.format("%02d:%02d", item.startHour ?: 0, item.startMinute ?: 0))
        holder.setText(R.id.tv_list_reminder_repeat, repeatText(item.repeat))
        val switch = holder.getView<ImageView>(R.id.img_item_reminder_switch)
        switch.setImageResource(if (item.open) R.mipmap.reminder_switch_selected else R.mipmap.reminder_switch_default)
        switch.setOnClickListener {
            item.open = !item.open
            switch.setImageResource(if (item.open) R.mipmap.reminder_switch_selected else R.mipmap.reminder_switch_default)
            openListener?.onOpenRemind(item.open, item)
        }
        val delete = holder.getView<ImageView>(R.id.img_list_reminder_dele)
        delete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        delete.setOnClickListener { deleteListener?.onDeleteRemind(item) }
    }

    /** "1000001..." (Monday first, Sunday at index 6) as day names, Sunday first; none = once. */
    private fun repeatText(repeat: String?): String {
        if (repeat == null || repeat.length < 7 || !repeat.substring(0, 7).contains("1")) {
            return context.getString(R.string.reminders_once)
        }
        val names = intArrayOf(R.string.reminders_repeat_mon, R.string.reminders_repeat_tue,
            R.string.reminders_repeat_wed, R.string.reminders_repeat_thu, R.string.reminders_repeat_fri,
            R.string.reminders_repeat_sat, R.string.reminders_repeat_sun)
        val sb = StringBuilder()
        for (i in intArrayOf(6, 0, 1, 2, 3, 4, 5)) {
            if (repeat[i] == '1') sb.append(context.getString(names[i])).append(' ')
        }
        return sb.toString().trim()
    }

    interface OnDeleteRemindListener {
        fun onDeleteRemind(item: RemindBean)
    }

    interface OnOpenRemindListener {
        fun onOpenRemind(isOpen: Boolean, item: RemindBean)
    }
}
