/*
 * View contract that receives the prefab dial list and the local dial list to show.
 */
package app.dial.listeners

import app.mvp.BaseView
import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.bean.PrefabDialBean

/**
 * @Description:表盘预设v
 */
interface DialSelectView : BaseView<DialSelectPresenter> {
    fun showPrefabDials(dialList: List<PrefabDialBean>)
    fun showLocalDials(dialList: List<LocalDialBean>)
}
