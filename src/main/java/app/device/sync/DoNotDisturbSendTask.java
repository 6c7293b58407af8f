/*
 * RxJava action that logs, when run, the two do-not-disturb values it was built with, joined by a
 * plus sign.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;

public final class DoNotDisturbSendTask implements Action {
    public final int first;

    public final int second;

    public DoNotDisturbSendTask(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        AppLogger.instance.info("勿扰发送 " + first + "+" + second);
    }
}
