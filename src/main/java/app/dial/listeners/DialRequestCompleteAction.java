package app.dial.listeners;

import app.util.AppLogger;
import app.util.PreferenceStore;

/**
 * Marks a finished dial request and records when it finished and for which adapter code.
 */
public final class DialRequestCompleteAction implements io.reactivex.functions.Action {
    public final String code;

    public DialRequestCompleteAction(String code) {
        this.code = code;
    }

    @Override
    public final void run() {
        AppLogger.instance.info("表盘请求完成");
        // Stored in whole seconds. Example: 12345678 ms is stored as 12345.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        PreferenceStore prefs = PreferenceStore.instance;
        prefs.putValue("clock_dial_fixed_time", currentTimeSeconds);
        // A code that is not a decimal integer throws here, after the time has already been saved.
        // An empty code (a watch with no adapter number) stores none.
        if (!code.isEmpty()) {
            prefs.putValue("dial_adapter_id", Integer.parseInt(code));
        }
    }
}
