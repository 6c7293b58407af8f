/*
 * An error handler for a FitCloudManager operation that reports the Throwable through AppUtils and
 * then always calls disConnectBle on the owner. A non-Throwable argument fails the cast.
 */
package app.device.sync;

import app.util.AppLogger;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class ConnectErrorConsumer implements Consumer {
    public final FitCloudManager owner;

    public ConnectErrorConsumer(FitCloudManager manager){
        owner=manager;
    }
    @Override
    public final void accept(Object any) {
        FitCloudManager device= owner;
        Throwable throwable = (Throwable) any;
      AppUtils.reportThrowable(" 断连失败  \n  ", throwable, AppLogger.instance);
        device.disConnectBle();
    }

}
