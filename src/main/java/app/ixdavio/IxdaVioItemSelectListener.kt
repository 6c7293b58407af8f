/*
 * Applies a list selection in the same way, statement for statement, as IxdaVioItemClickListener.
 * It acts only while the push button is enabled. It stores the tapped bean's binUrl in
 * activity.lastUrl, recomputes openSwitch for the whole list by comparing binUrls, and passes the
 * list to sportAdapter through setList. Last, it selects the push button. sportList.element must
 * already be non-null, because the loop dereferences it with !!.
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
 * RecyclerView item 点击：从 adapter 获取选中项 bean → 设置 lastUrl →
 *                        遍历整个列表更新 openSwitch → sportAdapter.setNewData()。
 *
 * 轻核心：选中守卫+获取item+更新lastUrl+刷新列表
 */
class IxdaVioItemSelectListener(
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
