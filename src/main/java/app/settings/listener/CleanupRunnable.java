/*
 * Runnable that runs a supplied cleanup action and then sends the settings fragment to its welcome
 * screen.
 */
package app.settings.listener;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import kotlin.jvm.functions.Function0;

public final class CleanupRunnable implements Runnable {
    public final Function0 cleanAction;
    public final SettingsFragment fragment;

    public CleanupRunnable(Function0 cleanAction2, SettingsFragment settingsFragment) {
        this.cleanAction = cleanAction2;
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        // The action runs first, so navigation happens only after it returns; if it throws,
        // navigateToWelcome is not reached.
        cleanAction.invoke();
        fragment.navigateToWelcome();
    }
}
