/*
 * Sweeps LoadingView's angle in 10 ms ticks and, when finished, starts the view's own
 * countDownTimer.
 */
package app.ixdavio

import android.os.CountDownTimer
import com.dradanor.orunningplus.function.ixdaVio.LoadingView

/**
 * 功能：LoadingView 的倒计时器
 *
 * 此文件收纳：倒计时中更新角度并重绘 + 结束时启动 LoadingView 的计时器。
 */
class LoadingCountdownTimer(
    val view: LoadingView,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 10) {

    override fun onFinish() {
        view.countDownTimer?.start()
    }

    override fun onTick(millisUntilFinished: Long) {
        // f is the share of view.duration still left. With a duration of 1000 and 250 left, f is
        // 0.25 and the angle is startAngle + 270.
        val f = (millisUntilFinished.toFloat() / view.duration.toFloat())
        view.currentAngle = (360f - 360 * f) + view.startAngle
        view.invalidate()
    }
}
