package app.key.listeners;

import app.util.AppLogger;

import io.reactivex.functions.Action;

/**
 * Shared completion action for the key check request. It only writes a fixed log line when the
 * stream completes.
 */
public final class KeyTestSuccessAction implements Action {
    public static final KeyTestSuccessAction instance = new KeyTestSuccessAction();

    @Override
    public final void run() {
        AppLogger.log("key \u6d4b\u8bd5\u5b8c\u6210");
    }
}
