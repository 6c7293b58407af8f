/*
 * Binds user-made dial models into cells that each have an edit label, a delete label and a
 * preview image. Taps on edit and delete reach the host's child-click listener. The theme is read
 * once when the adapter is built, so a later theme change appears only when a new adapter is
 * created.
 */
package com.dradanor.orunningplus.function.dialBg

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.ZdDialModel
import app.util.PreferenceStore
import app.device.sync.HealthDataStore

class DialBgCustomAdapter(i: Int, data: MutableList<ZdDialModel>) :
    BaseQuickAdapter<ZdDialModel, BaseViewHolder>(i,data) {
    var themeColor: DataColorBean? = null
    init {
        // Only views registered here are reported to the child-click listener; another button in
        // the cell would need adding here too.
        addChildClickViewIds(R.id.tv_dial_bg_custom_item_edit, R.id.tv_dial_bg_custom_item_delete)
        PreferenceStore.instance.getInt("THEME", 2).let {
            themeColor = HealthDataStore.loadDataColor(it)
        }
    }
    override fun convert(holder: BaseViewHolder, itemBg: ZdDialModel) {
        if(holder!=null){
            val imgBg: ImageView = holder.getView(R.id.img_dial_bg_item_custom_icon)
            val llBg: LinearLayout = holder.getView(R.id.ll_dial_bg_item_custom)
            // "#96a2b0" is used when no theme loaded or the theme has no lightWhiteBackColor, so
            // the value passed on is never null.
            val lowWhiteBackColor: String = themeColor?.lightWhiteBackColor ?: "#96a2b0"

            llBg.setBackgroundColor(
                    if (lowWhiteBackColor == "" && TextUtils.isEmpty(
                            lowWhiteBackColor
                        )
                    ) Color.WHITE
                    else Color.parseColor(lowWhiteBackColor)
                )
            // Only the edit label is recolored, using white when globalTextColor is null or empty;
            // the delete label keeps its layout color.
            holder.setTextColor(R.id.tv_dial_bg_custom_item_edit,
                if (TextUtils.isEmpty(
                        themeColor?.globalTextColor
                    )
                ) Color.WHITE else Color.parseColor(
                    themeColor?.globalTextColor
                )
            )
                // With both caches off, each bind reads previewImgPath afresh, so a preview
                // rewritten at the same path shows its new content.
                Glide.with(OSportApplication.context)
                    .load(itemBg.previewImgPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.dial_select_icon)
                    .into(imgBg)
            }
    }
}
