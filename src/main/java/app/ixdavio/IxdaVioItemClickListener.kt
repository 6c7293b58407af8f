/*
 * Handles a tap on a sport list item, but only while the push button is enabled, so taps during a
 * download are ignored. The item's binUrl becomes activity.lastUrl, which
 * IxdaVioDownloadClickListener reads. Every list entry's openSwitch is then set to whether its
 * binUrl equals that URL, so entries sharing a URL light up together. The list is resubmitted to
 * sportAdapter and the push button is selected.
 */
package app.ixdavio

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.bean.IxdaVioBean
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import app.core.ViewIds
import kotlin.jvm.internal.Ref

/**
 * 运动列表 item 点击：推送按钮可用时，记录选中项的 binUrl，
 * 按 binUrl 更新整个列表的 openSwitch 并刷新 adapter，再选中推送按钮。
 */
class IxdaVioItemClickListener(
    val activity: IxdaVioActivity,
    val sportList: Ref.ObjectRef<List<IxdaVioBean>>
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isEnabled) {
            val binBean = adapter.getItem(position) as IxdaVioBean
            activity.lastUrl = binBean.binUrl
            for (list in sportList.element!!) {
                list.openSwitch = list.binUrl == binBean.binUrl
            }
            activity.sportAdapter?.setList(sportList.element)
            activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isSelected = true
        }
    }
}
