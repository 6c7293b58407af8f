/*
 * Singleton subscribe hook for connecting a paired device; it casts the value to Disposable but
 * only logs the thread name and leaves the subscription untouched.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectSubscribeConsumer implements Consumer {
    public static final ConnectSubscribeConsumer INSTANCE = new ConnectSubscribeConsumer();

    @Override
    public final void accept(Object value) {
        Disposable disposable = (Disposable) value;
        AppLogger.instance.info(Intrinsics.stringPlus("connectPairedDevice: doOnSubscribe scanDisposable thread : ", Thread.currentThread().getName()));
    }
}
