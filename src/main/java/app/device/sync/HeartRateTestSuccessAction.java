/*
 * Singleton RxJava action that logs a fixed message when sending the automatic heart-rate test
 * setting succeeds.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;

public final class HeartRateTestSuccessAction implements Action {
    public static final HeartRateTestSuccessAction INSTANCE = new HeartRateTestSuccessAction();

    @Override
    public final void run() {
        AppLogger.instance.info(" 心率自动检测发送成功 ");
    }
}
