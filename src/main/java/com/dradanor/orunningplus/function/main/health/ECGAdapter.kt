/*
 * Renders each ECGBean row by handing its sample array to an EcgShowView and formatting its date
 * into the last-time label. It then recolors the labels using theme colors loaded for the stored
 * THEME preference. The theme lookup runs on every bind, so a changed theme appears the next time
 * a row is bound.
 */
package com.dradanor.orunningplus.function.main.health

import android.graphics.Color
import android.text.TextUtils
import app.device.sync.HealthDataStore
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.view.ecg.EcgShowView

/**
 * @Description  ECG件adapter
 */
class ECGAdapter : BaseQuickAdapter<ECGBean, BaseViewHolder> {
    /**
     * Holds the colors from the most recent bind; each convert call overwrites it.
     */
    var dataColor: DataColorBean? = null

    constructor(layoutResId: Int, data: MutableList<ECGBean>) : super(layoutResId, data) {}

    override fun convert(holder: BaseViewHolder,  item: ECGBean) {
        var dataStrList = item
        AppLogger.log("输出dataStrList==" + dataStrList)
        if (dataStrList != null) {
            val ecgShowView = holder.getView<EcgShowView>(R.id.esv_main)
            if (ecgShowView != null) {
                ecgShowView.setData(dataStrList.ecgDataArr,0)
            }
            holder.setText(
                R.id.tv_last_time, DateUtils2.getDataString(dataStrList.date)
            )
        }
        // The theme index defaults to 2 when no THEME value is stored.
        val theme = PreferenceStore.getInt(
            "THEME",
            2
        )
        dataColor = HealthDataStore.loadDataColor(theme)
        // Text colors change only when the loaded colors include a nav background color. An empty
        // or missing global text color falls back to white, and any other value is parsed as a
        // color string.
        if (dataColor?.navBackColor != null) {
            if (holder != null) {
                holder.setTextColor(
                    R.id.tv_last_time,
                    if (dataColor?.globalTextColor == "" || TextUtils.isEmpty(dataColor?.globalTextColor)) Color.WHITE else Color.parseColor(
                        dataColor?.globalTextColor
                    )
                )
            }
            if (holder != null) {
                holder.setTextColor(
                    R.id.tv_ecg,
                    if ((dataColor?.globalTextColor == "") || TextUtils.isEmpty(dataColor?.globalTextColor)) Color.WHITE else Color.parseColor(
                        dataColor?.globalTextColor
                    )
                )
            }
        }
    }
}
