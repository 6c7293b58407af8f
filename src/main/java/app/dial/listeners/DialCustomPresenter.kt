/*
 * Presenter contract exposing stored dial models and the screen type.
 */
package app.dial.listeners

import app.mvp.BasePresenter
import com.dradanor.orunningplus.bean.ZdDialModel

interface DialCustomPresenter : BasePresenter {
    val dialList: List<ZdDialModel>
    val screenType: Int
}
