package app.ixdavio

import android.view.View
import app.core.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.bean.ZdIxdaVioBinResponseFormatOne
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity
import com.dradanor.orunningplus.view.them.ThemeTextView

/**
 * A sport of the server's list (format one) is chosen: its file becomes the download, its id the
 * sport checked against the watch's own (pushDef), and only its row shows the mark. Ignored while
 * a push runs (button disabled).
 */
class ZdIxdaVioItemClickListener(val activity: IxdaVioActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isEnabled) {
            val dataBean = adapter.getItem(position) as ZdIxdaVioBinResponseFormatOne.DataBean
            activity.lastUrl = dataBean.filePath
            activity.pushDef = dataBean.id?.toIntOrNull() ?: 9999
            activity.zdSportAdapter?.selectedPosition = position
            adapter.notifyDataSetChanged()
            activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isSelected = true
        }
    }
}
