/*
 * Action that logs the shared searched flag and, if the flag is still false at run time, posts
 * scan_overstep_time on the default EventBus. The flag is a BooleanRef, so a value set elsewhere
 * after construction is seen.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;
import support.outline.OutlineSupport;

public final class ScanTimeoutTask implements Action {
    public final kotlin.jvm.internal.Ref.BooleanRef searched;

    @Override
    public final void run() {
        AppLogger appLogger = AppLogger.instance;
        OutlineSupport.appendAndLog(OutlineSupport.newStringBuilder("connectPairedDevice: 搜索完毕searched = "), searched.element, appLogger);
        if (!searched.element) {
            OutlineSupport.postMessage("scan_overstep_time", org.greenrobot.eventbus.EventBus.getDefault());
        }
    }

    public ScanTimeoutTask(kotlin.jvm.internal.Ref.BooleanRef searched) {
        this.searched = searched;
    }
}
