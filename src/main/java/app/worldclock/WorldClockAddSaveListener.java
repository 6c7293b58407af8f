package app.worldclock;

import android.util.Log;
import android.view.View;

import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockAddActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Save button on the add screen. It adds the clock at selectedPosition in filteredClocks, then
 * returns to the clock list.
 */
public final class WorldClockAddSaveListener implements android.view.View.OnClickListener {
	public final WorldClockAddActivity activity;

	@Override
	public final void onClick(View view) {
		activity.selectedClock = RealmExtensionsKt.queryFirst(new WorldClockBean(), new AddActivityNameQuery(activity));
		// A row is written only when the chosen clock's name differs from selectedClock's.
		// A null selectedClock compares as null, so any chosen clock with a name is
		// added.
		if (!Intrinsics.areEqual(activity.filteredClocks.get(activity.selectedPosition).getName(), activity.selectedClock == null ? null : activity.selectedClock.getName())) {
			// The new row takes its id from IncrementaID() on a fresh bean. It copies the name,
			// time zone, offset and abbreviation from the chosen list entry.
			RealmExtensionsKt.save(new WorldClockBean(new WorldClockBean().IncrementaID(), true, false, activity.filteredClocks.get(activity.selectedPosition).getName(), activity.filteredClocks.get(activity.selectedPosition).getTimeZone(), activity.filteredClocks.get(activity.selectedPosition).getUtcOffset(), activity.filteredClocks.get(activity.selectedPosition).getAbbreviation(), true));
		}
		StringBuilder builder = new StringBuilder("iv_back===: ");
		builder.append(activity.selectedClock);
		builder.append("++");
		// The logged flag compares names, as the save check above does.
		builder.append(!Intrinsics.areEqual(activity.filteredClocks.get(activity.selectedPosition).getName(), activity.selectedClock == null ? null : activity.selectedClock.getName()));
		builder.append('+');
		builder.append(activity.filteredClocks.get(activity.selectedPosition).getName());
		Log.d("TAG", builder.toString());
		activity.startTo(WorldClockActivity.class);
		activity.finish();
	}

	public WorldClockAddSaveListener(WorldClockAddActivity activity) {
		this.activity = activity;
	}
}
