/*
 * Binds each image path string into a grid cell: it tints the cell from the theme's navigation
 * background color and loads the image with Glide. The theme is looked up again on every bind and
 * stored in themeColor, so that field holds the theme from the most recent bind.
 */
package com.dradanor.orunningplus.function.dialBg

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DataColorBean
import app.util.PreferenceStore
import app.device.sync.HealthDataStore

class DialBgAdapter(i: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(i,data) {
    var themeColor: DataColorBean? = null
    override fun convert(holder: BaseViewHolder, itemBg: String) {
        if(holder!=null){
            val imgBg: ImageView = holder.getView(R.id.img_dial_bg_item_icon)
                // The theme index is read from the "THEME" preference, defaulting to 2. Because it
                // is read on every bind, a theme change shows as soon as rows rebind.
                HealthDataStore.loadDataColor(PreferenceStore.instance.getInt("THEME", 2)).let {
                    themeColor = it
                    // Without a global text color the cell keeps the background set in its layout.
                    if (themeColor?.globalTextColor != null) {
                        //动态更换颜色
                        holder.setBackgroundColor(
                            R.id.ll_dial_bg_item,
                            if (themeColor?.navBackColor == "" && TextUtils.isEmpty(
                                    themeColor?.navBackColor
                                )
                            ) Color.WHITE else Color.parseColor(
                                themeColor?.navBackColor
                            )
                        )

                    }
                }
                // Loading with the application context ties the request to the app's lifecycle
                // rather than a screen's. Memory and disk caching stay on, and the dial icon shows
                // until the bitmap arrives.
                Glide.with(OSportApplication.context)
                    .asBitmap()
                    .load(itemBg)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.dial_select_icon)
                    .into(imgBg)
            }
    }
}
