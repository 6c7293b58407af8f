/*
 * Presenter contract for dial selection: checking support, building the list, detecting a changed
 * dial, saving the choice and refreshing fixed dials.
 */
package app.dial.listeners

import app.mvp.BasePresenter

/**
 * @Description:表盘预设p
 */
interface DialSelectPresenter : BasePresenter {
    fun checkDialSupport(dialSourceType: (Int) -> Unit)
    fun findChangedDial(dialList: List<ItemDialSelect>): ItemDialSelect?
    fun saveDialId(dialId: Long)
    fun refreshFixedDial()
    fun buildDialList(): MutableList<ItemDialSelect>
}
