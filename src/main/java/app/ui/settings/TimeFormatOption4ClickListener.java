/*
 * Handles the fourth of four time-format choices. It shows only iv_select_4, stores 3 under
 * "time_format" and posts "event_change_unit_format" on the default EventBus.
 */
package app.ui.settings;

import android.view.View;
import android.widget.ImageView;

import com.dradanor.orunningplus.function.settings.TimeFormatActivity;

import app.util.PreferenceStore;

public final class TimeFormatOption4ClickListener implements View.OnClickListener {
    public final TimeFormatActivity activity;

    public TimeFormatOption4ClickListener(TimeFormatActivity timeFormatActivity) {
        this.activity = timeFormatActivity;
    }

    @Override
    public final void onClick(View view) {
        // All four ticks are rewritten on each click, so only the fourth remains visible whatever
        // was selected before.
        TimeFormatActivity timeFormatActivity = this.activity;
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_1)).setVisibility(View.GONE);
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_2)).setVisibility(View.GONE);
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_3)).setVisibility(View.GONE);
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_4)).setVisibility(View.VISIBLE);
        // The value is zero-based: the fourth tick maps to 3, the first to 0 and the third to 2.
        PreferenceStore.INSTANCE.putValue("time_format", 3);
        app.util.AppUtils.postMessage("event_change_unit_format", org.greenrobot.eventbus.EventBus.getDefault());
    }
}
