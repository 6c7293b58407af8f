/*
 * RxJava completion action that only writes one fixed log line when run. It holds no state.
 */
package app.device.sync;

import app.util.AppLogger;

public final class SearchFinishedTask implements io.reactivex.functions.Action {

    // 属性
    public static final SearchFinishedTask INSTANCE = new SearchFinishedTask();

    public SearchFinishedTask() {
        super();
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
        AppLogger.INSTANCE.log("搜索完毕");
    }
}
