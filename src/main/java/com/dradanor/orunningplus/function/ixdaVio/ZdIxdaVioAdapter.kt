/*
 * Binds ZdIxdaVioBinResponseFormatOne.DataBean items into a list, loading each preview image from
 * dialPreviewPath with Glide and showing its label in the theme text colour. A check image appears
 * only on the row whose adapter position equals selectedPosition, which starts at -1 so nothing is
 * marked. The theme colour bean is loaded once in init and shared by every bound row.
 */
package com.dradanor.orunningplus.function.ixdaVio

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.device.sync.HealthDataStore
import app.util.AppLogger
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.ZdIxdaVioBinResponseFormatOne
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ZdIxdaVioAdapter(layoutResId: Int, data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    var themeColorBean: DataColorBean? = null
    /**
     * The 0 here is replaced in init, which runs after this initializer, so binding starts with -1
     * and no row marked.
     */
    var selectedPosition = 0

    init {
        // Colours are read once per adapter from the THEME preference, defaulting to 2; a later
        // theme change is not seen until a new adapter is built.
        themeColorBean =
            HealthDataStore.loadDataColor(PreferenceStore.getInt("THEME", 2))
        selectedPosition = -1
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        // The cast allows null: a null item gives a null dataBean, while an item of another type
        // throws ClassCastException.
        val dataBean: ZdIxdaVioBinResponseFormatOne.DataBean? =
            item as ZdIxdaVioBinResponseFormatOne.DataBean?
        helper.apply {
            val imageView = getView<ImageView>(R.id.iv_img_sport_push)
            val selectorImage = getView<ImageView>(R.id.iv_sport_push)
            AppLogger.logger.log("下标：" + helper.adapterPosition)
            // selection mark only on the selected item
            if (selectedPosition == this.adapterPosition) {
                selectorImage.visibility = View.VISIBLE
            } else {
                selectorImage.visibility = View.GONE
            }
            AppLogger.logger.log("图片地址：" + dataBean?.dialPreviewPath)
            // With a null dataBean or path Glide has nothing to load, and the reminder_delete
            // placeholder stays in the view.
            Glide.with(OSportApplication.getContext())
                .load(dataBean?.dialPreviewPath)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.reminder_delete)
                .into(imageView)
            if (dataBean != null) {
                setText(R.id.sport_name_tv, dataBean.label);
            }
            // theme text colour for the sport name
            if (themeColorBean?.globalTextColor != null) {
                // Color.parseColor throws IllegalArgumentException on an unparseable string, so an
                // empty colour string takes white instead.
                setTextColor(
                    R.id.sport_name_tv,
                    if (themeColorBean?.globalTextColor == "" && TextUtils.isEmpty(
                            themeColorBean?.globalTextColor
                        )
                    ) Color.WHITE else Color.parseColor(themeColorBean?.globalTextColor)
                )
            }

        }

    }
}
