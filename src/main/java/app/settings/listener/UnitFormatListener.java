/*
 * Shared singleton highlight click callback whose only effect is writing a fixed message to
 * AppLogger.
 */
package app.settings.listener;

import app.util.AppLogger;

public final class UnitFormatListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {
    public static final UnitFormatListener INSTANCE = new UnitFormatListener();

    @Override
    public final void onClick() {
        AppLogger.logger.log("输出EVENT_CHANGE_UNIT_FORMATEVENT_CHANGE_UNIT_FORMAT");
    }
}
