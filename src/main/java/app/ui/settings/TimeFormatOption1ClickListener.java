/*
 * Handles the first of four time-format choices. It shows only the first tick among iv_select_1 to
 * iv_select_4, stores 0 under "time_format" and posts "event_change_unit_format" on the default
 * EventBus.
 */
package app.ui.settings;

import android.view.View;
import android.widget.ImageView;

import com.dradanor.orunningplus.function.settings.TimeFormatActivity;

import app.util.PreferenceStore;

public final class TimeFormatOption1ClickListener implements View.OnClickListener {
    public final TimeFormatActivity activity;

    public TimeFormatOption1ClickListener(TimeFormatActivity timeFormatActivity) {
        this.activity = timeFormatActivity;
    }

    @Override
    public final void onClick(View view) {
        // All four ticks are set on every click, so exactly one stays visible whichever option was
        // shown before.
        TimeFormatActivity timeFormatActivity = this.activity;
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_1)).setVisibility(View.VISIBLE);
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_2)).setVisibility(View.GONE);
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_3)).setVisibility(View.GONE);
        ((ImageView) timeFormatActivity._$_findCachedViewById(app.core.ViewIds.iv_select_4)).setVisibility(View.GONE);
        // The stored value is zero-based: this first tick saves 0, while the third and fourth
        // listeners save 2 and 3.
        PreferenceStore.INSTANCE.putValue("time_format", 0);
        app.util.AppUtils.postMessage("event_change_unit_format", org.greenrobot.eventbus.EventBus.getDefault());
    }
}
