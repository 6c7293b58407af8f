/*
 * A stateless RxJava Consumer shared through INSTANCE; its accept body is empty, so any value
 * passed to it, null included, has no effect.
 */
package app.clockface.dial;

import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;

import io.reactivex.functions.Consumer;

public final class ClockFaceErrorConsumer implements Consumer {
    public static final ClockFaceErrorConsumer INSTANCE = new ClockFaceErrorConsumer();

    // Errors are ignored.
    @Override
    public final void accept(Object error) {

    }
}
