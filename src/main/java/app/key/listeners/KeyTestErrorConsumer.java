/*
 * Shared error handler for the key check request. It ignores the throwable and only writes a fixed
 * log line.
 */
package app.key.listeners;

import app.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class KeyTestErrorConsumer implements Consumer {
    public static final KeyTestErrorConsumer instance = new KeyTestErrorConsumer();

    @Override
    public final void accept(Object t) {
        AppLogger.log("key \u6d4b\u8bd5\u5931\u8d25");
    }
}
