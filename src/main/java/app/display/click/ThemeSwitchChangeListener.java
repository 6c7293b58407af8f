/*
 * Handles the day/night switch on the display settings screen. It saves "IS_NIGHT", swaps the
 * theme label text and chooses a number to store under "THEME". It then applies night mode, calls
 * the language manager's refresh and starts MainActivity through startToNewTask. Every change, on
 * or off, runs that whole sequence.
 */
package app.display.click;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.display.DisplaySetActivity;
import com.dradanor.orunningplus.function.main.MainActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;
import com.suke.widget.SwitchButton;

import app.core.ViewIds;
import app.util.LanguageManager;
import app.util.AppCustomConfig;
import app.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeSwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    public final DisplaySetActivity activity;

    @Override
    public final void onCheckedChanged(final SwitchButton buttonView, final boolean isChecked) {
        PreferenceStore preferences = PreferenceStore.instance;
        preferences.putValue("IS_NIGHT", isChecked);
        if (isChecked) {
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_them)).setText(R.string.display_night);
            // Night always maps to theme 1, the same number a custom "black" theme gets below.
            preferences.putValue("THEME", 1);
        } else {
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_them)).setText(R.string.display_light);
            // Turning night off without a custom theme stores 4; with a custom theme, the
            // "themeName" property chooses the value.
            if (!activity.customTheme) {
                preferences.putValue("THEME", 4);
            } else {
                AppCustomConfig instance = AppCustomConfig.Companion.getINSTANCE();
                AppCustomConfig instance2 = AppCustomConfig.Companion.getInstance();
                // A missing property defaults to "gray". "white" gives 0, "black" gives 1, and
                // "gray" or any other name gives 2; for example "blue" stores 2.
                String property = instance2.getProperties().getProperty("themeName", "gray");
                if (Intrinsics.areEqual(property, "white")) {
                    preferences.putValue("THEME", 0);
                } else if (Intrinsics.areEqual(property, "black")) {
                    preferences.putValue("THEME", 1);
                } else {
                    preferences.putValue("THEME", 2);
                }
            }
        }
        // Runs only after both preference writes above, whichever branch was taken.
        OSportApplication.companion.applyNightMode();
        LanguageManager.getInstance().refresh();
        activity.startToNewTask(MainActivity.class);
    }

    public ThemeSwitchChangeListener(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
