/*
 * Selects the first reminder-day option. It stores 0 under REMINDTIMEDAY, shows the first
 * checkmark and hides the other three, posts a MessageEvent carrying 7 on the default EventBus,
 * then closes the screen.
 */
package app.zennovia;

import android.view.View;
import android.widget.ImageView;

import app.core.ViewIds;
import app.event.MessageEvent;
import app.util.PreferenceStore;

import com.dradanor.orunningplus.function.zennoVia.MessageRemindActivity;

import org.greenrobot.eventbus.EventBus;

public final class RemindDay0ClickListener implements View.OnClickListener {

    public final MessageRemindActivity activity;


    public RemindDay0ClickListener(MessageRemindActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {

        PreferenceStore.instance.putValue("REMINDTIMEDAY", Integer.valueOf(0));

        ((ImageView) activity._$_findCachedViewById(ViewIds.iv_select_1)).setVisibility(View.VISIBLE);
        ((ImageView) activity._$_findCachedViewById(ViewIds.iv_select_2)).setVisibility(View.GONE);
        ((ImageView) activity._$_findCachedViewById(ViewIds.iv_select_3)).setVisibility(View.GONE);
        ((ImageView) activity._$_findCachedViewById(ViewIds.iv_select_4)).setVisibility(View.GONE);

        // Each of these reminder-day listeners posts the same code 7, so a receiver must read the
        // stored REMINDTIMEDAY to learn which day was chosen.
        EventBus.getDefault().post(new MessageEvent(Integer.valueOf(7)));
        activity.finish();
    }
}
