package app.settings.listener;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import app.util.AppLogger;

/**
 * Reacts to the unit-format event by logging only; nothing is refreshed.
 */
public final class UnitFormatListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {
    public static final UnitFormatListener INSTANCE = new UnitFormatListener();

    @Override
    public final void onClick() {
        int i = SettingsFragment.DEFAULT_INDEX;
        AppLogger.logger.log("输出EVENT_CHANGE_UNIT_FORMATEVENT_CHANGE_UNIT_FORMAT");
    }
}
