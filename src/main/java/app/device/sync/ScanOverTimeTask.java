package app.device.sync;

import h.d.a.a.AppUtils;
import app.util.AppLogger;

public final class ScanOverTimeTask implements m.d.p0.a {

    // 属性
    public final o.d0.c.y searched;

    public ScanOverTimeTask(o.d0.c.y searched) {
        super();
        this.searched = searched;
    }

    @Override  // m.d.p0.a
    public void run() {
        o.d0.c.y searchedRef = this.searched;
        AppUtils.appendBooleanAndReport(AppUtils.newBuilderString("connectPairedDevice: 搜索完毕searched = "), searchedRef.element, AppLogger.INSTANCE);
        // The event is posted only when the search found nothing; a successful search just logs.
        if (!searchedRef.element) {
            AppUtils.postMessageEvent("scan_overstep_time", s.a.a.c_2.b());
        }
    }
}
