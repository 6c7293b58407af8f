/*
 * A stateless RxJava Consumer shared through INSTANCE; its accept does nothing, so every value it
 * receives, null included, is dropped.
 */
package app.clockface.dial;

import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;

import io.reactivex.functions.Consumer;

public final class MassiveDialErrorConsumer implements Consumer {
    public static final MassiveDialErrorConsumer INSTANCE = new MassiveDialErrorConsumer();

    // Errors are ignored.
    @Override
    public final void accept(Object error) {

    }
}
