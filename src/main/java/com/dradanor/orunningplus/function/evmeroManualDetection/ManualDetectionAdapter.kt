package com.dradanor.orunningplus.function.evmeroManualDetection

import android.widget.ImageView
import app.manual.detection.ManualDetectionModelItem
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The manual measurements offered on the Today tabs (layout item_manuai_model): each item shows
 * its icon and name.
 */
class ManualDetectionAdapter(layoutResId: Int, data: List<ManualDetectionModelItem>) :
    BaseQuickAdapter<ManualDetectionModelItem, BaseViewHolder>(layoutResId, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ManualDetectionModelItem) {
        holder.getView<ImageView>(R.id.iv_manuai_model).setImageResource(item.SelectRecuseId)
        holder.setText(R.id.tv_manuai_model, item.ModelTypeStr)
    }
}
