/*
 * RxJava completion action that logs the two format flags, isLb and is24Hour, captured at
 * construction. It sends nothing and changes no state.
 */
package app.device.sync;

import app.util.AppLogger;

public final class FormatSyncTask implements io.reactivex.functions.Action {

    // 属性
    public final boolean isLb;
    public final boolean is24Hour;

    public FormatSyncTask(boolean isLb, boolean is24Hour) {
        super();
        this.isLb = isLb;
        this.is24Hour = is24Hour;
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
        AppLogger.INSTANCE.log("格式同步 isLB " + isLb + "  is24Hour " + is24Hour);
    }
}
