package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;
import support.outline.OutlineSupport;

/**
 * Runs when the paired-device scan ends; if the searched flag is still false, posts
 * scan_overstep_time.
 */
public final class ScanTimeoutTask implements Action {
    public final o.d0.c.y searched;

    @Override
    public final void run() {
        o.d0.c.y searchedRef = this.searched;
        AppLogger.Companion appLogger = AppLogger.instance;
        OutlineSupport.appendAndLog(OutlineSupport.newBuilderString("connectPairedDevice: 搜索完毕searched = "), searchedRef.element, appLogger);
        if (!searchedRef.element) {
            OutlineSupport.postMessage("scan_overstep_time", s.a.a.c_2.b());
        }
    }

    public ScanTimeoutTask(o.d0.c.y searched) {
        this.searched = searched;
    }
}
