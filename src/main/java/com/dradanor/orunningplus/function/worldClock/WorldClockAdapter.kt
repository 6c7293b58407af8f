/*
 * Binds each WorldClockBean to a row that can be swiped to reveal a delete button. For each row it
 * finds a time zone from the bean's name for the TextClock, builds a short label and a bracketed
 * display name, and applies the saved theme text colour. Swipe, touch, delete and edit handling go
 * to listener classes that receive this adapter, and some also receive the holder and item. The
 * activity sets onDeleteListener through setOnDeleteListener.
 */
package com.dradanor.orunningplus.function.worldClock

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextClock
import app.device.sync.HealthDataStore
import app.util.AppLogger
import app.util.PreferenceStore
import app.worldclock.CapitalizeFirstLetter
import app.worldclock.LeftDeleteTouchListener
import app.worldclock.WorldClockSwipeDeleteListener
import app.worldclock.WorldClockEditClickListener
import app.worldclock.WorldClockSelectionLambda
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.function.weather.LeftDeleteView
import com.dradanor.orunningplus.view.them.ThemeTextView
import java.util.TimeZone

class WorldClockAdapter(layoutResId: Int, data: MutableList<WorldClockBean>) :
    BaseQuickAdapter<WorldClockBean, BaseViewHolder>(layoutResId, data) {

    /**
     * This is reloaded from preferences on every bind, so a theme change shows when rows are next
     * bound.
     */
    var themeColor: DataColorBean? = null

    @JvmField var slideView: LeftDeleteView? = null

    @JvmField var slideEnabled = false

    /**
     * The setter is private, so code outside this class replaces the callback only through
     * setOnDeleteListener.
     */
    var onDeleteListener: ((WorldClockBean) -> Unit)? = null
        private set

    fun setOnDeleteListener(listener: (WorldClockBean) -> Unit) {
        onDeleteListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: WorldClockBean) {
        val timeClock = holder.getView<View>(R.id.tv_world_clock_time) as TextClock
        val tv_name = holder.getView<View>(R.id.tv_world_clock_name) as ThemeTextView

        if (item != null) {
            (holder.itemView as LeftDeleteView).slide=true
            val timeZoneName=item.name
            val allTimeZoneIds = TimeZone.getAvailableIDs()
            var timeZone: TimeZone?=null

            // The first available ID that contains the name wins, e.g. "Paris" matches
            // "Europe/Paris". With no match, timeZone stays null and TextClock falls back to the
            // system default zone.
            for (id in allTimeZoneIds) {
                if (id.contains(timeZoneName.toString())) { // 匹配规则，此处以时区名称包含字符串为例
                    timeZone = TimeZone.getTimeZone(id)
                    break // 找到匹配项后跳出循环
                }
            }
            AppLogger.instance.log("输出timeZone2.id==" + timeZone?.id+"++"+item.name+"++"+timeZone?.displayName+"++"+ timeZone)
            timeClock.timeZone = timeZone?.id

            // The clock's abbreviation (the generated or the user's own) is shown; a clock without
            // one gets a short name from the part before the first "/" ("Europe/Paris": "Europe").
            val timeZoneShowName = item.name?.substringBefore("/")
            val separators = Regex("[_-]")
            // A stored abbreviation is used as it is. Otherwise, e.g. "America/New_York" gives
            // "America", which is longer than six and has no separator, so the label is "AME". A
            // longer prefix containing "-" or "_" is split there, each part goes through
            // CapitalizeFirstLetter, and the joined result is uppercased. A null name with no
            // abbreviation throws at the !!.
            val shortName = item.abbreviation ?: when {
                timeZoneShowName!!.length > 6 && (timeZoneShowName.contains("-") || timeZoneShowName.contains("_")) -> {
                    timeZoneShowName.split(separators).joinToString("", transform = CapitalizeFirstLetter).toUpperCase()
                }
                timeZoneShowName.length > 6 -> {
                    timeZoneShowName.substring(0, 3).toUpperCase()
                }
                else -> {
                    timeZoneShowName
                }
            }

            // Without a localized name the short name is repeated in brackets, e.g.
            // "TOKYO(TOKYO)".
            if (item.localizedName == null) {
                tv_name.text = "$shortName($shortName)"
            } else {
                tv_name.text = "$shortName(${item.localizedName})"
            }

            // Every row is made slidable first, and here only open clocks keep swipe-to-delete.
            if (item.isOpen) {
                (holder.itemView as LeftDeleteView).slide=true
            } else {
                (holder.itemView as LeftDeleteView).slide=false
            }
        }
        // The theme index comes from the THEME preference, with 2 as the default.
        themeColor=HealthDataStore.loadDataColor(PreferenceStore.instance.getInt(
            "THEME", 2))
        if (themeColor?.globalTextColor != null) {
            holder.setTextColor(
                R.id.tv_world_clock_time,
                themeColor?.globalTextColor.let {
                    // An empty colour string falls back to white.
                    if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it)
                }
            )
            holder.setTextColor(
                R.id.tv_world_clock_name,
                themeColor?.globalTextColor.let {
                    if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it)
                }
            )
        }

        (holder.itemView as LeftDeleteView).setMStatusChangeLister(
          WorldClockSelectionLambda(this, holder)
        )

        // The row gets both a touch listener and a click listener, while the delete button has its
        // own click handler bound to this item.
        holder.getView<RelativeLayout>(R.id.rl_world_clock)
            .setOnTouchListener(LeftDeleteTouchListener(this))
        holder.getView<RelativeLayout>(R.id.cv_delete).setOnClickListener(
           WorldClockSwipeDeleteListener(holder, this, item)
        )
        holder.getView<RelativeLayout>(R.id.rl_world_clock).setOnClickListener(
            WorldClockEditClickListener(holder, item, this)
        )
    }

}
