/*
 * Completion action for an Rx stream, shared as the stateless INSTANCE. It only writes a log line
 * when the stream completes and changes no state.
 */
package app.alnolia.listener;

import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity;

import app.util.AppLogger;
import io.reactivex.functions.Action;

public final class TimerDoneRunnable implements Action {
    public static final TimerDoneRunnable INSTANCE = new TimerDoneRunnable();

    @Override // io.reactivex.functions.Action
    public final void run() {
        AppLogger.instance.log("计时完成");
    }
}
