/*
 * Logs a fixed message when the dial background request completes. It holds no state, so it is
 * shared as a singleton.
 */
package app.dial.background;

import com.dradanor.orunningplus.function.dialBg.DialBgActivity;

import app.util.AppLogger;

import io.reactivex.functions.Action;

public final class DialBgCompleteRunnable implements Action {
    public static final DialBgCompleteRunnable INSTANCE = new DialBgCompleteRunnable();

    @Override // io.reactivex.functions.Action
    public final void run() {
        AppLogger.d("壁纸请求完成");
    }
}
