/*
 * Builds a vertical list of dial categories, where each row shows the category title and a
 * horizontal list of that category's local dials taken from dialsByCategory. The theme colors are
 * read once when the adapter is created, using the stored "THEME" value (default 2). Every bind
 * then uses them to color the title. Taps on a dial are handled by a CategoriesItemClickListener
 * that receives the category name and this adapter.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.content.Context
import android.graphics.Color
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.LocalDialBean

import app.util.AppCustomConfig
import app.util.PreferenceStore
import app.clockface.dial.CategoriesItemClickListener
import app.device.sync.HealthDataStore

class CategoriesAdapter(
    context: Context,
    layoutResId: Int,
    data: MutableList<String>,
    private val dialsByCategory: HashMap<String, ArrayList<LocalDialBean>>
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    /**
     * Loaded once in init, so a theme change made after creation is not seen until a new adapter
     * is built.
     */
    private var colorData: DataColorBean? = null

    /**
     * 点击事件
     */
    @JvmField
    var categoryCallback: ((String, Int) -> Unit)? = null

    init {
        colorData = HealthDataStore.loadDataColor(PreferenceStore.getInt("THEME", 2))
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.let {
            val dialRecyclerView = it.getView<RecyclerView>(R.id.item_dial_rv)
            // Set on every bind because row views are recycled, and each inner list needs its own
            // horizontal manager.
            dialRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // If the category has no entry in the map, the inner list keeps whatever adapter the
            // recycled row had before.
            dialsByCategory[item]?.let { dials ->
                val adapter = CategoriesChildAdapter(R.layout.item_watch_dial_kind_child, dials)
                dialRecyclerView.adapter = adapter
                adapter.setOnItemClickListener(CategoriesItemClickListener(item, this))
            }
            it.setText(R.id.item_type_title, item)
            if (null != colorData?.globalTextColor) {
                val themeColorCustom: Boolean = AppCustomConfig.getInstance().isThemeColorCustom
                // The title color is left as is only when the theme is named "white" and custom
                // theme colors are on.
                if (!("white" == colorData?.themeName && themeColorCustom)) {
                    val textColor = colorData?.globalTextColor
                    // An empty color string falls back to the white color resource, and any other
                    // value is parsed as a color string.
                    it.setTextColor(R.id.item_type_title, if ("" == textColor && TextUtils.isEmpty(
                            textColor
                        )
                    ) ContextCompat.getColor(context, R.color.white) else Color.parseColor(textColor)
                    )
                }
            }
        }
    }

}
