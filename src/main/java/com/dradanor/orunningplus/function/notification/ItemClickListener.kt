package com.dradanor.orunningplus.function.notification

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.suke.widget.SwitchButton

/** A tap on an app's row flips its switch, as a tap on the switch does. */
class ItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        view.findViewById<SwitchButton>(R.id.sb_item)?.toggle()
    }
}
