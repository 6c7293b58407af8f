/*
 * A stateless RxJava Consumer reached through INSTANCE, whose empty accept discards each value
 * passed in, null included.
 */
package app.clockface.dial;

import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;

import io.reactivex.functions.Consumer;

public final class MassiveDialLongConsumer implements Consumer {
    public static final MassiveDialLongConsumer INSTANCE = new MassiveDialLongConsumer();

    // Ticks are ignored.
    @Override
    public final void accept(Object tick) {

    }
}
