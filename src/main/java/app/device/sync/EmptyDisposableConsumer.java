/*
 * Singleton subscribe consumer that casts the subscription to Disposable and does nothing else
 * with it.
 */
package app.device.sync;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EmptyDisposableConsumer implements Consumer {
    public static final EmptyDisposableConsumer INSTANCE = new EmptyDisposableConsumer();

    @Override
    public final void accept(Object value) {
        Disposable disposable = (Disposable) value;
    }
}
