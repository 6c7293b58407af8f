/*
 * RxJava action that logs the searched flag and posts scan_overstep_time on the default EventBus
 * only when that flag is false. The flag is a shared Kotlin BooleanRef, read when the action runs
 * rather than when it is built.
 */
package app.device.sync;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;
import app.util.AppLogger;

public final class ScanOverTimeTask implements io.reactivex.functions.Action {

    // 属性
    public final kotlin.jvm.internal.Ref.BooleanRef searched;

    public ScanOverTimeTask(kotlin.jvm.internal.Ref.BooleanRef searched) {
        super();
        this.searched = searched;
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
        AppUtils.appendBooleanAndReport(AppUtils.newBuilderString("connectPairedDevice: 搜索完毕searched = "), searched.element, AppLogger.INSTANCE);
        // A false flag posts the overstep message after the log line; a true flag only logs.
        if (!searched.element) {
            AppUtils.postMessage("scan_overstep_time", EventBus.getDefault());
        }
    }
}
