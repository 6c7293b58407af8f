/*
 * Binds one weight record per list row, coloring the row from the saved theme and showing its
 * timestamp and weight in the user's chosen unit. For every bound row, convert reloads the theme
 * colors from HealthDataStore using the THEME preference. It then tints the three text views,
 * paints the row background, toggles the delete icon from deleteVisible, formats the date from the
 * time_format preference and writes the weight. The weight unit is read from CURR_UNIT_WEIGHT
 * once, when the adapter is built, so a unit change shows only in a new adapter. onDeleteListener
 * is filled in by the hosting screen, and the delete icon's click handler receives this adapter
 * together with the row's item.
 */
package com.dradanor.orunningplus.function.weight

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.view.them.ThemeTextView

import app.util.date.DateUtil
import app.device.sync.HealthDataStore
import app.health.WeightItemDeleteClickListener
import app.util.PreferenceStore
import app.util.format.NumberFormatUtil
import java.util.Date

class WeightAllAdapter(layoutResId: Int, data: MutableList<WeightBean>) :
    BaseQuickAdapter<WeightBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Read on every bind to show or hide the delete icon, so rows reflect a change only once they
     * are rebound, for example after notifyDataSetChanged.
     */
    var deleteVisible: Boolean = false
    /**
     * Overwritten on each convert call with the colors for the current THEME value (default 2), so
     * every row reloads the theme instead of reusing one loaded earlier.
     */
    private var themeColor: DataColorBean? = null
    var onDeleteListener: OnDeleteListener? = null

    /**
     * Only an initial value: convert replaces it from the time_format preference before any date
     * is formatted with it.
     */
    private var timeFormat = "YYYY-MM-DD,HH:mm"
    /**
     * Captured once at construction: 0 shows kilograms, 2 shows stones, and any other value shows
     * pounds.
     */
    private var weightUnit: Int = PreferenceStore.instance.getInt("CURR_UNIT_WEIGHT", 0)

    override fun convert(helper: BaseViewHolder, item: WeightBean) {
        item ?: return
        val imgDelete =
            helper.getView<ImageView>(R.id.img_list_reminder_dele)
        val layout = helper.getView<RelativeLayout>(R.id.rl_alarm_clock)
        val tvWeight = helper.getView<ThemeTextView>(R.id.tv_list_reminder_time)
        val tv_list_reminder_repeat = helper.getView<ThemeTextView>(R.id.tv_list_reminder_repeat)
        val tvTime = helper.getView<ThemeTextView>(R.id.tv_time_date_start)


        val spus1 = PreferenceStore.instance
        val curr = spus1.getInt("THEME", 2)
        themeColor = HealthDataStore.loadDataColor(curr)
        if (themeColor?.globalTextColor != null) {
            val timer = themeColor?.globalTextColor
            if (tvWeight != null) {
                var colorName: Int
                // Only an empty string falls back to white. The outer null check on
                // globalTextColor keeps null away from parseColor.
                if (timer == "" && TextUtils.isEmpty(timer)) {
                    colorName = Color.WHITE
                } else {
                    colorName = Color.parseColor(timer)
                }
                tvWeight.setTextColor(colorName)
            }
            // The repeat label and the date label both take grayTextColor, with the same
            // empty-string fallback to white as the weight text.
            if (tv_list_reminder_repeat != null) {
                val grayTextColor = themeColor?.grayTextColor
                var colorName: Int
                if (grayTextColor == "" && TextUtils.isEmpty(grayTextColor)) {
                    colorName = Color.WHITE
                } else {
                    colorName = Color.parseColor(grayTextColor)
                }
                tv_list_reminder_repeat.setTextColor(colorName)
            }
            if (tvTime != null) {
                val grayTextColor = themeColor?.grayTextColor
                var colorName: Int
                if (grayTextColor == "" && TextUtils.isEmpty(grayTextColor)) {
                    colorName = Color.WHITE
                } else {
                    colorName = Color.parseColor(grayTextColor)
                }
                tvTime.setTextColor(colorName)
            }


            // With exactly two entries the row gets a left-to-right gradient from the first color
            // to the second, each empty entry becoming white, so an empty first entry and a hex
            // second entry fade from white into that color; any other list size paints a solid
            // color from the first entry.
            if (themeColor?.backGroundColorLists != null &&
                themeColor?.backGroundColorLists?.size == 2
            ) {
                val mcolors: IntArray
                if (themeColor?.backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(themeColor?.backGroundColorLists?.get(0))) {
                    mcolors = intArrayOf(
                        Color.WHITE,
                        if (themeColor?.backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(themeColor?.backGroundColorLists?.get(1)))
                            Color.WHITE
                        else
                            Color.parseColor(themeColor?.backGroundColorLists?.get(1))
                    )
                } else {
                    mcolors = intArrayOf(
                        Color.parseColor(themeColor?.backGroundColorLists?.get(0)),
                        if (themeColor?.backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(themeColor?.backGroundColorLists?.get(1)))
                            Color.WHITE
                        else
                            Color.parseColor(themeColor?.backGroundColorLists?.get(1))
                    )
                }
                val mDrawable2 =
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        mcolors
                    )
                layout?.setBackground(mDrawable2)
            } else {
                layout?.setBackgroundColor(if (themeColor?.backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(themeColor?.backGroundColorLists?.get(0)))
                    Color.WHITE
                else
                    Color.parseColor(themeColor?.backGroundColorLists?.get(0)))
            }
        }
        helper.getView<View>(R.id.img_item_reminder_switch) as ImageView?


        if (this@WeightAllAdapter.deleteVisible) {
            imgDelete?.visibility = View.VISIBLE
        } else {
            imgDelete?.visibility = View.GONE
        }

        // A new listener is attached at each bind, so a click refers to the item currently shown
        // in this recycled row rather than one bound earlier.
        imgDelete?.setOnClickListener(WeightItemDeleteClickListener(this, item))
        tvTime?.let {
            // Stays empty when the record has no date, so the label is cleared rather than left
            // showing a recycled row's time.
            var timeAll = ""
            //data转换成特定的format
            item.date?.run {
                // Default 3 falls into else: 0 gives year-month-day, 1 year-day-month, 2
                // month-day-year and anything else day-month-year, each followed by a comma and
                // 24-hour time.
                timeFormat = when (spus1.getInt("time_format", 3)) {
                    0 -> {
                        "yyyy-MM-dd,HH:mm"
                    }
                    1 -> {
                        "yyyy-dd-MM,HH:mm"
                    }
                    2 -> {
                        "MM-dd-yyyy,HH:mm"
                    }
                    else -> {
                        "dd-MM-yyyy,HH:mm"
                    }
                }

                timeAll = DateUtil.format(this, timeFormat)
            }


            tvTime.setText(timeAll)
        }
        when (weightUnit) {
            // The stored weightValue is treated as kilograms: it is shown unchanged here with one
            // decimal, multiplied by pounds per kilogram for stones, and divided by kilograms per
            // pound otherwise.
            0 -> {
                //kg
                tvWeight?.setText("${item.weightValue.let { NumberFormatUtil.format(it,"0.0") }}")
            }
            2 -> {
                //st
                val fWeightST =
                    item.weightValue.let { it * 2.20462253.toFloat() }
                // fWeightST holds the weight in pounds and conv the pounds left over after whole
                // stones; the text is whole stones, a dot, then the leftover pounds packed into
                // the decimals.
                val conv = fWeightST % 14
                // For 70 kg: 154.32 lb, conv 0.32, so 0.32/10 + 11 gives "11.0". For 75 kg: 165.35
                // lb, conv 11.35, so 11.35/100 + 11 gives "11.11". A remainder above 9 but below
                // 11, such as 10, gives the truncated whole stones followed by ".10".
                val weightST = if (conv.toString().toFloat() > 9f ||
                    conv.toString().toFloat() < -9f
                ) {
                    if (conv
                            .toString()
                            .toFloat() < 11f
                    ) ((fWeightST - conv) / 14 + (conv / 100)).toInt()
                        .toString() + ".10" else {
                        conv
                            .toString()
                            .toFloat().let { it / 100 + (fWeightST - conv) / 14 }
                            .run {
                                NumberFormatUtil.format(
                                    this, "0.00"
                                )
                            }
                    }
                } else {
                    conv
                        .toString()
                        .toFloat().let { it / 10 + (fWeightST - conv) / 14 }
                        .run { NumberFormatUtil.format(this, "0.0") }
                }
                // A remainder above 13 pounds overrides weightST and rounds up to the next whole
                // stone, so 11 stones and 13.5 pounds shows "12.0".
                if (conv
                        .toString()
                        .toFloat() > 13f
                ) {
                    tvWeight?.setText(
                        ((conv / 100 + (fWeightST - conv) / 14).toInt() + 1).toString() + ".0"
                    )
                } else {
                    tvWeight?.setText("${weightST}")
                }

            }
            else -> {
                // Dividing kilograms by 0.45359237 kilograms per pound gives pounds, so 70 kg
                // shows "154.3".
                tvWeight?.setText("${item.weightValue.let { NumberFormatUtil.format(it / 0.45359237.toFloat(),"0.0") }}")
            }
        }

    }

    /**
     * Implemented by the hosting screen, which removes the item from storage and reloads the list;
     * convert itself never calls onDelete.
     */
    interface OnDeleteListener {
        fun onDelete(item: WeightBean)
    }

}
