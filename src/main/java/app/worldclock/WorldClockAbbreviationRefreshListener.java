/*
 * On tap, resolves the selected clock's abbreviation from the activity's custom name list. If the
 * result is non-empty, it stores an updated copy of the clock in Realm. Either way it then posts a
 * refresh event and returns to the world clock list. The listener reads and overwrites the
 * activity's fields directly.
 */
package app.worldclock;

import android.view.View;

import com.dradanor.orunningplus.function.worldClock.WorldClockAbbreviationActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import app.event.MessageEvent;
import app.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class WorldClockAbbreviationRefreshListener implements android.view.View.OnClickListener {
	public final WorldClockAbbreviationActivity activity;

	@Override
	public final void onClick(View view) {
		// The lookup runs only when the selected clock already has an abbreviation; otherwise
		// selectedAbbreviation keeps the value the activity held.
		if ((activity.selectedBean == null ? null : activity.selectedBean.getAbbreviation()) != null) {
			// Take the abbreviation of the first custom entry with the selected name, or none
			WorldClockBean match = null;
			for (WorldClockBean worldClockBean : activity.customNameList) {
				if (Intrinsics.areEqual(worldClockBean.getName(), activity.selectedName)) {
					match = worldClockBean;
					break;
				}
			}
			// Example: selectedName "Tokyo" and a custom entry named "Tokyo" with abbreviation
			// "TYO" give "TYO". No matching entry gives null, which skips the save below.
			activity.selectedAbbreviation = match != null ? match.getAbbreviation() : null;
		}
		String abbreviation = activity.selectedAbbreviation;
		if (abbreviation != null && !Intrinsics.areEqual(abbreviation, "")) {
			// Rows picked by the AbbreviationDeleteOne query are deleted first. The saved copy
			// keeps selectedBean's id, name, zone, offset and flags but takes
			// selectedAbbreviation, so selectedBean must be non-null here.
			RealmExtensionsKt.delete(new WorldClockBean(), new AbbreviationDeleteOne(activity));
			RealmExtensionsKt.save(new WorldClockBean(activity.selectedBean.getId(), true, activity.selectedBean.isSelected(), activity.selectedBean.getName(), activity.selectedBean.getTimeZone(), activity.selectedBean.getUtcOffset(), activity.selectedAbbreviation, activity.selectedBean.isEnabled()));
		}
		AppLogger.log("输出worldClockBean==" + activity.selectedBean + "++" + activity.selectedAbbreviation);
		// The event is posted whether or not anything was saved.
		org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(null, "WORLD_CLOCK_CUSTOM_ABBREVIATION_REFRESH", null));
		activity.startTo(WorldClockActivity.class);
		activity.finish();
	}

	public WorldClockAbbreviationRefreshListener(WorldClockAbbreviationActivity activity) {
		this.activity = activity;
	}
}
