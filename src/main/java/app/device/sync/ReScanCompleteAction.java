/*
 * Singleton completion action for the rescan flow; it only logs the name of the thread on which
 * the scan completed.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ReScanCompleteAction implements Action {
    public static final ReScanCompleteAction INSTANCE = new ReScanCompleteAction();

    @Override
    public final void run() {
        AppLogger.instance.info(Intrinsics.stringPlus("reScanDevice: onComplete scanDisposable thread : ", Thread.currentThread().getName()));
    }
}
