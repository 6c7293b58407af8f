/*
 * Int callback that ignores its argument and calls refreshFixedDial on ic.mPresenter.
 */
package app.clockface.dial

import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragmentIC

class ClockFaceRefreshLambda(private val ic: ClockFaceFragmentIC) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        ic.mPresenter.refreshFixedDial()
    }
}
