/*
 * Selects the first week-format choice. It shows tick iv_select_5, hides iv_select_6 and
 * iv_select_7, stores 0 under "time_format_week" and posts "event_change_week_format".
 */
package app.ui.settings;

import android.view.View;
import android.widget.ImageView;

import com.dradanor.orunningplus.function.settings.TimeFormatActivity;

import app.util.PreferenceStore;

public final class TimeFormatWeekOption1ClickListener implements View.OnClickListener {
    public final TimeFormatActivity activity;

    public TimeFormatWeekOption1ClickListener(TimeFormatActivity timeFormatActivity) {
        this.activity = timeFormatActivity;
    }

    @Override
    public final void onClick(View view) {
        // The three week ticks are handled apart from the four time-format ticks, so choosing a
        // week option leaves the time-format selection unchanged.
        TimeFormatActivity timeFormatActivity = this.activity;
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_5)).setVisibility(View.VISIBLE);
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_6)).setVisibility(View.GONE);
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_7)).setVisibility(View.GONE);
        // The week setting uses its own key and event, separate from "time_format", so only
        // week-format subscribers are notified.
        PreferenceStore.INSTANCE.putValue("time_format_week", 0);
        app.util.AppUtils.postMessage("event_change_week_format", org.greenrobot.eventbus.EventBus.getDefault());
    }
}
