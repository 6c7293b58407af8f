/*
 * RxJava action that, when run, logs the women's health config it was built with.
 */
package app.device.sync;

import app.util.AppLogger;
import com.htsmart.wristband2.bean.config.WomenHealthyConfig;
import io.reactivex.functions.Action;

public final class SendWomenHealthyAction implements Action {
    public final WomenHealthyConfig config;

    public SendWomenHealthyAction(WomenHealthyConfig womenHealthyConfig) {
        this.config = womenHealthyConfig;
    }

    @Override
    public final void run() {
        AppLogger.instance.info("和唐月经发送成功config " + config);
    }
}
