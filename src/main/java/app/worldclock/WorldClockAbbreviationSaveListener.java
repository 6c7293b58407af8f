/*
 * Saves the abbreviation chosen for the selected world clock. It prefers the typed text and falls
 * back to the custom name list entry matching selectedName. When a non-empty abbreviation results,
 * it writes an updated copy of the clock to Realm. It then posts a refresh event and returns to
 * the clock list.
 */
package app.worldclock;

import android.view.View;
import android.widget.EditText;

import com.dradanor.orunningplus.function.worldClock.WorldClockAbbreviationActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import app.core.ViewIds;
import app.event.MessageEvent;
import app.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class WorldClockAbbreviationSaveListener implements android.view.View.OnClickListener {
	public final WorldClockAbbreviationActivity activity;

	@Override
	public final void onClick(View view) {
		// The edit text is read only when the selected clock already has an abbreviation. Its
		// value, trimmed and upper-cased, replaces selectedAbbreviation.
		if ((activity.selectedBean == null ? null : activity.selectedBean.getAbbreviation()) != null) {
			activity.selectedAbbreviation = ((EditText) activity._$_findCachedViewById(ViewIds.et_world_clock_abbreviation)).getText().toString().trim().toUpperCase();
		}
		// Example: typing " utc+8 " yields "UTC+8", which is saved here. A blank field trims to ""
		// and drops to the fallback branch.
		if (activity.selectedAbbreviation != null && !Intrinsics.areEqual(activity.selectedAbbreviation, "")) {
			RealmExtensionsKt.delete(new WorldClockBean(), new AbbreviationDeleteTwo(activity));
			// The saved copy keeps selectedBean's id, name, zone, offset and flags, sets the
			// second constructor argument to true and takes selectedAbbreviation. selectedBean
			// must be non-null to get here.
			RealmExtensionsKt.save(new WorldClockBean(activity.selectedBean.getId(), true, activity.selectedBean.isSelected(), activity.selectedBean.getName(), activity.selectedBean.getTimeZone(), activity.selectedBean.getUtcOffset(), activity.selectedAbbreviation, activity.selectedBean.isEnabled()));
		} else if ((activity.selectedBean == null ? null : activity.selectedBean.getAbbreviation()) != null) {
			// Take the abbreviation of the first custom entry with the selected name, or none
			WorldClockBean match = null;
			for (WorldClockBean worldClockBean : activity.customNameList) {
				if (Intrinsics.areEqual(worldClockBean.getName(), activity.selectedName)) {
					match = worldClockBean;
					break;
				}
			}
			activity.selectedAbbreviation = match != null ? match.getAbbreviation() : null;
			String abbreviation = activity.selectedAbbreviation;
			// A missing match leaves selectedAbbreviation null, and nothing is written.
			if (abbreviation != null && !Intrinsics.areEqual(abbreviation, "")) {
				RealmExtensionsKt.delete(new WorldClockBean(), new AbbreviationDeleteThree(activity));
				RealmExtensionsKt.save(new WorldClockBean(activity.selectedBean.getId(), true, activity.selectedBean.isSelected(), activity.selectedBean.getName(), activity.selectedBean.getTimeZone(), activity.selectedBean.getUtcOffset(), activity.selectedAbbreviation, activity.selectedBean.isEnabled()));
			}
		}
		// The refresh event, navigation and finish run on every tap, whether or not anything was
		// saved.
		org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(null, "WORLD_CLOCK_CUSTOM_ABBREVIATION_REFRESH", null));
		activity.startTo(WorldClockActivity.class);
		activity.finish();
		// Logging after finish still reads the fields, because finish only schedules the activity
		// to close and this call continues.
		AppLogger.log("输出worldClockBean=" + activity.selectedBean + "++" + activity.selectedAbbreviation);
	}

	public WorldClockAbbreviationSaveListener(WorldClockAbbreviationActivity activity) {
		this.activity = activity;
	}
}
