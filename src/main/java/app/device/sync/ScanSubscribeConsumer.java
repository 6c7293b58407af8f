/*
 * Subscribe hook for the rescan stream. It only logs the thread it runs on, so one shared
 * stateless instance serves every subscription.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import support.outline.OutlineSupport;

public final class ScanSubscribeConsumer implements Consumer {
    public static final ScanSubscribeConsumer INSTANCE = new ScanSubscribeConsumer();

    @Override
    public final void accept(Object value) {
        AppLogger.instance.log(OutlineSupport.newStringBuilder("reScanDevice: doOnSubscribe scanDisposable thread : ")
                .append(Thread.currentThread().getName()).toString());
    }
}
