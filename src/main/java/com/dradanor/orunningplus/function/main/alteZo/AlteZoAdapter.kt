/*
 * Binds each reminder entry in a list to a row view: the time as HH:MM, an icon per type, a repeat
 * summary built from weekday flags, and a switch image that toggles the entry's open flag. Each
 * bind reads the theme number from preferences and loads that theme's colour set. It recolours the
 * two text lines and paints the row either as a left-to-right gradient, when two background
 * colours are given, or as one flat colour. The showDelete flag decides whether the delete icon
 * shows. Taps on the switch and delete icons go to the optional listener fields, which callers set
 * from outside.
 */
package com.dradanor.orunningplus.function.main.alteZo

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.device.sync.HealthDataStore
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.RemindTextBean
import com.dradanor.orunningplus.view.them.ThemeTextView

class AlteZoAdapter(layoutResId: Int, data: MutableList<RemindTextBean>) : BaseQuickAdapter<RemindTextBean, BaseViewHolder>(layoutResId, data) {


    /**
     * Overwritten on every bind, so after drawing it holds only the colour set of the last row
     * bound, and any value assigned from outside is replaced.
     */
    var dataColor: DataColorBean? = null
    /**
     * Read only inside convert, so a change shows on rows only once they are bound again, for
     * example after notifyDataSetChanged.
     */
    var showDelete = false
    var switchListener: OnSwitchListener? = null
    var deleteListener: OnDeleteListener? = null

    override fun convert(helper: BaseViewHolder, item: RemindTextBean) {
        val bean = item as RemindTextBean?
        if (bean == null) return
        val imgDele = helper.getView<ImageView>(R.id.img_list_reminder_dele)
        val rl = helper.getView<RelativeLayout>(R.id.rl_alarm_clock)
        val tvTime = helper.getView<ThemeTextView>(R.id.tv_list_reminder_time)
        val tvRepeat = helper.getView<ThemeTextView>(R.id.tv_list_reminder_repeat)
        // Falls back to theme 2 when no "THEME" value is stored.
        val theme =
            PreferenceStore.getInt("THEME", 2)

        dataColor = HealthDataStore.loadDataColor(theme)
        // Colours are applied only when a global text colour exists. Otherwise the views keep
        // whatever colours they already had, which for a recycled row may come from an earlier
        // bind.
        if (dataColor?.globalTextColor != null) {
            // An empty colour string falls back to white; any other value goes to
            // Color.parseColor, which throws if it cannot parse it.
            tvTime?.setTextColor((if ((dataColor?.globalTextColor == "" && TextUtils.isEmpty(dataColor?.globalTextColor))) Color.WHITE else Color.parseColor(dataColor?.globalTextColor)))
            // The repeat line uses the theme's grey colour, with the same white fallback for an
            // empty string.
            tvRepeat?.setTextColor((if ((dataColor?.grayTextColor == "" && TextUtils.isEmpty(dataColor?.grayTextColor))) Color.WHITE else Color.parseColor(dataColor?.grayTextColor)))


            // Exactly two entries give a gradient. Any other size, such as one or three, takes the
            // flat branch, which uses only the first entry.
            when ((dataColor?.backGroundColorLists != null && dataColor?.backGroundColorLists?.size == 2)) {
                true -> {
                    val colors = intArrayOf(
                        if ((dataColor?.backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                                dataColor?.backGroundColorLists?.get(0)
                            ))
                        ) Color.WHITE else Color.parseColor(
                            dataColor?.backGroundColorLists?.get(
                                0
                            )
                        ),
                        if ((dataColor?.backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(
                                dataColor?.backGroundColorLists?.get(1)
                            ))
                        ) Color.WHITE else Color.parseColor(
                            dataColor?.backGroundColorLists?.get(
                                1
                            )
                        )
                    )
                    // LEFT_RIGHT puts the first colour at the left edge and blends to the second
                    // at the right edge.
                    val gradientDrawable =
                        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                    rl?.setBackground(gradientDrawable)
                }

                else -> {
                    rl?.setBackgroundColor(
                        if ((dataColor?.backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                                dataColor?.backGroundColorLists?.get(0)
                            ))
                        ) Color.WHITE else Color.parseColor(
                            dataColor?.backGroundColorLists?.get(
                                0
                            )
                        )
                    )

                }

            }

        }



        val imgSwitch = helper.getView<ImageView>(R.id.img_item_reminder_switch)
        // Local copy captured by the click lambda below. Each tap flips it, then writes it back to
        // the bean, so a later rebind shows the same switch state.
        var open: Boolean = bean.open
        if (open) {
            imgSwitch!!.setImageResource(R.mipmap.reminder_switch_selected)
        } else {
            imgSwitch!!.setImageResource(R.mipmap.reminder_switch_default)
        }
        // Set anew on every bind, so a recycled row only acts on the bean it was last bound to.
        imgSwitch.setOnClickListener { v: View? ->
            open = !open
            if (open) {
                imgSwitch.setImageResource(R.mipmap.reminder_switch_selected)
            } else {
                imgSwitch.setImageResource(R.mipmap.reminder_switch_default)
            }
            // The bean is updated before the listener runs, so the listener sees the new state
            // both in the argument and in the bean.
            bean.open = open
            if (switchListener != null) {
                switchListener!!.onSwitchChanged(open, bean)
            }
        }
        if (showDelete) {
            // Only this branch makes the delete icon visible; a false showDelete hides it below.
            imgDele?.setVisibility(View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
            imgDele?.setVisibility(View.GONE)
        }
        // The handler is attached even when the icon is hidden; a GONE view cannot be tapped, so
        // it fires only while showDelete was true at bind time.
        imgDele?.setOnClickListener(View.OnClickListener { v: View? ->
            if (deleteListener != null) {
                deleteListener!!.onDelete(bean)
            }
        })
        // %02d pads to two digits, e.g. startHour 7 and startMinute 5 give "07:05"; no range check
        // is made on either value.
        helper.setText(
            R.id.tv_list_reminder_time,
            String.format("%02d", bean.startHour) + ":" + String.format(
                "%02d", bean.startMinute
            )
        )
        // Type values outside 1 to 7 match no branch and leave whatever icon the view already
        // showed.
        when (bean.type) {
            1 -> helper.setImageResource(
                R.id.img_list_reminder_type,
                R.mipmap.type_wakeup_select
            )

            2 -> {
                helper.setImageResource(R.id.img_list_reminder_type, R.mipmap.type_meeting_select)
            }

            3 -> helper.setImageResource(
                R.id.img_list_reminder_type,
                R.mipmap.type_sport_select
            )

            4 -> helper.setImageResource(
                R.id.img_list_reminder_type,
                R.mipmap.type_eat_select
            )

            5 -> {
                helper.setImageResource(R.id.img_list_reminder_type, R.mipmap.type_medcine_select)
            }

            6 -> {
                helper.setImageResource(R.id.img_list_reminder_type, R.mipmap.type_sleep_select)
            }

            7 -> {
                helper.setImageResource(
                    R.id.img_list_reminder_type,
                    R.mipmap.type_customize_select
                )
            }
        }
        // repeat holds one "0"/"1" flag per weekday, Monday first; no "1" means a one-time reminder
        val idx = bean.repeat?.indexOf("1", 0, false)
        // indexOf gives -1 when no character is "1", e.g. "0000000", which shows the one-time
        // text.
        if (idx == -1) {
            val strRepeat =
                OSportApplication.getContext().getResources().getString(R.string.reminders_once)
            helper.setText(R.id.tv_list_reminder_repeat, strRepeat)
        } else {
            val sb = StringBuilder()
            // The substring checks below read indexes 0 through 6, so this string needs at least
            // seven characters.
            val strRepeat = bean.repeat!!
            // Non-empty custom text comes first, followed by a comma, ahead of the day names.
            if (bean.customText != null && bean.customText != "") {
                sb.append(bean.customText + ",")
            }
            // Index 6 is Sunday and is checked first, so Sunday leads the list. For example,
            // "1000001" gives the Sunday label then the Monday label, each followed by a space.
            if (strRepeat.substring(6, 7) == "1") {
                val sunString =
                    OSportApplication.getContext().getResources().getString(R.string.reminders_repeat_sun)
                sb.append("$sunString ")
            }
            if (strRepeat.substring(0, 1) == "1") {
                val monString =
                    OSportApplication.getContext().getResources().getString(R.string.reminders_repeat_mon)
                sb.append("$monString ")
            }
            if (strRepeat.substring(1, 2) == "1") {
                val tueString =
                    OSportApplication.getContext().getResources().getString(R.string.reminders_repeat_tue)
                sb.append("$tueString ")
            }
            if (strRepeat.substring(2, 3) == "1") {
                val wedString =
                    OSportApplication.getContext().getResources().getString(R.string.reminders_repeat_wed)
                sb.append("$wedString ")
            }
            if (strRepeat.substring(3, 4) == "1") {
                val thuString =
                    OSportApplication.getContext().getResources().getString(R.string.reminders_repeat_thu)
                sb.append("$thuString ")
            }
            if (strRepeat.substring(4, 5) == "1") {
                val friString =
                    OSportApplication.getContext().getResources().getString(R.string.reminders_repeat_fri)
                sb.append("$friString ")
            }
            if (strRepeat.substring(5, 6) == "1") {
                val satString =
                    OSportApplication.getContext().getResources().getString(R.string.reminders_repeat_sat)
                sb.append("$satString ")
            }
            // The result keeps the trailing space added after the last day label.
            helper.setText(R.id.tv_list_reminder_repeat, sb.toString())
        }
    }

    /**
     * Called after the bean's open flag and the switch image have already changed.
     */
    interface OnSwitchListener {
        fun onSwitchChanged(open: Boolean, bean: RemindTextBean)
    }

    /**
     * Only notifies the listener; convert itself removes nothing from the adapter's data.
     */
    interface OnDeleteListener {
        fun onDelete(bean: RemindTextBean)
    }

}
