/*
 * Sport presenter contract: show a date's data per device type, or nothing.
 */
package app.data.realmdate

import app.mvp.Presenter
import java.util.Date

interface DatePresenterView : Presenter<SportView> {
    fun showDateData(d: Date, deviceType: Int)
    fun showDateEmpty()
}
