/*
 * Callback that ignores its value and asks the activity's presenter to refresh the fixed dials.
 */
package app.dial.listeners

import com.dradanor.orunningplus.function.dialSelect.DialSelectActivity

/**
 * 表盘信息更新完成的回调
 */
class DialSelectRefreshCallback(private val activity: DialSelectActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.presenter.refreshFixedDial()
    }
}
